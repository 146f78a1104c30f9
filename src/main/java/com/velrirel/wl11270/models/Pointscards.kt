/*
 * Carries one points-card entry as a Serializable record mapped by Gson through the
 * @SerializedName keys.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are mutable; the numeric ones default to -1 and the text ones to an empty string.
 */
data class Pointscards(
    @SerializedName("Address") @Expose var address: String = "",
    @SerializedName("Stamps") @Expose var stamps: Int = -1,
    @SerializedName("NewOrRedeem") @Expose var newOrRedeem: Int = -1,
    @SerializedName("StampedOn") @Expose var stampedOn: String = ""
) : Serializable
