/*
 * Declares a Retrofit call that POSTs a Sender as JSON to fcm/send under the client's base URL,
 * returning MyResponse.
 */
package com.velrirel.wl11270.models.chatModels

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface APIService {
    @Headers(
        "Content-Type:application/json",
        "Authorization:key=YOUR_FCM_SERVER_KEY"
    )
    @POST("fcm/send")
    fun sendNotification(@Body body: Sender?): Call<MyResponse>
}
