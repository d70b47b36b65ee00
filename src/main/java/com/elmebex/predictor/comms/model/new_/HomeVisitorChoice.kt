/*
 * Represents one home-versus-visitor matchup with Gson-mapped team labels, the allowed choices,
 * the user's pick and the correct answer. Subclasses extend clear to wipe further fields.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

open class HomeVisitorChoice (
    var id : Long,
    @SerializedName("home_title")
    var homeTitle : String?,
    @SerializedName("home_icon")
    var homeIcon : String?,
    @SerializedName("visitor_title")
    var visitorTitle : String?,
    @SerializedName("visitor_icon")
    var visitorIcon : String?,
    @SerializedName("possible_choices")
    var possibleChoices : ArrayList<BaseChoice>?,
    @SerializedName("user_prediction_value")
    var userPredictionValue : BaseChoice?,
    @SerializedName("correct_answer")
    var correctAnswer : BaseChoice?
) {
    override fun toString() = String.format("%s VS %s", homeTitle, visitorTitle)

    open fun clear()
    {
        homeTitle = null
        homeIcon = null
        visitorTitle = null
        visitorIcon = null
        possibleChoices = null
        correctAnswer = null
        // The pick itself stays and only its title is nulled, so checks that test
        // userPredictionValue for null still treat it as answered.
        userPredictionValue?.title = null
    }
}
