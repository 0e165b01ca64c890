/*
 * Builds one shared HTTP stack: an OkHttp client, a Retrofit instance on that client with Gson
 * converting bodies, and a GuardianApi proxy from that Retrofit. The client is built eagerly when
 * the object first loads, while Retrofit and the proxy are built lazily on first access, and
 * reading API forces Retrofit to be built first.
 */
package com.lantalix.guardian.authenticator.data.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    val client: OkHttpClient
    init {
        val interceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor logs nothing, so raising this level is the one change
        // needed to see traffic.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        client = OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(interceptor).build()
    }

    val retrofit by lazy {
        Retrofit.Builder().baseUrl("https://203.0.113.10:5959/api/v3/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val API: GuardianApi by lazy {
        retrofit.create(GuardianApi::class.java)
    }
}
