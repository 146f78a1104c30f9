/*
 * Holds an app's preview settings as read from JSON by Gson: share and store links, an access
 * token and API key, IDs, logo URLs, display flags, legal texts, and theme, background and font
 * colours. Each property's @SerializedName fixes its JSON key. @Expose keeps the property when
 * Gson is set to skip fields without that annotation. Serializable lets the whole object be
 * written with Java serialization.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. A key missing from the JSON then keeps its default: -1 for the Int IDs, flags and gradient
 * directions, an empty string for texts and URLs, and #FFFFFF for colours. Only accessToken is a
 * var and can change after parsing.
 */
data class MyAppDetailsPreview(
    @SerializedName("ShareAppLink")
    @Expose
    val ShareAppLink: String = "",
    @SerializedName("AndroidAppLink")
    @Expose
    val AndroidAppLink: String = "",
    @SerializedName("IOSAppLink")
    @Expose
    val IOSAppLink: String = "",

    @SerializedName("access_token")
    @Expose
    var accessToken: String = "",
    @SerializedName("WLAPIKey")
    @Expose
    val wLAPIKey: String = "",
    @SerializedName("MyAppID")
    @Expose
    val myAppID: Int = -1,

    @SerializedName("OrganisationID")
    @Expose
    val organisationID: Int = -1,
    @SerializedName("RSLogoURL")
    @Expose
    val rSLogoURL: String = "",
    @SerializedName("MyAppLogoURL")
    @Expose
    val myAppLogoURL: String = "",

    @SerializedName("IsDisplayOrganisationLogo")
    @Expose
    val isDisplayOrganisationLogo: Int = -1,
    @SerializedName("IsDisplayBusinessInfo")
    @Expose
    val isDisplayBusinessInfo: Int = -1,
    @SerializedName("IsDisplaySocialMedia")
    @Expose
    val isDisplaySocialMedia: Int = -1,

    @SerializedName("TermsAndConditionsText")
    @Expose
    val termsAndConditionsText: String = "",
    @SerializedName("PrivacyPolicyText")
    @Expose
    val privacyPolicyText: String = "",
    @SerializedName("IsAllowAddToAppleWallet")
    @Expose
    val isAllowAddToAppleWallet: Int = -1,
    @SerializedName("ThemeColor1")
    @Expose
    val themeColor1: String = "#FFFFFF",
    @SerializedName("ThemeColor2")
    @Expose
    val themeColor2: String = "#FFFFFF",
    @SerializedName("ThemeColorGradientDirection")
    @Expose
    val themeColorGradientDirection: Int = -1,
    @SerializedName("BackgroundColor1")
    @Expose
    val backgroundColor1: String = "#FFFFFF",
    @SerializedName("BackgroundColor2")
    @Expose
    val backgroundColor2: String = "#FFFFFF",
    @SerializedName("BackgroundColorGradientDirection")
    @Expose
    val backgroundColorGradientDirection: Int = -1,
    @SerializedName("FontColor")
    @Expose
    val fontColor: String = "#FFFFFF",
    @SerializedName("BackgroundImageURL")
    @Expose
    val backgroundImageURL: String = "",
    @SerializedName("IsMultiThemeColor")
    @Expose
    val isMultiThemeColor: Int = -1,
    @SerializedName("IsMultiBackgroundColor")
    @Expose
    val isMultiBackgroundColor: Int = -1,
    @SerializedName("IsActive")
    @Expose
    val isActive: Int = -1
) : Serializable
