/*
 * Builds device descriptions from Build fields: a short name with the manufacturer uppercased, and
 * a longer line with manufacturer, brand, model, Android release and API level.
 */
package com.elmebex.library.utils

import android.content.Context
import android.os.Build

@Suppress("unused")
object OIDeviceInfo {

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model.uppercase()
        } else {
            String.format("%s %s", manufacturer.uppercase(), model)
        }
    }

    fun getDeviceInfo(context: Context): String {
        return "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL} - Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    }
}
