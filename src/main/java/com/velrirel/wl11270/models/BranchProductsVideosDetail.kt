/*
 * Groups a branch's ID and name with the list decoded from the JSON array BranchPicturesVideos.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The list defaults to empty when the key is absent.
 */
data class BranchProductsVideosDetail (
    @Expose
    @SerializedName("BranchID")
    var branchID: Int = -1,
    @Expose
    @SerializedName("BranchName")
    val branchName: String = "",
    @Expose
    @SerializedName("BranchPicturesVideos")
    var branchPicturesVideos: ArrayList<BranchPicturesVideo> = arrayListOf()

) : Serializable
