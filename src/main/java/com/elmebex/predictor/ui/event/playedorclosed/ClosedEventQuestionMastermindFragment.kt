/*
 * Closed mastermind questions reuse the leaderboard fragment's behaviour unchanged.
 */
package com.elmebex.predictor.ui.event.playedorclosed

class ClosedEventQuestionMastermindFragment(position: Int) :
    ClosedEventQuestionLeaderboardFragment(position)
