/*
 * Loads the championships of a world and buys a single championship, each through an asynchronous
 * Retrofit call. Results come back via callbacks. Success, meaning status 200 with a body, passes
 * the data and a null error. Any other outcome passes an empty list or null with a ResponseError.
 * Only a successful load changes the `championships` cache.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Championship
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChampionshipHelper {
    /**
     * Last successfully loaded list. Error branches leave it as it was, so it can hold an older
     * world's data after a failed load.
     */
    var championships = listOf<Championship>()
    val TAG = "ChampionshipHelper"

    /**
     * worldId defaults to null and is passed to the client unchanged.
     */
    fun getData(worldId: Long? = null, callback: (List<Championship>, error: ResponseError?) -> Unit) {
        CommsHelper.client.getChampionshipsFromWorld(worldId)
            .enqueue(object : Callback<List<Championship>> {
                override fun onResponse(call: Call<List<Championship>>, response: Response<List<Championship>>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            championships = response.body()!!
                            callback(response.body()!!, null)
                        } else {
                            // A 200 with no body is reported as an error carrying code 200.
                            callback(emptyList(),  ResponseError(code = response.code(), message = "Unknown error"))
                        }
                    } else {
                        // A non-200 status builds the error from the response and logs it at debug
                        // level.
                        val error =  ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(emptyList(), error)
                    }
                }

                override fun onFailure(call: Call<List<Championship>>, t: Throwable) {
                    // A transport or parsing failure gets the generic code, with the throwable's
                    // message or its toString when the message is null.
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(TAG, errorLocal.toFullErrorString())
                    callback(emptyList(), errorLocal)
                }
            })
    }

    /**
     * Buys by championship.id and returns the server's Championship via the callback. The
     * championships cache is not touched.
     */
    fun purchaseChampionship(championship: Championship, callback: (Championship?, error: ResponseError?) -> Unit) {
        CommsHelper.client.purchaseChampionship(championship.id)
            .enqueue(object : Callback<Championship> {
                override fun onResponse(call: Call<Championship>, response: Response<Championship>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            callback(response.body()!!, null)
                        } else {
                            // A 200 with no body yields a null result plus an error with code 200.
                            callback(null,  ResponseError(code = response.code(), message = "Unknown error"))
                        }
                    } else {
                        val error =  ResponseError.newInstance(response)
                        Log.d(HomeLeagueHelper.TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<Championship>, t: Throwable) {
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(HomeLeagueHelper.TAG, errorLocal.toFullErrorString())
                    callback(null, errorLocal)
                }
            })
    }
}
