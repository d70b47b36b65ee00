/*
 * Groups matchups into one question. It counts as completed only when choices is non-null and
 * every matchup has a pick, so an empty list counts as completed.
 */
package com.elmebex.predictor.comms.model.new_

class HomeVisitorsQuestion : ElementCounter {
    var choices : ArrayList<HomeVisitorChoice>? = null
    var id: Long? = null

    override fun getChoicesSize()
            = choices?.size?:0

    fun clear() {
        choices?.forEach { it.clear() }
    }

    fun isCompleted(): Boolean {
        return choices?.count { it.userPredictionValue == null } == 0
    }
}
