package com.velrirel.wl11270.models.chatModels

/**
 * FCM token stored under Tokens/<uid>; the default value gives Firebase its no-arg constructor.
 */
class Token(var token: String = "")
