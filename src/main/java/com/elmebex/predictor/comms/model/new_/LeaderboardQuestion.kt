/*
 * Models a question where the user picks several entries: server choices, the picked list, the
 * correct list and the required pick count, filled by Gson from snake_case keys. clear() drops the
 * server data but keeps the picks with titles nulled.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class LeaderboardQuestion(var choices:ArrayList<BaseChoice>?,
                          @SerializedName("user_prediction_value")
                              var userPredictionValue:ArrayList<BaseChoice> = ArrayList<BaseChoice>(),
                            @SerializedName("correct_answer")
                            var correctAnswer:ArrayList<BaseChoice>?,
                          @SerializedName("number_of_choices")
                          var numberOfChoices:Int?):ElementCounter
{
    override fun getChoicesSize(): Int {
        return choices?.size ?: 0
    }

    fun isCompleted(): Boolean {
        // False while the required count is null; with 3 required, 2 picks gives false and 3 picks
        // gives true.
        return numberOfChoices != null && userPredictionValue.size == numberOfChoices!!
    }

    fun clear(){
        choices = null
        correctAnswer = null
        numberOfChoices = null
        userPredictionValue?.forEach { it.title = null }
    }

}
