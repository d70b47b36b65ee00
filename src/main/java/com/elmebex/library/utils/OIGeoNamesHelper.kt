/*
 * Holds a Retrofit client for the GeoNames country-info endpoint, built once by ServiceGenerator
 * in the object's init block. Calling the empty init() forces that build, and callers pass
 * QUERY_USERNAME and QUERY_STYLE to getCountryList.
 */
package com.elmebex.library.utils

import android.util.Log
import com.elmebex.library.utils.comms.ServiceGenerator
import com.elmebex.library.utils.comms.model.OICountryWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

object OIGeoNamesHelper {

    val QUERY_USERNAME = "info@company.example"
    val QUERY_STYLE = "short"
    private const val URL = "http://api.geonames.org/"

    private val TAG = OIGeoNamesHelper::class.java.name
    var client:OIGeoNamesCalls? = null

    init {
        if (client == null) {
            Log.w(TAG, String.format("GEONAMES Helper newInstance with url %s", URL))
            client = ServiceGenerator.createService(OIGeoNamesCalls::class.java, URL, false)
        }
    }

    interface OIGeoNamesCalls {
        /**
         * Resolved against the base URL, with lang, username and style sent as query parameters
         * and the reply parsed into OICountryWrapper.
         */
        @GET("countryInfoJSON")
        fun getCountryList(
            @Query("lang") lang: String,
            @Query("username") username: String,
            @Query("style") style: String
        ): Call<OICountryWrapper>
    }

    fun init() {}

}
