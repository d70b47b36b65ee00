/*
 * Passes its position to ClosedEventQuestionHomeVisitorsFragment and adds no members or overrides.
 */
package com.elmebex.predictor.ui.event.playedorclosed

class ClosedEventQuestionHomeVisitorsWithResultsFragment(position: Int): ClosedEventQuestionHomeVisitorsFragment(position) {

}
