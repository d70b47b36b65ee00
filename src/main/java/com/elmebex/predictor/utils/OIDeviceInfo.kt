/*
 * Formats human-readable device identity strings from android.os.Build values.
 */
package com.elmebex.predictor.utils

import android.content.Context
import android.os.Build
import java.util.Locale

object OIDeviceInfo {
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The case-sensitive prefix check avoids doubling the brand: "Google"/"Pixel 7" gives
        // "GOOGLE Pixel 7", while a model starting with the manufacturer is returned as the
        // upper-cased model alone.
        return if (model.startsWith(manufacturer)) {
            model.uppercase(Locale.getDefault())
        } else {
            "%s %s".format(manufacturer.uppercase(Locale.getDefault()), model)
        }
    }

    fun getDeviceInfo(context: Context): String? {
        return "%s %s %s - Android %s (%s)".format(
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT
        )
    }
}
