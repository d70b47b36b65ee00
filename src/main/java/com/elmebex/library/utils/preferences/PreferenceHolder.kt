/*
 * Plain mutable settings object that PreferencesHelper turns into JSON and stores.
 */
package com.elmebex.library.utils.preferences

class PreferenceHolder {
	var notificationsEnabled = true
	var categories = arrayListOf<String>()
}
