package com.elmebex.library.utils

object Constants {

    // API
    /**
     * Sent as the Authorization header by ServiceGenerator while not empty. Read at request time,
     * so a value set after the service is created is still sent.
     */
    @JvmField
    var AUTH_HEADER = ""

    // FileProvider authority, the one declared in the app's manifest
    const val FILE_PROVIDER = "com.elmebex.predictor.fileprovider"

    // Preferences
    const val PREF_KEY_DEVICE_UUID = "deviceUUID"
    const val KEY_PREFERENCES_HOLDER = "preferenceHolder"

    // Keys
    const val KEY_PATH = "path"
}
