package com.elmebex.predictor.comms.model

/**
 * Body of the calls that answer with a plain message, e.g. {"message": "ok"}.
 */
data class ResponseMessage(
    val message: String? = null
)
