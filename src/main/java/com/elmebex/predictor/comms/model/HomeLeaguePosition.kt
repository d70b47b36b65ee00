/*
 * Describes one row of a league ranking read from JSON, and can also build placeholder rows whose
 * type marks them as something other than a data item; equality and hashing use the id alone.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class HomeLeaguePosition (
    val id              : Long,
    val position        : Int,
    val name            : String,
    val points          : Float,
    val seconds         : Float,
    val players         : Long,
    val icon            : String?,
    val championship    : String? = "-",
    @SerializedName("total_players")
    val                 totalPlayers : Long
) {

    /**
     * Not a constructor property, so copy() and equals ignore it; newInstance sets it after
     * construction.
     */
    var type = ELEMENT_TYPE.Item

    companion object {
        /**
         * Placeholder with id -1, so every placeholder compares equal to every other one.
         */
        fun newInstance(type: ELEMENT_TYPE): HomeLeaguePosition {
            val leaguePosition = HomeLeaguePosition(-1L,0, "",0.0F, 0.0F,
                0,null, totalPlayers = 0)
            leaguePosition.type = type
            return leaguePosition
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeLeaguePosition
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "HomeLeaguePosition(id=$id, position=$position, name=$name, points=$points, seconds=$seconds, players=$players, icon=$icon, championship=$championship, totalPlayers=$totalPlayers)"
    }

}
