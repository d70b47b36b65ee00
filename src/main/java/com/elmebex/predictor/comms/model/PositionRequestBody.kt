/*
 * Request payload with a coordinate pair, an optional label and a manual flag that defaults to
 * false.
 */
package com.elmebex.predictor.comms.model

data class PositionRequestBody(
    val position_latitude: Double,
    val position_longitude: Double,
    val position_label: String? = null,
    val position_manual: Boolean = false
)
