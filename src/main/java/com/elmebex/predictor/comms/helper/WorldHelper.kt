/*
 * Fetches the list of worlds asynchronously through CommsHelper.client and passes it to a
 * callback, keeping a successful result in worlds. A null body, a non-200 status or a transport
 * failure gives the callback an empty list and a ResponseError, while worlds keeps its previous
 * value.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.World
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorldHelper {
    val TAG = "WorldHelper"
    /**
     * Empty until the first successful getData; failed calls do not clear it.
     */
    var worlds: List<World> = emptyList()

    /**
     * Richiede al server la lista di [World]
     */
    fun getData(callback: (List<World>, ResponseError?) -> Unit) {
        CommsHelper.client.getWorlds().enqueue(object : Callback<MutableList<World>> {
            override fun onResponse(call: Call<MutableList<World>>,
                                    response: Response<MutableList<World>>) {

                if(response.code() == 200) {
                    response.body()?.let {
                        worlds = it
                        callback(it, null)

                    } ?: run {
                        callback(emptyList(), ResponseError(response.code(), "Unknown error"))
                    }

                } else {
                    // Any status other than exactly 200 is turned into an error by
                    // ResponseError.newInstance and logged at debug level.
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(emptyList(), error)
                }
            }

            override fun onFailure(call: Call<MutableList<World>>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(emptyList(), error)
            }
        })
    }
}
