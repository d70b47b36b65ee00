/*
 * Models one answer option with an id, title, icon, points and optional delta. Equality and
 * hashing use only id and title. As a result, isSelectedInQuestion's == and contains checks match
 * a pick held in the question even when it is a different instance. The check is chosen by the
 * question type, and any other type gives false.
 */
package com.elmebex.predictor.comms.model.new_

open class BaseChoice (
        var id: Int,
        var title: String?,
        var icon: String?,
        var pointsAchieved: Int?,
        val delta : Float?=null
) {

    var selected = false

    open fun isSelectedInQuestion(question: QuestionTemplate) : Boolean {
        return when (question.type) {
            QuestionTemplate.TYPE.single -> question.singleSelectionFromListQuestion?.userPredictionValue == this
            QuestionTemplate.TYPE.leaderboard -> question.leaderboardQuestion?.userPredictionValue?.contains(this) ?: false
            QuestionTemplate.TYPE.mastermind -> question.mastermindQuestion?.userPredictionValue?.contains(this) ?: false
            QuestionTemplate.TYPE.lineup -> question.startingLineupQuestion?.userPredictionValue?.contains(this) ?: false
            else -> false
        }
    }

    override fun toString()
            = String.format("[id: %d] %s delta=%f", id, title, delta)

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        // The classes must match exactly, so a BaseChoiceWithPoints never equals a plain
        // BaseChoice with the same id and title.
        if (javaClass != other?.javaClass) return false

        other as BaseChoice

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    open fun isSelectedInQuestion() {}

}
