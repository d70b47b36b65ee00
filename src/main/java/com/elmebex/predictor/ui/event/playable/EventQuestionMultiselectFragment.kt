/*
 * Declares no members of its own and behaves as EventQuestionHomeVisitorsFragment does.
 */
package com.elmebex.predictor.ui.event.playable

class EventQuestionMultiselectFragment(position: Int) : EventQuestionHomeVisitorsFragment(position) {

}
