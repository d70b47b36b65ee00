/*
 * Triggers paged loading as a RecyclerView scrolls near the end of its items. onScrolled reads the
 * item count and the last visible position from the layout manager given to the constructor. When
 * the last visible item comes within visibleThreshold of the total, it calls onLoadMore, which
 * subclasses override. The loading flag and previousTotalItemCount block further requests until
 * the item count grows, and resetState restores the starting state.
 */
package com.elmebex.predictor.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class EndlessRecyclerViewScrollListener: RecyclerView.OnScrollListener {

    private var visibleThreshold = 10
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true
    private val startingPageIndex = 1

    var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager): super() {
        mLayoutManager = layoutManager
        // The threshold is scaled by span count, so 3 spans give a threshold of 30 items.
        visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager): super() {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager): super() {
        mLayoutManager = layoutManager
        visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    /**
     * Returns the largest of the per-span last positions. An empty array gives 0.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = mLayoutManager.itemCount

        when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition = (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition = (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        // A shrinking count means the data was replaced or cleared, so paging restarts from the
        // starting page. An empty list also sets loading, so the next batch is awaited.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // A grown count means the requested page has arrived, which releases the loading lock.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: with a threshold of 10 and 50 items, last visible position 41 requests the next
        // page, since 41 + 10 = 51 > 50.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    open fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

    }
}
