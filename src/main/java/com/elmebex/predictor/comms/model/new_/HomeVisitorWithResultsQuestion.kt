package com.elmebex.predictor.comms.model.new_

class HomeVisitorWithResultsQuestion : ElementCounter {
    var choices : ArrayList<HomeVisitorChoiceAndResult>? = ArrayList()

    override fun getChoicesSize()
            = choices?.size?:0

    fun clear() {
        choices?.forEach {
            it.clear()
        }
    }

    /**
     * An empty list counts as complete, but a null list does not.
     */
    fun isCompleted()
            = choices?.count { (it.userPredictionValue == null) || (it.userPredictionHomeValue == null) || (it.userPredictionVisitorValue == null) } == 0 // userPredictionHomeValue and userPredictionVisitorValue can be null to indicate that no selection has been done
}
