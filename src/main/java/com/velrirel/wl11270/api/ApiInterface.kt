/*
 * Declares the backend's endpoints for Retrofit: ApiClient's instance turns the interface into a
 * service, as CommonMethod.getAllCountry does, and each call yields a Call<Common> that the caller
 * enqueues, with callbacks delivered on the main thread. All methods but setUpdateProfile are
 * form-encoded, so each parameter becomes one name=value pair under its @Field name. Retrofit
 * leaves out a field whose value is null. Every call except getLogin carries the access_token
 * field, which callers read from preferences.
 */
package com.velrirel.wl11270.api

import com.velrirel.wl11270.response.Common
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Backend calls: one POST per method, named after it. Every answer is a Common with code 100 on
 * success. String parts of setUpdateProfile arrive JSON-quoted (Gson converter); the server strips
 * the quotes.
 */
interface ApiInterface {
    /**
     * Eleven fields in all. Param3 and Param8 go out under exactly those names, because the wire
     * name comes from the annotation; renaming a Kotlin parameter changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("getMyAppDetail")
    fun getMyAppDetail(
        @Field("access_token") token: String?, @Field("APIKey") apiKey: String?, @Field("Param3") p3: String?,
        @Field("AppID") appId: String?, @Field("DeviceID") deviceId: String?, @Field("DeviceToken") deviceToken: String?,
        @Field("DeviceType") deviceType: String?, @Field("Param8") p8: String?, @Field("OSVersion") os: String?,
        @Field("AppVersion") appVersion: String?, @Field("NotificationOpenDate") notificationOpenDate: String?
    ): Call<Common>

    /**
     * Identifies the profile by AccessKey, OrganisationID and ProfileID besides the token;
     * setUpdateProfile sends the same four keys as parts.
     */
    @FormUrlEncoded
    @POST("getUserProfileDetails")
    fun getUserProfileDetails(
        @Field("access_token") token: String?, @Field("AccessKey") accessKey: String?,
        @Field("OrganisationID") orgId: String?, @Field("ProfileID") profileId: String?
    ): Call<Common>

    /**
     * Multipart: profileImage has no name in its annotation, so the MultipartBody.Part must carry
     * its own Content-Disposition name. A null image is left out, and only the text parts are
     * sent.
     */
    @Multipart
    @POST("setUpdateProfile")
    fun setUpdateProfile(
        @Part("access_token") token: String?, @Part("AccessKey") accessKey: String?, @Part("OrganisationID") orgId: String?,
        @Part("ProfileID") profileId: String?, @Part("MobileNumber") mobile: String?, @Part("CountryID") countryId: String?,
        @Part profileImage: MultipartBody.Part?
    ): Call<Common>

    /**
     * Takes CardNumber and CardProviderID besides the profile, unlike updatePreferencesDetails,
     * which sends only ProfileID and ClientID with the new values.
     */
    @FormUrlEncoded
    @POST("getPreferencesDetails")
    fun getPreferencesDetails(
        @Field("access_token") token: String?, @Field("APIKey") apiKey: String?, @Field("ProfileID") profileId: String?,
        @Field("CardNumber") cardNumber: String?, @Field("ClientID") clientId: String?, @Field("CardProviderID") cardProviderId: String?
    ): Call<Common>

    /**
     * The whole preference set travels as one string in UserPreference, so its format is fixed by
     * the caller, not by a converter.
     */
    @FormUrlEncoded
    @POST("updatePreferencesDetails")
    fun updatePreferencesDetails(
        @Field("access_token") token: String?, @Field("APIKey") apiKey: String?, @Field("ProfileID") profileId: String?,
        @Field("ClientID") clientId: String?, @Field("UserPreference") preferenceJson: String?
    ): Call<Common>

    /**
     * Sends AppID where getPrivacyPolicyDetails sends APIKey; the two are otherwise shaped alike.
     */
    @FormUrlEncoded
    @POST("getTermConditionDetails")
    fun getTermConditionDetails(
        @Field("access_token") token: String?, @Field("ClientID") clientId: String?, @Field("AppID") appId: String?,
        @Field("ProfileID") profileId: String?
    ): Call<Common>

