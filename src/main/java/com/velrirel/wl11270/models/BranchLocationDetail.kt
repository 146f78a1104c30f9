/*
 * Describes where one branch is, with fields filled from JSON by Gson through the SerializedName
 * keys, and Serializable so it can travel as one object.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Longitude and latitude stay as strings, so any map or distance code must parse them first, and
 * the empty default must be handled. googleAddress is kept apart from the plain address.
 */
data class BranchLocationDetail (

    @Expose
    @SerializedName("BranchID")
    var branchID: Int = -1,

    @Expose
    @SerializedName("OrganisationID")
    val organisationID: Int = -1,

    @Expose
    @SerializedName("Name")
    val name: String = "",

    @Expose
    @SerializedName("Address")
    val address: String = "",

    @Expose
    @SerializedName("GoogleAddress")
    val googleAddress: String = "",

    @Expose
    @SerializedName("Longitude")
    val longitude: String = "",

    @Expose
    @SerializedName("Latitude")
    val latitude: String = ""

):Serializable
