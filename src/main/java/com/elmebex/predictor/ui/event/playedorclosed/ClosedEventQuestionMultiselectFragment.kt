/*
 * Closed multiselect questions inherit `ClosedEventQuestionHomeVisitorsFragment` without
 * overriding anything.
 */
package com.elmebex.predictor.ui.event.playedorclosed

class ClosedEventQuestionMultiselectFragment(position: Int) :
    ClosedEventQuestionHomeVisitorsFragment(position)
