/*
 * Holds one chat message: sender, receiver, text, seen flag and time.
 */
package com.velrirel.wl11270.models.chatModels

class Chat {
    var sender: String = ""
    var receiver: String = ""
    var message: String = ""
    var isseen: Boolean = false
    var time: String = ""
}
