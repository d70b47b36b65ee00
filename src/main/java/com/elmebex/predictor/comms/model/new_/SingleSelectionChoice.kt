/*
 * One selectable item with its possible answers, the user's pick and the correct pick. clear()
 * wipes all but the id and the pick object, whose title it nulls.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class SingleSelectionChoice(var id:Long,
                            var title:String?,
                            var icon:String?,
                            @SerializedName("possible_choices")
                       var possibleChoices:ArrayList<BaseChoice>?,
                            @SerializedName("user_prediction_value")
                            var userPredictionValue:BaseChoice?,
                            @SerializedName("correct_answer")
                       var correctAnswer:BaseChoice?) {

    /**
     * Transient keeps Gson from reading or writing this flag, and the private setter allows
     * changes only inside this class.
     */
    @Transient
    var selected = false
                private set

    fun clear(){
        title = null
        icon = null
        possibleChoices = null
        correctAnswer = null
        userPredictionValue?.title = null
    }
}
