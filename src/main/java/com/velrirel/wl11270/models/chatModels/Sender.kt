/*
 * Request body for sendNotification: the Data payload and the target in to.
 */
package com.velrirel.wl11270.models.chatModels

class Sender() {
    var data: Data = Data()
    var to: String = ""
}
