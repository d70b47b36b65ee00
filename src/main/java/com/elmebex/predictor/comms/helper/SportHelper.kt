/*
 * Wraps the server calls for sports, their teams and athletes, and favorites, each enqueued
 * through CommsHelper.client and answered asynchronously through a callback. Only a 200 status
 * with a non-null body counts as success; a null body, any other status or a transport failure
 * each produce an empty result plus a ResponseError. getData and getTeamsAndAthletes also keep
 * their latest outcome in items and teamsAndAthletes, and reset these to empty on any failure.
 * searchTeamsAndAthletes works only on that cached list, so it finds nothing until
 * getTeamsAndAthletes has succeeded.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.AllTimesFavoritesRequest
import com.elmebex.predictor.comms.model.Custom
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.SetSportRequest
import com.elmebex.predictor.comms.model.Sport
import com.elmebex.predictor.comms.model.TeamAndAthletesRequestBody
import com.elmebex.predictor.comms.model.TeamOrAthlete
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SportHelper {
    val TAG = "SportHelper"
    /**
     * Last array delivered by getData; empty before the first response and after any failed one.
     */
    var items: Array<Sport> = arrayOf()
    /**
     * List from getTeamsAndAthletes with header rows already inserted; searchTeamsAndAthletes
     * filters this list.
     */
    var teamsAndAthletes: MutableList<TeamOrAthlete> = mutableListOf()

    /**
     * Richiede la lista di [Sport] al server
     */
    fun getData(callback: (Array<Sport>, ResponseError?) -> Any): Call<Array<Sport>> {
        // The Call is returned after being enqueued, so callers can keep it, for example to cancel
        // the pending request.
        val call = CommsHelper.client.getSports()

        call.enqueue(object : Callback<Array<Sport>> {
            override fun onResponse(call: Call<Array<Sport>>, response: Response<Array<Sport>>) {
                // Only exactly 200 is treated as success; other 2xx codes such as 204 fall into
                // the error branch built by ResponseError.newInstance.
                if(response.code() == 200) {
                    response.body()?.let {
                        items = it
                        callback(it, null)

                    } ?: run {
                        items = arrayOf()
                        // A 200 with no body is reported with code 200 and a fixed "Unknown error"
                        // message.
                        callback(arrayOf(), ResponseError(response.code(), "Unknown error"))
                    }

                } else {
                    items = arrayOf()
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(arrayOf(), error)
                }
            }

            override fun onFailure(call: Call<Array<Sport>>, t: Throwable) {
                items = arrayOf()
                // Transport or conversion failures get GENERIC_ERROR_CODE; when the throwable has
                // no message, its toString is used instead.
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(arrayOf(), error)
            }
        })

        return call
    }

    /**
     * Richiede la lista di [Team] e [Atleti] del [Sport] richiesto
     */
    fun getTeamsAndAthletes(sportId: Long, callback: (MutableList<TeamOrAthlete>, ResponseError?) -> Unit): Call<MutableList<TeamOrAthlete>> {
        val call = CommsHelper.client.getTeamsAndAthletesList(sportId)
        call.enqueue(object : Callback<MutableList<TeamOrAthlete>> {
            override fun onResponse(call: Call<MutableList<TeamOrAthlete>>,
                                    response: Response<MutableList<TeamOrAthlete>>) {
                if(response.code() == 200) {
                    response.body()?.let {
                        // The body list is changed in place, so the cached field and the callback
                        // argument are the same object, headers included.
                        teamsAndAthletes = reorganizeTeamsAndAthletes(it)
                        callback(teamsAndAthletes, null)

                    } ?: run {
                        teamsAndAthletes = mutableListOf()
                        callback(mutableListOf(), ResponseError(response.code(), "Unknown error"))
                    }

                } else {
                    teamsAndAthletes = mutableListOf()
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(mutableListOf(), error)
                }
            }

            override fun onFailure(call: Call<MutableList<TeamOrAthlete>>, t: Throwable) {
                teamsAndAthletes = mutableListOf()
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(mutableListOf(), error)
            }
        })

        return call
    }

    /**
     * Inserts header rows into the given list in place and returns that same list. Example: [team
     * A, team B, athlete C] gives athleteIndex 2 and teamCount 2; the teams header goes to index
     * 0, giving [H, A, B, C], and the athletes header goes to index 2 + 1 = 3, giving [H, A, B, H,
     * C].
     */
    fun reorganizeTeamsAndAthletes(items: MutableList<TeamOrAthlete>):
            MutableList<TeamOrAthlete> {
        //Inserisco gli headers per distinguere tra athleti e squadre
        val athleteIndex = items.indexOfFirst { it.type == TeamOrAthlete.TYPE.athlete }
        // Both values are taken before any insertion, so added header rows never count as teams or
        // move the stored athlete index.
        val teamCount = items.count { it.type == TeamOrAthlete.TYPE.team }

        if(teamCount > 0) {
            items.add(0, TeamOrAthlete(
                ELEMENT_TYPE.Header,
                OIApplication.context.getString(R.string.squadre)
            ))
        }

        // An index of -1 means there is no athlete, so no athletes header is added.
        if(athleteIndex != -1) {
            // l'header delle squadre, se presente, sposta in avanti gli atleti di una posizione
            items.add(if(teamCount > 0) athleteIndex + 1 else athleteIndex, TeamOrAthlete(
                ELEMENT_TYPE.Header,
                OIApplication.context.getString(R.string.atleti)
            ))
        }

        return items
    }


    /**
     * Invia al server gli id degli sport selezionati.
     */
    fun setSport(sports: LongArray, callback: (Array<Sport>, ResponseError?) -> Unit) {
        // The sports returned here go only to the callback; the cached items field is left
        // unchanged.
        CommsHelper.client.setSports(SetSportRequest(sports)).enqueue(object: Callback<Array<Sport>> {
            override fun onResponse(call: Call<Array<Sport>>, response: Response<Array<Sport>>) {
                if(response.code() == 200) {
                    response.body()?.let {
                        callback(it, null)

                    } ?: run {
                        callback(arrayOf(), ResponseError(response.code(), "Unknown error"))
                    }

                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(arrayOf(), error)
                }
            }

            override fun onFailure(call: Call<Array<Sport>>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, error.toFullErrorString())
                callback(arrayOf(), error)
            }
        })
    }

    fun searchTeamsAndAthletes(query: String?): MutableList<TeamOrAthlete> {
        // A null query gives an empty list, not the full cached list.
        if(query == null) return mutableListOf()
        // Existing header rows are dropped and then rebuilt for the filtered subset; names match
        // as a case-insensitive substring, so "jUv" matches "Juventus".
        val tmp = teamsAndAthletes.filter {
            it.listType != ELEMENT_TYPE.Header && it.name.contains(query, true)
        }

        // The filtered list is a new list, so the headers added here do not alter the cached
        // teamsAndAthletes.
        return reorganizeTeamsAndAthletes(tmp.toMutableList())
    }

    /**
     * Sends the sport id together with the chosen favorite ids; the callback receives only an
     * error, which is null on success.
     */
    fun setTeamsAndAthletes(sportId: Long, favorites: LongArray, callback: (ResponseError?) -> Unit) {
        CommsHelper.client.setTeamsAndAthletesList(TeamAndAthletesRequestBody(sportId, favorites))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if(response.code() == 200) {
                        // The body content is ignored; it only has to be non-null for the call to
                        // count as successful.
                        response.body()?.let {
                            callback(null)

                        } ?: run {
                            callback(ResponseError(response.code(), "Unknown error"))
                        }

                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(TAG, error.toFullErrorString())
                    callback(error)
                }

            })
    }

    /**
     * Sends the given strings wrapped in an AllTimesFavoritesRequest; on success the callback
     * receives the Custom array the server returns, and nothing is cached.
     */
    fun saveFavorites(data: List<String>,
                      callback: (Array<Custom>, ResponseError?) -> Unit
    ) {
        CommsHelper.client.saveAllTimesFavorites(AllTimesFavoritesRequest(data))
            .enqueue(object : Callback<Array<Custom>> {
                override fun onResponse(call: Call<Array<Custom>>, response: Response<Array<Custom>>) {
                    if(response.code() == 200) {
                        response.body()?.let {
                            callback(it, null)

                        } ?: run {
                            callback(arrayOf(), ResponseError(response.code(), "Unknown error"))
                        }

                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(arrayOf(), error)
                    }
                }

                override fun onFailure(call: Call<Array<Custom>>, t: Throwable) {
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                    Log.e(TAG, error.toFullErrorString())
                    callback(arrayOf(), error)
                }

            })
    }
}
