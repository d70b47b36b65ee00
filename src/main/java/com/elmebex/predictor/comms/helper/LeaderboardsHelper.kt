/*
 * Fetches the home screen leaderboard list with one asynchronous Retrofit call and hands it to a
 * callback. Only HTTP 200 with a body succeeds; anything else yields an empty list plus a
 * ResponseError.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Leaderboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LeaderboardsHelper {

    val TAG: String = LeaderboardsHelper::class.java.simpleName

    /**
     * Takes no filter, unlike LeaderboardHelper.getLeaderboards, and calls the home leaderboard
     * endpoint.
     */
    fun getLeaderboards(callback: (List<Leaderboard>, ResponseError?) -> Unit) {
        val call = CommsHelper.client.getHomeLeaderboards()
        call.enqueue(object: Callback<List<Leaderboard>> {
            // When the throwable has no message, the localized connection message is used instead
            // of its toString, so the error text stays readable for users.
            override fun onFailure(call: Call<List<Leaderboard>>, t: Throwable) {
                // add log event
                val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento))
                Log.e(TAG, responseError.toFullErrorString())
                callback(listOf(), responseError)
            }

            override fun onResponse(call: Call<List<Leaderboard>>, response: Response<List<Leaderboard>>) {
                if (response.code() == 200) {
                    response.body()?.let {
                        callback(it, null)
                    } ?: run {
                        val message = OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                        callback(listOf(), ResponseError(ResponseError.GENERIC_ERROR_CODE, message))
                    }
                }
                else {
                    val responseError = ResponseError.newInstance(response)

                    Log.d(HomeHelper.TAG, responseError.toFullErrorString())

                    callback(listOf(), responseError)
                }
            }
        })
    }
}
