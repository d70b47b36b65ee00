/*
 * Holds a leaderboard summary read from JSON by Gson and derives its display title from the
 * leaderboard type: year and month types fill localized format strings, while other types get a
 * fallback. A second constructor builds placeholders that carry only an elementType, which stays
 * out of serialization.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.utils.DateTextHelper

open class Leaderboard(val id: Long,
                       val icon: String? = null,
                       val name: String,
                       val position: Int,
                       val points: Long,
                       val sport: String? = null,
                       @SerializedName("sport_icon")
                       val sportIcon: String? = null,
                       val type: LEADERBOARD_TYPE? = null,
                       val style: String,
                       val closed: Boolean = false,
                       @SerializedName("last_update")
                       val lastUpdate: Long? = null,
                       @SerializedName("show_prizes")
                       val showPrizes: Boolean = false) {

    /**
     * Builds a placeholder with id and position -1, empty name and style, and every optional field
     * null or false, recording only the given elementType.
     */
    constructor(type: ELEMENT_TYPE): this(-1, null, "", -1, 0, null, null,
            null, "", false, null, false) {
        this.elementType = type
    }

    enum class LEADERBOARD_TYPE {
        /**
         * Gson maps the JSON value "home_league" to homeLeague; the other constants match their
         * JSON text as written.
         */
        year, month, custom, championship, @SerializedName("home_league") homeLeague
    }

    // Gson bypasses the initializer, so the field may be null after deserialization
    @Transient
    var elementType: ELEMENT_TYPE? = ELEMENT_TYPE.Item
        get() = field ?: ELEMENT_TYPE.Item

    companion object {
        fun newInstance(type: ELEMENT_TYPE): Leaderboard {
            val leaderboard = Leaderboard(type)
            leaderboard.elementType = type
            return leaderboard
        }

        fun getTitleFromType(type: LEADERBOARD_TYPE, source: String): String {
            // Types other than year and month, namely custom, championship and homeLeague, get the
            // same year template as year.
            return when (type) {
                LEADERBOARD_TYPE.year -> String.format(OIApplication.context.getString(R.string.predictor_of_the_year_s), source)
                LEADERBOARD_TYPE.month -> {
                    val seasonInformation = source.split("/")
                    // The part before the slash becomes the month number and the part after it the
                    // year; a text without a slash or with non-numeric parts throws.
                    val month = seasonInformation[0].toInt()
                    val year = seasonInformation[1].toInt()
                    String.format(OIApplication.context.getString(R.string.predictor_of_the_month_s),
                            DateTextHelper.getMonth(OIApplication.context, month),
                            year)

                }

                else -> String.format(OIApplication.context.getString(R.string.predictor_of_the_year_s), source)
            }
        }
    }

    val formattedName: String
        get() {
            // A null type falls to the else branch and returns the name unchanged; month names are
            // parsed as in getTitleFromType and throw on the same malformed input.
            return when (this.type) {
                LEADERBOARD_TYPE.year -> String.format(OIApplication.context.getString(R.string.predictor_of_the_year_s), this.name ?: "")
                LEADERBOARD_TYPE.month -> {
                    val seasonInformation = this.name.split("/")
                    val month = seasonInformation[0].toInt()
                    val year = seasonInformation[1].toInt()
                    String.format(OIApplication.context.getString(R.string.predictor_of_the_month_s),
                            DateTextHelper.getMonth(OIApplication.context, month),
                            year)

                }

                else -> this.name
            }
        }
}
