/*
 * Holds one notification record that Gson reads from or writes to JSON, with each property bound
 * to its capitalised JSON key.
 */
package com.velrirel.wl11270.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key absent
 * from the JSON keeps -1 or an empty string.
 */
data class AllNotifications(

    @Expose
    @SerializedName(value = "NotificationId")
    var notificationId: Int = -1,

    @Expose
    @SerializedName(value = "NotificationTime")
    var notificationTime: String = "",

    @Expose
    @SerializedName(value = "NotificationText")
    var notificationText: String = "",

    @Expose
    @SerializedName(value = "NotificationType")
    var notificationType: Int = -1

) : Serializable
