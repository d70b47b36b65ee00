/*
 * Loads the world list and buys world passes through the shared CommsHelper client, handing each
 * outcome to a caller-supplied lambda. Both methods enqueue the request, so they return at once
 * and the callback runs later. A 200 with a body delivers the data with a null error. Any other
 * outcome delivers an empty list or null together with a ResponseError.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.SeasonPass
import com.elmebex.predictor.comms.model.World
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorldPassHelper {
    /**
     * Holds the last list delivered by a successful getData. It stays empty until then and is not
     * cleared when a later request fails.
     */
    var worlds: List<World> = emptyList()
    val TAG = "WorldPassHelper"

    /**
     * seasonPassId defaults to null and is passed unchanged to getWorldsList. Each path below
     * calls callback once, with either data and a null error or an empty list and an error.
     */
    fun getData(seasonPassId: Long? = null, callback: (List<World>, ResponseError?)->Unit) {
        with(CommsHelper.client.getWorldsList(seasonPassId)) {
            enqueue(object : Callback<List<World>> {
                override fun onResponse(
                    call: Call<List<World>>,
                    response: Response<List<World>>
                ) {
                    when (response.code()) {
                        200 -> {
                            response.body()?.also {
                                worlds = it
                                callback(it, null)
                            } ?: run {
                                callback(
                                    emptyList(),
                                    ResponseError(
                                        response.code(),
                                        "Unknown error"
                                    )
                                )
                            }
                        }
                        else -> {
                            // Every code other than 200, including other 2xx codes, becomes a
                            // ResponseError built from the response itself.
                            ResponseError.newInstance(response).also {
                                Log.d(TAG, it.toFullErrorString())
                                callback(emptyList(), it)
                            }
                        }
                    }
                }

                // Reached when no HTTP response arrives at all. The throwable's message, or the
                // fallback text, becomes the error message.
                override fun onFailure(call: Call<List<World>>, t: Throwable) {
                    // 1000: local failure, no response from the server
                    ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unknown error").also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(emptyList(), it)
                    }
                }

            })
        }
    }

    /**
     * Follows the same steps as getData for a single World, but reports failure with null instead
     * of an empty list and never updates worlds.
     */
    fun purchaseWorldPass(worldPassId: Long, callback: (World?, ResponseError?)->Unit) {
        with(CommsHelper.client.purchaseWorld(worldPassId)) {
            enqueue(object : Callback<World> {
                override fun onResponse(
                    call: Call<World>,
                    response: Response<World>
                ) {
                    when (response.code()) {
                        200 -> {
                            response.body()?.also {
                                callback(it, null)
                            } ?: run {
                                callback(
                                    null,
                                    ResponseError(
                                        response.code(),
                                        "Unknown error"
                                    )
                                )
                            }
                        }
                        else -> {
                            ResponseError.newInstance(response).also {
                                Log.d(HomeLeagueHelper.TAG, it.toFullErrorString())
                                callback(null, it)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<World>, t: Throwable) {
                    ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unknown error").also {
                        Log.e(HomeLeagueHelper.TAG, it.toFullErrorString())
                        callback(null, it)
                    }
                }

            })
        }
    }

    /**
     * Shared by every instance, and nothing in this class reads or writes it.
     */
    companion object {
        var currentSeasonPass: SeasonPass? = null
    }
}
