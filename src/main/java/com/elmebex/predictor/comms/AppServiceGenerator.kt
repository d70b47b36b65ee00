/*
 * Builds a Retrofit implementation of a given service interface against a base URL. Each call
 * creates a fresh Gson with custom Date and QuestionTemplate adapters, an OkHttp client with
 * 30-second connect and read timeouts, and an interceptor that adds headers to every request.
 * Nothing is cached, so callers that reuse a service should keep the returned instance.
 */
package com.elmebex.predictor.comms

import com.google.gson.GsonBuilder
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.serialize.OIDateTypeDeserializer
import com.elmebex.predictor.comms.serialize.QuestionTemplateSerializer
import com.elmebex.predictor.utils.Constants
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppServiceGenerator {
    companion object {
        fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, OIDateTypeDeserializer())
                .registerTypeAdapter(QuestionTemplate::class.java, QuestionTemplateSerializer())
                .create()

            // Retrofit rejects a baseUrl whose path does not end in a slash, so callers must
            // supply one.
            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))

            val httpClient = OkHttpClient.Builder()
            httpClient.connectTimeout(30, TimeUnit.SECONDS)
            httpClient.readTimeout(30, TimeUnit.SECONDS)
            // Adds the language header and, when set, the authorization header to every request
            httpClient.addInterceptor(object: Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val newRequest = chain.request().newBuilder()
                    // Sends only the language code of the device's default locale, for example
                    // "it" for an Italian locale.
                    newRequest.addHeader("Accept-Language", Locale.getDefault().language)
                    // AUTH_HEADER is read on each request, not when the service is built, so a
                    // value set later also applies to services created earlier.
                    if (Constants.AUTH_HEADER.isNotEmpty()) {
                        newRequest.addHeader("Authorization", Constants.AUTH_HEADER)
                    }
                    return chain.proceed(newRequest.build())
                }
            })
            builder.client(httpClient.build())
            val retrofit: Retrofit = builder.build()

            return retrofit.create(serviceClass)
        }
    }
}
