/*
 * Fetches a championship's events and buys an event pass through the shared client. Each call runs
 * asynchronously via enqueue and reports through a Kotlin callback. getData caches the last
 * successful list in this instance's events field, while purchaseEventPass returns the purchased
 * Event and keeps no state. Both treat only HTTP 200 with a body as success; every other outcome
 * passes a ResponseError together with an empty list or null.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REQUEST_MODE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventPassHelper {

    val TAG = "EventPassHelper"
    /**
     * Holds only the list from the last successful getData, so a failed call leaves the previous
     * contents in place.
     */
    var events: List<Event> = emptyList()

    fun getData(championshipPassId: Long? = null, callback: (List<Event>, ResponseError?) -> Unit) {
        val command = CommsHelper.client.getEventsFromChampionship(REQUEST_MODE.Championship.getRequestParam(), championshipPassId)
        command.enqueue(object : Callback<List<Event>> {
            override fun onResponse(call: Call<List<Event>>, response: Response<List<Event>>) {
                // Only exactly 200 counts as success, so a 201 or 204 falls through to the error
                // branch below.
                if (response.code() == 200) {
                    response.body()?.let {
                        events = it
                        callback(it, null)
                    } ?: run {
                        // A 200 without a body is still reported as an error, carrying code 200.
                        callback(emptyList(), ResponseError(code = response.code(), message = "Unknown error"))
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(emptyList(), error)
                }
            }

            override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                // Transport failures such as timeouts arrive here with the generic code instead of
                // an HTTP status.
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: "Unknown error")
                Log.e(TAG, error.toFullErrorString())
                callback(emptyList(), error)
            }
        })
    }

    fun purchaseEventPass(event: Event, callback: (Event?, ResponseError?) -> Unit) {
        val command = CommsHelper.client.purchaseEvent(event.id)
        command.enqueue(object : Callback<Event> {
            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                if (response.code() == 200) {
                    response.body()?.let {
                        callback(it, null)
                    } ?: run {
                        // As in getData, an empty 200 becomes an error, and the callback gets null
                        // instead of an Event.
                        callback(null, ResponseError(code = response.code(), message = "Unknown error"))
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(HomeLeagueHelper.TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }

            override fun onFailure(call: Call<Event>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(HomeLeagueHelper.TAG, error.toFullErrorString())
                callback(null, error)
            }
        })
    }

    companion object {
        var currentChampionship: Championship? = null
    }

}
