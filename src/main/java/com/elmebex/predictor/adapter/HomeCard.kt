/*
 * Describes a card by its TYPE, one of five enum kinds.
 */
package com.elmebex.predictor.adapter

data class HomeCard(
    val type: TYPE
) {
    enum class TYPE {
        Profile,
        Events,
        Leaderboards,
        ObjectivesAndLevel,
        Reminders
    }
}
