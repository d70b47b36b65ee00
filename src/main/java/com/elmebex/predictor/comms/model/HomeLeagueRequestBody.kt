/*
 * Request body for creating a league, compared and hashed over both name and championship id.
 */
package com.elmebex.predictor.comms.model

data class HomeLeagueRequestBody(
    var name: String,
    var championship: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeLeagueRequestBody) return false

        if (name != other.name) return false
        if (championship != other.championship) return false

        return true
    }

    /**
     * Standard 31-multiplier combine over the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + championship.hashCode()
        return result
    }
}
