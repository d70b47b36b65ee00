/*
 * Holds every activity that extends this class in portrait unless the device counts as a tablet.
 */
package com.elmebex.predictor.utils

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.util.DeviceProperties

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets keep whatever orientation is declared elsewhere, because nothing is requested
        // here.
        if (!DeviceProperties.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }
}
