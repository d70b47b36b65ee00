package com.elmebex.predictor.utils

import android.content.Context

import com.elmebex.predictor.R

import java.util.Calendar

/**
 * Utilities for dates handling and formatting
 */
class DateTextHelper {

    companion object {

        /**
         * @param timestamp timestamp value in milliseconds format
         * @return date as a string in dd/mm/yyyy format
         */
        fun calendarToddmmYYYY(timestamp: Long): String {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timestamp)
            // Uses the default time zone. Day and month have two digits with a leading zero, and
            // the year has four.
            return String.format("%td/%tm/%tY", cal, cal, cal)
        }

        /**
         * @param context used to read the month names from resources
         * @param monthArrayNumber month number, starting from 1
         * @return month text
         */
        fun getMonth(context: Context, monthArrayNumber: Int): String {

            // Index is shifted by one: 1 selects the first name. Calendar months start at 0, so
            // add 1 first. Values outside the array throw.
            return context.resources.getTextArray(R.array.months)[monthArrayNumber - 1].toString()

        }
    }

}
