/*
 * Wraps two Retrofit calls about another user, and each call answers through a callback that
 * receives either the response body or a ResponseError. getOtherUser fetches an OtherUser for two
 * ids and a request mode. sendReaction posts a reaction string for an event and returns an
 * EventDetail. Both methods turn non-200 codes and transport failures into ResponseError values
 * and log them before running the callback.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.REQUEST_MODE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherUserHelper {

    fun getOtherUser(userId: Long, 
                     id: Long,
                     mode: REQUEST_MODE,
                     callback: (OtherUser?, ResponseError?) -> Unit)
    {
        // getRequestParam turns the mode into its request value; the call is queued, so the
        // callback runs after this method returns.
        CommsHelper.client.getOtherUser(userId, id, mode.getRequestParam()).enqueue(object : Callback<OtherUser> {
            override fun onResponse(call: Call<OtherUser>, response: Response<OtherUser>) {
                // Only status 200 counts as success; other codes are parsed by
                // ResponseError.newInstance and delivered with a null OtherUser.
                if (response.code() == 200) {
                    response.body()?.let {
                        callback(it, null)
                    }
                } else {
                    val err = ResponseError.newInstance(response)
                    Log.d(SignupModel.TAG, err.toFullErrorString())
                    callback(null, err)
                }
            }

            override fun onFailure(call: Call<OtherUser>, t: Throwable) {
                // Transport failures are reported as code 1000 with the throwable's message, or its description when it has none.
                val err = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(SignupModel.TAG, err.toFullErrorString())
                callback(null, err)
            }
        })
    }

    /**
     * The three ids and the reaction text are passed to the client unchanged; a 200 delivers the
     * EventDetail from the response body.
     */
    fun sendReaction(homeLeagueId: Long,
                     otherUserId: Long,
                     eventId: Long,
                     reaction: String,
                     callback: (EventDetail?, ResponseError?) -> Unit)
    {
        CommsHelper.client.sendReaction(homeLeagueId, otherUserId, eventId, reaction).enqueue(object : Callback<EventDetail> {
            override fun onResponse(call: Call<EventDetail>, response: Response<EventDetail>) {
                if (response.code() == 200) {
                    response.body()?.let {
                        callback(it, null)
                    }
                } else {
                    // Any non-200 code delivers a null EventDetail together with the parsed error.
                    val err = ResponseError.newInstance(response)
                    Log.d(SignupModel.TAG, err.toFullErrorString())
                    callback(null, err)
                }
            }

            override fun onFailure(call: Call<EventDetail>, t: Throwable) {
                val err = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(SignupModel.TAG, err.toFullErrorString())
                callback(null, err)
            }
        })
    }


    /**
     * These nullable properties start as null; the two request methods take their inputs as
     * parameters and do not read them.
     */
    var id: Long? = null
    var otherUser: OtherUser? = null
    var mode: REQUEST_MODE? = null


}
