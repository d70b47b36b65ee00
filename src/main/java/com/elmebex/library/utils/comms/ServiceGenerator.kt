/*
 * Builds a Retrofit proxy for a service interface against a given base URL. Responses go through a
 * scalars converter and then a Gson converter that reads Date fields with OIDateTypeDeserializer.
 * Each call builds a fresh OkHttp client with 30-second connect and read timeouts. A header
 * interceptor adds Accept-Language and, when set, Authorization to every request. Full body
 * logging is added only in debug mode. OIInterceptor is a separate interceptor that logs each
 * response body, and it is not added here.
 */
package com.elmebex.library.utils.comms

import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.elmebex.library.utils.Constants
import com.elmebex.library.utils.comms.serializer.OIDateTypeDeserializer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Retrofit generic service
 */
open class ServiceGenerator {

    companion object {
        fun <S> createService(serviceClass:Class<S>,
                              baseUrl:String,
                              debug:Boolean): S {

            val gson = GsonBuilder()
                .registerTypeAdapter(
                    Date::class.java,
                    OIDateTypeDeserializer()
                )
                .create()

            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))

            val httpClient = OkHttpClient.Builder().apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)

                addInterceptor(object:Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain:Interceptor.Chain):Response {
                        val request = chain.request()
                        // Read on each request, so a locale change applies to the next call
                        // without rebuilding the service.
                        val language = Locale.getDefault().language

                        val newRequest = request.newBuilder().apply {
                            addHeader("Accept-Language", language)

                            // Constants.AUTH_HEADER is read per request, so a value set after the
                            // service was created still applies, and a null or empty value adds no
                            // Authorization header.
                            if (!TextUtils.isEmpty(Constants.AUTH_HEADER))
                                addHeader("Authorization", Constants.AUTH_HEADER)
                        }.build()

                        return chain.proceed(newRequest)
                    }
                })

                // Added after the header interceptor, so the log shows the request with the added
                // headers.
                if (debug) {
                    val logging = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                    addInterceptor(logging)
                }

            }

            builder.client(httpClient.build())

            val retrofit = builder.build()
            return retrofit.create(serviceClass)
        }
    }

    open class OIInterceptor:Interceptor {

        companion object {
            /**
             * Uses the fully qualified class name as the log tag.
             */
            private val TAG = OIInterceptor::class.java.name
        }

        @Throws(IOException::class)
        override fun intercept(chain:Interceptor.Chain):Response {

            // peekBody with Long.MAX_VALUE copies the whole body into memory for logging.
            val response = chain.proceed(chain.request())
            // Peek so the returned response body can still be read
            Log.w(TAG, response.peekBody(Long.MAX_VALUE).string())

            return response
        }
    }
}
