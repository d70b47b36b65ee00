/*
 * Wraps a single reminder kind chosen from the fixed TYPE enum.
 */
package com.elmebex.predictor.adapter

data class ProfileReminder(val type: TYPE) {
    enum class TYPE {
        Email,
        Avatar,
        Info,
        Sport,
        ATG
    }
}
