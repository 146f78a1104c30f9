/*
 * Holds the notification payload that a Sender carries in data.
 */
package com.velrirel.wl11270.models.chatModels

class Data {
    var user: String = ""
    var icon: Int = 0
    var body: String = ""
    var title: String = ""
    var sented: String = ""
    var notification_type: String = ""
}
