/*
 * Holds a home-versus-visitor statistics question whose choices each take separate home and
 * visitor predictions. Gson maps the snake_case JSON names. clear calls clear on every choice and
 * drops the team titles and icons.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class GameStatisticsQuestion (
        var id: Long?,
        @SerializedName("home_title")
        var homeTitle : String?,
        @SerializedName("visitor_title")
        var visitorTitle : String?,
        @SerializedName("home_icon")
        var homeIcon : String?,
        @SerializedName("visitor_icon")
        var visitorIcon : String?,
        var choices : ArrayList<StatisticChoice>? = null
) : ElementCounter {

    override fun getChoicesSize()
        = choices?.size?:0

    fun clear() {
        choices?.forEach { it.clear() }
        homeTitle = null
        visitorTitle = null
        homeIcon = null
        visitorIcon = null
    }

    /**
     * A null choices list gives false, because null is not equal to 0, while an empty list counts
     * as completed.
     */
    fun isCompleted(): Boolean {
        return choices?.count { it.userPredictionHomeValue == null || it.userPredictionVisitorValue == null } == 0
    }

}
