/*
 * Adds nothing to EventQuestionLeaderboardFragment; all behavior is inherited from that parent.
 */
package com.elmebex.predictor.ui.event.playable

class EventQuestionMastermindFragment(position: Int) : EventQuestionLeaderboardFragment(position) {

}
