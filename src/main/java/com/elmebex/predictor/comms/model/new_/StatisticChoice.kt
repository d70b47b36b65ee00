/*
 * Models one statistic with the user's home and visitor predictions and the correct values, which
 * the check methods compare. clear() drops title, type and correct values but keeps the
 * predictions.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class StatisticChoice(var id:Long?,
                      var title:String?,
                      var type: TYPE?,
                      @SerializedName("user_prediction_home_value")
                      var userPredictionHomeValue:Int?,
                      @SerializedName("user_prediction_visitor_value")
                      var userPredictionVisitorValue:Int?,
                      @SerializedName("correct_home_value")
                      var correctHomeValue:Int?,
                      @SerializedName("correct_visitor_value")
                      var correctVisitorValue:Int?){

    fun clear(){
        title = null
        type = null
        correctHomeValue = null
        correctVisitorValue = null
    }

    fun isHomeValueCorrect():Boolean{
        // Compares nullable Ints by value, so 2 against 2 is correct, and so are two nulls.
        return correctHomeValue == userPredictionHomeValue
    }

    fun isVisitorValueCorrect():Boolean{
        return correctVisitorValue == userPredictionVisitorValue
    }

    fun hasAnswers():Boolean{
        // True only when both sides were predicted.
        return userPredictionVisitorValue!=null && userPredictionHomeValue!=null
    }

    /**
     * Gson maps the one-letter codes in the JSON to these constants.
     */
    enum class TYPE{
        @SerializedName("i") integer,
        @SerializedName("r") results,
        @SerializedName("p") percentatge
    }
}
