/*
 * Groups a branch ID and name with its BranchTimingDetails entries, read from the JSON array of
 * that name.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * An absent array leaves an empty list.
 */
data class BranchTiming (
    @Expose
    @SerializedName("BranchID")
    var branchID: Int = -1,

    @Expose
    @SerializedName("BranchName")
    val branchName: String = "",

    @Expose
    @SerializedName("BranchTimingDetails")
    val branchTimingDetails: ArrayList<BranchTimingDetails> = arrayListOf()
) : Serializable
