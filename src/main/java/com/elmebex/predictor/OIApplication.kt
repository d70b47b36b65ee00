/*
 * Application subclass that, when created, keeps a weak reference to itself for static context
 * lookups, requests the country codes, installs a global Picasso instance backed by OkHttp and
 * initialises NotificationHelper. newNotification builds and posts a notification whose tap opens
 * the given class with optional extras. It reaches the system through that stored context, so it
 * depends on onCreate having run first.
 */
package com.elmebex.predictor

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.elmebex.library.OIApplicationBase
import com.elmebex.predictor.ui.country.CountryCodeHelper
import com.elmebex.predictor.utils.NotificationHelper
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

import okhttp3.OkHttpClient

class OIApplication : OIApplicationBase() {

	companion object {
		fun getContext(): Context {
			// Both !! throw if this is called before onCreate sets _context, or after the
			// referenced object has been collected.
			return _context!!.get()!!
		}

		@get:JvmName("context")
		val context: Context get() = getContext()

		var _context: WeakReference<Context>? = null
	}

	private val TAG = OIApplication::class.java.simpleName

	override fun onCreate() {
		super.onCreate()
		_context = WeakReference(this)
		// The result callback ignores both of its arguments.
		CountryCodeHelper.getCountryCodes { _, _ -> }

		initPicasso()
		NotificationHelper.init()
	}

	/**
	 *
	 * @param requestId request code of the content intent, to prevent the update of older notifications
	 *
	 */
	fun newNotification(
		notificationIdentifier: Int,
		title: String,
		message: String,
		extras: Bundle?,
		clazz: Class<*>,
		smallIconResId: Int?,
		bitmapLargeIcon: Bitmap?,
		channelId: String,
		requestId: Int,
		color: Int?,
		soundUri: Uri?,
		bigTextStyle: Boolean = false
	) {
		val someIntent = Intent(getContext(), clazz)
		extras?.let { someIntent.putExtras(it) }

		val builder = NotificationCompat.Builder(getContext(), channelId)
			.setChannelId(channelId)
			.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
			.setAutoCancel(true)
			.setContentIntent(
				PendingIntent.getActivity(
					getContext(),
					requestId,
					someIntent,
					PendingIntent.FLAG_ONE_SHOT
				)
			)
			.setPriority(NotificationCompat.PRIORITY_HIGH)

		// Below Android O the sound is set on each notification. From O on, soundUri is never
		// applied here. With bigTextStyle on O and later, the title becomes the summary text and
		// the message the expanded title, and no plain content title or text is set.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			soundUri?.let { builder.setSound(it) }
			builder.setContentTitle(title)
				.setContentText(message)

		} else if (bigTextStyle) {
			builder
				.setStyle(
					NotificationCompat.BigTextStyle()
						.setSummaryText(title)
						.setBigContentTitle(message)
				)
		} else {
			builder.setContentTitle(title)
				.setContentText(message)
		}
		smallIconResId?.let {
			builder.setSmallIcon(it)
		}
		bitmapLargeIcon?.let {
			builder.setLargeIcon(it)
		}
		color?.let {
			// The lights blink for 500 ms on and 2000 ms off in the same colour as the accent.
			builder.setColor(color)
				.setLights(color, 500, 2000)
		}

		val myNotification = builder.build()
		// Assigning flags replaces every flag the builder set, leaving only lights and
		// auto-cancel.
		myNotification.flags = Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_AUTO_CANCEL
		val manager = getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		manager.notify(notificationIdentifier, myNotification)
	}

	private fun initPicasso() {
		val okHttpClient = OkHttpClient.Builder()
			.build()
		// setSingletonInstance throws if a singleton already exists. The exception is only logged,
		// so the existing instance stays in use.
		try {
			Picasso.setSingletonInstance(
				Picasso.Builder(getContext())
					.downloader(OkHttp3Downloader(okHttpClient))
					.listener { picasso, uri, exception -> exception.printStackTrace() }
					.build()
			)
		} catch (e: Exception) {
			Log.w(TAG, e.localizedMessage.toString())
		}
	}
}
