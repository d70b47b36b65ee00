package com.elmebex.predictor.utils

import android.Manifest
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.location.Address
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class CameraHelper(
    val fragment: Fragment? = null,
    val activity: AppCompatActivity,
    var mode: MODE,
    val compressRatio: Int = 100,
    val imageFormat: Bitmap.CompressFormat,
    val useImageGps: Boolean,
    val resizeMaxLengthWidthOrHeight: Int = 480,
    val galleryMultipleFile: Boolean = true,
    val callback: (ArrayList<String>) -> Unit,
    val showCancelInChoiceDialog: Boolean = true,
    val cancelCallback: () -> Unit = {}
) {

    companion object {
        fun checkImageOrientation(bitmap: Bitmap, photoPath: String? = null, inputStream: InputStream?=null): Bitmap?{
            // photoPath takes precedence; inputStream is read only when no path is given.
            val exifInterface: ExifInterface? = photoPath?.let {
                ExifInterface(it)
            } ?: run {
                inputStream?.let {
                    ExifInterface(it)
                }
            }
            // The default of 0 is ORIENTATION_UNDEFINED and falls to the else branch, as does a
            // missing ExifInterface.
            val orientation = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            // Returns null when no rotation is needed, so callers keep their own bitmap in that
            // case.
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotateImage(bitmap, 90)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotateImage(bitmap, 180)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotateImage(bitmap, 270)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * The last argument turns on filtering for the rotated copy; for 90 and 270 the width and
         * height swap.
         */
        fun rotateImage(source: Bitmap, angle: Int): Bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply {
            postRotate(angle.toFloat())
        }, true)

        fun compressBitmap(bmp: Bitmap, qualityPercentage: Int = 100, resizeRatePercentage: Float = 0.3f, photoPath: String, imageFormat: Bitmap.CompressFormat= Bitmap.CompressFormat.JPEG): Bitmap{
            val bitmap = resizeBitmap(bmp, resizeRatePercentage)
            // Overwrites any existing file at photoPath with the encoded bitmap.
            FileOutputStream(photoPath).apply {
                bitmap.compress(imageFormat, qualityPercentage, this)
                flush()
                close()
            }
            return bitmap
        }

        fun resizeBitmap(bm: Bitmap, resizeRatePercentage: Float): Bitmap {
            return if(resizeRatePercentage < 1) {
                val newBm = Bitmap.createScaledBitmap(bm, (bm.width * resizeRatePercentage).toInt(), (bm.height * resizeRatePercentage).toInt(), false)
                // The input is recycled once a scaled copy exists, so callers must not touch bm
                // afterwards; when no scaling happens the same instance is returned.
                bm.recycle()
                newBm
            }else bm
        }
        /**
         *  Codici usati per le richieste di intent
         */
        const val REQUEST_PERMISSIONS = 1928
        /**
         * The three request codes must stay distinct, since onActivityResult and
         * onRequestPermissionsResult tell the flows apart only by these values.
         */
        const val REQUEST_TAKE_PHOTO = 2
        const val REQUEST_SELECT_FILE = 1122
    }

    enum class MODE {
        cameraOnly, cameraAndGallery, galleryOnly
    }

    var mCurrentPhotoPath: String? = null
    private var addressFormatted: String? = null

    /**
     * Quando viene chiamato questo metodo si fa partire la richiesta dei permessi.
     * Dopo aver verificato o ottenuto i permessi necessari parte l'intent con la fotocamera.
     * Quando viene scattata la foto che uscirà ha già la risoluzione che gli è stata impostata e
     * s'imposta la qualità a un buon compromesso tra qualità e peso del file.
     */
    fun start() {
        //controllo se ho i permessi disponibili
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(
                    activity,
                    WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                // Both permissions must already be granted before any mode starts.
                if (mode == MODE.cameraOnly) takeFullPicture() else if (mode == MODE.cameraAndGallery) showChoiceDialog() else if (mode == MODE.galleryOnly) galleryIntent()
            } else {
                // The storage rationale is checked first; the camera rationale is shown only when
                // the storage one is not needed.
                if (activity.shouldShowRequestPermissionRationale(
                        WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    //mostro un messaggio che indichi i motivi dei permessi
                    AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle("Permessi di scrittura files")
                        .setMessage("Senza i permessi di scrittura, l'App non potrà salvare le tue foto all'interno del telefono.\nVuoi concedere i permessi ora?")
                        .setNegativeButton("No", null).setPositiveButton(
                            "Concedi"
                        ) { _, _ ->
                            //nel caso in cui l'utente non ha ancora dato o
                            //negato i permessi o li ha negati e ha il check con dont ask again va ha la richiesta dei permessi
                            requestPermissions()
                        }.show()
                } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                ) {
                    //mostro un messaggio che indichi i motivi dei permessi
                    AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle("Permessi fotocamera")
                        .setMessage("Senza i permessi per la fotocamera, l'App non potrà scattare le foto." + "Vuoi concedere i permessi?")
                        .setNegativeButton("No", null)
                        .setPositiveButton("Concedi") { _, _ ->
                            requestPermissions()
                        }.show()
                } else {
                    //nel caso in cui l'utente non ha ancora dato o
                    //negato i permessi o li ha negati e ha il check con dont ask again va ha la richiesta dei permessi
                    requestPermissions()
                }
            }
        } else {
            if (mode == MODE.cameraOnly) takeFullPicture() else if (mode == MODE.cameraAndGallery) showChoiceDialog() else if (mode == MODE.galleryOnly) galleryIntent()
        }
    }

    //qui richiediamo i permessi di utilizzare la memoria e la fotocamera del dispositivo
    //se l'utente acconsente facciamo partire l'intent per la fotocamera (ha cui il risultato verrà
    //processato dal metodo: onActivityResult
    private fun requestPermissions() {
        fragment?.requestPermissions(
            arrayOf(
                WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            ), REQUEST_PERMISSIONS
        ) ?: ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            ),
            REQUEST_PERMISSIONS
        )
    }

    /**
     * qui avvengono gli effetti della verifica dei permessi
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSIONS -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    start()
                } else {
                    // The indefinite Snackbar stays until dismissed; its action opens this app's
                    // system settings page, where the user can grant permissions by hand.
                    Snackbar.make(
                        activity.findViewById(
                            android.R.id.content
                        )!!, "Permessi non concessi", Snackbar.LENGTH_INDEFINITE
                    ).setAction("Impostazioni") {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                            data = uri
                        }
                        activity.startActivity(intent)
                    }.show()
                }
                return
            }
        }

    }


    /**
     * Ritorna l'immagine scattata già ridimensionata e sullo schermo si sarà parecchio snelletita
     */
    fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ): ArrayList<String> {
        return if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_SELECT_FILE -> {
                    if (galleryMultipleFile) {
                        // clipData is read first; a result with only a single data uri is handled
                        // after it, and a result with neither falls through to the empty callback.
                        data?.clipData?.let { cd ->
                            val arrayList = ArrayList<String>()
                            for (i in 0 until cd.itemCount) {
                                // createImageFile also sets mCurrentPhotoPath, so it must run
                                // before bmpFromIntentData for each item; otherwise every picked
                                // image would overwrite the same file.
                                val image = createImageFile()
                                cd.getItemAt(i)?.let {
                                    var selectedImagePath = bmpFromIntentData(it.uri, image.absolutePath)
                                    if(selectedImagePath != null) {
                                        arrayList.add(selectedImagePath)
                                    }
                                }
                            }
                            callback(arrayList)
                            return arrayList
                        }
                        data?.data?.let { uri ->
                            val image = createImageFile()
                            val result = arrayListOf(bmpFromIntentData(uri, image.absolutePath))
                            callback(result)
                            return result
                        }
                    } else {
                        data?.let {
                            // mCurrentPhotoPath was set by createImageFile in galleryIntent. The
                            // callback receives the path after the picked image is decoded and
                            // written to it.
                            mCurrentPhotoPath?.let { path ->
                                val result = arrayListOf(
                                    bmpFromIntentData(it.data!!, path)
                                )
                                callback(result)
                                return result
                            }
                        }
                    }
                    callback(ArrayList())
                    return ArrayList()
                }
                REQUEST_TAKE_PHOTO -> {
                    // The camera app wrote the photo to mCurrentPhotoPath through the EXTRA_OUTPUT
                    // uri set in takeFullPicture.
                    val bmp = mCurrentPhotoPath?.let { BitmapFactory.decodeFile(it) }
                    if (bmp == null) {
                        callback(ArrayList())
                        return ArrayList()
                    }
                    orientResizeAndCompress(bmp, mCurrentPhotoPath!!)
                    callback(arrayListOf(mCurrentPhotoPath!!))
                    return arrayListOf(mCurrentPhotoPath!!)
                }
                REQUEST_PERMISSIONS -> {
                    //permission granted, do what you have to do
                    start()
                    return ArrayList()
                }
                else -> {

                }
            }
            callback(ArrayList())
            return ArrayList()
        }
        else {
            callback(ArrayList())
            return ArrayList()
        }
    }

    private fun bmpFromIntentData(data: Uri, path: String): String {
        // ImageDecoder is used from API 29; older versions fall back to
        // MediaStore.Images.Media.getBitmap.
        val bitmap = if (Build.VERSION.SDK_INT > 28 ) {
            val source = ImageDecoder.createSource(OIApplication.context.contentResolver, data)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(OIApplication.context.contentResolver, data).let { bmp ->
                OIApplication.context.contentResolver.openInputStream(data)?.use { stream ->
                    checkImageOrientation(bmp, inputStream = stream)
                } ?: bmp
            }
        }
        orientResizeAndCompress(bitmap, path)
        return path
    }

    // The result is always written to mCurrentPhotoPath, not to path, so callers must make path
    // and mCurrentPhotoPath the same file before calling.
    private fun orientResizeAndCompress(bmp1: Bitmap, path: String) {
        var bitmap = bmp1
        checkImageOrientation(bitmap, photoPath = path)?.let {
            bitmap = it
        }
        // Scales the longer side down to resizeMaxLengthWidthOrHeight, e.g. 4000x3000 with 480
        // gives 0.12 and 480x360. A square image uses the height. Images already within the limit
        // give a ratio of at least 1 and are left unscaled.
        val ratio = if (bitmap.width > bitmap.height) resizeMaxLengthWidthOrHeight
            .toFloat() / bitmap.width else resizeMaxLengthWidthOrHeight
            .toFloat() / bitmap.height
        compressBitmap(bitmap, compressRatio, ratio, mCurrentPhotoPath!!, imageFormat)
    }

    //creo intent utilizzabile per usare la fotocamera, la faccio usare sia a fragment che a activity
    private fun takeFullPicture() {
        with(getContext()) {
            if (packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_ANY
                )
            ) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                //questo codice serve per gestire alcuni dispositivi che richiedono per l'uri dell'immagine un file
                if (hasImageCaptureBug()) takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                        File("/sdcard/tmp")
                    )
                )
                else takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )

                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                // If the temp file cannot be created, no camera intent is started and no callback
                // runs.
                photoFile?.also {
                    // The authority must match the provider declared in the manifest, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        OIApplication.context,
                        "com.elmebex.predictor.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // When a fragment is set the result goes to it; the host must forward
                    // onActivityResult and onRequestPermissionsResult to this helper.
                    fragment?.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                        ?: activity.startActivityForResult(
                            takePictureIntent, REQUEST_TAKE_PHOTO
                        )

                }
            } else {
                Toast.makeText(
                    this,
                    "Sei sicuro di avere una fotocamera sul dispositivo!?!?",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    fun hasImageCaptureBug(): Boolean {
        // list of known devices that have the bug
        val devices = ArrayList<String>()
        devices.add("android-devphone1/dream_devphone/dream")
        devices.add("generic/sdk/generic")
        devices.add("vodafone/vfpioneer/sapphire")
        devices.add("tmobile/kila/dream")
        devices.add("verizon/voles/sholes")
        devices.add("google_ion/google_ion/sapphire")
        // The key must match BRAND/PRODUCT/DEVICE exactly, including case.
        return devices.contains(
            Build.BRAND + "/" + Build.PRODUCT + "/" + Build.DEVICE
        )
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Any format other than PNG gets a .jpg extension.
        val fileName = if (imageFormat == Bitmap.CompressFormat.PNG) {
            ".png"
        } else {
            ".jpg"
        }
        val cacheDir: File = OIApplication.context.cacheDir
        return File.createTempFile(
            "tmp", fileName, cacheDir
        ).apply {
            // Each call replaces mCurrentPhotoPath, so the path of the most recently created file
            // is the one later results are written to.
            mCurrentPhotoPath = absolutePath
        }
    }

    //creo un dialog per far scegliere all'utente come procedere: o fotocamera, o galleria, o annullare il tutto
    private fun showChoiceDialog() {
        val ad = AlertDialog.Builder(
            activity, R.style.AlertDialogTheme
        )
        val clickListener = DialogInterface.OnClickListener { dialog, whichButton ->
            when (whichButton) {
                0 -> takeFullPicture()
                1 -> galleryIntent()
                2 -> {
                    dialog.dismiss()
                    cancelCallback()
                }
            }
        }
        val items = if (showCancelInChoiceDialog) arrayOf(
            "Fotocamera", "Rullino foto", "Annulla"
        ) else arrayOf("Fotocamera", "Rullino foto")
        // The dialog is not cancelable, so without the "Annulla" item the user must pick camera or
        // gallery.
        ad.setItems(
            items, clickListener
        ).setTitle("Scatta o scegli foto").setCancelable(false).show()
    }

    private fun getContext(): Context {
        // requireContext throws if the fragment is not attached.
        return fragment?.requireContext() ?: activity
    }

    /**
     * Intent galleria da cui si possono scegliere tutte le immagini
     * (Per riuscire a scegliere una immagine dalla galleria è necessario
     * prima dare i relativi permessi di scrittura e fotocamera.
     */
    private fun galleryIntent() {
        try {
            // In multiple mode files are created per picked image in onActivityResult instead.
            if (!galleryMultipleFile) {
                createImageFile()
            }
            val galleryIntent = Intent()
            galleryIntent.type = "image/*"
            // The flag also decides how onActivityResult reads the result: clipData when true, a
            // single uri when false.
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, galleryMultipleFile)
            galleryIntent.action = Intent.ACTION_GET_CONTENT
            fragment?.startActivityForResult(
                Intent.createChooser(
                    galleryIntent, "Seleziona immagine"
                ), REQUEST_SELECT_FILE
            ) ?: activity.startActivityForResult(
                Intent.createChooser(
                    galleryIntent, "Seleziona immagine"
                ), REQUEST_SELECT_FILE
            )
        } catch (ioExcept: IOException) {
            ioExcept.printStackTrace()
        }
    }

    /**
     * Incolla fraseggi in un unica stringa per creare un indirizzo
     */
    fun getAddressString(address: Address): String = (address.thoroughfare ?: "") + " " +
            (address.featureName ?: "") + ", " +
            (address.postalCode ?: "") + " " +
            (address.locality ?: "")

}
