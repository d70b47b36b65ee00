/*
 * Speed question page that reuses EventQuestionNumberFragment unchanged.
 */
package com.elmebex.predictor.ui.event.playable

class EventQuestionSpeedFragment(position: Int) : EventQuestionNumberFragment(position)
