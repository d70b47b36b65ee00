package com.elmebex.predictor.interfaces

/**
 * Receives the moves and swipes reported by ItemTouchHelperCallback; positions are adapter
 * positions.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
