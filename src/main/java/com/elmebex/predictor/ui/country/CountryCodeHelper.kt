/*
 * Fetches country codes as JSON from a web endpoint through one shared Volley queue, either with a
 * callback or by blocking on a future, and can also build a list from the device's locales. The
 * endpoint comes from the predictor.countries system property, else a built-in address. Only the
 * callback path keeps the parsed result for later calls.
 */
package com.elmebex.predictor.ui.country

import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.CountryCodesWrapper
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class CountryCodeHelper {

    companion object {

        val TAG = CountryCodeHelper::class.java.simpleName

        /**
         * Created on first use from the application context and shared by both request methods.
         */
        val queue: RequestQueue by lazy {

            Volley.newRequestQueue(OIApplication.context)
        }

        var countryCodes: CountryCodesWrapper? = null

        /**
         * With a cached result the callback runs at once on the caller's thread; otherwise a
         * request is queued and the callback runs when Volley delivers. Calls made before the
         * first response each send their own request.
         */
        fun getCountryCodes(callback: (response: CountryCodesWrapper?, error: ResponseError?) -> Unit) {

            countryCodes?.let {

                callback(it, null)

            } ?: JsonObjectRequest(
                Request.Method.GET,
                System.getProperty("predictor.countries", "https://countriesnow.space/api/v0.1/countries/codes"),
                null,
                { response ->

                    val countryCodesResponseWrapper = Gson().fromJson<CountryCodesWrapper>(
                        response.toString(),
                        CountryCodesWrapper::class.java
                    )

                    Log.d(TAG, "Response: %s".format(response.toString()))

                    countryCodes = countryCodesResponseWrapper

                    callback(countryCodesResponseWrapper, null)
                },
                { error ->

                    Log.e(TAG, "${error.message ?: "Can't retrieve country codes..."}")

                    callback(
                        null, ResponseError(
                            ResponseError.GENERIC_ERROR_CODE,
                            error.message ?: "Can't retrieve country codes..."
                        )
                    )
                }).apply {

                queue.add(this)
            }
        }

        fun getCountryCodesSync() : CountryCodesWrapper? {

            // The future is both listener and error listener, so get() returns the JSON or throws
            // the request's error. It waits without a timeout, so this must run off the main
            // thread, where Volley posts results.
            val requestFuture: RequestFuture<JSONObject> = RequestFuture.newFuture()

            queue.add(
                JsonObjectRequest(
                Request.Method.GET,
                System.getProperty("predictor.countries", "https://countriesnow.space/api/v0.1/countries/codes"),
                null,
                requestFuture,
                requestFuture)
            )

            try {

                return Gson().fromJson<CountryCodesWrapper>(requestFuture.get().toString(), CountryCodesWrapper::class.java)

            } catch (e: InterruptedException) {

                e.printStackTrace()

            } catch (e: java.lang.Exception) {

                e.printStackTrace()
            }

            // Any failure yields null, and nothing is cached.
            return null
        }

        fun getCountryCodesFromDeviceLocales() : List<CountryCode> {

            ArrayList<CountryCode>().apply {


                Locale.getAvailableLocales().forEach {

                    // Language-only locales have a blank country name and are skipped; several
                    // locales can share one country, so a code may appear more than once.
                    if(it.displayCountry.isNotBlank()) {

                        CountryCode.newInstance(it)?.also {

                            add(it)
                        }
                    }
                }

                if(size > 1) {

                    sortBy { it.name }
                }
            }.also {

                return it
            }
        }

    }
}
