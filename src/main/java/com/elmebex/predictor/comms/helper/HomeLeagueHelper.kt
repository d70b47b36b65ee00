/*
 * Wraps the home-league endpoints of CommsHelper.client so that each Retrofit call is enqueued
 * asynchronously and its outcome is handed to a caller lambda as either a result or a
 * ResponseError. Every method follows the same path: a transport failure becomes a ResponseError
 * with GENERIC_ERROR_CODE, an HTTP 200 with a body becomes the result, and any other status is
 * turned into an error by ResponseError.newInstance. The object also holds shared state: a pending
 * HomeLeagueRequest, the current league and its stats. resetRequest must run before
 * createHomeLeague, because createHomeLeague sends nothing while the request is null.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.google.gson.Gson
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.comms.model.HomeLeagueLeaderboard
import com.elmebex.predictor.comms.model.HomeLeagueRequest
import com.elmebex.predictor.comms.model.HomeLeagueStats
import com.elmebex.predictor.comms.model.ResponseMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HomeLeagueHelper {
    val TAG = "HomeLeagueHelper"

    /**
     * The predictorId defaults to null and is passed straight to the client. Unlike the other
     * methods, the callback returns Any?, and that return value decides whether a successful list
     * is accepted.
     */
    fun getHomeLeagues(predictorId: Long? = null, callback: (List<HomeLeague>?, ResponseError?) -> Any?) {
        val call: Call<List<HomeLeague>> = CommsHelper.client.getHomeLeagues(predictorId)

        call.enqueue(object : Callback<List<HomeLeague>> {
            override fun onFailure(call: Call<List<HomeLeague>>, t: Throwable) {
                // A Throwable's message can be null, so toString() is the fallback and the error
                // text is never null.
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                // On failure this method passes an empty list rather than null, so callers can
                // iterate without a null check.
                callback(emptyList(), error)
            }

            override fun onResponse(call: Call<List<HomeLeague>>, response: Response<List<HomeLeague>>) {
                // Only an exact 200 counts as success. A 201 or 204 goes to the else branch and is
                // reported through ResponseError.newInstance.
                if (response.code() == 200) {
                    val body = response.body()
                    // The callback runs first with the real list. Only if it returns null is it
                    // called a second time with an empty list and an error. For example, with a
                    // 200 carrying 3 leagues and a callback that returns null, it receives the 3
                    // leagues and then (empty, ResponseError(200, "Unknown error")). A lambda
                    // whose last expression is Unit returns Unit, which is non-null, so such a
                    // lambda is called once.
                    if (body != null && callback(body, null) != null) {
                        // the callback handled the list and returned a value
                    }
                    else callback(emptyList(), ResponseError(response.code(), "Unknown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    // HTTP error statuses are logged at debug level, while transport failures
                    // above use error level.
                    Log.d(TAG, error.toFullErrorString())
                    callback(emptyList(), error)
                }
            }
        })
    }

    /**
     * resetRequest fills this, createHomeLeague reads it, and other code can change it in between.
     */
    var request: HomeLeagueRequest? = null
    var currentHomeLeague: HomeLeague? = null
        set(value) {
            // Every assignment clears the leaderboard cached in LeaderboardHelper, including
            // assigning null or the same league again, so a leaderboard never outlives a change of
            // league.
            if (LeaderboardHelper.currentLeaderboard != null) LeaderboardHelper.currentLeaderboard = null
            field = value
        }
    var currentHomeLeagueStats: HomeLeagueStats? = null

    /**
     * Starts a fresh HomeLeagueRequest and clears the current league, which also clears
     * LeaderboardHelper's leaderboard through the setter. It returns the object so the call can be
     * chained.
     */
    fun resetRequest(): HomeLeagueHelper {
        request = HomeLeagueRequest()
        currentHomeLeague = null
        return this
    }

    fun createHomeLeague(callback: (HomeLeague?, ResponseError?) -> Unit) {
        // If no request has been prepared, the elvis return leaves the method before anything is
        // enqueued, and the callback is never invoked.
        val call: Call<HomeLeague> = CommsHelper.client.createHomeLeague(request?.toHTTPRequest() ?: return)

        call.enqueue(object : Callback<HomeLeague> {
            override fun onFailure(call: Call<HomeLeague>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }

            override fun onResponse(call: Call<HomeLeague>, response: Response<HomeLeague>) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) {
                        // The created league is stored before the callback runs, so the callback
                        // already sees it as currentHomeLeague. Storing it also clears the cached
                        // leaderboard.
                        currentHomeLeague = body
                        callback(body, null)
                    }
                    else callback(null, ResponseError(response.code(), "Unknown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }
        })
    }

    fun deleteHomeLeague(homeLeague: HomeLeague,callback: (ResponseError?) -> Unit) {
        // Only the league's id is sent; the rest of the HomeLeague object is not used.
        val call = CommsHelper.client.deleteHomeLeague(homeLeague.id)

        call.enqueue(object : Callback<ResponseMessage> {
            override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(error)
            }

            override fun onResponse(
                call: Call<ResponseMessage>,
                response: Response<ResponseMessage>
            ) {
                if (response.code() == 200) {
                    // The message content is ignored. Success needs only a 200 with a non-null
                    // body, and a 200 without a body is reported as an error carrying code 200.
                    response.body()?.let {
                        callback(null)
                    } ?: run {
                        callback(ResponseError(response.code(), "Unknown error"))
                    }
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(error)
                }
            }

        })
    }

    fun unsubscribeHomeLeague(homeLeague: HomeLeague,callback: (ResponseError?) -> Unit) {
        // Same status handling as deleteHomeLeague, against the unsubscribe endpoint, keyed by the
        // league id.
        val call = CommsHelper.client.unsubscribeHomeLeague(homeLeague.id)

        call.enqueue(object : Callback<ResponseMessage> {
            override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(error)
            }

            override fun onResponse(
                call: Call<ResponseMessage>,
                response: Response<ResponseMessage>
            ) {
                if (response.code() == 200) {
                    response.body()?.let {
                        callback(null)
                    } ?: run {
                        callback(ResponseError(response.code(), "Unknown error"))
                    }
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(error)
                }
            }

        })
    }

    fun purchaseChampionship(championship: Championship, callback: (Championship?, ResponseError?) -> Unit) {
      // A new ChampionshipHelper is created on each call, and the caller's callback is passed
      // through unchanged.
      ChampionshipHelper().purchaseChampionship(championship, callback)
    }

    /**
     * In every branch that reports, exactly one of the three callback arguments is non-null: the
     * joined league, a Championship taken from a 403 reply, or an error.
     */
    fun subscribeHomeLeague(code: String, callback: (HomeLeague?, Championship?, ResponseError?) -> Unit) {
        // The join is sent by code to the purchaseHomeLeague endpoint.
        val call = CommsHelper.client.purchaseHomeLeague(code)

        call.enqueue(object : Callback<HomeLeague> {
            override fun onFailure(call: Call<HomeLeague>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, null, error)
            }

            override fun onResponse(call: Call<HomeLeague>, response: Response<HomeLeague>) {
                when (response.code()) {
                    200 -> {
                        response.body()?.let {
                            callback(it, null, null)
                        } ?: run {
                            callback(null, null, ResponseError(response.code(), "Unknown error"))
                        }
                    }
                    403 -> {
                        // On 403 the error body is parsed as JSON into a Championship and passed
                        // as the second argument, with no error. If errorBody() is null, this
                        // branch calls nothing.
                        response.errorBody()?.let {
                            // ResponseBody.string() consumes the stream, so the error body cannot
                            // be read a second time after this.
                            val championship = Gson().fromJson(it.string(), Championship::class.java)
                            callback(null, championship, null)
                        }
                    }
                    else -> {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, null, error)
                    }
                }
            }
        })
    }

    /**
     * Looks up a league by its code without joining it. The result goes only to the callback;
     * currentHomeLeague is left unchanged.
     */
    fun getHomeLeagueDetailByCode(code: String, callback: (HomeLeague?, ResponseError?) -> Unit) {
        val call: Call<HomeLeague> = CommsHelper.client.getHomeLeagueByCode(code)

        call.enqueue(object : Callback<HomeLeague> {
            override fun onFailure(call: Call<HomeLeague>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }

            override fun onResponse(call: Call<HomeLeague>, response: Response<HomeLeague>) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) callback(body, null)
                    else callback(null, ResponseError(response.code(), "Unkown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }
        })
    }

    /**
     * Same as the lookup by code but keyed by numeric id; it also leaves currentHomeLeague
     * untouched.
     */
    fun getHomeLeagueDetailById(id: Long, callback: (HomeLeague?, ResponseError?) -> Unit) {
        val call: Call<HomeLeague> = CommsHelper.client.getHomeLeagueById(id)

        call.enqueue(object : Callback<HomeLeague> {
            override fun onFailure(call: Call<HomeLeague>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }

            override fun onResponse(call: Call<HomeLeague>, response: Response<HomeLeague>) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) callback(body, null)
                    else callback(null, ResponseError(response.code(), "Unkown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }
        })
    }

    /**
     * Fetches the leaderboard for the given league id and hands it only to the callback;
     * LeaderboardHelper's cached leaderboard is not set here.
     */
    fun getHomeLeagueLeaderboard(homeLeagueId: Long, callback: (HomeLeagueLeaderboard?, ResponseError?) -> Unit) {
        val call: Call<HomeLeagueLeaderboard> = CommsHelper.client.getHomeLeagueLeaderboard(homeLeagueId)

        call.enqueue(object : Callback<HomeLeagueLeaderboard> {
            override fun onFailure(call: Call<HomeLeagueLeaderboard>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }

            override fun onResponse(
                call: Call<HomeLeagueLeaderboard>,
                response: Response<HomeLeagueLeaderboard>
            ) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) callback(body, null)
                    else callback(null, ResponseError(response.code(), "Unkown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }
        })
    }

    /**
     * Statistics are requested by league code, not id, and the result is passed only to the
     * callback; currentHomeLeagueStats is not assigned in this method.
     */
    fun getHomeLeagueStatistics(homeLeagueCode : String, callback: (HomeLeagueStats?, ResponseError?) -> Unit) {
        val call = CommsHelper.client.getHomeLeagueStatistics(homeLeagueCode)

        call.enqueue(object : Callback<HomeLeagueStats> {
            override fun onFailure(call: Call<HomeLeagueStats>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }

            override fun onResponse(call: Call<HomeLeagueStats>, response: Response<HomeLeagueStats>) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) callback(body, null)
                    else callback(null, ResponseError(response.code(), "Unkown error"))
                }
                else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }
        })
    }

}
