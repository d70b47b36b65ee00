package com.elmebex.predictor.comms.model

/**
 * One all-time favorite: a free text name. The id is given by the server; one added on the device
 * has none until it is saved.
 */
data class Custom(
    val name: String,
    val id: Long? = null
)
