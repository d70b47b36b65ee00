/*
 * Loads the list of levels from the server asynchronously and passes it to a callback. A network
 * failure, a 200 without a body or any status other than 200 gives an empty list with a
 * ResponseError.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Level
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LivelliHelper {

  companion object {
    /**
     * Callers get either the levels with a null error or an empty list with an error, never a list
     * and an error together.
     */
    fun getLevels(callback: (List<Level>, ResponseError?) -> Unit) {
      val call = CommsHelper.client.getLevels()

      call.enqueue(object: Callback<List<Level>> {
        override fun onFailure(call: Call<List<Level>>, t: Throwable) {
          // add log event
          val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
          Log.e(EventHelper.TAG, responseError.toFullErrorString())
          callback(listOf(), responseError)
        }

        override fun onResponse(call: Call<List<Level>>, response: Response<List<Level>>) {
          // A 200 counts as success only when the body is present.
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
}
