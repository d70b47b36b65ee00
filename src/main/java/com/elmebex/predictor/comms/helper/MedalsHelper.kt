/*
 * Fetches the medals leaderboard asynchronously and reports it through a callback, and keeps a
 * shared medalsLeaderboard slot in its companion object. Unlike the other helpers, a 200 response
 * is passed on as it is, even when its body is null.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.MedalsLeaderboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MedalsHelper {
  companion object {

    fun getMedalsLeaderboard(callback: (MedalsLeaderboard?, ResponseError?) -> Unit) {
      val medalsCall = CommsHelper.client.getMedalsLeaderboard()
      medalsCall.enqueue(object: Callback<MedalsLeaderboard> {
        override fun onFailure(call: Call<MedalsLeaderboard>, t: Throwable) {
          // add log event
          var responseError: ResponseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
          Log.e(EventHelper.TAG, responseError.toFullErrorString())
          callback(null, responseError)
        }

        override fun onResponse(call: Call<MedalsLeaderboard>, response: Response<MedalsLeaderboard>) {
          // With a 200 and an empty body the callback receives null for both data and error, so
          // callers must check the data too.
          if (response.code() == 200) {
            callback(response.body(), null)
          }
          else {
            val responseError = ResponseError.newInstance(response)
            Log.d(HomeHelper.TAG, responseError.toFullErrorString())
            callback(null, responseError)
          }
        }
      })
    }

    /**
     * getMedalsLeaderboard never writes this field.
     */
    var medalsLeaderboard: MedalsLeaderboard? = null
  }
}
