/*
 * Detailed event that extends Event with a description, the question templates from questions_set,
 * a player count and played_at. It forwards everything else to Event and always sets type to
 * standard. credits, questions and maxPoints are non-null here. Parceling goes through Event's
 * writeToParcel and CREATOR, so only Event's fields survive and the result is a plain Event.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.comms.model.new_.QuestionTemplate

class EventDetail(
        id:Long,
        status: Event.STATUS,
        title:String,
        credits: Long,
        val description:String,
        championship_id:Long,
        championship:String,
        end_prediction_timestamp:Long,
        sport:String,
        sport_icon:String? = null,
        @SerializedName("questions_set")
        val questionsSet:Array<QuestionTemplate>,
        icon:String,
        unlocked:Boolean,
        points:Int? = null,
        position: Int? = null,
        pro_questions:Int = 0,
        pro_points:Int? = null,
        questions:Long,
        maxPoints:Long,
        val players:Int? = null,
        val played_at:Long? = null,
        myReaction:String? = null,
        poop:Long? = null,
        fireworks:Long? = null
) : Event(
        id       = id,
        status   = status,
        unlocked = unlocked,
        title    = title,
        credits  = credits,
        championshipID = championship_id,
        championship = championship,
        endPredictionTimestamp = end_prediction_timestamp,
        sport = sport,
        sportIcon = sport_icon,
        icon = icon,
        points = points,
        position = position,
        proQuestions = pro_questions,
        proPoints = pro_points,
        type = TYPE.standard,
        questions = questions,
        maxPoints = maxPoints,
        poop = poop,
        fireworks = fireworks,
        myReaction = myReaction
)
