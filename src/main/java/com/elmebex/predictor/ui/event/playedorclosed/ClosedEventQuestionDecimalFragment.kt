/*
 * Passes its position to ClosedEventQuestionNumberFragment and adds no members or overrides.
 */
package com.elmebex.predictor.ui.event.playedorclosed

class ClosedEventQuestionDecimalFragment(position: Int): ClosedEventQuestionNumberFragment(position) {

}
