/*
 * Date helpers that work in the device's default time zone: the time elapsed since today's local
 * midnight in a chosen unit, and the local midnight a given number of days from today.
 */
package com.elmebex.library.utils

import android.os.Build
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar

object OIDateUtils {

    /**
     * returnType must be Calendar.MILLISECOND, SECOND or MINUTE, and any other value returns -1.
     * Results are truncated: at 01:30:45, SECOND gives 5445 and MINUTE gives 90.
     */
    fun timeSinceMidnight(returnType: Int): Long {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val now = ZonedDateTime.now()
            // Truncating to DAYS keeps the zone and drops the time of day, which gives today's
            // local midnight.
            val todayStart = now.truncatedTo(ChronoUnit.DAYS)

            val duration = Duration.between(todayStart, now)

            return when (returnType) {
                Calendar.MILLISECOND -> duration.toMillis()
                Calendar.MINUTE -> duration.toMinutes()
                Calendar.SECOND -> duration.seconds
                else -> -1L
            }

        } else {

            val now = Calendar.getInstance()

            val millis_now = now.timeInMillis
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            val millis_today = now.timeInMillis

            val timeSinceMidnightInMillis = millis_now - millis_today

            return when (returnType) {
                Calendar.MILLISECOND -> timeSinceMidnightInMillis
                Calendar.MINUTE -> timeSinceMidnightInMillis / (1000 * 60)
                Calendar.SECOND -> timeSinceMidnightInMillis / 1000
                else -> -1L
            }
        }
    }

    /**
     * Returns local midnight shifted by days times 24 hours. daysFromNow(2) gives midnight two
     * days ahead, and a negative value goes back.
     */
    fun daysFromNow(days: Int): Calendar {
        val today = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        today.add(Calendar.HOUR_OF_DAY, days * 24)
        return today
    }
}
