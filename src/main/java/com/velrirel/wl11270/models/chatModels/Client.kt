/*
 * Builds a Gson-backed Retrofit instance for a given base URL and keeps the most recent one in
 * retrofit.
 */
package com.velrirel.wl11270.models.chatModels

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Client {
    lateinit var retrofit: Retrofit

    /**
     * Each call replaces retrofit; a null url throws here, and reading retrofit before any call
     * throws.
     */
    fun getClient(url: String?): Retrofit {
        retrofit = Retrofit.Builder()
            .baseUrl(url!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }
}
