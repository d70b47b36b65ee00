/*
 * Holds the preference state that Gson stores as one JSON string.
 */
package com.elmebex.predictor.utils

open class PreferenceHolder {
    var notificationsEnabled = true
    var categories = arrayListOf<String>()
}
