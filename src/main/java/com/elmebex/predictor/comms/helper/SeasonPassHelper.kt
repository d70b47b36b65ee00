/*
 * Loads the list of season passes and buys one by id, both through asynchronous Retrofit calls
 * whose outcome reaches the caller as a result plus a nullable error. This is a plain class rather
 * than a singleton, so the cached seasonPasses list belongs to each instance and is filled only by
 * a successful getData. Every failure path passes an empty list or null together with the error,
 * so callers can branch on the error alone.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.SeasonPass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeasonPassHelper {

    val TAG = "SeasonPassHelper"

    /**
     * Holds the list from the last successful getData; it stays empty until then and keeps its old
     * contents when a later load fails.
     */
    var seasonPasses = listOf<SeasonPass>()

    fun getData(callback: (List<SeasonPass>, ResponseError?) -> Unit) {

        CommsHelper.client.getSeasonPassesList().enqueue(object : Callback<List<SeasonPass>> {
            override fun onResponse(call: Call<List<SeasonPass>>, response: Response<List<SeasonPass>>) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The cache is written before the callback runs, so code inside the
                        // callback can already read seasonPasses.
                        seasonPasses = response.body()!!
                        callback(response.body()!!, null)
                    } else {
                        // A 200 with an empty body reports the 200 code itself with a fixed
                        // message, while network failures use the generic code instead.
                        callback(listOf(), ResponseError(response.code(), "Unknown error"))
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(listOf(), error)
                }
            }

            override fun onFailure(call: Call<List<SeasonPass>>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(listOf(), error)
            }
        })
    }

    /**
     * On success the callback gets the SeasonPass the server returns for the purchase. The cached
     * seasonPasses list is not refreshed here.
     */
    fun purchaseSeasonPass(seasonPassId: Long, callback: (SeasonPass?, ResponseError?) -> Unit) {
        CommsHelper.client.purchaseSeasonPass(seasonPassId).enqueue(object : Callback<SeasonPass> {
            override fun onResponse(call: Call<SeasonPass>, response: Response<SeasonPass>) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        callback(response.body()!!, null)
                    } else {
                        callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                } else {
                    // Non-200 replies are turned into a ResponseError built from the response by
                    // ResponseError.newInstance.
                    val error = ResponseError.newInstance(response)
                    Log.d(HomeLeagueHelper.TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }

            override fun onFailure(call: Call<SeasonPass>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(HomeLeagueHelper.TAG, error.toFullErrorString())
                callback(null, error)
            }
        })

    }
}
