/*
 * Callbacks an adapter implements to receive row moves and drag start and end from
 * ItemMoveCallback.
 */
package com.elmebex.predictor.ui.event.playable

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperContract {
    fun onRowMoved(fromPosition: Int, toPosition: Int)
    fun onRowSelected(myViewHolder: RecyclerView.ViewHolder)
    fun onRowClear(myViewHolder: RecyclerView.ViewHolder)
}
