/*
 * Registers notification channels on Android O and above and posts local notifications whose tap
 * opens a given activity, all through OIApplicationBase.context. The object captures a
 * NotificationManager when it is first loaded, and registerChannel uses that one, while
 * newNotification looks up a fresh manager on each call. On Android O and above, a channel must be
 * registered before a notification is posted with its id. setDeviceRemoteNotifications only stores
 * the enabled flag in the preferences holder.
 */
package com.elmebex.library.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.elmebex.library.OIApplicationBase
import com.elmebex.library.utils.preferences.PreferenceHolder
import com.elmebex.library.utils.preferences.PreferencesHelper
import java.lang.ref.WeakReference

object NotificationHelper {

    /**
     * Loads the stored preferences holder, or starts a new one if none is saved, sets its
     * notification flag, and saves it back as JSON under the holder key.
     */
    @Suppress("SameParameterValue")
    fun setDeviceRemoteNotifications(deviceToken: String?, notificationsActive: Boolean, callback: (Boolean) -> Unit) {

        val appContext = OIApplicationBase.context
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

        var preferencesObj = PreferencesHelper.retrievePreferencesHolder()
        if (preferencesObj == null) {
            preferencesObj = PreferenceHolder()
        }
        preferencesObj.notificationsEnabled = notificationsActive
        preferences.edit().putString(Constants.KEY_PREFERENCES_HOLDER, Gson().toJson(preferencesObj)).apply()
    }

    fun registerChannel(name: String, aDescription: String, id: String, color: Int?, soundUri: Uri?) {

        // Notification channels exist only from API 26, so on older releases this method does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
        channel.description = aDescription
        if (color != null) channel.lightColor = color
        channel.enableLights(true)

        if (soundUri != null) channel.setSound(soundUri, channel.audioAttributes)

        notificationManager.get()!!.createNotificationChannel(channel)
    }

    /**
     * Initialized when the object is first loaded, so OIApplicationBase.context must already be
     * set at that point.
     */
    private val notificationManager: WeakReference<NotificationManager> = WeakReference(OIApplicationBase.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private const val NOTIFICATION_ID_GENERAL = 1289

    @Suppress("unused", "EmptyMethod")
    private val TAG = NotificationHelper::class.java.simpleName

    fun newNotification(notificationIdentifier: Int, title: String, message: String, extras: Bundle?, clazz: Class<*>, smallIconResId: Int?, bitmapLargeIcon: Bitmap?, channelId: String, requestId: Int, color: Int?, soundUri: Uri?, bigTextStyle: Boolean = false) {
        val appContext = OIApplicationBase.context
        // The activity opened when the notification is tapped; any extras reach it through this
        // intent.
        val intent = Intent(appContext, clazz)
        if (extras != null) intent.putExtras(extras)

        // PendingIntents for the same activity are told apart by requestId, not by their extras.
        // Reusing a requestId can therefore bind this notification to an earlier intent's extras,
        // and FLAG_ONE_SHOT lets the intent fire only once.
        val notificationBuilder = NotificationCompat.Builder(appContext, channelId)
            .setChannelId(channelId)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(appContext, requestId, intent, PendingIntent.FLAG_ONE_SHOT))
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Below API 26 there is no channel to hold a sound, so it is set on the notification
        // itself. From API 26 on, the channel's sound applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (soundUri != null) notificationBuilder.setSound(soundUri)
            notificationBuilder.setContentTitle(title).setContentText(message)
        } else {
            // In big-text mode the title goes into the summary line and the message into the
            // expanded title, and no collapsed content text is set.
            if (bigTextStyle) {
                notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
                    .setSummaryText(title)
                    .setBigContentTitle(message))
            } else {
                notificationBuilder.setContentTitle(title).setContentText(message)
            }
        }

        if (smallIconResId != null) notificationBuilder.setSmallIcon(smallIconResId)
        if (bitmapLargeIcon != null) notificationBuilder.setLargeIcon(bitmapLargeIcon)
        // The light blinks in the given colour, 500 ms on and 2000 ms off.
        if (color != null) notificationBuilder.setColor(color).setLights(color, 500, 2000)

        val notification = notificationBuilder.build()
        // This replaces every flag the builder set with exactly auto-cancel and show-lights.
        notification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS

        val notificationManager = OIApplicationBase.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with an identifier that is already shown replaces that notification
        // instead of adding a new one.
        notificationManager.notify(notificationIdentifier, notification)
    }
}
