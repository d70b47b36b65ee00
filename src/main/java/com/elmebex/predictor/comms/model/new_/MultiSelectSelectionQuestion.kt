/*
 * Models a question made of several sub-choices, each carrying its own user pick, plus a
 * correct-answer list and required count, all reached through explicit getters and setters.
 * clear() drops the answer data and hands off to each choice's own clear(). isCompleted() checks
 * that every choice has a pick.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

class MultiSelectSelectionQuestion: ElementCounter {

    private var id: Long? = null

    private var choices: ArrayList<SingleSelectionChoice>? = null

    @SerializedName("correct_answer")
    private var correctAnswer: ArrayList<BaseChoice?>?= null

    @SerializedName("number_of_choices")
    private var numberOfChoices: Int? = null

    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }

    fun getChoices(): ArrayList<SingleSelectionChoice>? {
        return choices
    }

    fun setChoices(choices: ArrayList<SingleSelectionChoice>?) {
        this.choices = choices
    }

    fun getCorrectAnswer(): ArrayList<BaseChoice?>? {
        return correctAnswer
    }

    fun setCorrectAnswer(correctAnswer: ArrayList<BaseChoice?>?) {
        this.correctAnswer = correctAnswer
    }

    fun getNumberOfChoices(): Int? {
        return numberOfChoices
    }

    fun setNumberOfChoices(numberOfChoices: Int?) {
        this.numberOfChoices = numberOfChoices
    }

    fun clear(){
        correctAnswer = null
        numberOfChoices = null
        choices?.forEach{it.clear()}
    }

    override fun getChoicesSize(): Int {
        return choices?.size ?: 0
    }

    fun isCompleted():Boolean{
        // A null choices list makes count() yield null, so the result is false; an empty list
        // counts 0 and returns true.
        return choices?.count{it.userPredictionValue==null} == 0
    }
}
