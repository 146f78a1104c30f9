/*
 * Holds one stamp card as JSON data, for Gson to read and write. Each property is bound to its
 * JSON key by @SerializedName, and @Expose keeps it included when Gson is set to skip fields
 * without that annotation. Since every constructor parameter has a default, Kotlin generates a
 * no-argument constructor, so a key missing from the JSON leaves -1 or an empty string or list in
 * place. Java serialization of a card also serializes its two nested lists, so CardOffersModel and
 * CardStampModel must be serializable for that to work.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * JSON keys come from the annotations, not the property names, so renaming a property leaves the
 * JSON format unchanged. Keys such as "stampDone", "cardoffers" and "cardstamp" must match the
 * JSON exactly, case included. The generated equals and hashCode compare every property, including
 * the lists.
 */
data class StampCardModel(
        @Expose @SerializedName("ExpiryDuration") var ExpiryDuration: String = "",
        @Expose @SerializedName("ExpiryDurationType") var ExpiryDurationType: Int = -1,
        @Expose @SerializedName("Status") var Status: Int = -1,
        @Expose @SerializedName("ExpiryDate") var expiryDate: String = "",
        @Expose @SerializedName("UserCardCreatedOn") var UserCardCreatedOn: String = "",
        @Expose @SerializedName("IsExpired") var IsExpired: Int = -1,
        @Expose @SerializedName("StampOfferMessage") var stampOfferMessage: String = "",
        @Expose @SerializedName("OfferCardID") var OfferCardID: Int = -1,
        @Expose @SerializedName("OfferCardUserID") var OfferCardUserID: Int = -1,
        @Expose @SerializedName("NumberOfStamps") var NumberOfStamps: Int = -1,
        @Expose @SerializedName("RedeemedStamps") var redeemedStamps: Int = -1,
        @Expose @SerializedName("OfferCardName") var offerCardName: String = "",
        @Expose @SerializedName("TotalNumberOfStampsRequired") var totalNumberOfStampsRequired: Int = -1,
        @Expose @SerializedName("OrganisationID") var OrganisationID: Int = -1,
        @Expose @SerializedName("CreatedOn") var CreatedOn: String = "",
        @Expose @SerializedName("ExpiresOn") var ExpiresOn: String = "",
        @Expose @SerializedName("UpdatedOn") var UpdatedOn: String = "",
        @Expose @SerializedName("IsActive") var IsActive: Int = -1,
        @Expose @SerializedName("IsDelete") var IsDelete: Int = -1,
        @Expose @SerializedName("IsRestrict") var IsRestrict: Int = -1,
        @Expose @SerializedName("stampDone") var stampDone: Int = -1,
        @Expose @SerializedName("cardoffers") var cardOffers: ArrayList<CardOffersModel> = arrayListOf(),
        @Expose @SerializedName("cardstamp") var cardStamp: ArrayList<CardStampModel> = arrayListOf(),
        @Expose @SerializedName("Tnc") var Tnc: String = "",//terms and conditions
        @Expose @SerializedName("DefaultStampImageUrl") var DefaultStampImageUrl: String = "",
        @Expose @SerializedName("FilledStampImageUrl") var FilledStampImageUrl: String = "",
        @Expose @SerializedName("StampImage") var stampImage: String = "",
        @Expose @SerializedName("BackgroundColor") var backgroundColor: String = "",
        @Expose @SerializedName("EmptyStampBackgroundColor") var emptyStampBackgroundColor: String = "",
        @Expose @SerializedName("FilledStampBackgroundColor") var filledStampBackgroundColor: String = ""
): Serializable
