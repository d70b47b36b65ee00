/*
 * Persists a PreferenceHolder as Gson JSON under a single key in the app's default shared
 * preferences and reads it back.
 */
package com.elmebex.predictor.utils

import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.elmebex.predictor.OIApplication

class PreferencesHelper {
    companion object {

        private val TAG = PreferencesHelper::class.java.simpleName

        fun savePreferencesHolder(holder: PreferenceHolder) {
            val prefs = getSharedPreferences()
            val json = Gson().toJson(holder)
            // apply() updates the in-memory value at once and writes to disk in the background.
            prefs.edit()
                .putString(Constants.KEY_PREFERENCES_HOLDER, json)
                .apply()

            Log.d(TAG, "Saving preferences --> $json")
        }

        fun retrievePreferencesHolder(): PreferenceHolder? {
            val prefs = getSharedPreferences()
            val json = prefs.getString(Constants.KEY_PREFERENCES_HOLDER, null)
            // Returns null when nothing was ever saved, so callers such as NotificationHelper fall
            // back to a default holder.
            if (json != null) {
                return Gson().fromJson(json, PreferenceHolder::class.java)
            }
            return null
        }

        fun getSharedPreferences(): SharedPreferences {
             return PreferenceManager.getDefaultSharedPreferences(OIApplication.context)
        }
    }
}
