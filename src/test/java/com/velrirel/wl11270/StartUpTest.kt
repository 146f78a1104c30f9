/*
 * Checks the app's start-up path: the splash that saves the configuration or shows an error, the
 * version checks that send old versions to the market page, and the login screen's Google,
 * Facebook, Apple and skip paths. It also covers the home shell's tabs for members and guests,
 * refused storage permissions, and logout. Every test starts with AppTest.setUpHost, and the After
 * step resets HomeActivity's static isFromDeny and notificationCode, which outlive a single
 * activity. Screens started by one activity are built from the intent AppTest.nextStarted returns,
 * so each step runs the real next screen. dialogText returns null rather than throwing when the
 * latest dialog or its view is missing.
 */
package com.velrirel.wl11270

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.velrirel.wl11270.activity.ForceUpdateActivity
import com.velrirel.wl11270.activity.FullBarcodeActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.fragment.HomeFragment
import com.velrirel.wl11270.fragment.MessageFragment
import com.velrirel.wl11270.fragment.OfferFragment
import com.velrirel.wl11270.fragment.RewardFragment
import com.velrirel.wl11270.fragment.SettingFragment
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() = AppTest.setUpHost()

    @After
    fun resetHome() {
        HomeActivity.isFromDeny = false
        HomeActivity.notificationCode = "0"
    }

    @Test
    fun firstLaunchSavesTheConfigurationAndOpensLogin() {
        // A first launch must end by starting LoginActivity, with the server's AppName and
        // fontColor stored in shared preferences.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, AppTest.nextStarted(splash).component!!.className)
        assertEquals("Velrirel Rewards", CommonMethod.getSharedPreferences(splash, "AppName"))
        assertEquals("#FFFFFF", CommonMethod.getSharedPreferences(splash, "fontColor"))
    }

    @Test
    fun unreachableOrFailingServerShowsTheOopsDialogOnSplash() {
        // The original client is kept so that finally restores it for later tests.
        val client = ApiClient.client
        // No server, then one that answers an error status with no body.
        for (url in listOf("http://127.0.0.1:1/", "http://127.0.0.1:${AppTest.backend.port}/files/")) {
            // newBuilder keeps the rest of the client's setup and changes only the base URL.
            ApiClient.client = client.newBuilder().baseUrl(url).build()
            try {
                val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
                // The request fails asynchronously; the validation title marks the error dialog.
                AppTest.waitUntil { dialogText(R.id.titleTv) == app.getString(R.string.title_validation) }
                assertEquals(app.getString(R.string.msg_oops_something_went_wrong), dialogText(R.id.messageTv))
                // After the error, the splash starts no other screen.
                assertNull(shadowOf(splash).nextStartedActivity)
            } finally {
                ApiClient.client = client
            }
        }
    }

    @Test
    fun oldAppVersionIsSentToThePlayStore() {
        val home = AppTest.memberHome().get()
        // Logout of version 0.9.0, as its splash saved it before the server raised its minimum.
        CommonMethod.saveSharedPreferences(home, "app_version_name", "0.9.0")
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_settings
        AppTest.waitUntil { home.findViewById<View>(R.id.lin_logout) != null }
        // Logout first asks for confirmation, which yesBtn gives.
        home.findViewById<View>(R.id.lin_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
        // The logout response must carry the update message for the old stored version.
        AppTest.waitUntil { dialogText(R.id.messageTv) == "Please update the app to the latest version." }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
        // OK starts ForceUpdateActivity and finishes home.
        val forceUpdate = Robolectric.buildActivity(ForceUpdateActivity::class.java, AppTest.nextStarted(home)).setup().get()
        assertTrue(home.isFinishing)
        forceUpdate.findViewById<View>(R.id.btn_update).performClick()
        // The update button opens the app's market details page.
        assertEquals("market://details?id=com.velrirel.wl11270", AppTest.nextStarted(forceUpdate).dataString)

        // Setting the installed package's versionName makes the splash itself report 0.9.0, and
        // this path shows a different message from the logout one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppTest.waitUntil { dialogText(R.id.messageTv) == "A new version of the app is available. Please update to continue." }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
        assertEquals("market://details?id=com.velrirel.wl11270", AppTest.nextStarted(splash).dataString)
    }

    @Test
    fun offlineDialogClosesWhenTheNetworkReturns() {
        for (screen in listOf(ForceUpdateActivity::class.java, FullBarcodeActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Going offline must open the No Internet Connection dialog on each of the two
            // screens, and going back online must close it without finishing the activity.
            AppTest.setOnline(false)
            val offline = ShadowDialog.getLatestDialog()
            assertTrue(offline.isShowing)
            assertEquals("No Internet Connection", shadowOf(offline as AlertDialog).title)
            AppTest.setOnline(true)
            assertFalse(offline.isShowing)
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun googleSignInLogsANewMemberIn() {
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_login_google).performClick()
        // A cancelled result that carries SIGN_IN_FAILED status must show the Google error
        // message.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
        assertEquals(app.getString(R.string.google_plus_error_message), dialogText(R.id.messageTv))

        // nanoTime makes the address new on each run, so the backend creates a new member.
        val email = "new${System.nanoTime()}@example.com"
        googleSignIn(login, email)
        assertEquals(HomeActivity::class.java.name, AppTest.nextStarted(login).component!!.className)
        assertEquals("1", CommonMethod.getSharedPreferences(login, "IsLogin"))
        assertEquals(email, CommonMethod.getSharedPreferences(login, "Email"))
        // After a Google sign-in, the stored loginType is 2.
        assertEquals("2", CommonMethod.getSharedPreferences(login, "loginType"))
        // The card number given to the new member starts with 7000100.
        assertTrue(CommonMethod.getSharedPreferences(login, "CardNumber")!!.startsWith("7000100"))
    }

    @Test
    fun facebookLoginRunsToTheSdkLoginActivity() {
        // The host's part: Android creates the providers the manifest declares; Robolectric leaves that to the test.
        Robolectric.buildContentProvider(FacebookInitProvider::class.java).create()
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_login_fb).performClick()
        // The Facebook login button sits in a dialog that the click opens. An ACTION_UP touch at
        // the current uptime presses it, and the SDK's FacebookActivity must start.
        val button = ShadowDialog.getLatestDialog().findViewById<View>(R.id.login_button)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals("com.facebook.FacebookActivity", AppTest.nextStarted(login).component!!.className)
    }

    @Test
    fun appleSignInFailsAndTheLoginScreenStays() {
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_apple).performClick()
        // The Apple flow's failure shows only in the LoginActivity log tag. After that message,
        // nothing may have started, finished or been stored.
        AppTest.waitUntil { ShadowLog.getLogsForTag("LoginActivity").any { it.msg == "activitySignIn:onFailure" } }
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
        assertNull(CommonMethod.getSharedPreferences(login, "IsLogin"))
    }

    @Test
    fun skipFinishesTheLoginScreen() {
        val login = loginScreen()
        // Skip finishes the login screen with RESULT_OK.
        login.findViewById<View>(R.id.tv_skip).performClick()
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun homeShellSwitchesTheFiveTabs() {
        val home = AppTest.memberHome().get()
        assertTab(home, HomeFragment::class.java)
        // The list ends on Home, so the loop also checks switching back to the first tab.
        for ((item, tab) in listOf(R.id.nav_messages to MessageFragment::class.java, R.id.nav_rewards to RewardFragment::class.java,
                R.id.nav_offers to OfferFragment::class.java, R.id.nav_settings to SettingFragment::class.java, R.id.nav_home to HomeFragment::class.java)) {
            HomeActivity.navigationMenu.selectedItemId = item
            assertTab(home, tab)
        }
    }

    @Test
    fun storagePermissionsRefusedForGoodStillLoadTheHomeTab() {
        val home = guestHome()
        val request = shadowOf(home).lastRequestedPermission
        // On start, the guest home requests the storage permissions with request code 1.
        assertEquals(1, request.requestCode)
        // -1 is PackageManager.PERMISSION_DENIED, given for every requested permission.
        home.onRequestPermissionsResult(1, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertEquals(app.getString(R.string.require_permission_message), dialogText(R.id.messageTv))
        // noBtn refuses for good, and the home tab must still load.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noBtn).performClick()
        assertTab(home, HomeFragment::class.java)

        HomeActivity.isFromDeny = false // or the user allows them on the app's settings page
        val again = guestHome()
        again.onRequestPermissionsResult(1, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // yesBtn leads to the settings page, started for result with request code 3.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
        val settings = shadowOf(again).nextStartedActivityForResult
        assertEquals(3, settings.requestCode)
        // Granted before the result comes back, so the check made on return finds the permissions.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Returns RESULT_CANCELED, as the settings page does, now with the permissions granted.
        shadowOf(again).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTab(again, HomeFragment::class.java)
    }

    @Test
    fun guestTabsPromptForLogin() {
        // Storage permissions are granted first, so the guest home runs without the refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = guestHome()
        for (item in listOf(R.id.nav_rewards, R.id.nav_messages, R.id.nav_offers)) {
            HomeActivity.navigationMenu.selectedItemId = item
            // Each guest tab shows a login prompt, and tapping it starts LoginActivity for result.
            AppTest.waitUntil { home.findViewById<View>(R.id.tv_login)?.isShown == true }
            home.findViewById<View>(R.id.tv_login).performClick()
            val started = shadowOf(home).nextStartedActivityForResult
            assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)
            // Masking with 0xffff keeps only the low 16 bits, so any bits the fragment machinery
            // adds above them don't affect the check.
            assertEquals(201, started.requestCode and 0xffff)
        }
        // Settings shows its own login button. Offers is then opened again with fontColor removed
        // and must still show its prompt.
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_settings
        AppTest.waitUntil { home.findViewById<View>(R.id.btn_login)?.isShown == true }
        CommonMethod.saveSharedPreferences(app, "fontColor", null) // none stored: the offers login keeps its own colour
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_offers
        AppTest.waitUntil { home.findViewById<View>(R.id.tv_login)?.isShown == true }
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = loginScreen()
        googleSignIn(login, "leaving${System.nanoTime()}@example.com")
        val home = Robolectric.buildActivity(HomeActivity::class.java, AppTest.nextStarted(login)).setup().get()
        // The real token is kept to be restored after the expired-token run.
        val token = CommonMethod.getSharedPreferences(home, "access_token")
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_settings
        AppTest.waitUntil { home.findViewById<View>(R.id.lin_logout) != null }

        // First with a session the server no longer knows.
        CommonMethod.saveSharedPreferences(home, "access_token", "expired-token")
        logout(home)
        // An unknown token makes logout fail with the server's message and leaves IsLogin at 1.
        AppTest.waitUntil { dialogText(R.id.messageTv) == "Invalid access token" }
        assertEquals("1", CommonMethod.getSharedPreferences(home, "IsLogin"))

        CommonMethod.saveSharedPreferences(home, "access_token", token)
        logout(home)
        // A good logout starts login, finishes home, sets IsLogin to 0 and empties CardNumber.
        assertEquals(LoginActivity::class.java.name, AppTest.nextStarted(home).component!!.className)
        assertTrue(home.isFinishing)
        assertEquals("0", CommonMethod.getSharedPreferences(home, "IsLogin"))
        assertEquals("", CommonMethod.getSharedPreferences(home, "CardNumber"))
        // Calls the profile API directly with the token used before logout and expects code 101
        // from the backend.
        val api = ApiClient.getClient().create(ApiInterface::class.java)
        assertEquals(101, api.getUserProfileDetails(token, "", "", "").execute().body()!!.code)
    }

    /**
     * Clicks logout and confirms with yesBtn; callers wait for the outcome themselves.
     */
    private fun logout(home: HomeActivity) {
        home.findViewById<View>(R.id.lin_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
    }

    /** The login screen that a first launch's splash opens. */
    private fun loginScreen(): LoginActivity {
        // The splash's started intent must be the login one, and it is passed on to build
        // LoginActivity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(LoginActivity::class.java, AppTest.nextStarted(splash)).setup().get()
    }

    /** The host's part of Google sign-in: the click, then Google's activity returning the chosen account. */
    private fun googleSignIn(login: LoginActivity, email: String) {
        // The click starts Google's sign-in activity, whose intent is answered below.
        login.findViewById<View>(R.id.btn_login_google).performClick()
        // An account in the stored form play-services-auth 17.0.0 reads back (its only public factory with an email).
        val account = GoogleSignInAccount.zaa("""{"id":"g1","email":"$email","displayName":"New Member","expirationTime":"4102444800",
            "obfuscatedIdentifier":"g1","grantedScopes":["email","profile"]}""")
        // The account goes back under the googleSignInAccount extra with RESULT_OK.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** HomeActivity opened for a guest (as a tapped foreground notification does), after a first launch saved the configuration. */
    private fun guestHome(): HomeActivity {
        // The splash runs only to save the configuration; its started intent is consumed and
        // dropped, and HomeActivity is built with no intent.
        AppTest.nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Waits because the fragment switch is asynchronous; passes once the container holds an
     * instance of tab.
     */
    private fun assertTab(home: HomeActivity, tab: Class<*>) =
        AppTest.waitUntil { tab.isInstance(home.supportFragmentManager.findFragmentById(R.id.fl_container)) }

    /**
     * Null-safe at each step, so waitUntil conditions can poll before a dialog with these views
     * exists.
     */
    private fun dialogText(id: Int): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()
}
