/*
 * Loads the championships of a world pass and buys a championship by id, using asynchronous
 * Retrofit calls that report via callbacks. Success requires status 200 and a body. Every other
 * outcome yields an empty list or null together with a ResponseError, logged at debug level for
 * HTTP errors and at error level for transport failures. `currentWorld` in the companion object is
 * a single value shared by all instances, and nothing in this class writes it.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.World
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChampionshipPassHelper {
    /**
     * Last successfully loaded list. Failed loads leave the previous contents in place.
     */
    var championships = listOf<Championship>()
    val TAG = "ChampionshipPassHelper"

    /**
     * worldPassId defaults to null and is forwarded as is to getChampionshipsFromWorldPass.
     */
    fun getData(worldPassId: Long? = null, callback: (List<Championship>, error: ResponseError?) -> Unit) {
        CommsHelper.client.getChampionshipsFromWorldPass(worldPassId)
            .enqueue(object : Callback<List<Championship>> {
                override fun onResponse(call: Call<List<Championship>>, response: Response<List<Championship>>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            championships = response.body()!!
                            callback(response.body()!!, null)
                        } else {
                            // A 200 with no body is turned into an error carrying code 200 and an
                            // empty list.
                            callback(emptyList(),  ResponseError(code = response.code(), message = "Unknown error"))
                        }
                    } else {
                        val error =  ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(emptyList(), error)
                    }
                }

                override fun onFailure(call: Call<List<Championship>>, t: Throwable) {
                    // A failure with no exception message uses the throwable's toString as the
                    // error text.
                    val errorLocal =  ResponseError(code = ResponseError.GENERIC_ERROR_CODE, message = t.message ?: t.toString())
                    Log.e(TAG, errorLocal.toFullErrorString())
                    callback(emptyList(), errorLocal)
                }
            })
    }

    /**
     * Passes the given id to the client's purchaseChampionship call and hands back the returned
     * Championship. Local state is not updated.
     */
    fun purchaseChampionshipPass(championshipPassId: Long, callback: (Championship?, error: ResponseError?) -> Unit) {
        CommsHelper.client.purchaseChampionship(championshipPassId)
            .enqueue(object : Callback<Championship> {
                override fun onResponse(call: Call<Championship>, response: Response<Championship>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            callback(response.body()!!, null)
                        } else {
                            // A 200 with no body gives a null result with an error carrying code
                            // 200.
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

    companion object {
        /**
         * Process-wide value shared by every instance. It is null until some caller assigns it.
         */
        var currentWorld: World? = null
    }
}
