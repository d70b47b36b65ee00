/*
 * Question where the user picks one entry from a list. getChoicesSize() reports 0 for a null list.
 * clear() drops the list and the correct answer but leaves the user's pick untouched.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class SingleSelectionFromListQuestion(var choices:ArrayList<BaseChoice>?,
                                      @SerializedName("user_prediction_value")
                            var userPredictionValue:BaseChoice?,
                                      @SerializedName("correct_answer")
                            var correctAnswer:BaseChoice?):ElementCounter{

    override fun getChoicesSize(): Int {
        return choices?.size ?: 0
    }

    fun clear(){
        choices = null
        correctAnswer = null
    }
}
