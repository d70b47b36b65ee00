/*
 * Shows the photo at the file path passed in the launching intent in a cropper locked to a 4:3
 * frame, then writes the cropped result back over that same file. onCreate must store the path
 * before the menu handlers run, because both decoding and writing use it. Confirm installs a
 * completion listener and only then starts the asynchronous crop. The listener compresses the
 * bitmap to JPEG, returns RESULT_OK with the original intent and finishes. Cancel returns
 * RESULT_CANCELED, and rotate turns the image by 90 degrees.
 */
package com.elmebex.library.utils.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elmebex.library.R
import com.elmebex.library.utils.Constants
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream

class CropImageActivity : AppCompatActivity() {

    private lateinit var mCurrentPhotoPath:String
    private val cropImageView by lazy { findViewById<CropImageView>(R.id.cropImageView)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)

        // A missing extra becomes the text "null" rather than a Kotlin null, because toString on a
        // nullable String yields that text.
        mCurrentPhotoPath = intent.getStringExtra(Constants.KEY_PATH).toString()

        setupCropping()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_crop_image, menu)

        menu!!.findItem(R.id.action_confirm)!!.setOnMenuItemClickListener {
            val uri:Uri = Uri.parse(mCurrentPhotoPath)

            // Overwrites the original photo with the cropped image
            cropImageView.setOnCropImageCompleteListener { view, result ->
                val bitmap = result.bitmap ?: return@setOnCropImageCompleteListener
                // Opens the same file that setupCropping decoded, so the crop replaces the
                // original photo.
                var out = FileOutputStream(File(uri.path))
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                // Hands back the incoming intent unchanged, so the caller can read the path it
                // passed in.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            // The result arrives only through the listener set just above, so that listener must
            // be installed before this call.
            cropImageView.getCroppedImageAsync()
            true
        }

        menu.findItem(R.id.action_cancel).setOnMenuItemClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        }

        menu.findItem(R.id.action_rotate).setOnMenuItemClickListener {
            cropImageView.rotateImage(90)
            true
        }

        return super.onCreateOptionsMenu(menu)
    }


    private fun setupCropping() {
        with(cropImageView) {
            // A fixed 4:3 ratio means a frame 400 pixels wide is always 300 pixels high.
            setAspectRatio(4, 3)
            setFixedAspectRatio(true)
            scaleType = CropImageView.ScaleType.CENTER_INSIDE

            setImageBitmap(BitmapFactory.decodeFile(mCurrentPhotoPath))
            showProgressBar = true
            // Clears any listener at setup, so no crop result is handled until confirm installs
            // one.
            setOnCropImageCompleteListener(null)

            visibility = View.VISIBLE
        }
    }
}
