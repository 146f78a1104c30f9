/*
 * Holds an organisation's social media and website links as a Serializable record that Gson maps
 * to and from the JSON keys given in @SerializedName.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, a missing key leaves the ID at -1 and each link empty;
 * only organisationID is var, so only it can be reassigned.
 */
data class OrganisationSocialMediaLinks(
    @SerializedName("OrganisationID") @Expose var organisationID: Int = -1,
    @SerializedName("Facebook") @Expose val facebook: String = "",
    @SerializedName("Youtube") @Expose val youtube: String = "",
    @SerializedName("LinkedIn") @Expose val linkedIn: String = "",
    @SerializedName("Twitter") @Expose val twitter: String = "",
    @SerializedName("Pinterest") @Expose val pinterest: String = "",
    @SerializedName("Instagram") @Expose val instagram: String = "",
    @SerializedName("Website") @Expose val website: String = ""
) : Serializable
