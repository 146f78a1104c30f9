/*
 * Groups a branch's identifier and name with its list of contact detail entries, all mapped from
 * JSON by Gson.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The detail list defaults to empty but is nullable, so callers must still handle null. Java
 * serialization of this object also writes every list element.
 */
data class BranchContact(
    @Expose
    @SerializedName(value = "BranchID")
    var branchID: Int = -1,

    @Expose
    @SerializedName(value = "BranchName")
    val branchName: String = "",

    @Expose
    @SerializedName(value = "BranchContactDetails")
    val branchContactDetails: ArrayList<BranchContactDetail>? = ArrayList()
) : Serializable
