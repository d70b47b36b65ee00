/*
 * Copies a BaseChoice's constructor fields into a new choice with a nullable points value, leaving
 * selected at false. Its selection check looks only at the standings prediction, whatever the
 * question type.
 */
package com.elmebex.predictor.comms.model.new_

class BaseChoiceWithPoints(baseChoice: BaseChoice) : BaseChoice(baseChoice.id, baseChoice.title, baseChoice.icon, baseChoice.pointsAchieved,  baseChoice.delta) {
    var points : Int? = null

    override fun isSelectedInQuestion(question: QuestionTemplate) : Boolean {
        return question.standingsQuestion?.userPredictionValue?.contains(this) ?: false
    }

    override fun toString()
            = String.format("[id: %d] %s selected:%b points=%d", id, title, selected, points)
}
