/*
 * Reads the app's version code and name from the package manager, and builds a readable device
 * name from the Build manufacturer and model fields.
 */
package com.elmebex.library.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.elmebex.library.OIApplicationBase

object OIBuildNumberUtil {

    fun getBuildNumber(): String {
         // The long version code exists only from API 28; older releases offer only the int
         // versionCode.
         return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
             OIApplicationBase.context.packageManager.getPackageInfo(OIApplicationBase.context.packageName, 0).longVersionCode.toString()
         } else {
             OIApplicationBase.context.packageManager.getPackageInfo(OIApplicationBase.context.packageName, 0).versionCode.toString()
         }
    }

    fun getVersionText(context: Context, versionString: String): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionString is a format string that receives the version name first and the version
        // code second, e.g. "v%1$s (%2$d)".
        return String.format(versionString, packageInfo.versionName, packageInfo.versionCode)
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive, so manufacturer "samsung" with model "SM-G960F" gives
        // "Samsung SM-G960F".
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Uppercases the first letter after the start or after any whitespace and leaves every other
     * character as it is, so "google pixel" becomes "Google Pixel".
     */
    @Suppress("SameParameterValue")
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }
}
