/*
 * Holds one contact entry for a branch, with fields filled from JSON by Gson through the
 * SerializedName keys, and Serializable so the whole object can be passed on.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing value shows as -1 for the ids and the contact type and as an empty string for text,
 * and countryID is kept as a String, not an Int.
 */
data class BranchContactDetail (
    @Expose
    @SerializedName("OrganisationID")
    var organisationID: Int = -1,

    @Expose
    @SerializedName("BranchID")
    val branchID: Int = -1,

    @Expose
    @SerializedName("OrganisationContactType")
    val organisationContactType: Int = -1,

    @Expose
    @SerializedName("OrganisationContactValue")
    val organisationContactValue: String = "",

    @Expose
    @SerializedName("CountryID")
    val countryID: String = ""
):Serializable
