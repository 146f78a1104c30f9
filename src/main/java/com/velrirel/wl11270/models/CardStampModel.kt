/*
 * Describes a single stamp record on an offer card: it links card, branch, user, offer and invoice
 * identifiers with a stamp count and a stamp time, and Gson reads and writes these fields under
 * their annotated JSON keys.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CardStampID is the only var, so it is the only field that can be reassigned after construction;
 * all others keep their constructed values. Numeric fields default to -1 and text fields to an
 * empty string when no value is given.
 */
data class CardStampModel(
    @Expose @SerializedName("CardStampID")
    var CardStampID: Int = -1,

    @Expose @SerializedName("OfferCardUserID")
    val OfferCardUserID: Int = -1,

    @Expose @SerializedName("CardID")
    val CardID: Int = -1,

    @Expose @SerializedName("BranchID")
    val BranchID: Int = -1,

    @Expose @SerializedName("UserID")
    val UserID: Int = -1,

    @Expose @SerializedName("Stamps")
    val stamps: Int = -1,

    @Expose @SerializedName("InvoiceNumber")
    val InvoiceNumber: String = "",

    @Expose @SerializedName("InvoiceAmount")
    val InvoiceAmount: Int = -1,

    @Expose @SerializedName("OfferID")
    val OfferID: Int = -1,

    @Expose @SerializedName("NewOrRedeem")
    val newOrRedeem: Int = -1,

    @Expose @SerializedName("StampedOn")
    val StampedOn: String = "",

    @Expose @SerializedName("OfferCardID")
    val OfferCardID: Int = -1,

    ) : Serializable {

}
