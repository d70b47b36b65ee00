package com.elmebex.predictor.interfaces

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.HomeLeagueAdapter

/**
 * Swipe to delete for the home league list: a league row swiped sideways is handed to
 * adapter.onItemDismiss, which asks for confirmation. Only rows of the user's own list (the adapter
 * shows chevrons only there) whose league the user owns and may delete can be swiped, the same
 * leagues whose Delete button HomeLeagueDetailFragment enables. Rows are not dragged.
 */
class ItemTouchHelperCallback(val context: Context, private val adapter: HomeLeagueAdapter) :
    ItemTouchHelper.Callback() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.red) }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        if (viewHolder !is HomeLeagueAdapter.HomeLeagueViewHolder || !adapter.hasChevron
            || position < 0 || position >= adapter.items.size) {
            return makeMovementFlags(0, 0)
        }
        val item = adapter.items[position]
        return if (item.owner && item.deletable && !item.sponsor && !item.ended)
            makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
        else
            makeMovementFlags(0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder): Boolean {
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    /**
     * Paints the uncovered part of a swiped row red.
     */
    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val view = viewHolder.itemView
            if (dX > 0)
                c.drawRect(view.left.toFloat(), view.top.toFloat(), view.left + dX, view.bottom.toFloat(), paint)
            else
                c.drawRect(view.right + dX, view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat(), paint)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
