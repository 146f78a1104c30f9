/*
 * Holds the integer success field Gson reads from the fcm/send reply.
 */
package com.velrirel.wl11270.models.chatModels

class MyResponse {
    var success: Int = 0
}
