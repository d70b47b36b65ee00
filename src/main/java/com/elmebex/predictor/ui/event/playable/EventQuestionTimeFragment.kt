/*
 * Time question page that reuses EventQuestionNumberFragment unchanged.
 */
package com.elmebex.predictor.ui.event.playable

class EventQuestionTimeFragment(position: Int): EventQuestionNumberFragment(position)
