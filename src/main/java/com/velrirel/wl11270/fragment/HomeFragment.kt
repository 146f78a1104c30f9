/*
 * Loads the organisation's details once when the view is created and fills the home screen from
 * that single Common response. init wires the click handlers and the branch spinner, then calls
 * getOrganisationDetail, whose callback stores the body in data and calls fillData. fillData
 * builds branchList, selects the first branch and shows section 0. showSection then finds the
 * entry for selectedBranchID in the per-section list of data and hosts it in frame_container.
 * After the network comes back, BaseFragment's callback repeats the whole load.
 */
package com.velrirel.wl11270.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.ChatMessageActivity
import com.velrirel.wl11270.activity.FullBarcodeActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.activity.PointHistoryActivity
import com.velrirel.wl11270.activity.StampHistoryActivity
import com.velrirel.wl11270.adapter.BusinessInfoAdapter
import com.velrirel.wl11270.adapter.SocialMediaImageAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentHomeBinding
import com.velrirel.wl11270.databinding.SimpleSpinnerDropdownItemBinding
import com.velrirel.wl11270.databinding.SimpleSpinnerRowItemBinding
import com.velrirel.wl11270.fragment.homeFragments.ContactFragment
import com.velrirel.wl11270.fragment.homeFragments.LocationFragment
import com.velrirel.wl11270.fragment.homeFragments.OpeningTimeFragment
import com.velrirel.wl11270.fragment.homeFragments.PhotoVideoFragment
import com.velrirel.wl11270.fragment.homeFragments.ProductMenuFragment
import com.velrirel.wl11270.models.BranchListModel
import com.velrirel.wl11270.models.BusinessInfoModel
import com.velrirel.wl11270.models.MediaModel
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home tab: organisation, balance and membership QR (or the join prompt), branch picker with its
 * business-info sections (hosted in frame_container) and social links.
 */
class HomeFragment : BaseFragment() {
    /**
     * Inflated in onCreateView before init runs; every view access goes through it.
     */
    lateinit var fragmentBinding: FragmentHomeBinding
    /**
     * A new dialog is created for each request, and the callbacks dismiss whichever one was
     * created last.
     */
    lateinit var pd: ProgressDialog
    var TAG = "HomeFragment"
    /**
     * Starts as an empty Common so click handlers have an object to read before the first
     * response; it is replaced only by a response with code 100.
     */
    var data = Common()
    var branchList: ArrayList<BranchListModel> = ArrayList()
    /**
     * -1 is never a real branch ID here, so the first spinner selection after loading always
     * counts as a change.
     */
    var selectedBranchID = -1
    /**
     * Remembered so that switching branch keeps the same section open, e.g. the contact tab stays
     * on contact when moving from one branch to another.
     */
    var currentSection = 0

    // Order = section index used by showSection: timing, map, contact, menu, photos/videos.
    val businessInfoList = arrayListOf(
        BusinessInfoModel(),
        BusinessInfoModel(R.drawable.ic_location, R.drawable.ic_dis_location),
        BusinessInfoModel(R.drawable.ic_contact, R.drawable.ic_dis_contact),
        BusinessInfoModel(R.drawable.ic_productmenu, R.drawable.ic_dis_productmenu),
        BusinessInfoModel(R.drawable.ic_photovideo, R.drawable.ic_dis_photovideo)
    )
    /**
     * Built in init before any showSection call, which needs it for notifyDataSetChanged.
     */
    lateinit var businessInfoAdapter: BusinessInfoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = FragmentHomeBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // A missing or non-numeric count becomes 0, so no badge is set; for example "3" sets a
        // badge of 3 and "abc" sets nothing.
        val count = CommonMethod.getSharedPreferences(requireActivity(), "NotificationCount")?.toIntOrNull() ?: 0
        if (count > 0) {
            HomeActivity.navigationMenu.getOrCreateBadge(R.id.nav_messages).number = count
        }

        // The join button takes the theme gradient, rounded with a 70px radius.
        val joinBack = CommonMethod.getThemeColorGradient(requireActivity())
        joinBack.cornerRadius = 70f
        fragmentBinding.tvJoin.background = joinBack
        CommonMethod.getSharedPreferences(requireActivity(), "fontColor")?.let {
            // A malformed colour string makes parseColor throw; it is logged and the default text
            // colour stays.
            try {
                fragmentBinding.tvJoin.setTextColor(Color.parseColor(it))
            } catch (e: Exception) {
                Log.e(TAG, "fontColor: $e")
            }
        }
        fragmentBinding.tvJoin.setOnClickListener { startLogin() }
        fragmentBinding.llJoin.setOnClickListener { startLogin() }

