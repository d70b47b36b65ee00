/*
 * Pairs a local picture path with its uploaded file and a UI selection flag, and can delete the
 * local file in the background.
 */
package com.elmebex.predictor.comms.model

import android.util.Log
import com.elmebex.library.utils.ioThread
import java.io.File

data class Picture(var localUrl: String?) {

    companion object {
        fun newInstance(): Picture {
            return Picture(null)
        }
        val TAG = Picture::class.java.simpleName
    }

    var uploadedFile: UploadedFile? = null
    /**
     * Being a JVM transient field, selected is skipped by Gson, yet it still counts in equals and
     * hashCode.
     */
    @Transient
    var selected: Boolean = false
        get() = field

    /**
     * Does nothing when localUrl is null. The deletion runs through ioThread, a false result from
     * delete is ignored, and only thrown exceptions are logged.
     */
    fun removeFromDisk() {
        localUrl?.run {
            ioThread {
                try {
                    File(this).delete()
                } catch (e: Exception) {
                    Log.w(TAG, "Impossibile rimuovere il file")
                }
            }
        }
    }

    /**
     * Written by hand because a data class's generated equals would compare only localUrl, leaving
     * out uploadedFile and selected, which are declared in the body.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Picture

        if (localUrl != other.localUrl) return false
        if (uploadedFile != other.uploadedFile) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = localUrl?.hashCode() ?: 0
        result = 31 * result + (uploadedFile?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

}
