/*
 * Fetches leaderboard data from the server through CommsHelper.client and holds the selected
 * leaderboard and its detail as shared static state. Each fetch method enqueues an asynchronous
 * Retrofit call and reports through a callback that gets either data with a null error or an empty
 * result with a ResponseError. Only HTTP 200 with a body counts as success. A 200 with no body
 * becomes a generic error with a localized connection message, and any other status becomes an
 * error built by ResponseError.newInstance. Setting currentLeaderboard also clears the home league
 * selection held by HomeLeagueHelper.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.comms.model.REQUEST_MODE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderboardHelper {

    companion object {

        /**
         * Selecting a leaderboard, even setting it to null, first clears any home league held in
         * HomeLeagueHelper and only then stores the new value.
         */
        var currentLeaderboard: Leaderboard? = null
            set(value) {
                // clear home league if needed
                if (HomeLeagueHelper.currentHomeLeague != null) {
                    HomeLeagueHelper.currentHomeLeague = null
                }
                field = value
            }

        /**
         * Holds a leaderboard detail; the fetch methods below hand their results to callbacks and
         * never write it themselves.
         */
        var leaderboardDetail: LeaderboardDetail? = null
        var mode: REQUEST_MODE = REQUEST_MODE.Leaderboard

        /**
         * Loads the leaderboard list, with predictorId passed to the client as given, null
         * included. On any failure the callback gets an empty list together with the error, so an
         * empty list alone does not mean there are no leaderboards.
         */
        fun getLeaderboards(predictorId: Long? = null, callback: (List<Leaderboard>, ResponseError?) -> Unit) {
            val call = CommsHelper.client.getLeaderboards(predictorId)
            call.enqueue(object: Callback<List<Leaderboard>> {
                // Network or conversion failures have no HTTP status, so they get the generic code
                // and the throwable's message, or its toString when the message is null.
                override fun onFailure(call: Call<List<Leaderboard>>, t: Throwable) {
                    // add log event
                    val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(EventHelper.TAG, responseError.toFullErrorString())
                    callback(listOf(), responseError)
                }

                override fun onResponse(call: Call<List<Leaderboard>>, response: Response<List<Leaderboard>>) {
                    // Only exactly 200 is success; another 2xx status such as 201 or 204 goes to
                    // the error branch.
                    if (response.code() == 200) {
                        response.body()?.let {
                            callback(it, null)
                        } ?: run {
                            // A 200 with a null body is turned into a generic error, so callers
                            // never receive an empty success.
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

        /**
         * Home league leaderboards use a separate endpoint, so the leaderboard type picks the
         * client call. Both calls take the leaderboard id and return a LeaderboardDetail, and
         * every failure gives a null detail with an error.
         */
        fun getLeaderboardDetails(leaderboard: Leaderboard, callback: (LeaderboardDetail?, ResponseError?) -> Unit) {
            val call: Call<LeaderboardDetail> =
                if (leaderboard.type == Leaderboard.LEADERBOARD_TYPE.homeLeague) {
                    CommsHelper.client.getHomeLeagueLeaderboardDetails(leaderboard.id)
                } else {
                    CommsHelper.client.getLeaderboardDetails(leaderboard.id)
                }
            call.enqueue(object: Callback<LeaderboardDetail> {
                override fun onFailure(call: Call<LeaderboardDetail>, t: Throwable) {
                    // add log event
                    val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(EventHelper.TAG, responseError.toFullErrorString())
                    callback(null, responseError)
                }

                override fun onResponse(call: Call<LeaderboardDetail>, response: Response<LeaderboardDetail>) {
                    if (response.code() == 200) {
                        response.body()?.let {
                            callback(it, null)
                        } ?: run {
                            val message = OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                            callback(null, ResponseError(ResponseError.GENERIC_ERROR_CODE, message))
                        }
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
         * Loads the leaderboard of one event, addressed by its championship id and its own id;
         * results and errors are handled as in getLeaderboardDetails.
         */
        fun getEventLeaderboard(event: Event, callback: (LeaderboardDetail?, ResponseError?) -> Unit) {
            val call = CommsHelper.client.getLeaderboardFromEvent(event.championshipID, event.id)
            call.enqueue(object: Callback<LeaderboardDetail> {
                override fun onFailure(call: Call<LeaderboardDetail>, t: Throwable) {
                    // add log event
                    val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(EventHelper.TAG, responseError.toFullErrorString())
                    callback(null, responseError)
                }

                override fun onResponse(call: Call<LeaderboardDetail>, response: Response<LeaderboardDetail>) {
                    if (response.code() == 200) {
                        response.body()?.let {
                            callback(it, null)
                        } ?: run {
                            val message = OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                            callback(null, ResponseError(ResponseError.GENERIC_ERROR_CODE, message))
                        }
                    }
                    else {
                        val responseError = ResponseError.newInstance(response)

                        Log.d(HomeHelper.TAG, responseError.toFullErrorString())

                        callback(null, responseError)
                    }
                }
            })
        }
    }
}
