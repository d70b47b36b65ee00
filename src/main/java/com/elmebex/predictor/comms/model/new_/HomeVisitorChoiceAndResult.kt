/*
 * Extends a matchup with the numeric home and visitor scores the user predicted and the correct
 * ones. clear runs the parent reset, then also nulls the correct scores while keeping the user's
 * scores.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class HomeVisitorChoiceAndResult (
    id : Long,
    homeTitle : String,
    homeIcon : String?,
    visitorTitle : String?,
    visitorIcon : String?,
    possibleChoices : ArrayList<BaseChoice>,
    userPredictionValue : BaseChoice?,
    correctAnswer : BaseChoice?,

    @SerializedName("user_prediction_home_value")
    var userPredictionHomeValue : Float?,

    @SerializedName("user_prediction_visitor_value")
    var userPredictionVisitorValue : Float?,

    @SerializedName("correct_home_value")
    var correctHomeValue : Float?,

    @SerializedName("correct_visitor_value")
    var correctVisitorValue : Float?
) : HomeVisitorChoice(id, homeTitle, homeIcon, visitorTitle, visitorIcon, possibleChoices, userPredictionValue, correctAnswer) {

    override fun toString() = String.format("%s VS %s", homeTitle, visitorTitle)

    override fun clear() {
        super.clear()

        correctHomeValue = null
        correctVisitorValue = null
        correctAnswer = null
    }

    /**
     * Nullable Floats are compared by value, so both null gives true. For example, correct 2.0 and
     * predicted 2.0 gives true, and correct null with predicted 1.0 gives false.
     */
    fun isHomeValueCorrect() = correctHomeValue == userPredictionHomeValue
    fun isVisitorValueCorrect() = correctVisitorValue == userPredictionVisitorValue
}
