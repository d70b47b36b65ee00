/*
 * Sets drag rules for a ranking list: rows can be dragged up or down after a long press, and
 * swiping is off. Only ResponseLeaderboardVH rows can be dragged, and only once the number of
 * selected items equals the question's numberOfChoices. Adapter position 0 holds no item, so item
 * indexes are adapter position minus one. Accepted moves, drag start and drag end are reported to
 * the contract.
 */
package com.elmebex.predictor.ui.event.playable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionLeaderboardAdapter

class ItemMoveCallback(private val contract: ItemTouchHelperContract, val question: QuestionTemplate) :
    ItemTouchHelper.Callback() {

    /**
     * Fixed at construction; other types or a missing sub-question give 0, and then no row can be
     * dragged because an unselected item gets no flags.
     */
    private var numberOfChoices : Int =
        when(question.type) {
            QuestionTemplate.TYPE.leaderboard   -> question.leaderboardQuestion?.numberOfChoices ?: 0
            QuestionTemplate.TYPE.mastermind    -> question.mastermindQuestion?.numberOfChoices ?: 0
            QuestionTemplate.TYPE.lineup        -> question.startingLineupQuestion?.numberOfChoices ?: 0
            else                                -> 0
        }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is EventQuestionLeaderboardAdapter.ResponseLeaderboardVH) {
            // Dragging is allowed only once all choices are selected, and only for selected items
            (recyclerView.adapter as EventQuestionLeaderboardAdapter).items.run {
                // With 3 choices and 3 items selected, each selected row may move; with 2
                // selected, none may.
                if (count {it.selected} == numberOfChoices) {
                    if (get(viewHolder.adapterPosition-1).selected)
                        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                    else makeMovementFlags(0, 0)
                } else
                    makeMovementFlags(0, 0)
            }
        } else makeMovementFlags(0, 0)
    }

    override fun onMove (
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder): Boolean {

        // Recomputed on every move from the current question, covering leaderboard and mastermind
        // only.
        val numberOfChoices =
            when(question.type) {
                QuestionTemplate.TYPE.leaderboard   -> question.leaderboardQuestion?.numberOfChoices ?: 0
                QuestionTemplate.TYPE.mastermind    -> question.mastermindQuestion?.numberOfChoices ?: 0
                else                                -> 0
            }

        // Position 0 is never dragged or dropped onto. A drop past numberOfChoices is refused: with
        // 3 choices, target 4 fails while 1, 2 and 3 pass.
        if( target.adapterPosition == 0
            || viewHolder.adapterPosition == 0
            || target.adapterPosition > numberOfChoices
        ) {
            return false
        }

        // Only allow the move onto a selected item or a position within the number of choices
        return if((recyclerView.adapter as EventQuestionLeaderboardAdapter).items[target.adapterPosition - 1].selected
            || target.adapterPosition <= numberOfChoices ) {
            // Positions passed are adapter positions, not item indexes; returning true lets
            // ItemTouchHelper report the move as done.
            contract.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
            true
        } else { false }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Reports only the start of a drag on a ranking row; the idle state at drag end is handled
        // in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is EventQuestionLeaderboardAdapter.ResponseLeaderboardVH) {
            contract.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Called after the superclass restores the view, so the contract sees the row at rest.
        if (viewHolder is EventQuestionLeaderboardAdapter.ResponseLeaderboardVH) {
            contract.onRowClear(viewHolder)
        }
    }
}
