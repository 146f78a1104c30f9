package com.velrirel.wl11270

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.firebase.iid.FirebaseInstanceId
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend replacement once per test JVM and runs the main looper until a condition holds. */
object AppTest {
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("api.base.url", "http://127.0.0.1:${it.port}/") }
    }

    /** The backend's in-memory store, for tests that change what it answers. */
    val backendData: JsonObject
        get() = BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(backend) as JsonObject

    /** The host's part before each test: the backend, the signing certificate Android gives every installed app, and
     *  the FCM registration token firebase-iid keeps once Play services has registered the app (HomeActivity's chat
     *  registration reads it with `token!!`). */
    fun setUpHost() {
        backend
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val firebase = FirebaseApp.initializeApp(app)!!
        FirebaseInstanceId.getInstance()
        val store = FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        store.javaClass.getDeclaredMethod("saveToken", *Array(5) { String::class.java }).apply { isAccessible = true }
            .invoke(store, "", firebase.options.gcmSenderId, "*", "host-fcm-token", "1")
    }

    /** A member's session, saved as LoginActivity saves it after getLogin for the backend's seeded member, then
     *  the app's start from SplashActivity to HomeActivity with the storage permissions granted. */
    fun memberHome(): ActivityController<HomeActivity> {
        setUpHost()
        val app = RuntimeEnvironment.getApplication()
        mapOf("IsLogin" to "1", "access_token" to "member-token-1", "Email" to "member@example.com", "Name" to "Mia Member",
            "UserID" to "1", "profileID" to "100001", "CardNumber" to "7000100000000001", "loginType" to "2")
            .forEach { (key, value) -> CommonMethod.saveSharedPreferences(app, key, value) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, nextStarted(splash)).setup()
    }

    /** Signs a new member up through the backend's getLogin and keeps their session, so the seeded member stays as seeded. */
    fun useNewMember(context: Context) {
        val login = ApiClient.getClient().create(ApiInterface::class.java).getLogin("", "", "", "Nia New",
            "new-${System.nanoTime()}@example.com", "", "GB", "", "", "0", "2", "en", "", "", "").execute().body()!!
        mapOf("access_token" to login.accessToken, "profileID" to login.profileId, "CardNumber" to login.cardNumber)
            .forEach { (key, value) -> CommonMethod.saveSharedPreferences(context, key, value) }
    }

    /** Turns the device's network on or off and tells the app, as the system does. */
    fun setOnline(online: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(online)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent of the next activity that [activity] starts, once it has started one. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Lets Retrofit's calls finish and the app's delayed posts run, 10 ms of looper time at a time. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
