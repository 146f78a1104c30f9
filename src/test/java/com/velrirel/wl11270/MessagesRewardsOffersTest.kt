/*
 * Robolectric tests for a member's messages, rewards and offers tabs, run with New York as the
 * default time zone, so shown dates and times are local to it. Each test opens the member's home
 * through AppTest and waits until the bottom bar's first item is enabled, which happens once the
 * home tab has loaded. It then selects a tab and polls until a new fragment in fl_container has a
 * view that passes a readiness check. Screens are compared through shownTexts, which joins the
 * visible texts of a view tree with "|", so hiding a view or reordering a layout changes the
 * expected string. Notification starts go through SplashActivity with a JSON Message extra
 * carrying a code.
 */
package com.velrirel.wl11270

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.velrirel.wl11270.activity.AllRewardsActivity
import com.velrirel.wl11270.activity.FullImageActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.RewardDetailActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.adapter.RewardsAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.fragment.MessageFragment
import com.velrirel.wl11270.fragment.OfferFragment
import com.velrirel.wl11270.fragment.RewardFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** The messages, rewards and offers tabs of a logged-in member, on a device west of UTC. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MessagesRewardsOffersTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun newYork() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun messagesTabListsTheInboxAndTheNextLaunchCountsOnlyNewerOnes() {
        // Rows are newest first, each showing text, date and a 12-hour local time; each message
        // kind has its own icon.
        val (home, messages) = memberTab(R.id.nav_messages)
        assertEquals(listOf("Your £5 voucher is ready to use.|2025-06-02|12:45 PM", "Double points this weekend at all branches.|2025-05-10|08:30 AM",
            "Welcome to Velrirel Rewards!|2025-03-01|04:00 AM"), list(messages).map(::shownTexts))
        assertEquals(listOf(R.drawable.ic_notichatred, R.drawable.ic_notimessagered, R.drawable.ic_notificationred),
            list(messages).map { shadowOf(it.findViewById<ImageView>(R.id.img_msgThumb).drawable).createdFromResId })
        // Opening the messages tab removes the badge, and going back home does not bring it back.
        assertNull(HomeActivity.navigationMenu.getBadge(R.id.nav_messages))
        tab(home, R.id.nav_home) { true }
        assertNull(HomeActivity.navigationMenu.getBadge(R.id.nav_messages))

        // A new launch through the splash is expected to store a count of "0", since no message is
        // newer than those already listed.
        AppTest.nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertEquals("0", CommonMethod.getSharedPreferences(home, "NotificationCount"))
    }

    @Test
    fun aMessagesLoadTheBackendRefusesLeavesTheBottomBarUsable() {
        val home = AppTest.memberHome().get()
        homeLoaded()
        // The backend refuses this token, so the messages load shows its error; tab also waits for
        // the bottom bar to be enabled again.
        CommonMethod.saveSharedPreferences(home, "access_token", "expired-token")
        tab(home, R.id.nav_messages) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Invalid access token", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTv).text.toString())
    }

    @Test
    fun aMessagesLoadAnsweredAfterTheAppClosedIsDropped() {
        val controller = AppTest.memberHome()
        homeLoaded()
        // The activity is destroyed before the messages reply arrives; two seconds of polling let
        // the late reply be handled, and the test passes if nothing throws.
        HomeActivity.navigationMenu.selectedItemId = R.id.nav_messages
        controller.pause().stop().destroy()
        val end = System.currentTimeMillis() + 2000
        AppTest.waitUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun tabsOpenedOfflineLeaveTheBottomBarUsable() {
        AppTest.memberHome()
        homeLoaded()
        AppTest.setOnline(false)
        // Each tab is opened with no network; after the looper idles, the bottom bar's first item
        // must still be enabled.
        for (item in listOf(R.id.nav_messages, R.id.nav_rewards, R.id.nav_offers)) {
            HomeActivity.navigationMenu.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(HomeActivity.navigationMenu.menu.getItem(0).isEnabled)
        }
    }

    @Test
    fun rewardsTabListsTheActiveRewardsWithTheirTypes() {
        val rewards = memberTab(R.id.nav_rewards).second
        assertEquals(listOf("CC|£5 voucher|Cash Coupon|Active", "D|10% off your next order|Discount Offer|Active", "G|Free Velrirel mug|Gift|Active"),
            list(rewards).map(::shownTexts))
        assertTrue(rewards.findViewById<View>(R.id.tv_show_all_rewards).isShown)

        // A row bound again to a reward of another kind (free stamps) keeps no earlier tap.
        val list = rewards.findViewById<RecyclerView>(R.id.recycler_reward)
        val adapter = list.adapter as RewardsAdapter
        // Appends a copy of the first reward as another kind, then binds one holder first to row 0
        // and then to the copy; the click listener from the first bind must not remain.
        adapter.rewardsList.add(adapter.rewardsList[0].copy(referralOfferTypeID = 2))
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, adapter.rewardsList.size - 1)
        assertFalse(row.relItem.hasOnClickListeners())
    }

    @Test
    fun notificationsOpenTheirTabsAndARewardsOneAllRewards() {
        AppTest.memberHome()
        homeLoaded()
        // Codes 503, 504 and 505 open messages, offers and rewards in turn; each start waits for
        // the bottom bar before its fragment is read.
        assertEquals(listOf(MessageFragment::class.java, OfferFragment::class.java, RewardFragment::class.java), listOf("503", "504", "505").map {
            val home = fromNotification(it)
            AppTest.waitUntil { HomeActivity.navigationMenu.menu.getItem(0).isEnabled }
            home.supportFragmentManager.findFragmentById(R.id.fl_container)!!.javaClass
        })
        // Code 523 goes one step further, to the all-rewards list, which also holds redeemed,
        // expired and deleted rewards.
        val all = Robolectric.buildActivity(AllRewardsActivity::class.java, AppTest.nextStarted(fromNotification("523"))).setup().get()
        assertEquals(listOf("Active", "Active", "Active", "Redeemed", "Expired", "Deleted"),
            list(all.window.decorView).map { it.findViewById<TextView>(R.id.tv_status).text.toString() })
        // Handling a notification sets the shared code back to "0".
        assertEquals("0", HomeActivity.notificationCode)
    }

    @Test
    fun cashCouponShowsItsDateRowByStatusAndAnActiveOnesQrCode() {
        val (home, rewards) = memberTab(R.id.nav_rewards)
        rewards.findViewById<View>(R.id.tv_show_all_rewards).performClick()
        val all = Robolectric.buildActivity(AllRewardsActivity::class.java, AppTest.nextStarted(home)).setup().get()
        // Rows 0, 3, 4 and 5 are the active cash coupon and the redeemed, expired and deleted
        // ones; each detail screen is built from the intent its tap started.
        val details = listOf(0, 3, 4, 5).map {
            list(all.window.decorView)[it].performClick()
            Robolectric.buildActivity(RewardDetailActivity::class.java, AppTest.nextStarted(all)).setup().get().window.decorView
        }
        assertEquals("Reward Detail|Cash Coupon|Offer:|: £5 voucher|Amount:|: £ 5.00|Expires on|: 2030-06-30|CC5001|Terms & Conditions|Valid on any order over £10.",
            shownTexts(details[0]))
        // Decodes the QR bitmap's pixels with ZXing to check that it encodes the coupon code.
        val qr = (details[0].findViewById<ImageView>(R.id.barcode_iv).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals("CC5001", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        // For an inactive reward the expiry row shows its status date; trimEnd drops the lone "|"
        // when the reason row is hidden and gives "".
        assertEquals(listOf("Redeemed on|: 2025-04-12", "Expired on|: 2025-02-28", "Deleted on|: 2025-03-15|Reason:|Issued by mistake"),
            details.drop(1).map { shownTexts(it.findViewById(R.id.ll_expiry)) + ("|" + shownTexts(it.findViewById(R.id.ll_cancel_reason))).trimEnd('|') })
        // Only an active coupon shows the QR image and code.
        assertTrue(details.drop(1).none { it.findViewById<View>(R.id.barcode_iv).isShown || it.findViewById<View>(R.id.tv_coupon_code).isShown })
    }

    @Test
    fun discountAndGiftRewardsAskForAStoreVisit() {
        val rows = list(memberTab(R.id.nav_rewards).second)
        // Rows 1 and 2 are the discount and the gift; each tap shows a dialog instead of a detail
        // screen.
        val messages = listOf(1, 2).map {
            rows[it].performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTv).text.toString()
        }
        assertEquals(listOf("Please visit the store to redeem this discount offer.", "Please visit the store to redeem this gift."), messages)
    }

    @Test
    fun offersTabShowsEachOfferTypeInItsOwnLayout() {
        // Each offer type uses its own layout, so each one shows a different set of labels.
        assertEquals(listOf("Double points weekend|Valid till|2030-12-31", "Refer a friend|Discount : |10 %", "2 free stamps on Coffee Card|Free stamps : |2",
            "Free pastry|Points required: 200|2025-01-01|2030-12-31"), list(memberTab(R.id.nav_offers).second).map(::shownTexts))
    }

    @Test
    fun promotionalOfferImageOpensFullScreen() {
        val (home, offers) = memberTab(R.id.nav_offers)
        list(offers)[0].findViewById<View>(R.id.iv_promotional_offer).performClick()
        val intent = AppTest.nextStarted(home)
        assertEquals("http://127.0.0.1:${AppTest.backend.port}/files/offer1.png", intent.getStringExtra("mediaUrl"))
        val full = Robolectric.buildActivity(FullImageActivity::class.java, intent).setup().get()
        // Polls until the image has been decoded and its top-left pixel has the colour of the stub
        // image.
        AppTest.waitUntil { (full.findViewById<ImageView>(R.id.img_fullscreen).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0xFFE91E63.toInt() }
        full.findViewById<View>(R.id.img_done).performClick()
        assertTrue(full.isFinishing)
    }

    @Test
    fun memberWithoutRewardsSeesNoRecordsAndWithoutACardTheJoinViewAndNoOffers() {
        val home = AppTest.memberHome().get()
        homeLoaded()
        // Switches to a member who has no rewards, so the rewards tab shows its no-data view and
        // hides "show all".
        AppTest.useNewMember(home)
        val rewards = tab(home, R.id.nav_rewards) { it.findViewById<View>(R.id.tv_no_data_found).isShown }
        assertFalse(rewards.findViewById<View>(R.id.tv_show_all_rewards).isShown)

        // With a blank card number, the offers tab shows no offers and the rewards tab shows the
        // join view.
        CommonMethod.saveSharedPreferences(home, "CardNumber", "")
        tab(home, R.id.nav_offers) { it.findViewById<View>(R.id.txt_no_data).isShown }
        tab(home, R.id.nav_rewards) { it.findViewById<View>(R.id.ll_join_ui).isShown }
    }

    @Test
    fun refreshingOfflineShowsTheInternetAlert() {
        val (home, messages) = memberTab(R.id.nav_messages)
        shadowOf(home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        // A swipe shows the spinner and, when its animation ends, calls the layout's listener; Robolectric runs no view animations.
        val swipe = messages.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // An offline refresh shows the no-internet alert, stops the spinner and keeps the three
        // rows already listed.
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(swipe.isRefreshing)
        assertEquals(3, list(messages).size)
    }

    /** The member's home and, once the home tab has loaded (the bottom bar is off while it loads), [item]'s tab when [ready]. */
    private fun memberTab(item: Int, ready: (View) -> Boolean = { list(it).isNotEmpty() }): Pair<HomeActivity, View> {
        // The default readiness check waits until the tab's list has at least one row.
        val home = AppTest.memberHome().get()
        homeLoaded()
        return home to tab(home, item, ready)
    }

    /** The app's start from a tapped notification carrying [code]. */
    private fun fromNotification(code: String): HomeActivity {
        // The splash reads the code from the Message extra and passes it on in the intent that
        // starts home.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("Message", """{"code":"$code"}""")).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, AppTest.nextStarted(splash)).setup().get()
    }

    /**
     * The bottom bar's first item is disabled while the home tab loads, so being enabled again
     * means it has finished.
     */
    private fun homeLoaded() = AppTest.waitUntil { HomeActivity.navigationMenu.menu.getItem(0).isEnabled }

    /** Selects [item] in the bottom bar and waits until the fragment it opens is [ready]; returns that fragment's view. */
    private fun tab(home: HomeActivity, item: Int, ready: (View) -> Boolean): View {
        // The fragment shown before the selection is kept so that the wait ignores it; otherwise
        // ready could pass on the old tab's view.
        val before = home.supportFragmentManager.findFragmentById(R.id.fl_container)
        HomeActivity.navigationMenu.selectedItemId = item
        var view: View? = null
        AppTest.waitUntil {
            view = home.supportFragmentManager.findFragmentById(R.id.fl_container)?.takeIf { it !== before }?.view
            // The bottom bar must also be enabled again, so that the tab's load has finished
            // before its view is used.
            view?.let(ready) == true && HomeActivity.navigationMenu.menu.getItem(0).isEnabled
        }
        return view!!
    }

    /** The rows of the screen's list (recycler_reward, or the offers' recycler_viewStamp). */
    private fun list(screen: View) = children(screen.findViewById(R.id.recycler_reward) ?: screen.findViewById(R.id.recycler_viewStamp))

    /**
     * Direct children only, in layout order.
     */
    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /** The texts the user sees in [view], in layout order, joined by "|". */
    private fun shownTexts(view: View): String = when {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees give "",
        // and filtering empties leaves no doubled separators.
        !view.isShown -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> children(view).map(::shownTexts).filter { it.isNotEmpty() }.joinToString("|")
        else -> ""
    }
}
