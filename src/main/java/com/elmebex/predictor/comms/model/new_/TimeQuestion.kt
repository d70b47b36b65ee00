package com.elmebex.predictor.comms.model.new_

/**
 * Float single-value question answered as a time; the value is in seconds, and format tells which
 * fields (hours, minutes, seconds, hundredths or thousandths) are asked.
 */
class TimeQuestion (
        var format: TimeFormat?,
        userPredictionValue: Float?,
        correctAnswer: Float?
) : SingleValueQuestion(userPredictionValue, correctAnswer)
