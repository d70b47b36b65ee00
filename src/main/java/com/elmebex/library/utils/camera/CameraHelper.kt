/*
 * Lets a fragment get a photo from the camera or the gallery, stores it in a temporary file in the
 * app's external pictures directory, and passes that file's path to callback. showDialog checks
 * the write permission on API 23 to 28 and then shows a choice dialog. Either picture choice
 * creates the file, records its path in mCurrentPhotoPath and starts an activity for result, so
 * the host fragment must forward onActivityResult and onRequestPermissionsResult here. The result
 * is then rotated by EXIF orientation, scaled and re-encoded over the same file.
 */
package com.elmebex.library.utils.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.elmebex.library.OIApplicationBase
import com.elmebex.library.utils.Constants
import com.elmebex.library.utils.ioThread

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * compressRatio is the 0 to 100 quality passed to Bitmap.compress. resizeRatePercentage is a
 * fraction of each side, so 0.5 halves both sides and 1 or more keeps the size. callback fires
 * only after a RESULT_OK picture result.
 */
class CameraHelper(val fragment: Fragment,
                   val compressRatio: Int = 100,
                   val imageFormat: Bitmap.CompressFormat,
                   val useImageGps: Boolean,
                   val resizeRatePercentage: Float,
                   val callback: (imagePath: String?) -> Unit) {

    /**
     * Set only by createImageFile. Both result branches read EXIF from this file and overwrite it,
     * so it stays null until a picture choice has run on this instance.
     */
    var mCurrentPhotoPath: String? = null
    private val REQUEST_IMAGE_CAPTURE = 1
    private val REQUEST_TAKE_PHOTO = 2
    private val REQUEST_SELECT_FILE = 1122
    private val REQUEST_STORAGE_PERMISSIONS = 1928
    private var addressFormatted: String? = null

    /**
     * From API 23 to API 28 the write permission is granted at runtime, so it is checked before
     * the choice dialog opens.
     */
    fun showDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fragment.activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showChoiceDialog()
            } else {
                // In the rationale case an explanation dialog appears first. Only its positive
                // button asks again; the other two buttons close the dialog without opening the
                // chooser.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(fragment.activity!!)
                        .setTitle("Non hai concesso i permessi di scrittura files")
                        .setMessage("Senza i permessi di scrittura, l'App non potrà salvare le tue foto all'interno del tuo telefono. Sicuro di voler continuare senza permessi?")
                        .setNegativeButton("Non voglio dare i permessi", null)
                        .setNeutralButton(android.R.string.cancel, null)
                        .setPositiveButton("Do il permesso") { _, _ -> requestWriteStoragePermissions() }
                        .show()
                } else {
                    requestWriteStoragePermissions()
                }
            }

        } else {
            showChoiceDialog()
        }
    }

    private fun requestWriteStoragePermissions() {
        fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSIONS)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A grant result of 0 equals PERMISSION_GRANTED, so showDialog now passes its check and
        // opens the choice dialog. A denial ends the flow silently.
        if (requestCode == REQUEST_STORAGE_PERMISSIONS && grantResults.isNotEmpty() && grantResults[0] == 0) {
            showDialog()
        }
    }

    @Throws(IOException::class)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, and callback is not invoked.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {

                    if (useImageGps) {
                        // Uri.parse of a plain absolute path gives a uri whose path is that same
                        // path, so EXIF is read from the captured file. The returned LatLng is
                        // discarded; only addressFormatted changes.
                        getImageGPS(Uri.parse(mCurrentPhotoPath))
                    }

                    // The camera app wrote the full-size image into the EXTRA_OUTPUT file, so the
                    // image is decoded from that path.
                    var bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath)

                    bitmap = checkImageOrientation(bitmap)
                    // compressBitmap overwrites that file, so callback's path points at the
                    // rotated, resized and re-encoded image.
                    bitmap?.let { compressBitmap(it, compressRatio) }
                    callback.invoke(mCurrentPhotoPath)
                }

                REQUEST_SELECT_FILE -> {
                    val dataUri = data
                    if (dataUri != null) {
                        // The picked content is copied into the local file first, because
                        // checkImageOrientation and getImageGPS(null) read EXIF from
                        // mCurrentPhotoPath, not from the content uri.
                        dataUri.data?.let { uri ->
                            fragment.activity!!.contentResolver.openInputStream(uri)?.use { input ->
                                FileOutputStream(mCurrentPhotoPath).use { input.copyTo(it) }
                            }
                        }
                        if (useImageGps) {
                            getImageGPS(null)
                        }

                        // Pixels come from the content uri, while orientation comes from the copy.
                        // compressBitmap then replaces the copy with the processed image.
                        var bitmap = MediaStore.Images.Media.getBitmap(fragment.activity!!.contentResolver, dataUri.data)

                        bitmap = checkImageOrientation(bitmap)
                        bitmap?.let { compressBitmap(it, compressRatio) }

                        callback.invoke(mCurrentPhotoPath)
                    }
                }

                REQUEST_STORAGE_PERMISSIONS -> showDialog()
            }

        }
    }

    private fun takeFullPicture() {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(fragment.activity!!.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
            }

            // Continue only if the File was successfully created
            photoFile?.also {
                // The content uri lets the camera app write into this app's file. getUriForFile
                // throws IllegalArgumentException unless Constants.FILE_PROVIDER matches a
                // declared provider covering that directory.
                val photoURI: Uri = FileProvider.getUriForFile(
                    OIApplicationBase.context, Constants.FILE_PROVIDER, it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * A non-null uri supplies the file path; otherwise mCurrentPhotoPath is used. latLong is a
     * latitude and longitude pair, or null when the tags are absent, in which case no lookup
     * happens. getAddressByPosition calls back before returning, so addressFormatted is already
     * set here, and its IOException propagates.
     */
    private fun getImageGPS(uri: Uri?): LatLng? {
        val exifInterface: ExifInterface = if (uri != null) {
            ExifInterface(uri.path!!)
        } else {
            ExifInterface(mCurrentPhotoPath!!)
        }

        exifInterface.latLong?.let {
            val lat = it[0]
            val lng = it[1]
            val latLng = LatLng(lat, lng)

            getAddressByPosition(latLng) {
                it?.let {
                    addressFormatted = getAddressString(it)
                }
            }

            return latLng
        }
        return null
    }

    @Throws(IOException::class)
    private fun checkImageOrientation(bitmap: Bitmap): Bitmap? {
        val ei = ExifInterface(mCurrentPhotoPath!!)
        val orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
            else -> bitmap
        }
    }

    fun rotateImage(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    private fun resizeBitmap(bm: Bitmap): Bitmap {
        var ret = bm
        // Scaling happens only below 1: 4000x3000 at 0.25 gives 1000x750, truncated by toInt. A
        // side that reaches 0 makes createScaledBitmap throw, and the input is recycled
        // afterwards.
        if (resizeRatePercentage < 1f) {
            val width = bm.width
            val height = bm.height

            val scaledBitmap =
                Bitmap.createScaledBitmap(bm, (width * resizeRatePercentage).toInt(), (height * resizeRatePercentage).toInt(), false)
            bm.recycle()
            ret = scaledBitmap
        }
        return ret
    }

    /**
     * Se il bitmap è un png NON deve essere compresso in jpeg
     */
    @Throws(IOException::class)
    private fun compressBitmap(bmp: Bitmap, qualityPercentage: Int = 100) {
        val bitmap = resizeBitmap(bmp) // devo prima ridimensionare il bitmap
        // Opening the stream truncates the file at mCurrentPhotoPath, replacing the source image.
        // PNG ignores the quality value.
        val fos = FileOutputStream(mCurrentPhotoPath)
        bitmap.compress(imageFormat, qualityPercentage, fos)
        fos.flush()
        fos.close()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {

        val storageDir: File = fragment.activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        // createTempFile inserts a random number between prefix and suffix, so each call makes a
        // new file. PNG gets .png, and every other format gets .jpg.
        return File.createTempFile("mantra_picture_",
            if (imageFormat == Bitmap.CompressFormat.PNG) {
                ".png"
            } else {
                ".jpg"
            }, storageDir).apply {
            mCurrentPhotoPath = this.absolutePath
        }
    }

    private fun showChoiceDialog() {
        // Item index follows the array order: 0 camera, 1 gallery, 2 cancel. Because setCancelable
        // is false, back presses and outside taps cannot close the dialog.
        AlertDialog.Builder(fragment.activity!!).setItems(arrayOf<CharSequence>(
            "Scatta foto", "Scegli dalla galleria", "Annulla"
        )) { dialog, which ->
            when (which) {
                0 -> {
                    if (fragment.activity!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        takeFullPicture()
                    } else {
                        Toast.makeText(fragment.activity!!, "Sei sicuro di avere una fotocamera sul dispositivo!?!?", Toast.LENGTH_LONG).show()
                    }
                }

                1 -> galleryIntent()
                2 -> dialog.dismiss()
            }
        }.setTitle("Scatta foto per la segnalazione").setCancelable(false).show()
    }

    private fun galleryIntent() {
        try {
            // The file is created before the chooser opens, so the REQUEST_SELECT_FILE branch has
            // a path to copy into. If creation throws, no chooser is shown.
            createImageFile()
            val intent = Intent()
            intent.type = "image/*"
            intent.putExtra("return-data", true)
            intent.action = Intent.ACTION_GET_CONTENT
            fragment.startActivityForResult(Intent.createChooser(intent, "Seleziona immagine"), REQUEST_SELECT_FILE)

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Separate from the photo flow: takes the fused provider's last location, reverse-geocodes at
     * most one address inside ioThread, and posts it via runOnUiThread. callback gets null when
     * the location is null, no Geocoder exists, or the lookup throws or finds nothing.
     */
    fun getAddress(activity: AppCompatActivity, callback: (Address?) -> Unit) {
        ioThread {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            val task = fusedLocationProviderClient.lastLocation
            task.addOnSuccessListener { location ->
                ioThread {
                    var address: Address? = null
                    if (Geocoder.isPresent() && location != null) {
                        val gcd = Geocoder(OIApplicationBase.context)
                        val addresses: List<Address?>? = try {
                            gcd.getFromLocation(location.latitude, location.longitude, 1)
                        } catch (e: IOException) {
                            null
                        }
                        if (addresses != null && addresses.isNotEmpty()) {
                            address = addresses[0]
                        }
                    }
                    activity.runOnUiThread { callback.invoke(address) }
                }
            }
        }
    }

    /**
     * Yields "thoroughfare featureName, postalCode locality"; a missing field appears as the text
     * null.
     */
    fun getAddressString(address: Address): String {
        return "${address.thoroughfare} ${address.featureName}, ${address.postalCode} ${address.locality}"
    }

    @Throws(IOException::class)
    fun getAddressByPosition(latLng: LatLng, callback: (Address?) -> Unit) {
        if (Geocoder.isPresent()) {
            val gcd = Geocoder(OIApplicationBase.context)
            val addresses: List<Address?>? = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                callback.invoke(addresses[0])
            } else {
                callback.invoke(null)
            }
        } else {
            callback.invoke(null)
        }
    }
}
