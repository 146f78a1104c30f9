/*
 * Describes one card record parsed from JSON by Gson, where each property takes the key given in
 * its SerializedName annotation.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, leaving -1 or an empty string for keys missing from the JSON. IsActive and IsDelete are kept
 * as numbers, not booleans, and Serializable lets whole instances go through Java serialization.
 */
data class CardDetailsModel(
    @SerializedName("Balance") @Expose val Balance: Int = -1,
    @SerializedName("BranchID") @Expose val BranchID: Int = -1,
    @SerializedName("CardID") @Expose val CardID: Int = -1,
    @SerializedName("CardNumber") @Expose val CardNumber: String = "",
    @SerializedName("ContactNumber") @Expose val ContactNumber: String = "",
    @SerializedName("CountryID") @Expose val CountryID: Int = -1,
    @SerializedName("CreatedBy") @Expose val CreatedBy: Int = -1,
    @SerializedName("CreatedOn") @Expose val CreatedOn: String = "",
    @SerializedName("CustomerName") @Expose val CustomerName: String = "",
    @SerializedName("Email") @Expose val Email: String = "",
    @SerializedName("IsActive") @Expose val IsActive: Int = -1,
    @SerializedName("IsDelete") @Expose val IsDelete: Int = -1,
    @SerializedName("LifeTime") @Expose val LifeTime: Int = -1,
    @SerializedName("OrganisationID") @Expose val OrganisationID: Int = -1,
    @SerializedName("ProfileNumber") @Expose val ProfileNumber: String = "",
    @SerializedName("UniqueNumber") @Expose val UniqueNumber: String = "",
    @SerializedName("UserID") @Expose val UserID: Int = -1,
) : Serializable
