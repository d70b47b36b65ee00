package com.elmebex.predictor

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-only stand-in of the device's push service: on a device Play services hand FirebaseMessaging an FCM token;
 * under Robolectric there are none, so the token fetch fails and the app never registers its device.
 * src/test/resources/robolectric.properties applies it to every test, as every device has its push service.
 */
@Implements(FirebaseMessaging::class, isInAndroidSdk = false)
class ShadowFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "fcm-token-of-this-device"
    }
}
