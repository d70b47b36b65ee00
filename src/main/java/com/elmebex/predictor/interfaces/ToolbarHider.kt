package com.elmebex.predictor.interfaces

/**
 * Implemented by host activities whose fragments show or hide the activity's toolbar.
 */
interface ToolbarHider {
    fun showToolbar()
    fun hideToolbar()
}
