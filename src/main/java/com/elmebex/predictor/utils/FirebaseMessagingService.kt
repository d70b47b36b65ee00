/*
 * Handles incoming push messages and token refreshes. For messages carrying a "type" data entry,
 * onMessageReceived resolves the title and body. It prefers a localization key looked up in the
 * app's string resources and formatted with its args, and falls back to the notification's plain
 * text. It then hands the result, with tag, type and event_id, to NotificationHelper. onNewToken
 * re-registers the device through DeviceHelper only while a user is logged in.
 */
package com.elmebex.predictor.utils

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.comms.helper.UserHelper

class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    private val TAG = "FirebaseMessagingService"

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Messages without a "type" data entry are ignored entirely.
        if (message.data.containsKey("type")) {
            var title: String? = null
            if (message.notification?.titleLocalizationKey != null) {
                val identifier = OIApplication.context.resources.getIdentifier(message.notification!!.titleLocalizationKey, "string", OIApplication.context.packageName)
                // getIdentifier returns 0 when no string resource has that name, which leaves
                // title null so the plain notification title is used.
                title = if (identifier != 0) OIApplication.context.resources.getString(identifier) else null
                if (message.notification != null) {
                    if (title != null && message.notification!!.titleLocalizationArgs != null) {
                        // The args fill format placeholders, so a resource "Score %1$s" with arg
                        // "3" gives "Score 3".
                        title = String.format(title!!, *message.notification!!.titleLocalizationArgs!!)
                    }
                }
            }

            title = title ?: message.notification?.title

            var body: String? = null

            if (message.notification != null) {
                if (message.notification?.bodyLocalizationKey != null) {
                    val identifier = OIApplication.context.resources.getIdentifier(message.notification!!.bodyLocalizationKey, "string", OIApplication.context.packageName)
                    body = if (identifier != 0) OIApplication.context.resources.getString(identifier) else null
                    if (message.notification != null) {
                        if (body != null && message.notification!!.bodyLocalizationArgs != null) {
                            body = String.format(body!!, *message.notification!!.bodyLocalizationArgs!!)
                        }
                    }

                    if (body == null) {
                        body = message.notification?.body
                    }
                } else {
                    body = message.notification?.body
                }
            } else {
                body = message.notification?.body
            }

            val notificationType = message.data["type"].toString()

            // A missing title or body is passed as an empty string, while a missing event_id stays
            // null.
            NotificationHelper.newNotification(message.notification?.tag, title ?: "", body ?: "", notificationType, message.data["event_id"] as String?)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Tokens refreshed while logged out are not sent, and a failed registration is only
        // logged.
        if (UserHelper.isUserLogged()) {
            DeviceHelper.sendRegistrationToServer(token) {
                if (!it) {
                    Log.w(TAG, "Errore durante la registrazione del dispositivo")
                }
            }
        }
    }
}
