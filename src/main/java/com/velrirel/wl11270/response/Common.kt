/*
 * Maps one JSON response body onto a single flat Kotlin object, covering status fields, account
 * and card values, organisation and branch details, and nested model lists. Gson fills the fields
 * by reflection, matching each exact SerializedName key, so key casing matters ("stampcards"
 * versus "CardDetails"). Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor. Gson can build the object through it, so any key missing from the JSON
 * keeps its default. Each field carries @Expose, so Gson reads them all whether or not it is set
 * to skip unexposed fields.
 */
package com.velrirel.wl11270.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velrirel.wl11270.models.AllNotifications
import com.velrirel.wl11270.models.AllRewards
import com.velrirel.wl11270.models.BranchContact
import com.velrirel.wl11270.models.BranchLocationDetail
import com.velrirel.wl11270.models.BranchProductMenuDetail
import com.velrirel.wl11270.models.BranchProductsVideosDetail
import com.velrirel.wl11270.models.BranchTiming
import com.velrirel.wl11270.models.CardDetailsModel
import com.velrirel.wl11270.models.CardPreferenceDetails
import com.velrirel.wl11270.models.Countries
import com.velrirel.wl11270.models.MyAppAppStoreDetails
import com.velrirel.wl11270.models.MyAppDetailsPreview
import com.velrirel.wl11270.models.OrganisationSocialMediaLinks
import com.velrirel.wl11270.models.Pointscards
import com.velrirel.wl11270.models.PromotionalOffers
import com.velrirel.wl11270.models.StampCardModel

import java.util.ArrayList

/**
 * Most Int fields default to -1 so callers can tell "not sent" apart from a real zero, but balance
 * defaults to 0, so a missing balance looks the same as an empty one. For example, parsing
 * {"code":200} gives code 200, notificationCount -1, balance 0, an empty stampCards list, and a
 * default CardDetailsModel. Each list and nested-model default is created anew per instance, so
 * two parsed objects never share one list. A key that is present with JSON null is written as null
 * by reflection, even though the declared types are non-null. Property names may differ from keys
 * (cardDetailsModel reads "CardDetails"), so renaming a property keeps the mapping, while editing
 * the annotation string does not. Equality as a data class compares every field, nested lists
 * included.
 */
data class Common(
    @SerializedName("BuyNowButtonLink")
    @Expose
    val BuyNowButtonLink: String ="",
    @SerializedName("BuyNowButtonTitle")
    @Expose
    val BuyNowButtonTitle: String = "",
    @SerializedName("success")
    @Expose
    val success: String ="",
    @SerializedName("stampcards")
    @Expose
    val stampCards: ArrayList<StampCardModel> = ArrayList(),
    @SerializedName("TermsAndConditionsText")
    @Expose
    val termsAndConditionsText: String ="",
    @SerializedName("PrivacyPolicyText")
    @Expose
    val privacyPolicyText: String ="",
    @SerializedName("CountryID")
    @Expose
    val countryID: String = "",
    @SerializedName("MobileNumber")
    @Expose
    val mobileNumber: String ="",
    @SerializedName("ProfileImage")
    @Expose
    val profileImage: String ="",
    @SerializedName("CardNumber")
    @Expose
    val cardNumber: String = "",
    @SerializedName("NotificationCount")
    @Expose
    val notificationCount: Int = -1,
    @SerializedName("CardProviderID")
    @Expose
    val cardProviderID: Int =-1,
    @SerializedName("Balance")
    @Expose
    val balance: Int = 0,
    @SerializedName("LoyaltySystemType")
    @Expose
    val loyaltySystemType: Int =-1,
    @SerializedName("BranchID")
    @Expose
    val branchID: Int =-1,
    @SerializedName("code")
    @Expose
    val code: Int =  -1,
    @SerializedName("DefaultID")
    @Expose
    val DefaultID: Int =-1,
    @SerializedName("message")
    @Expose
    val message: String ="",
    @SerializedName("OrganisationName")
    @Expose
    val organisationName: String = "",
    @SerializedName("AccessKey")
    @Expose
    val accessKey: String = "",
    @SerializedName("status")
    @Expose
    val status: String = "",
    @SerializedName("access_token")
    @Expose
    val accessToken: String = "",
    @SerializedName("WLAPIKey")
    @Expose
    val wLAPIKey: String = "",
    @SerializedName("pointcards")
    @Expose
    val pointcards: ArrayList<Pointscards> = ArrayList(),
    @SerializedName("countries")
    @Expose
    val countries: ArrayList<Countries> = ArrayList(),
    @SerializedName("promotionaloffers")
    @Expose
    val promotionalOffers: ArrayList<PromotionalOffers> = ArrayList(),
    @SerializedName("AllRewards")
    @Expose
    val allRewards: ArrayList<AllRewards> = ArrayList(),
    @SerializedName("all_notifications")
    @Expose
    val allNotifications: ArrayList<AllNotifications> = ArrayList(),
    @SerializedName("CardDetails")
    @Expose
    val cardDetailsModel: CardDetailsModel = CardDetailsModel(),
    @SerializedName("cardPreferenceDetails")
    @Expose
    val cardPreferenceDetails: CardPreferenceDetails = CardPreferenceDetails(),
    @SerializedName("MyAppAppStoreDetails")
    @Expose
    val myAppAppStoreDetails: MyAppAppStoreDetails = MyAppAppStoreDetails(),
    @SerializedName("MyAppDetailsPreview")
    @Expose
    val myAppDetailsPreview: MyAppDetailsPreview = MyAppDetailsPreview(),
    @SerializedName("BranchLocationDetails")
    @Expose
    val branchLocationDetails: ArrayList<BranchLocationDetail> = ArrayList(),
    @SerializedName("BranchContact")
    @Expose
    val branchContact: ArrayList<BranchContact> = ArrayList(),
    @SerializedName("BranchProductsVideosDetails")
    @Expose
    val branchProductsVideosDetails: ArrayList<BranchProductsVideosDetail> = ArrayList(),
    @SerializedName("BranchProductMenuDetails")
    @Expose
    val branchProductMenuDetails: ArrayList<BranchProductMenuDetail> = ArrayList(),
    @SerializedName("BranchTiming")
    @Expose
    val branchTiming: ArrayList<BranchTiming> = ArrayList(),
    @SerializedName("OrganisationSocialMediaLinks")
    @Expose
    val organisationSocialMediaLinks: OrganisationSocialMediaLinks = OrganisationSocialMediaLinks(),
    @SerializedName("ReferralCode")
    @Expose
    val referralCode: String = "",
    @SerializedName("ReferralBalance")
    @Expose
    val referralBalance: Int = -1,
    @SerializedName("UserId")
    @Expose
    val userId: Int = -1,
    @SerializedName("Email")
    @Expose
    val email: String = "",
    @SerializedName("Name")
    @Expose
    val name: String = "",
    @SerializedName("ProfileId")
    @Expose
    val profileId: String = ""
)
