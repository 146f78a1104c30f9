/*
 * Holds one branch menu-file record decoded from JSON; each @SerializedName gives the PascalCase
 * key.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, so Gson can build it through the no-argument constructor and
 * absent keys stay -1 or empty.
 */
data class BranchProductMenu (
    @Expose
    @SerializedName("OrganisationFileID")
    var organisationFileID: Int = -1,
    @Expose
    @SerializedName("OrganisationID")
    val organisationID: Int = -1,
    @Expose
    @SerializedName("BranchID")
    val branchID: Int = -1,
    @Expose
    @SerializedName("FileURL")
    val fileURL: String = "",
    @Expose
    @SerializedName("IsActive")
    val isActive: Int = -1,
    @Expose
    @SerializedName("CreatedOn")
    val createdOn: String = "",
    @Expose
    @SerializedName("UpdatedOn")
    val updatedOn: String = "",
) : Serializable
