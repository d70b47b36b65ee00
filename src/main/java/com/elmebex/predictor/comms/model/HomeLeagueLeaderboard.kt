/*
 * Holds a parsed league leaderboard: its top100 positions plus my_position, which is null when the
 * JSON omits it.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class HomeLeagueLeaderboard (
        val id              : Long,
        val icon            : String,
        val name            : String,
        val top100          : List<HomeLeaguePosition>,
        @SerializedName("my_position")
        val myPosition         : HomeLeaguePosition?
)
