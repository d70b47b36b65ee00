/*
 * Adds nothing to EventQuestionNumberFragment, so it behaves exactly like that parent.
 */
package com.elmebex.predictor.ui.event.playable

class EventQuestionDecimalFragment(position: Int) : EventQuestionNumberFragment(position) {

}
