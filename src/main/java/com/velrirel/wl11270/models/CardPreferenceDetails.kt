/*
 * Holds one user's contact consent settings for a card, as one integer per channel (chat, email,
 * SMS, mobile notification, phone call) in a marketing group and a general group, and Gson maps
 * each integer to the JSON key in its annotation.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardPreferenceDetails(
    @Expose @SerializedName("MarketingChat")
    var marketingChat: Int = -1,
    @Expose @SerializedName("GeneralChat")
    var generalChat: Int = -1,
    @Expose @SerializedName("MarketingEmail")
    var marketingEmail: Int = -1,
    @Expose @SerializedName("MarketingSMS")
    var marketingSMS: Int = -1,
    @Expose @SerializedName("MarketingMobileNotification")
    var marketingMobileNotification: Int = -1,
    @Expose @SerializedName("MarketingPhoneCall")
    var marketingPhoneCall: Int = -1,
    @Expose @SerializedName("GeneralEmail")
    var generalEmail: Int = -1,
    @Expose @SerializedName("GeneralSMS")
    var generalSMS: Int = -1,
    @Expose @SerializedName("GeneralNotification")
    var generalNotification: Int = -1,
    @Expose @SerializedName("GeneralPhoneCall")
    var generalPhoneCall: Int = -1
) : Serializable
