/*
 * Holds a single-value question with a Float prediction and answer, plus uumm and scale, which
 * clear leaves unchanged.
 */
package com.elmebex.predictor.comms.model.new_

class DecimalQuestion (
        var uumm: String?,
        var scale : Int?,
        userPredictionValue: Float?,
        correctAnswer: Float?
) : SingleValueQuestion(userPredictionValue, correctAnswer) {

    override fun clear() {
        super.clear()
        //TODO: clear uumm and scale?
    }
}
