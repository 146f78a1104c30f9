/*
 * Maps an organisation's app store listing from JSON with Gson, binding each property to a
 * PascalCase key; absent numbers default to -1 and absent text to an empty string.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every parameter has a default, Kotlin generates a no-argument constructor that Gson can
 * use, so these defaults survive keys missing from the JSON.
 */
data class MyAppAppStoreDetails(

        @Expose
        @SerializedName("AppStoreConfigID")
        var appStoreConfigID: Int = -1,
        @Expose
        @SerializedName("OrganisationID")
        var organisationID: Int = -1,
        @Expose
        @SerializedName("AppName")
        val appName: String? = "",
        @Expose
        @SerializedName("Subtitle")
        val subtitle: String? = "",
        @Expose
        @SerializedName("Keywords")
        val keywords: String? = "",
        @Expose
        @SerializedName("AppLogoImageURL")
        val appLogoImageURL: String? = "",
        @Expose
        @SerializedName("AppDescription")
        val appDescription: String? = "",
        @Expose
        @SerializedName("BusinessCategoryID")
        val businessCategoryID: Int = -1,
        @Expose
        @SerializedName("AgeCategoryID")
        val ageCategoryID: Int = -1,
        @Expose
        @SerializedName("IsActive")
        val IsActive: Int = -1
) : Serializable
