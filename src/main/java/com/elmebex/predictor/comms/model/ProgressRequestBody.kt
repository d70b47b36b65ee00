package com.elmebex.predictor.comms.model

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Request body that streams a file and reports the upload through listener, on the main thread:
 * the percentage sent whenever it grows, then onFinish, or onError when the file cannot be read or
 * sent.
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val listener: UploadCallbacks
) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        var lastPercentage = -1
        try {
            FileInputStream(file).use { input ->
                var read = input.read(buffer)
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    val percentage = if (fileLength > 0) (100 * uploaded / fileLength).toInt() else 100
                    // Reported only when it changes, not for every chunk.
                    if (percentage != lastPercentage) {
                        lastPercentage = percentage
                        handler.post { listener.onProgressUpdate(percentage) }
                    }
                    read = input.read(buffer)
                }
            }
        } catch (e: IOException) {
            handler.post { listener.onError() }
            throw e
        }
        handler.post { listener.onFinish() }
    }
}
