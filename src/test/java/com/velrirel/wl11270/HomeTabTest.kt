/*
 * Robolectric tests that drive the home tab of HomeActivity for a member or a guest, against the
 * local backend that AppTest runs. They cover the dashboard, the five business-info sections, the
 * balance screens and the social links. Each test opens the home screen, then waits in showHome
 * until the organisation name is filled, so every later check sees loaded data. It then taps views
 * by id and steps the main looper with idle so that posted work runs. A started screen is taken
 * from the activity's started-intent queue and built with Robolectric, so its views can be checked
 * in turn. State shared across screens lives in HomeActivity's companion fields and in shared
 * preferences, and the tests read and write both directly.
 */
package com.velrirel.wl11270

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velrirel.wl11270.activity.FullBarcodeActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.activity.PhotoPreview
import com.velrirel.wl11270.activity.PhotoVideoPreviewActivity
import com.velrirel.wl11270.activity.PointHistoryActivity
import com.velrirel.wl11270.activity.SocialMediaActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.activity.StampHistoryActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.fragment.photoVideoFragments.PhotoFragment
import com.velrirel.wl11270.fragment.photoVideoFragments.VideoFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView
import java.io.File

/** A phone-sized screen: on Robolectric's default 320x470dp one, the home column leaves frame_container no height. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Set only by showHome; every view helper below reads from it, so showHome must run before any
     * of them.
     */
    private lateinit var home: HomeActivity

    /**
     * Waits until the organisation name is non-empty; the dashboard fills it from the backend, so
     * no check here races the load.
     */
    private fun showHome(activity: HomeActivity) {
        home = activity
        AppTest.waitUntil { text(R.id.tv_org_name).isNotEmpty() }
    }

    private fun memberHome() = showHome(AppTest.memberHome().get())

    /**
     * The view type is inferred at the call site; asking for the wrong type fails only where the
     * result is used.
     */
    private fun <T : View> view(id: Int): T = home.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Scrolling makes the RecyclerView lay out that row on a later frame, so the wait is needed
     * before the holder exists; the non-null assertion then holds because waitUntil returned.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        AppTest.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
    /**
     * Looks inside one row or screen, unlike text(id), which searches the whole home activity.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the message of the most recently shown dialog; it throws if no dialog has been shown
     * yet.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTv).text.toString()
    /**
     * Advances the main looper by ms milliseconds, running posted and delayed tasks that fall due
     * in that time.
     */
    private fun idle(ms: Long = 10) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Taps business-info icon [index]: 0 opening times, 1 map, 2 contact, 3 menu, 4 photos and videos. */
    private fun section(index: Int) {
        // The tap goes to the icon inside the row, not to the row itself; index is the row's
        // adapter position.
        view<RecyclerView>(R.id.recycler_business_info_list).row(index).findViewById<View>(R.id.iv_info_items).performClick()
        idle()
    }

    /** A tab of the photos-and-videos section, which keeps its tabs in its own fragment manager. */
    private inline fun <reified T : Fragment> mediaTab(): T = home.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        .childFragmentManager.findFragmentById(R.id.frame_container)!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * The spinner reports a selection through a posted callback, so the looper is stepped before
     * the branch's data is checked.
     */
    private fun chooseBranch(position: Int) {
        view<Spinner>(R.id.spinner_branch).setSelection(position)
        idle()
    }

    @Test
    fun dashboardShowsTheOrganisationTheMembersBalanceAndEachBranch() {
        // Set before launch so that the test can check that the dashboard sets it back to "0" once
        // it has loaded.
        HomeActivity.notificationCode = "501"
        memberHome()
        assertEquals("Velrirel Coffee", text(R.id.tv_org_name))
        // The amount and its unit are separate TextViews; for a points organisation the unit reads
        // "Points".
        assertEquals("190 Points", text(R.id.txt_balance) + " " + text(R.id.txt_balance_tyoe))
        assertNotNull(view<ImageView>(R.id.iv_qr_code).drawable)
        assertEquals(View.GONE, view<View>(R.id.ll_join).visibility)
        assertEquals(5, view<RecyclerView>(R.id.recycler_business_info_list).adapter!!.itemCount)
        assertEquals(5, view<RecyclerView>(R.id.recycler_social_media).adapter!!.itemCount)
        assertEquals("http://127.0.0.1:${AppTest.backend.port}/files/logo.png", CommonMethod.getSharedPreferences(home, "OrganisationLogo"))
        assertEquals("Velrirel Coffee\nhttps://velrirel.example/app", HomeActivity.appShareMessage)
        // The messages item of the bottom bar carries a badge of 3 after the dashboard loads.
        assertEquals(3, HomeActivity.navigationMenu.getBadge(R.id.nav_messages)!!.number)
        assertEquals("0", HomeActivity.notificationCode)

        // The first branch is selected by default and the timing list follows the selected branch.
        // Branch 1's first day is closed, so it shows the closed layout instead of 08:00.
        assertEquals("Velrirel Coffee Central", text(R.id.spinnertext))
        assertEquals("08:00", view<RecyclerView>(R.id.recycler_timing).row(0).text(R.id.open_time))
        chooseBranch(1)
        assertEquals("Velrirel Coffee Harbour", text(R.id.spinnertext))
        assertEquals(View.VISIBLE, view<RecyclerView>(R.id.recycler_timing).row(0).findViewById<View>(R.id.layout_close).visibility)
    }

    @Test
    fun aHomeTabOpenedOfflineLoadsWhenTheNetworkReturns() {
        // Starts online; the home tab is then reopened offline and must fill itself on its own
        // once the network is back.
        memberHome()
        AppTest.setOnline(false)
        // Going to settings and back makes the home tab build again while there is no network, so
        // it shows no organisation name.
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_settings
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_home
        idle()
        assertEquals("", text(R.id.tv_org_name))
        AppTest.setOnline(true)
        AppTest.waitUntil { text(R.id.tv_org_name) == "Velrirel Coffee" }
    }

    @Test
    fun aGuestJoinsFromTheHomeTabAndItReloadsWithTheirCard() {
        // A guest: with no saved login, the splash goes to login, and the home activity is then
        // opened directly without a card.
        AppTest.setUpHost()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, AppTest.nextStarted(splash).component!!.className)
        showHome(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        assertEquals(View.VISIBLE, view<View>(R.id.ll_join).visibility)
        assertEquals(View.GONE, view<View>(R.id.layout_balance).visibility)

        // Join starts login for a result with request code 201; the test writes the preferences a
        // login saves, then returns RESULT_OK.
        view<View>(R.id.tv_join).performClick()
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(201, login.requestCode)
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        mapOf("IsLogin" to "1", "access_token" to "member-token-1", "profileID" to "100001", "CardNumber" to "7000100000000001")
            .forEach { (key, value) -> CommonMethod.saveSharedPreferences(app, key, value) }
        // Delivering the result makes the home tab reload as a member; a balance of 190 and a
        // hidden join view show that it did.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        AppTest.waitUntil { text(R.id.txt_balance) == "190" }
        assertEquals(View.GONE, view<View>(R.id.ll_join).visibility)
    }

    @Test
    fun theQrCodeOpensTheMembershipCodeFullScreenAndATapCopiesIt() {
        memberHome()
        // The QR tap starts the full-screen code screen with from="qr"; tapping the number there
        // puts it on the clipboard.
        view<View>(R.id.iv_qr_code).performClick()
        val intent = AppTest.nextStarted(home)
        assertEquals("qr", intent.getStringExtra("from"))
        val full = Robolectric.buildActivity(FullBarcodeActivity::class.java, intent).setup().get()
        assertNotNull(full.findViewById<ImageView>(R.id.img_barcode).drawable)
        val code = full.findViewById<TextView>(R.id.code_tv)
        assertEquals("7000100000000001", code.text.toString())
        code.performClick()
        val clipboard = full.getSystemService(ClipboardManager::class.java)
        assertEquals("7000100000000001", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aStampOrganisationsBalanceOpensTheMembersStampCards() {
        AppTest.setUpHost()
        // The backend data is shared by every test, so the stamp type is put back in finally even
        // if loading fails.
        AppTest.backendData.addProperty("LoyaltySystemType", 2)
        try {
            memberHome()
        } finally {
            AppTest.backendData.addProperty("LoyaltySystemType", 1)
        }
        assertEquals("Stamps", text(R.id.txt_balance_tyoe))
        view<View>(R.id.layout_balance).performClick()
        val stamps = Robolectric.buildActivity(StampHistoryActivity::class.java, AppTest.nextStarted(home)).setup().get()
        val pager = stamps.findViewById<ViewPager>(R.id.view_pagerStamps)
        // Two stamp cards are expected; idle lets the pager attach its pages before their children
        // are read.
        AppTest.waitUntil { pager.adapter?.count == 2 }
        idle()
        assertEquals("Velrirel Coffee", stamps.findViewById<TextView>(R.id.txt_cardProviderName).text.toString())
        val card = pager.getChildAt(0)
        assertEquals("Coffee Card", card.text(R.id.txt_cardProviderName1))
        assertEquals("Collect 8 stamps for a free coffee", card.text(R.id.txt_bottomMessage))
        assertEquals("Expires on 2030-12-31", card.text(R.id.txt_expiry_date))
        val grid = card.findViewById<RecyclerView>(R.id.recycler_viewStamp)
        assertEquals(8, grid.adapter!!.itemCount)
        // On the first card the first two of its eight stamps are ticked and the third is not; no
        // stamp on the second card is ticked.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            (0..2).map { grid.row(it).findViewById<View>(R.id.image_stamp_ticked).visibility })
        val noneRedeemed = pager.getChildAt(1).findViewById<RecyclerView>(R.id.recycler_viewStamp)
        assertEquals(View.GONE, noneRedeemed.row(0).findViewById<View>(R.id.image_stamp_ticked).visibility)
    }

    @Test
    fun aPointsBalanceOpensEachTransactionOfThePointHistory() {
        memberHome()
        view<View>(R.id.layout_balance).performClick()
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, AppTest.nextStarted(home)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_point)
        // Five transactions are expected, newest first; each row's amount ends with its kind, such
        // as Points, Expired or Redeem.
        AppTest.waitUntil { list.adapter?.itemCount == 5 }
        idle()
        val newest = list.row(0)
        assertEquals("Velrirel Coffee Central", newest.text(R.id.tv_location))
        assertEquals("60 Points", newest.text(R.id.tv_stamp))
        assertEquals("2025-05-20 08:30:00 AM", newest.text(R.id.tv_time))
        assertEquals("20 Expired", list.row(1).text(R.id.tv_stamp))
        assertEquals("50 Redeem", list.row(2).text(R.id.tv_stamp))
    }

    @Test
    fun theTimingIconShowsEachDaysOpeningTimesOrClosed() {
        memberHome()
        // Opens contact first and then timing, so the list checked is the one the timing icon
        // builds, not the one shown on load.
        section(2)
        section(0)
        val days = view<RecyclerView>(R.id.recycler_timing)
        assertEquals(7, days.adapter!!.itemCount)
        // Row 0 is Monday and row 6 is Sunday; a closed day shows layout_close and hides
        // layout_time.
        assertEquals(listOf("Monday", "08:00", "18:00"), listOf(R.id.day_name, R.id.open_time, R.id.close_time).map { days.row(0).text(it) })
        val sunday = days.row(6)
        assertEquals("Sunday", sunday.text(R.id.day_name))
        assertEquals(View.VISIBLE, sunday.findViewById<View>(R.id.layout_close).visibility)
        assertEquals(View.GONE, sunday.findViewById<View>(R.id.layout_time).visibility)
    }

    @Test
    fun theMapIconAsksForLocationThenShowsTheAddressAndOpensDirections() {
        memberHome()
        section(1)
        // Without location permission the map section shows this message and asks for coarse
        // location; once it is granted, a second tap shows the address.
        assertEquals("Please enable location permission from device Settings.", text(R.id.tv_no_data_found))
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in shadowOf(home).lastRequestedPermission.requestedPermissions)
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        section(1)
        assertEquals("12 Market Street, London", text(R.id.txt_current_location))
        view<View>(R.id.txt_click_here_to_start).performClick()
        // Directions open a maps URL built from the branch's latitude and longitude.
        assertEquals("http://maps.google.com/maps?q=loc:51.5155,-0.0922", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun theContactIconOpensMailDialerWhatsAppOrBrowser() {
        memberHome()
        section(2)
        val contacts = view<RecyclerView>(R.id.recycler_contact)
        // Steps 700 ms of looper time before reading the next started activity, which is null when
        // the tap started nothing.
        fun tap(position: Int): Intent? {
            contacts.row(position).performClick()
            idle(700)
            return shadowOf(home).nextStartedActivity
        }
        // Row order is mail, phone, WhatsApp, then web; mail goes through a chooser whose inner
        // intent carries the address.
        val mail = tap(0)!!
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        assertArrayEquals(arrayOf("central@velrirel.example"),
            mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("tel:+44 20 7946 0001", tap(1)!!.dataString)
        // With no package named com.whatsapp installed, the tap starts nothing and shows a dialog;
        // once that package is installed, the same row opens the WhatsApp link.
        assertNull(tap(2))
        assertEquals("WhatsApp is not installed", dialogText())
        shadowOf(home.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        assertEquals("https://api.whatsapp.com/send?phone=447700900001&text=", tap(2)!!.dataString)
        assertEquals("https://facebook.com/velrirelcoffee", tap(3)!!.dataString)
    }

    @Test
    fun theMenuIconDownloadsTheBranchMenuAndShowsItAsImageOrPdf() {
        memberHome()
        section(3)
        val image = view<ImageView>(R.id.img_product)
        AppTest.waitUntil { image.drawable != null }
        // The menu is saved in a hidden .WL folder under the public Pictures directory and must
        // match byte for byte the stub file the backend serves.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".WL")
        assertArrayEquals(File("stubs/backend/files/menu.jpg").readBytes(), File(folder, "dummy.jpeg").readBytes())
        // Tapping the image opens a zoom screen with the saved file's path; its close button
        // finishes it.
        image.performClick()
        val zoom = AppTest.nextStarted(home)
        assertEquals(File(folder, "dummy.jpeg").absolutePath, zoom.getStringExtra("photo_url"))
        val preview = Robolectric.buildActivity(PhotoPreview::class.java, zoom).setup().get()
        preview.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(preview.isFinishing)

        // Branch 1's menu is a PDF, saved as dummy1.pdf and shown in pdfView with the image view
        // hidden.
        chooseBranch(1)
        AppTest.waitUntil { view<View>(R.id.pdfView).visibility == View.VISIBLE }
        assertArrayEquals(File("stubs/backend/files/menu.pdf").readBytes(), File(folder, "dummy1.pdf").readBytes())
        assertEquals(View.GONE, view<View>(R.id.img_product).visibility)
    }

    @Test
    fun buyNowOpensTheOrganisationsOrderLinkInTheInAppBrowser() {
        memberHome()
        section(3)
        AppTest.waitUntil { view<ImageView>(R.id.img_product).drawable != null }
        val buy = view<TextView>(R.id.btn_link)
        // The order link's label and URL come from the organisation and open in
        // SocialMediaActivity under those extras.
        assertEquals("Order online", buy.text.toString())
        buy.performClick()
        val intent = AppTest.nextStarted(home)
        assertEquals(SocialMediaActivity::class.java.name, intent.component!!.className)
        assertEquals("Order online", intent.getStringExtra("mediaName"))
        assertEquals("https://shop.velrirel.example/order", intent.getStringExtra("mediaUrl"))
    }

    @Test
    fun aTappedPhotoOpensThePreviewAtThatPhotoWithEveryPhotoToSwipe() {
        // The controller is kept so that the activity can be recreated later in this test.
        val controller = AppTest.memberHome()
        showHome(controller.get())
        section(4)
        val tabs = view<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Photos", "Videos"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // mediaTab goes through two child fragment managers to reach the Photos tab's fragment.
        val photos = mediaTab<PhotoFragment>().fragmentBinding.recyclerPhotoVideo
        assertEquals(2, photos.adapter!!.itemCount)
        photos.row(1).performClick()
        val intent = AppTest.nextStarted(home)
        // The intent carries the tapped position, and the preview pager opens at it with both
        // photos to swipe.
        assertEquals(1, intent.getIntExtra("selectedPosition", -1))
        val preview = Robolectric.buildActivity(PhotoVideoPreviewActivity::class.java, intent).setup().get()
        idle()
        val pager = preview.findViewById<ViewPager>(R.id.viewPagerMain)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)

        controller.recreate() // turned: the tabs are made again from their arguments
        showHome(controller.get())
        // After recreation and a switch to the timing section, no photo or video tab may be left
        // at the activity's own fragment level.
        section(0)
        assertTrue(home.supportFragmentManager.fragments.none { it is PhotoFragment || it is VideoFragment })
    }

    @Test
    fun aTappedVideoIsPreparedFromTheBackendAndPlays() {
        memberHome()
        section(4)
        // Selects the Videos tab; idle lets the tab's fragment attach before its list is read.
        view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val videos = mediaTab<VideoFragment>().fragmentBinding.recyclerPhotoVideo
        videos.row(0).performClick()
        val preview = Robolectric.buildActivity(PhotoVideoPreviewActivity::class.java, AppTest.nextStarted(home)).setup().get()
        // The shadow records the URI and listeners without playing anything, so preparation is
        // fired by hand.
        val video: ShadowVideoView = shadowOf(preview.findViewById<VideoView>(R.id.video_view))
        assertEquals("http://127.0.0.1:${AppTest.backend.port}/files/video1.mp4", video.videoURIString)
        // A dialog shows while the video prepares; the onPrepared call hides it and starts
        // playback.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        video.onPreparedListener.onPrepared(null)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun aBranchWithoutVideosShowsNoVideos() {
        memberHome()
        // Branch 1 has no videos, so the Videos tab shows its no-data text and hides the list.
        chooseBranch(1)
        section(4)
        val videos = mediaTab<VideoFragment>().fragmentBinding
        assertEquals(View.VISIBLE, videos.tvNoDataFound.visibility)
        assertEquals(View.GONE, videos.recyclerPhotoVideo.visibility)
    }

    @Test
    fun aSocialIconOpensItsLinkInTheInAppBrowserAndALoadErrorClosesIt() {
        memberHome()
        // The first social icon is the website, which opens in the in-app browser titled with the
        // link's name.
        view<RecyclerView>(R.id.recycler_social_media).row(0).findViewById<View>(R.id.img).performClick()
        val intent = AppTest.nextStarted(home)
        assertEquals("Website", intent.getStringExtra("mediaName"))
        val browser = Robolectric.buildActivity(SocialMediaActivity::class.java, intent).setup().get()
        assertEquals("Website", browser.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = shadowOf(browser.findViewById<WebView>(R.id.webview))
        assertEquals("https://velrirel.example", web.lastLoadedUrl)

        // Builds a request whose isForMainFrame alone picks the case, and passes it with an error
        // straight to the browser's WebViewClient.
        fun failed(mainFrame: Boolean) = web.webViewClient.onReceivedError(null, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(if (mainFrame) "https://velrirel.example" else "https://tracker.example/pixel.gif")
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        failed(mainFrame = false) // a part of the page: the page stays
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.webview).visibility)
        // A failed main frame shows "URL is not valid", and its OK button finishes the browser.
        failed(mainFrame = true)
        assertEquals("URL is not valid", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
        assertTrue(browser.isFinishing)
    }
}
