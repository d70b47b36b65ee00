/*
 * Pairs an event id with the list of question templates for that event.
 */
package com.elmebex.predictor.comms.model.new_

data class EventTemplateWrapper (
    val id : Long,
    val questions_set : ArrayList<QuestionTemplate>
)
