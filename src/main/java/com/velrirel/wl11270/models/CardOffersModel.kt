/*
 * Describes one offer tied to a card, mapped from JSON keys by Gson like the card details model.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only OfferID is a var, so it alone can be reassigned after parsing. Absent numeric keys read as
 * -1 and absent text as an empty string, and the dates stay unparsed strings.
 */
data class CardOffersModel(
    @SerializedName("OfferID") @Expose var OfferID: Int = -1,
    @SerializedName("UserID") @Expose val UserID: Int = -1,
    @SerializedName("OfferName") @Expose val OfferName: String = "",
    @SerializedName("StartDate") @Expose val StartDate: String = "",
    @SerializedName("EndDate") @Expose val EndDate: String = "",
    @SerializedName("Tnc") @Expose val Tnc: String = "",
    @SerializedName("Stamps") @Expose val Stamps: Int = -1,
    @SerializedName("Type") @Expose val Type: Int = -1,
    @SerializedName("OfferCardID") @Expose val OfferCardID: Int = -1,
    @SerializedName("SortOrder") @Expose val SortOrder: Int = -1,
    @SerializedName("CreatedOn") @Expose val CreatedOn: String = "",
    @SerializedName("UpdatedOn") @Expose val UpdatedOn: String = "",
    @SerializedName("IsActive") @Expose val IsActive: Int = -1,
    @SerializedName("IsDelete") @Expose val IsDelete: Int = -1

) : Serializable
