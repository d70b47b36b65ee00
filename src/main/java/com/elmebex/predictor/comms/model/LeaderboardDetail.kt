/*
 * Extends Leaderboard with the position lists and the caller's own position for one leaderboard,
 * using the same placeholder pattern as its parent.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

/**
 * The sport_icon argument is passed positionally into the parent's sportIcon, and no lastUpdate is
 * forwarded, so it stays null; type defaults to year.
 */
class LeaderboardDetail(id: Long,
                        icon: String? = null,
                        name: String,
                        position: Int,
                        points: Long,
                        sport: String? = null,
                        sport_icon: String? = null,
                        style: String,
                        type: Leaderboard.LEADERBOARD_TYPE = Leaderboard.LEADERBOARD_TYPE.year,
                        top100: List<Position> = emptyList(),
                        my100: List<Position> = emptyList(),
                        myPosition: Position? = null,
                        showPrizes: Boolean = false,
                        closed: Boolean = false) : Leaderboard(id, icon, name, position, points, sport, sport_icon, type, style, closed, showPrizes = showPrizes) {

    var top100: List<Position> = top100

    var my100: List<Position> = my100

    @SerializedName("my_position")
    val myPosition: Position? = myPosition

    /**
     * Placeholder matching the parent's: -1 id and position, empty name and style, empty lists and
     * no myPosition.
     */
    constructor(type: ELEMENT_TYPE): this(-1, null, "", -1, 0, null, null,"", Leaderboard.LEADERBOARD_TYPE.year, emptyList(), emptyList()) {
        this.elementType = type
    }

    companion object {
        fun newInstance(type: ELEMENT_TYPE): LeaderboardDetail {
            val leaderboard = LeaderboardDetail(type)
            leaderboard.elementType = type
            return leaderboard
        }
    }
}
