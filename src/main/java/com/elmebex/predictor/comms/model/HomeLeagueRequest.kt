/*
 * Collects a new league's name and championship as they are chosen, then converts them into a
 * request body.
 */
package com.elmebex.predictor.comms.model

class HomeLeagueRequest {
    var name: String? = null
    var championship: Championship? = null

    /**
     * Falls back to an empty name and championship id -1 when either is unset.
     */
    fun toHTTPRequest(): HomeLeagueRequestBody = HomeLeagueRequestBody(this.name ?: "", this.championship?.id ?: -1L)

    fun isValid(): Boolean {
        return !this.name.isNullOrBlank() && this.championship != null
    }
}
