/*
 * Holds the state of a short signup in progress as a process-wide singleton and checks its fields
 * with the server. checkNickname and checkEmail each send one value and, when a body comes back,
 * write that value into the shared shortRequest, so the request fills up as checks return.
 * signupUser then submits whatever shortRequest holds through UserHelper.signup. Because the state
 * outlives any single screen, reset is what starts a fresh request.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.UsableDataCheckResponse
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.comms.model.UserShortSignupRequest
import com.elmebex.predictor.ui.country.CountryCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SignupModel {

    val TAG = "SignupModel"

    /**
     * Shared by every caller since SignupModel is an object; values from an earlier flow stay here
     * until reset replaces the whole request.
     */
    internal var shortRequest : UserShortSignupRequest = UserShortSignupRequest.newInstance()

    /**
     * Starts as null and nothing in this object sets it, so readers must handle null.
     */
    var countries: ArrayList<CountryCode>? = null

    fun reset() {
        shortRequest = UserShortSignupRequest.newInstance()
    }

    /**
     * Delegates entirely to the request, so what counts as complete is decided by
     * UserShortSignupRequest.
     */
    fun isShortSignupComplete(): Boolean {
        return shortRequest.isShortSignupCompleted()
    }

    fun checkNickname(nick: String, callback: (UsableDataCheckResponse?, ResponseError?) -> Unit) {
        CommsHelper.client.checkNickname(nick).enqueue(object : Callback<UsableDataCheckResponse> {
            override fun onResponse(call: Call<UsableDataCheckResponse>, response: Response<UsableDataCheckResponse>) {
                if (response.code() == 200) {
                    val valid = response.body()
                    if (valid != null) {
                        // The nickname is saved whenever a body arrives, whatever that body says
                        // about availability; the caller reads the verdict from the response it is
                        // passed.
                        shortRequest.nickname = nick
                        callback(valid, null)
                    } else {
                        // A 200 with no body clears the stored nickname to an empty string, while
                        // non-200 replies and failures leave the previous value in place.
                        shortRequest.nickname = ""
                        callback(null, ResponseError.newInstance(response))
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, ResponseError.newInstance(response))
                }
            }

            override fun onFailure(call: Call<UsableDataCheckResponse>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }
        })
    }

    fun checkEmail(email: String, callback: (UsableDataCheckResponse?, ResponseError?) -> Unit) {
        CommsHelper.client.checkEmail(email).enqueue(object : Callback<UsableDataCheckResponse> {
            override fun onResponse(call: Call<UsableDataCheckResponse>, response: Response<UsableDataCheckResponse>) {
                if (response.code() == 200) {
                    val valid = response.body()
                    if (valid != null) {
                        // Same rule as for the nickname: the email is saved whenever a body
                        // arrives, and only a bodiless 200 clears it.
                        shortRequest.email = email
                        callback(valid, null)
                    } else {
                        shortRequest.email = ""
                        callback(null, ResponseError.newInstance(response))
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, ResponseError.newInstance(response))
                }
            }

            override fun onFailure(call: Call<UsableDataCheckResponse>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }
        })
    }

    /**
     * Sends shortRequest as it stands and passes the callback straight through, so completeness
     * should be checked with isShortSignupComplete beforehand.
     */
    fun signupUser(callback: (User?, ResponseError?) -> Unit) {
        UserHelper.signup(shortRequest, callback)
    }
}
