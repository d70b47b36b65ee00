/*
 * Fetches the prizes of one leaderboard over the network and hands the outcome to a callback that
 * always gets a list plus a nullable error. On success the list is the response body and the error
 * is null; on any failure the list is empty and the error is set.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Prize
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrizeHelper {

    companion object{

        val TAG = "PrizeHelper"

        var prizes: List<Prize> = arrayListOf()

        fun getPrizesForLeaderboard(leaderboardId: Long, callback: (prizes: List<Prize>, error: ResponseError?) -> Unit) {
            // The request runs asynchronously through Retrofit's enqueue, so this method returns
            // at once and the callback fires later from onResponse or onFailure.
            CommsHelper.client.getLeaderboardPrizes(leaderboardId).enqueue(object : Callback<List<Prize>> {
                override fun onResponse(call: Call<List<Prize>>, response: Response<List<Prize>>) {
                    // Only status 200 counts as success; any other code, including other 2xx codes
                    // such as 204, goes to the error branch.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            callback(response.body()!!, null)
                        } else {
                            // A 200 with no body still reaches the caller as an error, using the
                            // generic code and a localized message from resources.
                            callback(ArrayList(), ResponseError(ResponseError.GENERIC_ERROR_CODE, OIApplication.context.getString(
                                R.string.errore_imprevisto
                            )))
                        }
                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(ArrayList(), error)
                    }
                }

                override fun onFailure(call: Call<List<Prize>>, t: Throwable) {
                    // Transport failures such as no connection, a timeout or an unparsable body
                    // carry no HTTP code, so the generic code is used and the message falls back
                    // to toString when the throwable has none.
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(TAG, error.toFullErrorString())
                    callback(ArrayList(), error)
                }
            })
        }
 
    }

}
