/*
 * Ranking question answered in two phases: first fill userPredictionValue up to numberOfChoices
 * entries, then give each entry points that fall from first to last. clear() drops server data and
 * nulls each entry's title and icon.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

data class StandingsQuestion(
    var choices: List<BaseChoiceWithPoints>? = null,
    @SerializedName("number_of_choices")
    var numberOfChoices: Int? = null,
    var legend: List<Legend>? = null,
    @SerializedName("user_prediction_value")
    var userPredictionValue: ArrayList<BaseChoiceWithPoints>
) : ElementCounter {
    override fun getChoicesSize(): Int {
        return choices?.size ?: 0
    }

    fun isPhaseOneCompleted(): Boolean {
        return numberOfChoices != null && userPredictionValue.size == numberOfChoices!!
    }

    fun isPhaseTwoCompleted(): Boolean {
        // The non-null-points count and the size both equal numberOfChoices before sorting runs,
        // so every points!! there is non-null.
        return userPredictionValue.count { it.points != null } == numberOfChoices
                && isPhaseOneCompleted()
                && numberOfChoices != null
                && isSortedByPoints(userPredictionValue.reversed(),userPredictionValue.size)
    }

    private fun isSortedByPoints(arr: List<BaseChoiceWithPoints>, n: Int): Boolean {
        // Array has one or no element or the
        // rest are already checked and approved.
        if (n == 0 || n == 1) return true
        // Checks the reversed list pairwise from its end, so points [10,7,3] become [3,7,10] and
        // pass while [3,7,10] fail; recursion depth equals list size.
        return arr[n - 1].points!! >= arr[n - 2].points!! && isSortedByPoints(arr, n - 1)
    }

    fun clear(){
        choices = null
        numberOfChoices = null
        legend = null
        userPredictionValue.forEach {
            it.apply {
                title = null
                icon = null
            }
        }
    }
}
