/*
 * Reuses ClosedEventQuestionNumberFragment's layout, adapter and tablet buttons unchanged, adding
 * nothing.
 */
package com.elmebex.predictor.ui.event.playedorclosed

class ClosedEventQuestionSpeedFragment(
    position: Int
) : ClosedEventQuestionNumberFragment(position)
