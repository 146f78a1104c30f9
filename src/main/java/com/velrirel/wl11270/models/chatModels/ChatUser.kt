/*
 * Holds one chat user's profile as string fields, each defaulting to empty so an unset field reads
 * as empty rather than null.
 */
package com.velrirel.wl11270.models.chatModels

class ChatUser {
    var userName: String = ""
    var firebaseUserId: String = ""
    var profileImageURL: String = ""
    var status: String = ""
    var search: String = ""
    var email: String = ""
    var userId: String = ""
    var source: String = ""
    var typingTo: String = ""
    var lastSeen: String = ""
    var cardProviderId: String = ""
}