    @FormUrlEncoded
    @POST("getPrivacyPolicyDetails")
    fun getPrivacyPolicyDetails(
        @Field("access_token") token: String?, @Field("APIKey") apiKey: String?, @Field("ClientID") clientId: String?,
        @Field("ProfileID") profileId: String?
    ): Call<Common>

    /**
     * The only call without access_token: it sends ProcessToken and EncryptedKey instead, along
     * with name, email, device details, LoginType and LanguageCode.
     */
    @FormUrlEncoded
    @POST("getLogin")
    fun getLogin(
        @Field("ProcessToken") processToken: String?, @Field("ProID") proId: String?, @Field("EncryptedKey") encryptedKey: String?,
        @Field("Name") name: String?, @Field("Email") email: String?, @Field("Param6") p6: String?, @Field("CountryCode") countryCode: String?,
        @Field("DeviceID") deviceId: String?, @Field("DeviceToken") deviceToken: String?, @Field("DeviceType") deviceType: String?,
        @Field("LoginType") loginType: String?, @Field("LanguageCode") language: String?, @Field("OSVersion") os: String?,
        @Field("AppVersion") appVersion: String?, @Field("Param15") p15: String?
    ): Call<Common>

    /**
     * Keyed by CardNumber together with ClientID, ProfileID and AppID; Param6 is sent under that
     * name.
     */
    @FormUrlEncoded
    @POST("getBalanceDetails")
    fun getBalanceDetails(
        @Field("access_token") token: String?, @Field("ClientID") clientId: String?, @Field("ProfileID") profileId: String?,
        @Field("CardNumber") cardNumber: String?, @Field("AppID") appId: String?, @Field("Param6") p6: String?
    ): Call<Common>

    @FormUrlEncoded
    @POST("getAllRewardsDetails")
    fun getAllRewardsDetails(
        @Field("access_token") token: String?, @Field("ProfileID") profileId: String?, @Field("ClientID") clientId: String?,
        @Field("CardProviderID") cardProviderId: String?, @Field("BannerID") bannerId: String?, @Field("CardNumber") cardNumber: String?
    ): Call<Common>

    /**
     * Sends ClientSecret and SiteID where getAllRewardsDetails sends ClientID and BannerID; the
     * other four fields match.
     */
    @FormUrlEncoded
    @POST("getPromotionalOfferDetails")
    fun getPromotionalOfferDetails(
        @Field("access_token") token: String?, @Field("ProfileID") profileId: String?, @Field("ClientSecret") clientSecret: String?,
        @Field("CardProviderID") cardProviderId: String?, @Field("SiteID") siteId: String?, @Field("CardNumber") cardNumber: String?
    ): Call<Common>

    @FormUrlEncoded
    @POST("getNotificationDetails")
    fun getNotificationDetails(
        @Field("access_token") token: String?, @Field("ProfileID") profileId: String?, @Field("APIKey") apiKey: String?,
        @Field("CardProviderID") cardProviderId: String?, @Field("MListCode") mListCode: String?
    ): Call<Common>

    /**
     * Sends both UserID and ProfileID alongside DeviceID and DeviceToken, ten fields in all.
     */
    @FormUrlEncoded
    @POST("logout")
    fun logout(
        @Field("access_token") token: String?, @Field("UserID") userId: String?, @Field("DeviceToken") deviceToken: String?,
        @Field("DeviceType") deviceType: String?, @Field("ProfileID") profileId: String?, @Field("CountryCode") countryCode: String?,
        @Field("LanguageCode") language: String?, @Field("AppVersion") appVersion: String?, @Field("DeviceID") deviceId: String?,
        @Field("APIKey") apiKey: String?
    ): Call<Common>

    /**
     * Two fields only; CommonMethod.getAllCountry fills the token from preferences at call time.
     */
    @FormUrlEncoded
    @POST("getAllCountry")
    fun getAllCountry(@Field("access_token") token: String?, @Field("APIKey") apiKey: String?): Call<Common>

    @FormUrlEncoded
    @POST("getOrganisationDetail")
    fun getOrganisationDetail(
        @Field("access_token") token: String?, @Field("ProfileID") profileId: String?, @Field("CardNumber") cardNumber: String?
    ): Call<Common>
}
