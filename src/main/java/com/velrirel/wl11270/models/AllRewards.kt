/*
 * Carries one reward entry as a flat Gson-mapped record, keeping coupon fields such as code,
 * amount and expiry beside referral-offer fields in the same object. Each property maps to its
 * JSON key through @SerializedName and carries @Expose, so Gson keeps it even when configured to
 * skip unexposed fields.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Seven properties are Int with -1 as the unset value and twelve are String defaulting to empty.
 * Amount and all dates stay as text, so callers must parse them before doing arithmetic or
 * comparing dates. Because every parameter has a default, a key left out of the JSON keeps its
 * default.
 */
data class AllRewards(

    @Expose
    @SerializedName(value = "RedeemDate")
    var redeemDate: String = "",

    @Expose
    @SerializedName(value = "CancelDate")
    var cancelDate: String = "",

    @Expose
    @SerializedName(value = "CancellationReason")
    var cancellationReason: String = "",

    @Expose
    @SerializedName(value = "CashCouponID")
    var cashCouponID: Int = -1,

    @Expose
    @SerializedName(value = "OrganisationID")
    var organisationID: Int = -1,

    @Expose
    @SerializedName(value = "CardID")
    var cardID: Int = -1,

    @Expose
    @SerializedName(value = "CurrencySign")
    var currencySign: String = "",

    @Expose
    @SerializedName(value = "Amount")
    var amount: String = "",

    @Expose
    @SerializedName(value = "CouponName")
    var couponName: String = "",

    @Expose
    @SerializedName(value = "CouponCode")
    var couponCode: String = "",

    @Expose
    @SerializedName(value = "Status")
    var status: Int = -1,

    @Expose
    @SerializedName(value = "ExpiryDate")
    var expiryDate: String = "",

    @Expose
    @SerializedName(value = "TnC")
    var tnC: String = "",

    @Expose
    @SerializedName(value = "ReferralOfferID")
    var referralOfferID: Int = -1,

    @Expose
    @SerializedName(value = "ReferralOfferTypeID")
    var referralOfferTypeID: Int = -1,

    @Expose
    @SerializedName(value = "ReferralOfferTypeName")
    var referralOfferTypeName: String = "",

    @Expose
    @SerializedName(value = "ReferralOfferName")
    var referralOfferName: String = "",

    @Expose
    @SerializedName(value = "ReferralOfferValue")
    var referralOfferValue: String = "",

    @Expose
    @SerializedName(value = "OfferCardID")
    var offerCardID: Int = -1

) : Serializable
