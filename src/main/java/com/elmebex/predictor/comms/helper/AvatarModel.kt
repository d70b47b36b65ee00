/*
 * Fetches avatar packs and one pack's detail from the backend, and saves an avatar built from a
 * chosen sport-hero component, all through asynchronous Retrofit calls. Each call reports back
 * through a callback that gets either the data with a null error, or a fallback (empty list or
 * null) with a ResponseError. Only status 200 with a body counts as success, so other 2xx codes
 * such as 204 are reported as errors. Results are also cached in `packs` and `packDetails`.
 * `setSportHeroInRequest` must be called before `save`; otherwise `save` sends a default
 * `Avatar()`.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Avatar
import com.elmebex.predictor.comms.model.AvatarBodyComponent
import com.elmebex.predictor.comms.model.AvatarPack
import com.elmebex.predictor.comms.model.AvatarPackDetail
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AvatarModel {
    /**
     * Tag for every Log call in this class.
     */
    val TAG = "AvatarModel"
    /**
     * Last pack list from getPacks. Every branch of the callback overwrites it, so after a failure
     * it is empty rather than stale.
     */
    var packs = listOf<AvatarPack>()
    /**
     * Observable copy of the last fetched pack detail. It is reset to null on any failure, so
     * observers also see the clear.
     */
    var packDetails = MutableLiveData<AvatarPackDetail>()
    var bodyComponents = MutableLiveData<List<AvatarBodyComponent>>()
    /**
     * Avatar that save sends. setSportHeroInRequest replaces it as a whole.
     */
    var avatar = Avatar()


    /**
     * Passes the body list with a null error on 200 with a body. Otherwise it passes an empty list
     * with an error. The cache is updated before the callback runs.
     */
    fun getPacks(callback: (List<AvatarPack>, error: ResponseError?) -> Unit) {
        CommsHelper.client.getAvatarPacks()
            .enqueue(object : Callback<List<AvatarPack>> {
                override fun onResponse(call: Call<List<AvatarPack>>, response: Response<List<AvatarPack>>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            packs = response.body()!!
                            // Marks the first pack as selected. The same list object goes to the
                            // callback, so the caller sees the flag. For an empty list, getOrNull
                            // returns null and nothing is marked.
                            packs.getOrNull(0)?.let { it.selected = true }
                            callback(response.body()!!, null)
                        } else {
                            packs = emptyList()
                            // A 200 with no body still carries code 200 in the error, with a fixed
                            // message.
                            callback(emptyList(),  ResponseError(code = response.code(), message = "Unknown error"))
                        }
                    } else {
                        packs = emptyList()
                        // For a non-200 status, the error is built from the response and logged at
                        // debug level.
                        val error =  ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(emptyList(), error)
                    }
                }

                override fun onFailure(call: Call<List<AvatarPack>>, t: Throwable) {
                    packs = emptyList()
                    // On a network or conversion failure, the error uses the generic code. Its
                    // message falls back to the throwable's toString when message is null.
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(TAG, errorLocal.toFullErrorString())
                    callback(emptyList(), errorLocal)
                }
            })
    }

    /**
     * Same status handling as getPacks, but the fallback value is null and the result is also
     * published to packDetails.
     */
    fun getPackComponents(avatarPack: AvatarPack, callback: (AvatarPackDetail?, error: ResponseError?) -> Unit) {
        CommsHelper.client.getAvatarPackDetail(avatarPack.id)
            .enqueue(object : Callback<AvatarPackDetail> {
                override fun onResponse(call: Call<AvatarPackDetail>, response: Response<AvatarPackDetail>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // LiveData's value setter only works on the main thread, so this
                            // depends on Callback methods being delivered there.
                            packDetails.value = response.body()!!
                            callback(response.body()!!, null)
                        } else {
                            packDetails.value = null
                            callback(null, ResponseError(code = response.code(), message = "Unknown error"))
                        }
                    } else {
                        packDetails.value = null
                        val error =  ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<AvatarPackDetail>, t: Throwable) {
                    packDetails.value = null
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(TAG, errorLocal.toFullErrorString())
                    callback(null, errorLocal)
                }
            })
    }

    /**
     * Builds a fresh Avatar holding only this component, so anything set on the previous avatar is
     * dropped.
     */
    fun setSportHeroInRequest(component: AvatarBodyComponent) {
        avatar = Avatar(sport_hero = component)
    }

    /**
     * Sends avatar.toRequest() and returns the server's Avatar through the callback only. The
     * avatar field is not updated from the response.
     */
    fun save(callback: (Avatar?, error: ResponseError?) -> Unit) {
        CommsHelper.client.saveMyAvatar(avatar.toRequest())
            .enqueue(object : Callback<Avatar> {
                override fun onResponse(call: Call<Avatar>, response: Response<Avatar>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            callback(response.body()!!, null)
                        } else {
                            callback(null, ResponseError(code = response.code(), message = "Unknown error"))
                        }

                    } else {
                        val error =  ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<Avatar>, t: Throwable) {
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(TAG, errorLocal.toFullErrorString())
                    callback(null, errorLocal)
                }
            })
    }


}
