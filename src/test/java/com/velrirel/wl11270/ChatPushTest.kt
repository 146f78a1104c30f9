/*
 * Robolectric tests for member chat and push notifications, run against the app's Firebase
 * Realtime Database paths and the backend from AppTest. Before each test, host() prepares the
 * backend and the Firebase token, seeds the organisation's Users record and clears its token and
 * every chat. Chat tests start the member's home screen, press its chat button and check both the
 * rendered rows and the database records. Push tests hand data maps to MyFirebaseMessagingService
 * and inspect the posted notifications. value() reads back through a single-value listener and
 * waits on the main looper, so reads see writes made by the app.
 */
package com.velrirel.wl11270

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.RemoteMessage
import com.velrirel.wl11270.activity.ChatMessageActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.fcm.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The Robolectric runner supplies the Android framework and the shadows used for activities,
 * notifications and toasts.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val org = "1912706" // getOrganisationDetail's OrganisationID: the organisation's chat user
    /**
     * Read on each access so every test sees the current application's manager.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    @Before
    fun host() {
        // This runs before any seeding, because the Firebase app must be initialised before
        // FirebaseDatabase.getInstance is used.
        AppTest.setUpHost()
        // The "default" image URL and the "noOne" typing value are the resting state that the chat
        // toolbar assertions start from.
        put("Users/$org", mapOf("userName" to "Velrirel Coffee", "profileImageURL" to "default", "status" to "offline",
            "lastSeen" to "1700000000000", "typingTo" to "noOne"))
        put("Tokens/$org", null) // the organisation has no FCM token here, so no push leaves this machine
        // Clearing every chat makes the row assertions start from an empty conversation.
        put("Chats", null)
    }

    @Test
    fun memberStartRegistersTheChatUser() {
        // Signing out makes the first start create or sign in the Firebase user, rather than reuse
        // one from an earlier test.
        FirebaseAuth.getInstance().signOut()
        val first = AppTest.memberHome().get()
        // The first start must sign in and write the member's Users record without starting
        // another activity.
        AppTest.waitUntil { me() != null && value("Users/${me()}") != null }
        assertNull(shadowOf(first).nextStartedActivity)
        val next = AppTest.memberHome().get() // the member's next start, now signed in
        // The second start, already signed in, must write the token under the member's uid.
        AppTest.waitUntil { value("Tokens/${me()}") != null }
        assertNull(shadowOf(next).nextStartedActivity)
        assertEquals("member@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        val user = value("Users/${me()}") as Map<*, *>
        // Profile fields come from the session that memberHome saved; cardProviderId must match
        // whatever the app stored under CardProviderID.
        assertEquals(listOf("Mia Member", "member@example.com", "100001", "1", CommonMethod.getSharedPreferences(app, "CardProviderID")),
            listOf(user["userName"], user["email"], user["profileId"], user["userId"], user["cardProviderId"]))
        // The token is the value that setUpHost placed in firebase-iid's store.
        assertEquals(mapOf("token" to "host-fcm-token"), value("Tokens/${me()}"))
    }

    @Test
    fun homeTabChatShowsTheOrganisationAndEarlierMessages() {
        // This is written before the chat opens and addressed to another receiver, so it must
        // never show as a row.
        put("Chats/-a1", mapOf("sender" to org, "receiver" to "someone-else", "message" to "Not ours", "isseen" to true, "time" to "1"))
        val chat = openChat {
            // These are written inside before, once me() is known and before the chat button is
            // pressed.
            put("Chats/-a2", mapOf("sender" to org, "receiver" to me(), "message" to "Welcome!", "isseen" to true, "time" to "2"))
            put("Chats/-a3", mapOf("sender" to me(), "receiver" to org, "message" to "Thanks", "isseen" to true, "time" to "3"))
        }.get()
        val toolbar = chat.binding.toolbar
        assertEquals("Velrirel Coffee", toolbar.tvUsername.text.toString())
        // The "default" profile image URL makes the toolbar show the bundled profile_normal
        // drawable.
        assertEquals(R.drawable.profile_normal, shadowOf(toolbar.ivOrgProfile.drawable).createdFromResId)
        // While the status is offline, the toolbar shows the formatted lastSeen time.
        assertEquals("last seen at " + CommonMethod.getFormattedDateFromTimestamp(1700000000000), toolbar.typingStatus.text.toString())
        // The organisation's messages appear on the left and the member's on the right, and only
        // the last row carries a status label.
        assertEquals(listOf("Welcome! left", "Thanks right Seen"), rows(chat))
        put("Users/$org/typingTo", me())
        // typingTo equal to the member's uid is what switches the status line to typing.
        AppTest.waitUntil { toolbar.typingStatus.text.toString() == "typing…" }
        put("Users/$org/typingTo", "noOne")
        put("Users/$org/status", "online")
        // Once typingTo no longer names the member, the status field is shown as it is.
        AppTest.waitUntil { toolbar.typingStatus.text.toString() == "online" }
    }

    @Test
    fun sentMessageIsStoredAndTheReplyIsMarkedSeen() {
        val controller = openChat {}
        val chat = controller.get()
        chat.binding.textSend.setText("   ")
        chat.binding.btnSend.performClick()
        // Whitespace-only text is rejected with a toast, and nothing reaches Chats.
        assertEquals(app.getString(R.string.you_cant_send_empty_message), ShadowToast.getTextOfLatestToast())
        assertNull(value("Chats"))

        chat.binding.textSend.setText(" Is the shop open? ")
        // Typing alone, before any send, records the organisation as the member's typingTo.
        assertEquals(org, value("Users/${me()}/typingTo"))
        chat.binding.btnSend.performClick()
        // The text is stored trimmed, and an unseen last message of the member's is labelled
        // Delivered.
        AppTest.waitUntil { rows(chat) == listOf("Is the shop open? right Delivered") }
        val (key, sent) = (value("Chats") as Map<*, *>).entries.single()
        assertEquals(listOf(me(), org, "Is the shop open?", false), (sent as Map<*, *>).let { listOf(it["sender"], it["receiver"], it["message"], it["isseen"]) })
        // Both Chatlist directions map the new chat key to 1; numbers come back as Long, hence 1L.
        assertEquals(mapOf(key to 1L), value("Chatlist/${me()}/$org"))
        assertEquals(mapOf(key to 1L), value("Chatlist/$org/${me()}"))

        // A key starting with '~' sorts after the '-' keys that push makes, so the reply is the
        // last row.
        put("Chats/~reply", mapOf("sender" to org, "receiver" to me(), "message" to "Yes, until six", "isseen" to false, "time" to "5"))
        AppTest.waitUntil { rows(chat) == listOf("Is the shop open? right", "Yes, until six left Seen") }
        // A visible chat flips isseen on incoming messages in the database.
        assertEquals(true, value("Chats/~reply/isseen"))

        controller.pause() // a reply that comes while the chat is hidden is seen when it shows again
        put("Chats/~reply2", mapOf("sender" to org, "receiver" to me(), "message" to "See you", "isseen" to false, "time" to "6"))
        AppTest.waitUntil { rows(chat).size == 3 }
        // While paused the row is still added, but isseen stays false.
        assertEquals(false, value("Chats/~reply2/isseen"))
        controller.resume()
        // Resuming the chat marks the waiting reply as seen.
        AppTest.waitUntil { value("Chats/~reply2/isseen") == true }
    }

    @Test
    fun newTokenIsSavedAndSentOnTheNextLaunch() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "chat-test-device") // the host's device id
        // onNewToken must store the token under DeviceToken without needing a running activity.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("refreshed-token")
        assertEquals("refreshed-token", CommonMethod.getSharedPreferences(app, "DeviceToken"))
        // Waiting for Splash to start its next activity gives its device registration time to
        // reach the backend.
        AppTest.nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // The backend stores the device record under the ANDROID_ID set above.
        assertEquals("refreshed-token", AppTest.backend.device("chat-test-device")["DeviceToken"])
    }

    @Test
    fun foregroundPushShowsANotificationThatOpensItsTab() {
        AppTest.memberHome()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("Message" to """{"notification_title":"Welcome","notification_message":"Hello"}"""))
        // single also checks that exactly one notification was posted.
        val plain = shadowOf(notifications).allNotifications.single() // without a code it opens nothing
        assertEquals("Welcome", plain.extras.getString("android.title"))
        // Without a code, the notification has no content intent.
        assertNull(plain.contentIntent)

        service.onMessageReceived(push("Message" to """{"notification_title":"Half price","notification_message":"Today only","code":"504"}"""))
        // Still exactly one notification: the coded message replaces the plain one instead of
        // adding a second.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("10001", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("10001").importance)
        assertEquals("Half price", notification.extras.getString("android.title"))
        assertEquals("Today only", notification.extras.getString("android.text"))
        // The tap intent is read back from the PendingIntent's shadow without sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(HomeActivity::class.java, tap).setup()
        // Code 504 opens the offers tab.
        assertEquals(R.id.nav_offers, HomeActivity.navigationMenu.selectedItemId)

        service.onMessageReceived(push("Message" to """{"notification_title":"News","notification_message":"Read it","code":"503"}"""))
        val next = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent
        // The code travels in the redirectActivity extra.
        assertEquals("503", next.getStringExtra("redirectActivity"))
    }

    @Test
    fun trayNotificationTapOpensItsTabAfterSplash() {
        AppTest.memberHome()
        val tap = Intent(app, SplashActivity::class.java).putExtra("Message", """{"notification_title":"News","code":"503"}""")
        // A tray tap hands the message JSON to Splash as the Message extra, and Splash must pass
        // its code on.
        val next = AppTest.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get())
        assertEquals("503", next.getStringExtra("redirectActivity"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        // Code 503 opens the messages tab.
        assertEquals(R.id.nav_messages, HomeActivity.navigationMenu.selectedItemId)
        home.recreate() // a rotation: the intent keeps comeFrom, its code is used up
        // Recreating with the same intent must not finish the activity.
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun chatPushShowsNothing() {
        AppTest.memberHome()
        AppTest.waitUntil { me() != null }
        // A chat push of type 801 whose sender is the member.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            push("user" to org, "title" to "New Message", "body" to "Velrirel Coffee: Hello", "sented" to me()!!, "notification_type" to "801"))
        // It must post no notification at all.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    /** The member's start, then the home tab's chat button once the organisation is loaded; [before] is the host's part. */
    private fun openChat(before: () -> Unit): ActivityController<ChatMessageActivity> {
        // The member's normal start, so the Firebase sign-in and the home tab load run as in the
        // app.
        val home = AppTest.memberHome().get()
        // The organisation name is shown only after fillData, so at that point the chat button has
        // the organisation's ID to pass on.
        AppTest.waitUntil { me() != null && home.findViewById<TextView>(R.id.tv_org_name).text.isNotEmpty() }
        before()
        home.findViewById<View>(R.id.iv_chat).performClick()
        // The chat opens with exactly the intent that the home tab's button started.
        val chat = Robolectric.buildActivity(ChatMessageActivity::class.java, AppTest.nextStarted(home)).setup()
        // A filled toolbar name means the organisation's Users record has been read.
        AppTest.waitUntil { chat.get().binding.toolbar.tvUsername.text.isNotEmpty() }
        return chat
    }

    /** The chat's rows as "message side [Seen|Delivered]". */
    private fun rows(chat: ChatMessageActivity): List<String> {
        val recycler: RecyclerView = chat.binding.recyclerView
        // Measure and layout make the RecyclerView create its child views; only the children laid
        // out in the 1080x1920 frame are read.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            val seen = row.findViewById<TextView>(R.id.txt_seen).takeIf { it.visibility == View.VISIBLE }?.text?.let { " $it" } ?: ""
            // View type 1 is treated as the member's own side.
            val side = if (recycler.getChildViewHolder(row).itemViewType == 1) "right" else "left"
            row.findViewById<TextView>(R.id.show_message).text.toString() + " " + side + seen
        }
    }

    private fun me(): String? = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * The pairs become the message's data map, which is what the service reads.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("123456789012@fcm.googleapis.com").setData(mapOf(*data)).build()

    /**
     * Setting null deletes the path; the call is not awaited, and value() or waitUntil later lets
     * it land.
     */
    private fun put(path: String, value: Any?) = FirebaseDatabase.getInstance().getReference(path).setValue(value)

    /** What the database stand-in holds at [path], read as the app reads it. */
    private fun value(path: String): Any? {
        var snapshot: DataSnapshot? = null
        // A single-value listener fires once with the current data, including null when the path
        // is empty.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { snapshot = s }
            override fun onCancelled(error: DatabaseError) {}
        })
        // onCancelled leaves snapshot null, so a failed read ends in waitUntil's timeout.
        AppTest.waitUntil { snapshot != null }
        // Reading as Any gives maps, strings, Booleans and Longs, as in the assertions above.
        return snapshot!!.getValue(Any::class.java)
    }
}
