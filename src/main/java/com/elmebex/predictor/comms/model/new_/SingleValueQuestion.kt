/*
 * Numeric question holding a float prediction and correct value; subclasses may override clear(),
 * and its size is always one.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

open class SingleValueQuestion(@SerializedName("user_prediction_value")
                     var userPredictionValue:Float?,
                     @SerializedName("correct_answer")
                     var correctAnswer:Float?):ElementCounter {

    open fun clear(){
        correctAnswer = null
    }
    override fun getChoicesSize(): Int {
        return 1
    }
}
