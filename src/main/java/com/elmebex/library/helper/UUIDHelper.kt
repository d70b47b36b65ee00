/*
 * Keeps one device identifier in memory and in the default shared preferences. On first access it
 * reads the stored value, falls back to the Android ID only when nothing is stored yet, and writes
 * the result back, so later launches reuse the stored value.
 */
package com.elmebex.library.helper

import android.content.SharedPreferences
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.elmebex.library.OIApplicationBase
import com.elmebex.library.utils.Constants

object UUIDHelper {

    private var _deviceUUID: String? = null

    val deviceUUID: String
        get() {

            if (_deviceUUID == null) {
                val deviceUuid = Settings.Secure.getString(OIApplicationBase.context.contentResolver, Settings.Secure.ANDROID_ID)

                val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(OIApplicationBase.context)
                _deviceUUID = preferences.getString(Constants.PREF_KEY_DEVICE_UUID, deviceUuid)

                preferences.edit().putString(Constants.PREF_KEY_DEVICE_UUID, _deviceUUID).apply()
            }
            return _deviceUUID!!
        }
}
