/*
 * Builds and posts the app's general notifications and stores the user's notification opt-out. On
 * Android O and later, init() must run before anything is posted, because it registers the
 * high-importance channel that newNotification() posts to. newNotification() builds a big-text
 * notification whose tap opens HomeActivity, passing the type and an optional event id as extras.
 * Every post uses one fixed id, so a new post replaces the shown one with the same tag.
 * deactivateDeviceRemoteNotifications() writes the disabled flag into the stored preference
 * holder, then relays DeviceHelper's registration result to the caller.
 */
package com.elmebex.predictor.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.ui.home.HomeActivity
import java.lang.ref.WeakReference

object NotificationHelper {
    /**
     * Resolved once, when the object is first used, and shared by the channel light, the accent
     * colour and the notification lights.
     */
    val primaryColor: Int = ResourcesCompat.getColor(
        OIApplication.context.resources,
        R.color.purple_200,
        null
    )

    /**
     * Looked up once from the application context; every use dereferences it with get()!!.
     */
    private var notificationManager: WeakReference<NotificationManager> = WeakReference(
        OIApplication.context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    )

    /**
     * Shared by every notification, so only the tag tells posts apart.
     */
    private val NOTIFICATION_ID_GENERAL = 1289
    private val TAG = NotificationHelper::class.java.simpleName

    // region Lifecycle

    fun init() {
        registerChannel()
    }

    fun deactivateDeviceRemoteNotifications(
        deviceToken: String?,
        callback: (status: Boolean) -> Unit
    ) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(OIApplication.context)
        var holder = PreferencesHelper.retrievePreferencesHolder()
        // With no saved holder, defaults are used so the flag can still be written; otherwise the
        // stored categories are kept.
        if (holder == null) {
            holder = PreferenceHolder()
        }
        holder.notificationsEnabled = false
        // Writes the same key that PreferencesHelper reads; apply() commits asynchronously.
        prefs.edit().putString(Constants.KEY_PREFERENCES_HOLDER, Gson().toJson(holder)).apply()
        // The caller's callback gets the server call's status unchanged.
        DeviceHelper.sendRegistrationToServer(deviceToken) {
            callback(it)
        }
    }

    // endregion

    // region Channels

    private fun registerChannel() {
        // Channels exist only from API 26; older versions rely on the builder's priority and
        // lights instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = Constants.CHANNEL_GENERAL_NAME
            val description = Constants.CHANNEL_GENERAL_DESCRIPTION

            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(Constants.CHANNEL_ID_GENERAL, channelName, importance).apply {
                    this.description = description
                    this.lightColor = primaryColor
                    this.enableLights(true)
                }

            // The channel id must match the one newNotification() passes to the builder, or posts
            // on O and later have no channel.
            notificationManager.get()!!.createNotificationChannel(channel)
        }
    }

    // endregion

    // region Notifications

    fun newNotification(
        notificationIdentifier: String?,
        title: String,
        message: String,
        type: String,
        id: String? = null
    ) {
        val contentIntent = Intent(
            OIApplication.context, HomeActivity::class.java
        ).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        contentIntent.putExtra(Constants.KEY_TYPE, type)
        if (id != null) {
            contentIntent.putExtra("event_id", id)
        }

        val builder = NotificationCompat.Builder(OIApplication.context, Constants.CHANNEL_ID_GENERAL)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).setSummaryText(message))
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(OIApplication.context.resources, R.mipmap.ic_launcher))
            .setColor(primaryColor)
            .setLights(primaryColor, 500, 2000)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)

        // Every notification reuses one request code and target activity, so they share a
        // PendingIntent. FLAG_UPDATE_CURRENT makes it carry the latest type and id, and
        // FLAG_ONE_SHOT on older versions lets it fire only once.
        builder.setContentIntent(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    OIApplication.context,
                    Constants.REQUEST_CODE_NEW_EVENT_NOTIFICATION,
                    contentIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    OIApplication.context,
                    Constants.REQUEST_CODE_NEW_EVENT_NOTIFICATION,
                    contentIntent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }
        )

        // Priority governs heads-up behaviour below API 26, where channel importance does not
        // apply.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val notification = builder.build()

        // This assignment replaces any flags the builder set with exactly these two.
        notification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS

        // With a tag, the tag and id pair is replaced; without one, only the untagged notification
        // with this id is.
        if (notificationIdentifier != null) {
            notificationManager.get()!!.notify(
                notificationIdentifier,
                NOTIFICATION_ID_GENERAL,
                notification
            )
        } else {
            notificationManager.get()!!.notify(NOTIFICATION_ID_GENERAL, notification)
        }
    }
}
