/*
 * Wraps the shared CommsHelper.client for file traffic: it uploads an image or video from a local
 * Uri as a multipart part that reports progress, deletes a file already uploaded, and changes a
 * home league's avatar. The asynchronous methods enqueue a Retrofit call and report through a
 * (result, error) callback, where one side is set and the other is null. The blocking methods call
 * execute() on the current thread and may throw IOException, so callers need a background thread.
 * A status other than 200 becomes a ResponseError via ResponseError.newInstance. A transport
 * failure becomes a ResponseError with GENERIC_ERROR_CODE and the throwable's message.
 */
package com.elmebex.predictor.comms.model

import android.net.Uri
import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import java.io.File
import java.io.IOException
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileHelper {
    companion object {

        enum class MEDIA_TYPE { Image, Video }

        val TAG: String = FileHelper::class.java.simpleName

        /**
         * Uploads the file at uri.path under the multipart field "image" and returns at once.
         * progressCallback gets the percentages forwarded from ProgressRequestBody, and callback
         * runs later through Retrofit's callback executor.
         */
        fun uploadImage(uri: Uri, progressCallback: (Int)->Unit, callback: (UploadedFileWrapper?, ResponseError?)->Unit) {

            val file = File(uri.path)
            val fileBody = ProgressRequestBody(file, "image/*", object : ProgressRequestBody.UploadCallbacks {
                override fun onProgressUpdate(percentage: Int) {
                    progressCallback(percentage)
                }

                override fun onError() {
                    Log.w(TAG, "Errore durante il caricamento del file $uri")
                }

                override fun onFinish() {
                }
            })

            // MultipartBody.Part is used to send also the actual file name
            val fileToUpload = MultipartBody.Part.createFormData("image", uri.lastPathSegment, fileBody)

            // The same uploadFile endpoint serves images and videos; the server tells them apart
            // by the part's field name.
            val call = CommsHelper.client.uploadFile(fileToUpload)
            call.enqueue(object : Callback<UploadedFileWrapper> {
                override fun onResponse(call: Call<UploadedFileWrapper>, response: Response<UploadedFileWrapper>) {
                    // Only an exact 200 counts as success, so a 201 or 204 goes to the error
                    // branch just like a 404 or 500.
                    if(response.code() == 200) {
                        Log.i(TAG, "Upload finished!")

                        val result: UploadedFileWrapper? = response.body()
                        if(result != null) {
                            callback(result, null)
                        }
                    }
                    else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<UploadedFileWrapper>, t: Throwable) {
                    Log.e(TAG, t.message ?: "Unkown error")
                    // GENERIC_ERROR_CODE marks failures that have no HTTP status, such as a lost
                    // connection or a timeout.
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unkown error")
                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            })
        }

        /**
         * Blocking counterpart of uploadImage that also accepts video. Network errors reach the
         * caller as IOException. It returns the parsed body on 200 and null on any other status,
         * and the ResponseError is only logged.
         */
        @Throws(IOException::class)
        fun uploadMedia(uri: Uri, type: MEDIA_TYPE, progressCallback: (Int)->Unit): UploadedFileWrapper? {

            val file = File(uri.path)
            val fileBody = ProgressRequestBody(file, if(type == MEDIA_TYPE.Video) "video/*" else "image/*", object : ProgressRequestBody.UploadCallbacks {
                override fun onProgressUpdate(percentage: Int) {
                    progressCallback(percentage)
                }

                override fun onError() {
                    Log.w(TAG, "Errore durante il caricamento del file $uri")
                }

                override fun onFinish() {
                }
            })

            // MultipartBody.Part is used to send also the actual file name
            val fileToUpload =
                    if(type == MEDIA_TYPE.Video) {
                        MultipartBody.Part.createFormData("video", uri.lastPathSegment, fileBody)
                    }
                    else {
                        MultipartBody.Part.createFormData("image", uri.lastPathSegment, fileBody)
                    }

            // execute() blocks the calling thread until the server answers or the connection
            // fails.
            val response = CommsHelper.client.uploadFile(fileToUpload).execute()

            var result: UploadedFileWrapper? = null
            if(response.code() == 200) {
                Log.i(TAG, "Upload finished!")

                result = response.body()
            }
            else {
                val error = ResponseError.newInstance(response)
                Log.d(TAG, error.toFullErrorString())
            }

            return result
        }

        /**
         * Blocking deletion that returns the given picture paired with an error or with null, so
         * each result can be matched to its picture. A picture without uploadedFile sends no
         * request and gets a GENERIC_ERROR_CODE error.
         */
        @Throws(IOException::class)
        fun deleteFileSynchronousely(picture: Picture): Pair<Picture, ResponseError?> {

            var result: Pair<Picture, ResponseError?>
            val uploadedFile = picture.uploadedFile
            if(uploadedFile != null) {
                val response = CommsHelper.client.deleteFile(uploadedFile.id).execute()

                result =
                    if(response.code() == 200) {
                        Pair(picture, null)
                    }
                    else {
                        Pair(picture, ResponseError.newInstance(response))
                    }
            }
            else {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, "Errore durante la cancellazione del file remoto")
                result = Pair(picture, error)
            }

            return result
        }
        
        /**
         * Overload keyed by the picture's uploaded file id; when uploadedFile is null, no request
         * is made and callback is not invoked.
         */
        fun deleteFile(picture: Picture, callback: (message: ResponseMessage?, error: ResponseError?)->Any?) {
            val uploadedFile = picture.uploadedFile
            if(uploadedFile != null) {
                deleteFile(uploadedFile.id, callback)
            }
        }

        /**
         * Asynchronous deletion by server id. The callback's return value is ignored, so callers
         * may pass lambdas returning any type.
         */
        fun deleteFile(fileId: Long, callback: (message: ResponseMessage?, error: ResponseError?)->Any?) {
            val call = CommsHelper.client.deleteFile(fileId)
            call.enqueue(object : Callback<ResponseMessage> {
                override fun onResponse(call: Call<ResponseMessage>, response: Response<ResponseMessage>) {
                    if(response.code() == 200) {
                        Log.i(TAG, "Deletion finished!")

                        val message: ResponseMessage? = response.body()
                        if(message != null) {
                            callback(message, null)
                        }
                    }
                    else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                    Log.e(TAG, t.message ?: "Unkown error")
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unkown error")
                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            })
        }
        
        /**
         * Asks the server to set the league's icon and shape, sending the shape as
         * shape.getRequestParam(); on 200 the callback gets the updated HomeLeague that the server
         * returns.
         */
        fun changeAvatar(homeLeagueId: Long, iconId: Long, shape: SHAPE, callback: (homeLeague: HomeLeague?, error: ResponseError?)->Unit) {
            val call = CommsHelper.client.changeAvatar(homeLeagueId, iconId, shape.getRequestParam())

            call.enqueue(object : Callback<HomeLeague> {
                override fun onResponse(call: Call<HomeLeague>, response: Response<HomeLeague>) {
                    if(response.code() == 200) {

                        val result: HomeLeague? = response.body()
                        if(result != null) {
                            callback(result, null)
                        }
                    }
                    else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<HomeLeague>, t: Throwable) {
                    Log.e(TAG, t.message ?: "Unkown error")
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unkown error")
                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            })
        }
    }
}