        fragmentBinding.ivQrCode.setOnClickListener {
            val intent = Intent(requireActivity(), FullBarcodeActivity::class.java)
            // Carries the card number from the last loaded response; before any load this is the
            // empty Common's value.
            intent.putExtra("code", data.cardNumber)
            intent.putExtra("from", "qr")
            startActivity(intent)
        }

        fragmentBinding.layoutBalance.setOnClickListener {
            // Type 2 is the stamp system, which gets the stamp history with the organisation's
            // name and logo; any other type opens the point history.
            if (data.loyaltySystemType == 2) {
                val intent = Intent(requireActivity(), StampHistoryActivity::class.java)
                intent.putExtra("organisationName", data.organisationName)
                intent.putExtra("organisationLogo", data.myAppDetailsPreview.myAppLogoURL)
                startActivity(intent)
            } else {
                startActivity(Intent(requireActivity(), PointHistoryActivity::class.java))
            }
        }

        fragmentBinding.ivChat.setOnClickListener {
            // IsLogin must be exactly "1"; a guest is sent to login instead of the chat.
            if (CommonMethod.getSharedPreferences(requireActivity(), "IsLogin") == "1") {
                val intent = Intent(requireActivity(), ChatMessageActivity::class.java)
                // The organisation's ID, as a string, is passed as the chat partner's user ID.
                intent.putExtra("firebaseUserID", data.myAppDetailsPreview.organisationID.toString())
                startActivity(intent)
            } else {
                startLogin()
            }
        }

        businessInfoAdapter = BusinessInfoAdapter(businessInfoList, requireActivity())
        // A tap on a section icon shows that section for the branch currently selected.
        businessInfoAdapter.setClickListener(object : BusinessInfoAdapter.ItemClickListener {
            override fun onItemClick(view: View?, data: BusinessInfoModel, position: Int) {
                showSection(position)
            }
        })
        // Both lists scroll horizontally; the social list gets its adapter only in fillData.
        fragmentBinding.recyclerBusinessInfoList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        fragmentBinding.recyclerBusinessInfoList.adapter = businessInfoAdapter

        fragmentBinding.recyclerSocialMedia.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        fragmentBinding.spinnerBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skips the selection event the spinner fires for the branch already shown.
                if (branchList[position].branchID != selectedBranchID) {
                    // Example: branches A(7) and B(9) with A shown; picking B sets 9 and reopens
                    // currentSection for B.
                    selectedBranchID = branchList[position].branchID
                    showSection(currentSection)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Runs last, after every listener is in place, because its response drives the views
        // configured above.
        getOrganisationDetail()
    }

    private fun startLogin() {
        // Launched from the activity: HomeActivity handles 201 by reloading this tab.
        requireActivity().startActivityForResult(Intent(activity, LoginActivity::class.java), 201)
    }

