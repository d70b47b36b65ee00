/*
 * Small view and time helpers: disable and enable toggle enabled state with dimmed or full
 * opacity, and timeFromNow renders a timestamp relative to now.
 */
package com.elmebex.predictor.utils

import android.text.format.DateUtils
import android.view.View

fun View.disable() {
    isEnabled = false
    alpha = 0.2f
}

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

fun timeFromNow(timestamp: Long, removePrefixes: Boolean): String {
    // The minimum resolution is one minute, so gaps under a minute are not shown in seconds.
    val dateStr = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), 60 * 1000).toString()
    var realEventDateStr = dateStr
    if (removePrefixes) {
        // Example: "in 5 minutes" becomes "5 minutes".
        val prefixes = arrayOf("Tra ", "tra ", "in ", "In ")
        for (prefix in prefixes) {
            realEventDateStr = realEventDateStr.removePrefix(prefix)
        }
    }

    return realEventDateStr
}
