/*
 * Per-event scoring summary read by Gson: the player count, the total, and two average figures.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is required, and primitive types have no null default.
 */
data class EventPoints(
    @SerializedName("event_id")
    val eventId: Long,
    val event: String ,
    @SerializedName("event_end_prediction")
    val eventEndPredictions: Long,
    val players: Int,
    @SerializedName("total_points")
    val totalPoints: Long,
    @SerializedName("average_points")
    val averagePoints: Float,
    @SerializedName("predictor_average_points")
    val predictorAveragePoints: Float
)
