/*
 * Holds one timing entry of a branch, with a Day number, open and close times, and record metadata
 * read from PascalCase JSON keys.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Times and dates are kept as unparsed strings; absent integer keys stay -1, absent string keys
 * empty.
 */
data class BranchTimingDetails(
    @Expose
    @SerializedName("BranchTimingID")
    var branchTimingID: Int = -1,

    @Expose
    @SerializedName("Day")
    var day: Int = -1,

    @Expose
    @SerializedName("OrganisationID")
    val organisationID: Int = -1,

    @Expose
    @SerializedName("BranchID")
    val branchID: Int = -1,

    @Expose
    @SerializedName("OpenTime")
    var openTime: String = "",

    @Expose
    @SerializedName("CloseTime")
    val closeTime: String = "",

    @Expose
    @SerializedName("IsActive")
    val isActive: Int = -1,

    @Expose
    @SerializedName("CreatedOn")
    val createdOn: String = "",

    @Expose
    @SerializedName("UpdatedOn")
    val updatedOn: String = ""
) : Serializable
