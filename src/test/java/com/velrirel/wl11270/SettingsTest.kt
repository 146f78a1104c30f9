/*
 * Drives the Settings tab of a logged-in member's home screen and checks what each of its rows
 * shows or starts: the membership card, saving the card image, sharing, the profile screen,
 * communication preferences, terms and the privacy policy. Every test first calls openSettings,
 * which builds the member's home through AppTest, selects the Settings item and takes the fragment
 * from the container; the other helpers rely on home and settings being set by it. Rows that start
 * another screen go through open, which clicks the row, takes the next started intent and builds
 * that activity, so the test then holds the real screen. Dialog helpers read the title and message
 * views of the latest dialog. Tests that change the backend's data either switch to a new member
 * or put the old value back afterwards.
 */
package com.velrirel.wl11270

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.velrirel.wl11270.activity.CommunicationPreferenceActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.PrivacyPolicyActivity
import com.velrirel.wl11270.activity.ProfileActivity
import com.velrirel.wl11270.activity.TermsConditionActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.fragment.SettingFragment
import com.velrirel.wl11270.models.Countries
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set by openSettings. The controller is kept so a test can pause and resume the home screen
     * after changing the stored logo.
     */
    private lateinit var homeController: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity
    private lateinit var settings: SettingFragment

    /** Robolectric's spinner otherwise reports a selection at once and without its view, which no device does. */
    @Before
    fun realSpinnerSelection() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }

    /**
     * Clears the property so test classes run later in the same JVM get the default spinner
     * behaviour again.
     */
    @After
    fun defaultSpinnerSelection() { System.clearProperty("robolectric.useRealSpinnerSelection") }

    /** The member's start, then the Settings tab once the home tab has loaded (the tabs are disabled until then). */
    private fun openSettings() {
        homeController = AppTest.memberHome()
        home = homeController.get()
        // The stored OrganisationLogo preference is taken as the sign that the home tab has
        // loaded; selecting Settings before then would not switch tabs.
        AppTest.waitUntil { CommonMethod.getSharedPreferences(home, "OrganisationLogo") != null }
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_settings
        // Idling the main looper runs the pending fragment switch, so the container holds the
        // Settings fragment; if the switch has not happened, the cast below throws.
        shadowOf(Looper.getMainLooper()).idle()
        settings = home.supportFragmentManager.findFragmentById(R.id.fl_container) as SettingFragment
    }

    /** Clicks a row of the Settings tab and runs the screen it starts. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(row: View): T {
        // The started intent is passed on to buildActivity so the new screen sees its extras. The
        // class comes from the intent's component name, and a wrong T fails only where the result
        // is used as T.
        row.performClick()
        val next = AppTest.nextStarted(home)
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<T>, next).setup().get()
    }

    /**
     * Throws if the latest dialog lacks the view, so call it only once the expected dialog is up.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Waits for the app's OK dialog, checks its title and returns its message. */
    private fun okDialog(title: Int): String {
        // Requiring the OK button tells the app's OK dialog apart from a progress dialog that may
        // still be the latest dialog.
        AppTest.waitUntil { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.okBtn) != null } }
        assertEquals(string(title), dialogText(R.id.titleTv))
        return dialogText(R.id.messageTv)
    }

    /** Waits until the latest dialog, the screen's progress dialog, has closed. */
    private fun loaded() = AppTest.waitUntil { !ShadowDialog.getLatestDialog().isShowing }

    /** In the open picker: the gallery, then a PNG picked there. */
    private fun pickFromGallery(profile: ProfileActivity) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery).performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        // The picker must start ACTION_PICK with request code 6; the pair checks both in one
        // assertion.
        assertEquals(Intent.ACTION_PICK to 6, pick.intent.action to pick.requestCode)
        // Copies a PNG from the stub backend's files into the cache, so the result carries a file
        // Uri that the profile screen can read.
        val picked = File(home.cacheDir, "picked.png").apply { writeBytes(File("stubs/backend/files/photo1.png").readBytes()) }
        // Hands RESULT_OK with the picked Uri to the profile's result callback, as the gallery
        // would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    /**
     * Depth-first search for the first ListView in this view's tree, or null if there is none. It
     * finds the list inside the spinner's dialog.
     */
    private fun View.listView(): ListView? =
        this as? ListView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).listView() } }

    private fun string(id: Int) = home.getString(id)

    @Test
    fun membershipCardShowsTheMembersCodesAndTheOrganisationLogo() {
        openSettings()
        // The values below are those of the stub backend's member.
        val card = settings.fragmentBinding
        assertEquals(View.VISIBLE, card.layoutQrProfile.visibility)
        assertEquals(View.VISIBLE, card.layoutAccountInfo.visibility)
        assertEquals("100001", card.tvQrNumber.text.toString())
        assertEquals("Mia Member", card.tvName.text.toString())
        assertEquals("7000100000000001", card.txtQrcode.text.toString())
        assertNotNull(card.imgQrCode.drawable)
        assertNotNull(card.ivQrcode.drawable)
        // The logo loads asynchronously while the progress dialog pd is showing, so its drawable
        // is checked only after pd has closed.
        AppTest.waitUntil { !settings.pd.isShowing }
        assertNotNull(card.cardLogoIv.drawable)

        // No logo to load, then one that fails: no loading dialog stays open.
        CommonMethod.saveSharedPreferences(home, "OrganisationLogo", null)
        // Pausing and resuming the home screen makes the tab handle the stored logo again; with
        // null, the dialog must not be showing right after resume.
        homeController.pause().resume()
        assertFalse(settings.pd.isShowing)
        // A URL on the stub backend that names no file, so the load fails, and the wait checks
        // that the dialog is dismissed on failure too.
        CommonMethod.saveSharedPreferences(home, "OrganisationLogo", "http://127.0.0.1:${AppTest.backend.port}/files/none.png")
        homeController.pause().resume()
        AppTest.waitUntil { !settings.pd.isShowing }
    }

    @Test
    fun saveCardImageAsksForThePermissionsThenSavesAJpeg() {
        // Camera is denied before the screen opens, so the first click can only request the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        openSettings()
        // The card image is expected in a card folder under the public Pictures directory.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card")
        settings.fragmentBinding.layoutAddToAndroidPasses.performClick()
        // Only CAMERA is requested, and nothing is written while it is missing.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(folder.exists())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        settings.fragmentBinding.layoutAddToAndroidPasses.performClick()
        assertEquals(string(R.string.your_card_has_been_added_to_android_passes), dialogText(R.id.messageTv))
        // Exactly one file whose name is save_card, digits and .jpeg, for example
        // save_card123.jpeg.
        assertTrue(folder.listFiles()!!.single().name.matches(Regex("save_card\\d+\\.jpeg")))
        assertEquals(View.INVISIBLE, settings.fragmentBinding.layoutMain.visibility)

        folder.deleteRecursively()
        folder.writeText("") // a file where the folder goes: the image can't be saved
        settings.fragmentBinding.layoutAddToAndroidPasses.performClick()
        // The failed write must end in the generic error dialog rather than the success message.
        assertEquals(string(R.string.msg_oops_something_went_wrong), dialogText(R.id.messageTv))
    }

    @Test
    fun shareSendsTheOrganisationsShareLink() {
        openSettings()
        settings.fragmentBinding.llShareApp.performClick()
        // The share row starts a chooser that wraps the ACTION_SEND intent. Its text is the
        // organisation's name with its share link on a second line.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Velrirel Coffee\nhttps://velrirel.example/app", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun profileShowsTheMembersDetailsAndDownloadsTheirPhoto() {
        openSettings()
        val profile = open<ProfileActivity>(settings.fragmentBinding.layoutProfile)
        // Waits for both the downloaded photo file and the closed progress dialog before reading
        // the fields.
        AppTest.waitUntil { profile.contentFile.exists() && !profile.pd.isShowing }
        assertEquals("Mia Member", profile.binding.edtName.text.toString())
        assertEquals("member@example.com", profile.binding.edtEmail.text.toString())
        assertEquals("7700900123", profile.binding.edtMobileno.text.toString())
        assertEquals("United Kingdom", (profile.binding.spinnerCountryCode.selectedItem as Countries).countryName)
        // The country spinner holds three countries, and the member's country is selected in it.
        assertEquals(3, profile.binding.spinnerCountryCode.adapter.count)
        // The downloaded photo must match the stub backend's profile.png byte for byte.
        assertArrayEquals(File("stubs/backend/files/profile.png").readBytes(), profile.contentFile.readBytes())
    }

    @Test
    fun profilePhotoAsksForThePermissionsThenTakesThePickedImage() {
        openSettings()
        val profile = open<ProfileActivity>(settings.fragmentBinding.layoutProfile)
        AppTest.waitUntil { profile.contentFile.exists() && !profile.pd.isShowing }
        // Replays the system's reply to the last permission request with request code 1 and one
        // result, so it needs a request to have been made first.
        val answer = { result: Int -> profile.onRequestPermissionsResult(1, shadowOf(profile).lastRequestedPermission.requestedPermissions, intArrayOf(result)) }
        profile.binding.imgProfile.performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(profile).lastRequestedPermission.requestedPermissions.toList())
        answer(PackageManager.PERMISSION_DENIED)
        // A denial shows the permission message dialog instead of the picker.
        assertEquals(string(R.string.require_permission_message), dialogText(R.id.messageTv))

        profile.binding.imgProfile.performClick()
        // Granted in the shadow application before the answer, so any check of the granted state
        // made while the answer is handled also finds CAMERA granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        answer(PackageManager.PERMISSION_GRANTED)
        pickFromGallery(profile)
        // The picked image is stored as new_profile.png, with content, and shown in the image
        // view.
        assertEquals("new_profile.png", profile.contentFile.name)
        assertTrue(profile.contentFile.length() > 0)
        assertNotNull(profile.binding.imgProfile.drawable)
    }

    @Test
    fun profileUpdateChecksTheNumberAgainstTheChosenCountryAndTheBackendKeepsIt() {
        openSettings()
        // Switches to a new member through AppTest before the profile opens, so the number and
        // country changes below are saved for that member.
        AppTest.useNewMember(home)
        val profile = open<ProfileActivity>(settings.fragmentBinding.layoutProfile)
        AppTest.waitUntil { profile.contentFile.exists() && !profile.pd.isShowing } // the backend's default picture, uploaded again
        assertFalse(profile.binding.edtName.isEnabled || profile.binding.edtEmail.isEnabled) // the update sends neither

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // CustomSpinner ignores taps in the first second
        // An ACTION_UP touch is the tap the spinner reacts to; it opens a dialog that holds the
        // country list.
        profile.binding.spinnerCountryCode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val countries = ShadowDialog.getLatestDialog().window!!.decorView.listView()!!
        // Position 2 is the third country; the reopened screen below reads it back as India.
        countries.performItemClick(null, 2, countries.adapter.getItemId(2))
        shadowOf(Looper.getMainLooper()).idle()
        // 0123456789 must fail the check for the chosen country, while 9876543210 below passes it.
        profile.binding.edtMobileno.setText("0123456789")
        profile.binding.btnUpdate.performClick()
        assertEquals(string(R.string.please_enter_valid_mobile_number), dialogText(R.id.messageTv))

        profile.binding.edtMobileno.setText("9876543210")
        profile.binding.btnUpdate.performClick()
        assertEquals("Profile updated successfully", okDialog(R.string.title_success))
        // Pressing OK on the success dialog closes the profile screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
        assertTrue(profile.isFinishing)

        // The reopened screen loads from the backend, which must have kept the new number and
        // country, and the photo must still match profile.png.
        val reopened = open<ProfileActivity>(settings.fragmentBinding.layoutProfile)
        AppTest.waitUntil { reopened.contentFile.exists() && !reopened.pd.isShowing }
        assertEquals("9876543210", reopened.binding.edtMobileno.text.toString())
        assertEquals("India", (reopened.binding.spinnerCountryCode.selectedItem as Countries).countryName)
        assertArrayEquals(File("stubs/backend/files/profile.png").readBytes(), reopened.contentFile.readBytes())
    }

    @Test
    fun profileWithoutAPictureStillUpdatesTheNumber() {
        openSettings()
        AppTest.useNewMember(home)
        // Blanks ProfileImage on the last entry of the backend's Users list, so the profile has no
        // picture to download.
        AppTest.backendData.getAsJsonArray("Users").last().asJsonObject.addProperty("ProfileImage", "")
        val profile = open<ProfileActivity>(settings.fragmentBinding.layoutProfile)
        // With no picture there is no contentFile to wait for, so a filled name field marks the
        // load as done.
        AppTest.waitUntil { profile.binding.edtName.text.isNotEmpty() && !profile.pd.isShowing }
        profile.binding.edtMobileno.setText("7700900456")
        profile.binding.btnUpdate.performClick()
        assertEquals("Profile updated successfully", okDialog(R.string.title_success))
    }

    @Test
    fun communicationPreferencesAreSavedWithAllTenKeysAndShownAgain() {
        openSettings()
        AppTest.useNewMember(home)
        // The ten boxes in a fixed order: five ending in M, then the same five ending in G. The
        // ticked list matches them by position.
        val boxes = { screen: CommunicationPreferenceActivity -> screen.binding.run { listOf(cbEmailM, cbSmsM, cbMobileNotificationM, cbPhoneCallM,
            cbChatM, cbEmailG, cbSmsG, cbMobileNotificationG, cbPhoneCallG, cbChatG) } }
        val ticked = listOf(true, false, true, false, true, false, false, true, false, true)
        val screen = open<CommunicationPreferenceActivity>(settings.fragmentBinding.linCommunicationPreference)
        loaded()
        // Clicks only the boxes whose state differs, so each ends at its ticked value whatever the
        // screen loaded.
        boxes(screen).zip(ticked).forEach { (box, tick) -> if (box.isChecked != tick) box.performClick() }
        screen.binding.btnSave.performClick()
        assertEquals("Preferences saved successfully", okDialog(R.string.title_success))

        // The reopened screen loads the saved preferences from the backend, and every box must
        // come back as it was ticked.
        val reopened = open<CommunicationPreferenceActivity>(settings.fragmentBinding.linCommunicationPreference)
        loaded()
        assertEquals(ticked, boxes(reopened).map { it.isChecked })
    }

    @Test
    fun termsShowTheOrganisationsText() {
        openSettings()
        val terms = open<TermsConditionActivity>(settings.fragmentBinding.layoutTermCondition)
        // Waits for the progress dialog to close before reading the text.
        loaded()
        assertTrue(terms.binding.tvTermConditionContent.text.startsWith("Velrirel Coffee loyalty terms:"))
        // When text is present, the no-data view stays hidden.
        assertEquals(View.GONE, terms.binding.tvNoDataFound.visibility)
    }

    @Test
    fun privacyPolicyShowsTheTextOrNoData() {
        openSettings()
        val privacy = open<PrivacyPolicyActivity>(settings.fragmentBinding.layoutPrivacyPolicy)
        loaded()
        assertTrue(privacy.binding.tvPrivacyPolicyContent.text.startsWith("Velrirel Coffee keeps your name"))

        // The preview object in the backend's data holds the privacy text. It is blanked here and
        // put back in finally, so later tests see the original text.
        val preview = AppTest.backendData.getAsJsonObject("MyAppDetailsPreview")
        val text = preview.get("PrivacyPolicyText")
        preview.addProperty("PrivacyPolicyText", "")
        try {
            val empty = open<PrivacyPolicyActivity>(settings.fragmentBinding.layoutPrivacyPolicy)
            loaded()
            // With empty text, the no-data view shows in place of the content.
            assertEquals(View.VISIBLE, empty.binding.tvNoDataFound.visibility)
            assertEquals(View.GONE, empty.binding.tvPrivacyPolicyContent.visibility)
        } finally {
            preview.add("PrivacyPolicyText", text)
        }
    }
}
