/*
 * Describes a country with its calling code, a phone-number regular expression, a short code and
 * an ISO code, and Gson maps each field to its JSON key.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Countries(
    @Expose @SerializedName("CountryID")
    var countryID: Int = -1,

    @Expose @SerializedName("CountryName")
    var countryName: String = "",

    @Expose @SerializedName("CallingCode")
    var callingCode: String = "",

    @Expose @SerializedName("NumberRegularExpression")
    var numberRegularExpression: String = "",

    @Expose @SerializedName("ShortCode")
    var shortCode: String = "",

    @Expose @SerializedName("ISOCode")
    var iSOCode: String = "",
) : Serializable {
    /**
     * Puts the calling code first, then two spaces, then the name. For example, callingCode "+44"
     * and countryName "Spain" give "+44  Spain".
     */
    override fun toString(): String {
        return "$callingCode  $countryName"
    }
}
