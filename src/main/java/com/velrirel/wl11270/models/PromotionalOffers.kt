/*
 * Holds one promotional offer as Gson reads it from or writes it to JSON, with each property bound
 * to a capitalised JSON key through @SerializedName. Dates, offer values and stamps stay as raw
 * strings, and nothing here parses or checks them.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving -1 for absent numeric keys and an empty string for absent text keys. Serializable lets
 * instances go through Java object serialization.
 */
data class PromotionalOffers(
    @Expose @SerializedName("PromotionalOfferID") var promotionalOfferID: Int = -1,
    @Expose @SerializedName("OrganisationID") var organisationID: Int = -1,
    @Expose @SerializedName("Title") var title: String = "",
    @Expose @SerializedName("StartDatePointOffer") var startDatePointOffer: String = "",
    @Expose @SerializedName("EndDatePointOffer") var endDatePointOffer: String = "",
    @Expose @SerializedName("Image") var image: String = "",
    @Expose @SerializedName("Tnc") var tnc: String = "",
    @Expose @SerializedName("StartDate") var startDate: String = "",
    @Expose @SerializedName("EndDate") var endDate: String = "",
    @Expose @SerializedName("ReferralOfferID") var referralOfferID: Int = -1,
    @Expose @SerializedName("ReferralOfferTypeID") var referralOfferTypeID: Int = -1,
    @Expose @SerializedName("ReferralOfferTypeName") var referralOfferTypeName: String = "",
    @Expose @SerializedName("ReferralOfferValue") var referralOfferValue: String = "",
    @Expose @SerializedName("ReferralOfferName") var referralOfferName: String = "",
    @Expose @SerializedName("OfferCardID") var offerCardID: Int = -1,
    @Expose @SerializedName("OfferCardName") var offerCardName: String = "",
    @Expose @SerializedName("OfferName") var offerName: String = "",
    @Expose @SerializedName("OfferType") var offerType: Int = -1,
    @Expose @SerializedName("Stamps") var stamps: String = ""
) : Serializable
