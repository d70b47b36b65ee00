package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

/**
 * The favorite teams and athletes of one sport, e.g. {"sport": 3, "favorites": [12, 15]}.
 * A data class compares a LongArray by reference.
 */
data class TeamAndAthletesRequestBody(
    @SerializedName("sport")
    val sportId: Long,
    val favorites: LongArray
)
