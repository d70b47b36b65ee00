/*
 * Drag-only ItemTouchHelper callback for the phase-one standings list, where adapter position 0 is
 * not an item and adapter position p maps to items[p - 1]. It allows long-press reordering of
 * selected rows once exactly numberOfChoices items are selected, passes accepted moves to the
 * contract, and reports drag start and end for row holders. The RecyclerView's adapter must be an
 * EventQuestionStandingsPhaseOneAdapter, or the casts fail.
 */
package com.elmebex.predictor.ui.event.playable.standings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.ui.event.playable.ItemTouchHelperContract
import com.elmebex.predictor.ui.event.playable.standings.adapter.EventQuestionStandingsPhaseOneAdapter
import com.elmebex.predictor.ui.event.playable.standings.adapter.EventQuestionStandingsPhaseOneAdapter.ResponseLeaderboardVH

class ItemMoveCallback(private val contract: ItemTouchHelperContract, val question: QuestionTemplate) : ItemTouchHelper.Callback() {

    private var numberOfChoices: Int = 0

    init {
        // Read once at construction; a missing standings question gives 0.
        numberOfChoices = question.standingsQuestion?.numberOfChoices ?: 0
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Example: with numberOfChoices 3 and three items selected, selected rows drag up or down
        // and unselected ones stay fixed; with two selected, no row drags.
        if (viewHolder is ResponseLeaderboardVH) {
            val adapter = recyclerView.adapter as EventQuestionStandingsPhaseOneAdapter
            val selectedItemCount = adapter.items.count { it.selected }
            if (selectedItemCount == numberOfChoices) {
                return if (adapter.items[viewHolder.adapterPosition - 1].selected) {
                    return makeMovementFlags(ItemTouchHelper.UP.or(ItemTouchHelper.DOWN), 0)
                } else {
                    makeMovementFlags(0, 0)
                }
            }
        }

        return makeMovementFlags(0, 0)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val choicesSize = question.standingsQuestion?.choices?.size ?: 0

        // Skip if the first element is the source or the target
        if (target.adapterPosition == 0 || source.adapterPosition == 0)
            return false

        // A target is accepted if its item is selected or its position is at most the number of
        // choices; with 5 choices, positions 1 to 5 always qualify.
        val canTarget = (recyclerView.adapter as EventQuestionStandingsPhaseOneAdapter).items[target.adapterPosition - 1].selected ||
                target.adapterPosition <= choicesSize

        if (canTarget) {
            contract.onRowMoved(source.adapterPosition, target.adapterPosition)
            return true
        }

        return false
    }

    /**
     * Empty because swiping is disabled above.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Notifies only when a drag begins; clearView reports its end.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ResponseLeaderboardVH) {
                contract.onRowSelected(viewHolder)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ResponseLeaderboardVH) {
            contract.onRowClear(viewHolder)
        }
    }
}
