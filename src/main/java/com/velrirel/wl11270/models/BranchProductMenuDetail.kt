/*
 * Pairs a branch ID and name with its menu record, nested under the JSON key BranchProductMenu.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing menu key keeps the default empty menu record.
 */
data class BranchProductMenuDetail (
    @Expose
    @SerializedName("BranchID")
    var branchID: Int = -1,

    @Expose
    @SerializedName("BranchName")
    val branchName: String = "",

    @Expose
    @SerializedName("BranchProductMenu")
    val branchProductMenu: BranchProductMenu = BranchProductMenu()
) : Serializable
