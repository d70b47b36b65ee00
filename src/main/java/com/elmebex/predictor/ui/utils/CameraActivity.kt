package com.elmebex.predictor.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes one photo with the device's camera app into a cache file shared through the app's FileProvider
 * and returns it: RESULT_OK with the photo's Uri as the result's data, RESULT_CANCELED when none was taken.
 */
class CameraActivity : AppCompatActivity() {

    private var photoUri: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) setResult(Activity.RESULT_OK, Intent().setData(photoUri)) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getString(KEY_URI)?.let { Uri.parse(it) }
        if (photoUri == null) {
            photoUri = FileProvider.getUriForFile(this, "com.elmebex.predictor.fileprovider",
                File.createTempFile("photo", ".jpg", cacheDir))
            takePicture.launch(photoUri!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URI, photoUri?.toString())
    }

    companion object {
        private const val KEY_URI = "photo_uri"
    }
}
