/*
 * Describes one picture or video file tied to a branch, with fields filled from JSON by Gson
 * through the SerializedName keys, and Serializable for passing as a whole object.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * fileType and isActive are raw Ints with -1 as the unset value, so reading code decides which
 * numbers mean picture, video or active. The createdOn and updatedOn timestamps stay unparsed
 * strings. Every field is var and can change after parsing.
 */
data class BranchPicturesVideo (
    @Expose
    @SerializedName("OrganisationPictureVideoID")
    var organisationPictureVideoID: Int = -1,

    @Expose
    @SerializedName("OrganisationID")
    var organisationID: Int = -1,

    @Expose
    @SerializedName("BranchID")
    var branchID: Int = -1,

    @Expose
    @SerializedName("FileURL")
    var fileURL: String = "",

    @Expose
    @SerializedName("FileType")
    var fileType: Int = -1,

    @Expose
    @SerializedName("IsActive")
    var isActive: Int = -1,

    @Expose
    @SerializedName("CreatedOn")
    var createdOn: String = "",

    @Expose
    @SerializedName("UpdatedOn")
    var updatedOn: String = ""

):Serializable
