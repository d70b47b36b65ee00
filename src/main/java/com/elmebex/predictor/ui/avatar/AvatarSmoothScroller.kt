/*
 * Smooth scroller that stops with the target view aligned to the start edge of the list, both
 * horizontally and vertically.
 */
package com.elmebex.predictor.ui.avatar

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class AvatarSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
