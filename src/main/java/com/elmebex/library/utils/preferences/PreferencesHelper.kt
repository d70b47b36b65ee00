/*
 * Stores one PreferenceHolder as a Gson JSON string under a single key in the default
 * SharedPreferences, and reads it back from the same place. Saving and loading share only that key
 * and the preferences reached through OIApplicationBase.context.
 */
package com.elmebex.library.utils.preferences

import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.elmebex.library.OIApplicationBase
import com.elmebex.library.utils.Constants

class PreferencesHelper {

	companion object {
		private const val TAG = "PreferencesHelper"

		fun savePreferencesHolder(holder: PreferenceHolder) {
			val prefsToSave = getSharedPreferences()
			val jsonString = Gson().toJson(holder)
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background, so the log below can run before the file is written.
			prefsToSave.edit().putString(Constants.KEY_PREFERENCES_HOLDER, jsonString).apply()
			Log.d(TAG, "Saving preferences --> $jsonString")
		}

		fun retrievePreferencesHolder(): PreferenceHolder? {
			// A missing key gives null, so retrieval returns null until the first save rather than
			// a default holder.
			val jsonString = getSharedPreferences().getString(Constants.KEY_PREFERENCES_HOLDER, null)
			jsonString?.let {
				return Gson().fromJson(it, PreferenceHolder::class.java)
			}
			return null
		}

		fun getSharedPreferences(): SharedPreferences =
			PreferenceManager.getDefaultSharedPreferences(OIApplicationBase.context)
	}
}