    private fun getOrganisationDetail() {
        // Offline, no request is made and the shared offline dialog is shown; the reload happens
        // through frgInternetAvailable.
        if (CommonMethod.isConnectedToInternet(requireActivity())) {
            pd = ProgressDialog(requireActivity())
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            if (!pd.isShowing) pd.show()
            // Called with false before the request and with true in both callbacks, so each
            // finished call restores it.
            HomeActivity.setBottomView(false)

            // The client is force-unwrapped, so this throws if ApiClient has not built one.
            val apiInterface = ApiClient.client!!.create(ApiInterface::class.java)
            apiInterface.getOrganisationDetail(
                CommonMethod.getSharedPreferences(requireActivity(), "access_token").toString(),
                CommonMethod.getSharedPreferences(requireActivity(), "profileID") ?: "",
                CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") ?: ""
            ).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    // Both callbacks stop here once the fragment is detached, since resources and
                    // requireActivity would throw.
                    if (!isAdded) return
                    if (pd.isShowing) pd.dismiss()
                    HomeActivity.setBottomView(true)
                    Log.e(TAG, "getOrganisationDetail: " + Gson().toJson(response.body()))
                    // A response with no body ends the load silently after the dialog is closed.
                    val body = response.body() ?: return
                    // Only code 100 replaces data; any other code shows the server's message and
                    // keeps the previous data.
                    if (body.code == 100) {
                        data = body
                        fillData()
                    } else {
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), body.message)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (!isAdded) return
                    if (pd.isShowing) pd.dismiss()
                    HomeActivity.setBottomView(true)
                    // Network or parsing failures show a generic message; data is left unchanged.
                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), requireActivity(), resources.getString(R.string.msg_oops_something_went_wrong))
                }
            })
        } else {
            showAlertForInternet()
        }
    }

    private fun fillData() {
        val preview = data.myAppDetailsPreview
        // The logo URL is saved so screens outside this fragment can read it from preferences.
        CommonMethod.saveSharedPreferences(requireActivity(), "OrganisationLogo", preview.myAppLogoURL)
        // The share link falls back to the Android link. Example: ShareAppLink empty and
        // AndroidAppLink "x" gives "Name\nx"; if both are empty the message is the empty string.
        val shareLink = if (!TextUtils.isEmpty(preview.ShareAppLink)) preview.ShareAppLink else preview.AndroidAppLink
        HomeActivity.appShareMessage = if (TextUtils.isEmpty(shareLink)) "" else "${data.organisationName}\n$shareLink"

        fragmentBinding.tvOrgName.text = data.organisationName
        // Only the value 1 shows the logo; any other value hides it.
        if (preview.isDisplayOrganisationLogo == 1) {
            fragmentBinding.ivOrgLogo.visibility = View.VISIBLE
            Glide.with(this).load(preview.myAppLogoURL).into(fragmentBinding.ivOrgLogo)
        } else {
            fragmentBinding.ivOrgLogo.visibility = View.GONE
        }
        // With no URL the background image is left as it is.
        if (!TextUtils.isEmpty(preview.backgroundImageURL)) {
            Glide.with(this).load(preview.backgroundImageURL).into(fragmentBinding.ivBackground)
        }
        try {
            // Same rules as CommonMethod.getThemeColorGradient; a single-colour background uses colour 1 twice.
            val second = if (preview.isMultiBackgroundColor == 0) preview.backgroundColor1 else preview.backgroundColor2
            // The direction number is passed as its string form to gradientOrientation.
            val orientation = CommonMethod.gradientOrientation(preview.backgroundColorGradientDirection.toString())
            // If either colour fails to parse, the exception is logged and the layout keeps its
            // existing background.
            fragmentBinding.relBackground.background = GradientDrawable(orientation,
                intArrayOf(Color.parseColor(preview.backgroundColor1), Color.parseColor(second)))
        } catch (e: Exception) {
            Log.e(TAG, "background: $e")
        }

        // Membership: balance and QR only for a logged-in member with a card, otherwise the join prompt.
        if (CommonMethod.getSharedPreferences(requireActivity(), "IsLogin") == "1" && !TextUtils.isEmpty(data.cardNumber)) {
            fragmentBinding.llJoin.visibility = View.GONE
            fragmentBinding.layoutBalance.visibility = View.VISIBLE
            fragmentBinding.ivQrCode.visibility = View.VISIBLE
            // The balance is shown as a raw number; the label beside it is stamps for type 2 and
            // points for any other type.
            fragmentBinding.txtBalance.text = data.balance.toString()
            fragmentBinding.txtBalanceTyoe.text = getString(if (data.loyaltySystemType == 2) R.string.stamps else R.string.points)
            // 200dp is converted to pixels for the current screen, and the QR bitmap is made
            // square at that size.
            val size = CommonMethod.convertDpToPixel(200, requireActivity())
            fragmentBinding.ivQrCode.setImageBitmap(CommonMethod.createCode(data.cardNumber, 1, size, size))
        } else {
            fragmentBinding.llJoin.visibility = View.VISIBLE
            fragmentBinding.layoutBalance.visibility = View.GONE
            fragmentBinding.ivQrCode.visibility = View.GONE
        }

        // Branches and business info.
        branchList = ArrayList(data.branchLocationDetails.map { BranchListModel(it.name, it.branchID) })
        // Business info needs both the display flag set to 1 and at least one branch; otherwise
        // the section and the branch picker are hidden.
        if (preview.isDisplayBusinessInfo == 1 && branchList.size > 0) {
            fragmentBinding.llBusinessInfo.visibility = View.VISIBLE
            fragmentBinding.llBranch.visibility = View.VISIBLE
            // Each row is inflated anew without reusing convertView, and it shows only the branch
            // name.
            fragmentBinding.spinnerBranch.adapter = object : ArrayAdapter<BranchListModel>(requireActivity(), R.layout.simple_spinner_row_item, branchList) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val row = SimpleSpinnerRowItemBinding.inflate(layoutInflater, parent, false)
                    row.spinnertext.text = branchList[position].branchName
                    return row.root
                }

                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val row = SimpleSpinnerDropdownItemBinding.inflate(layoutInflater, parent, false)
                    row.text1.text = branchList[position].branchName
                    return row.root
                }
            }
            // Each load resets to the first branch and to section 0, whatever was selected before.
            selectedBranchID = branchList[0].branchID
            showSection(0)
        } else {
            fragmentBinding.llBusinessInfo.visibility = View.GONE
            fragmentBinding.llBranch.visibility = View.GONE
        }

        // Social links, in the names SocialMediaImageAdapter knows; empty links are skipped.
        val links = data.organisationSocialMediaLinks
        val mediaList = ArrayList<MediaModel>()
        // List order is display order. Example: only the website and Instagram links are set,
        // which gives two icons, Website then Instagram.
        listOf("Website" to links.website, "Facebook" to links.facebook, "Youtube" to links.youtube,
            "Twitter" to links.twitter, "LinkedIn" to links.linkedIn, "Pinterest" to links.pinterest,
            "Instagram" to links.instagram).forEach { (name, link) ->
            if (!TextUtils.isEmpty(link)) mediaList.add(MediaModel(name, link))
        }
        // The row is hidden when the display flag is not 1 or when every link is empty.
        if (preview.isDisplaySocialMedia == 1 && mediaList.size > 0) {
            fragmentBinding.llSocialMedia.visibility = View.VISIBLE
            fragmentBinding.recyclerSocialMedia.adapter = SocialMediaImageAdapter(mediaList, requireActivity())
        } else {
            fragmentBinding.llSocialMedia.visibility = View.GONE
        }

        // 501, 502 and 517 only bring the user to this tab; consumed once the data is shown.
        if (HomeActivity.notificationCode == "501" || HomeActivity.notificationCode == "502" || HomeActivity.notificationCode == "517") {
            // Setting the code to "0" makes a later load leave the tab as it is.
            HomeActivity.notificationCode = "0"
        }
    }

    /** Shows section [index] (see businessInfoList) of the selected branch in frame_container. */
    private fun showSection(index: Int) {
        // Each section looks up the first entry in its own list whose branchID matches, so a
        // branch missing from that list gives null.
        val fragment: Fragment? = when (index) {
            0 -> data.branchTiming.firstOrNull { it.branchID == selectedBranchID }?.let { OpeningTimeFragment.newInstance(it) }
            1 -> data.branchLocationDetails.firstOrNull { it.branchID == selectedBranchID }?.let { LocationFragment.newInstance(it) }
            2 -> data.branchContact.firstOrNull { it.branchID == selectedBranchID }?.let { ContactFragment.newInstance(it) }
            3 -> data.branchProductMenuDetails.firstOrNull { it.branchID == selectedBranchID }
                ?.let { ProductMenuFragment.newInstance(it, data.BuyNowButtonTitle, data.BuyNowButtonLink) }
            else -> data.branchProductsVideosDetails.firstOrNull { it.branchID == selectedBranchID }?.let { PhotoVideoFragment.newInstance(it) }
        }
        // This is updated even when no entry is found, so a later branch change retries the same
        // section.
        currentSection = index
        // Exactly one item, the one at index, is marked as clicked; all the others are cleared.
        for (i in 0 until businessInfoList.size) businessInfoList[i].isClicked = i == index
        // The whole list is refreshed because up to two items change: the old selection and the
        // new one.
        businessInfoAdapter.notifyDataSetChanged()

        val transaction = childFragmentManager.beginTransaction()
        if (fragment != null) {
            // commit is asynchronous, so the new child appears after the current message finishes.
            transaction.replace(R.id.frame_container, fragment).commit()
        } else {
            // Never leave another branch's data on screen.
            childFragmentManager.findFragmentById(R.id.frame_container)?.let { transaction.remove(it) }
            // The remove is committed before the dialog appears, so an empty frame sits behind the
            // no-records message.
            transaction.commit()
            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), requireActivity(), resources.getString(R.string.no_records_found))
        }
    }

    /**
     * After reconnecting, the full organisation load runs again, which resets the branch and the
     * section.
     */
    override fun frgInternetAvailable() = getOrganisationDetail()
}
