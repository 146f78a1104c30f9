/*
 * Receives Firebase Cloud Messaging events. A refreshed token is saved through CommonMethod, and
 * each incoming message with a data payload is sorted by its "sented" entry. Messages carrying
 * "sented" go to a chat branch that only compares it with the signed-in chat user. All others are
 * parsed as JSON into a title, text, optional image and optional code, then posted as a system
 * notification. The code decides whether tapping opens HomeActivity, the image URL is fetched into
 * a bitmap on the receiving thread, and both posting calls use id 0 and channel "10001".
 */
package com.velrirel.wl11270.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.constants.CommonMethod

import java.io.IOException
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Tag for every log line in this class.
     */
    private val TAG = MyFirebaseMessagingService::class.java.simpleName
    /**
     * Alias for the service itself, used wherever a Context is passed in the code below.
     */
    private val context = this@MyFirebaseMessagingService
    var editor: SharedPreferences.Editor? = null
    private var sp: SharedPreferences? = null
    private var no: Int = 0
    private var app_preferences: SharedPreferences? = null
    private var BedgeNumber: Int = 0

    /**
     * Logs each new registration token and saves it under the "DeviceToken" key through
     * CommonMethod.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e(TAG, "DeviceToken: " + token)
        CommonMethod.saveSharedPreferences(this@MyFirebaseMessagingService, "DeviceToken", token)
    }

    /**
     * The notification payload is only logged; only the data map decides what happens next.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.from)

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.notification!!.body)
        }

        Log.e(TAG,"onMessageReceived  remoteMessage: "+remoteMessage)

        // Check if message contains a data payload.
        Log.e(TAG, "Data Payload: " + remoteMessage.data)

        // A message with an empty data map ends here with nothing shown.
        if (!remoteMessage.data.isEmpty()) {

            // Chat message payload
            if (remoteMessage.data["sented"] != null && !TextUtils.isEmpty(remoteMessage.data["sented"])) {
                try {
                    val sented = remoteMessage.data["sented"]
                    val user = remoteMessage.data["user"]
                    // The current user is taken from the FirebaseAuth of the app returned by
                    // CommonMethod.getFirebaseChatApp, not the default app.
                    val firebaseUser = FirebaseAuth.getInstance(CommonMethod.getFirebaseChatApp(context)).currentUser

                    // A match with the signed-in uid leads to no further action, and a mismatch or
                    // null user ends the same way.
                    if (firebaseUser != null && sented == firebaseUser.uid) {
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception: " + e)
                }

            } else {
                try {
                    // The map's toString form is {key=value, ...}, and org.json accepts '='
                    // between key and value. A "Message" value that is itself JSON text therefore
                    // becomes the nested object read below. A parse failure here lands in the
                    // outer catch, and no notification is posted.
                    val notification = JSONObject(remoteMessage.data.toString())
                    Log.e(TAG, "notification: " + notification)

                    var message = ""
                    var title = ""
                    var code = ""
                    var image = ""

                    var intent: Intent? = null

                    // Each getString throws JSONException when its key is missing, which ends this
                    // block early. Keys read before the failure keep their values, and the
                    // notification is still built. Example: a Message with a title, a message and
                    // an image but no "code" key keeps those three, leaves intent null and posts a
                    // notification that opens nothing.
                    try {
                        val jsonObject = notification.getJSONObject("Message")
                        title = jsonObject.getString("notification_title")
                        message = jsonObject.getString("notification_message")

                        if (jsonObject.has("image")) {
                            image = jsonObject.getString("image")
                        }

                        Log.e(TAG, "title: " + title)
                        Log.e(TAG, "message: " + message)

                        // Only a notification with a code gets an intent that opens the home screen;
                        // one without a code is shown and opens nothing
                        if (!TextUtils.isEmpty(jsonObject.getString("code"))) {
                            code = jsonObject.getString("code")
                            Log.e(TAG, "code: " + code)

                            // HomeActivity receives the code as "redirectActivity", with
                            // "comeFrom" set to "notification".
                            intent = Intent(this@MyFirebaseMessagingService, HomeActivity::class.java)
                            intent.putExtra("comeFrom", "notification")
                            intent.putExtra("redirectActivity", code)
                        }

                    } catch (e: JSONException) {
                        Log.e(TAG, "Json Exception: " + e.message)
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception: " + e.message)
                    }


                    val stackBuilder = TaskStackBuilder.create(this@MyFirebaseMessagingService)
                    intent?.let { stackBuilder.addNextIntentWithParentStack(it) }
                    // The flags are set on the same intent the PendingIntent wraps, so a tap
                    // starts HomeActivity as a new task after clearing the existing one.
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Request code 1410 and FLAG_ONE_SHOT let the PendingIntent fire at most once;
                    // FLAG_UPDATE_CURRENT gives it this message's code when an earlier one is still pending.
                    val resultPendingIntent = intent?.let { PendingIntent.getActivity(context, 1410, it, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT) }


                    // When no image was given, or the text is not a valid URL, or the connection
                    // fails, IOException is caught and bitmap stays null. MalformedURLException is
                    // a subclass of IOException. Other failures reach the outer catch and drop the
                    // whole notification.
                    var bitmap: Bitmap? = null
                    try {
                        URL(image).openConnection().getInputStream().use { input ->
                            bitmap = BitmapFactory.decodeStream(input)
                        }
                    } catch (e: IOException) {
                        Log.e(TAG, "image url: " + e)
                    }


                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val notificationBuilder: NotificationCompat.Builder
                    // From Android O on, a notification needs a channel. Channel "10001" is
                    // created with high importance only when the manager does not already have it,
                    // so later messages reuse the existing channel as it stands. The "default" id
                    // given to each builder is replaced by setChannelId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = "10001"
                        val channelName = "WhiteLabel"
                        val importance = NotificationManager.IMPORTANCE_HIGH

                        var notificationChannel: NotificationChannel? = null
                        if (notificationManager != null) {
                            notificationChannel = notificationManager.getNotificationChannel(channelId)
                        }

                        if (notificationChannel == null) {
                            notificationChannel = NotificationChannel(channelId, channelName, importance)
                            notificationManager.createNotificationChannel(notificationChannel)
                        }

                        // Bitmap may still be null here if the download failed, yet the large icon
                        // and big-picture style are still set.
                        if (!TextUtils.isEmpty(image) && image != "") {
                            notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, "default")
                                    .setSmallIcon(getNotificationIcon())
                                    .setColor(context.resources.getColor(R.color.colorPrimary))
                                    .setContentTitle(title)
                                    .setContentText(message)
                                    .setAutoCancel(true)
                                    .setChannelId(channelId)
                                    .setSound(notificationSound)
                                    .setLargeIcon(bitmap)
                                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null))
                                    .setContentIntent(resultPendingIntent)
                        } else {
                            notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, "default")
                                    .setSmallIcon(getNotificationIcon())
                                    .setColor(context.resources.getColor(R.color.colorPrimary))
                                    .setContentTitle(title)
                                    .setContentText(message)
                                    .setAutoCancel(true)
                                    .setChannelId(channelId)
                                    .setSound(notificationSound)
                                    .setContentIntent(resultPendingIntent)
                        }

                        // The fixed id 0 makes each new message replace the previous notification,
                        // so at most one from this service is shown.
                        notificationManager.notify(0, notificationBuilder.build())

                    } else {
                        // Below Android O the builder's channel id has no effect. The no-image
                        // variant here uses ic_launcher as its small icon, while the other three
                        // variants use getNotificationIcon.
                        if (!TextUtils.isEmpty(image) && image != "") {
                            notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, "default")
                                    .setSmallIcon(getNotificationIcon())
                                    .setColor(context.resources.getColor(R.color.colorPrimary))
                                    .setContentTitle(title)
                                    .setContentText(message)
                                    .setAutoCancel(true)
                                    .setChannelId("10001")
                                    .setSound(notificationSound)
                                    .setLargeIcon(bitmap)
                                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null))
                                    .setContentIntent(resultPendingIntent)
                        } else {
                            notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, "default")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setColor(context.resources.getColor(R.color.colorPrimary))
                                    .setContentTitle(title)
                                    .setContentText(message)
                                    .setAutoCancel(true)
                                    .setSound(notificationSound)
                                    .setContentIntent(resultPendingIntent)
                        }

                        // Same id 0 as above, so the latest message replaces any earlier one.
                        notificationManager.notify(0, notificationBuilder.build())
                    }


                } catch (e: Exception) {
                    // Any failure between parsing and posting is logged here, and the message
                    // produces no notification.
                    Log.e(TAG, "Exception: " + e)
                }

            }
        }
    }

    /**
     * Both branches return ic_app_icon, so the result is the same on every API level.
     */
    private fun getNotificationIcon(): Int {
        val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        return if (useWhiteIcon) R.mipmap.ic_app_icon else R.mipmap.ic_app_icon
    }

}
