/*
 * Holds one flag telling whether the checked data is usable.
 */
package com.elmebex.predictor.comms.model

data class UsableDataCheckResponse(
    val usable: Boolean
)
