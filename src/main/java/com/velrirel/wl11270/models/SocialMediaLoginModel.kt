package com.velrirel.wl11270.models

/**
 *    Social Media Login Model
 *    It contains the social media login response parameters
 */
data class SocialMediaLoginModel(
    var profileId: String = "", // Social profile id
    var name: String = "", // Full name
    var email: String = "", // Email address
    var token: String = "",  // User auth token
    var loginType: String = "", // Login type
    var languageCode:String = "" // Language code
)
