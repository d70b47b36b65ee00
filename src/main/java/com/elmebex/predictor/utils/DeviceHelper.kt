/*
 * Registers this device's push token with the backend. sendRegistrationToServer uses the given
 * token or fetches the current Firebase Messaging token. send then builds a Device from the token,
 * the stored notification preference and Build info, wraps it in DeviceWrapper and enqueues
 * registerDevice on CommsHelper.client. The caller's callback gets true only for an HTTP 200
 * response, and false for any other code, a network failure or a missing token.
 */
package com.elmebex.predictor.utils

import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.Device
import com.elmebex.predictor.comms.model.DeviceWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class DeviceHelper {

    companion object {

        val TAG = "DeviceHelper"

        /**
         * When deviceToken is null the token is looked up first. A failed lookup reports false
         * without sending any request.
         */
        fun sendRegistrationToServer(deviceToken: String? = null, callback: (Boolean) -> Unit) {
            if (deviceToken != null) {
                send(deviceToken, callback)
            } else {
                getDeviceToken {
                    if (it != null) {
                        send(it, callback)
                    } else {
                        callback(false)
                    }
                }
            }
        }

        private fun send(deviceToken: String, callback: (Boolean) -> Unit) {
            val device = getDevice(deviceToken)
            val wrapper = DeviceWrapper(device)

            CommsHelper.client.registerDevice(wrapper).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Only 200 counts as success, so other 2xx codes such as 201 or 204 are
                    // reported as false.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            Log.i(TAG, "Device registration successful")
                            callback(true)
                        } else callback(false)
                    } else {
                        Log.e(TAG, response.code().toString() + " Device registration failed")
                        callback(false)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, t.message ?: "Unknown error")
                    callback(false)
                }
            })
        }

        fun getDevice(deviceToken: String): Device {
            val device = Device()

            val prefs = PreferencesHelper.retrievePreferencesHolder()
            // When no preferences are stored, a default PreferenceHolder supplies the
            // notificationsEnabled value.
            device.notifications_enabled = (prefs ?: PreferenceHolder()).notificationsEnabled
            device.version = Build.VERSION.RELEASE
            // Manufacturer and model are joined with a single space into one model string.
            device.model = Build.MANUFACTURER + " " + Build.MODEL
            device.build = Build.VERSION.SDK_INT.toString()
            device.os = "android"
            device.token = deviceToken

            return device
        }

        fun getDeviceToken(callback: (String?) -> Unit) {
            // The success listener passes the token and the failure listener passes null, so
            // callers can treat a missing token as a failed registration.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { callback(it) }.addOnFailureListener { callback(null) }
        }
    }


}
