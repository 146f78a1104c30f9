/*
 * Shows the rewards screen in one of three states, a login prompt, a join prompt or the rewards
 * list, chosen from the profile ID and card number kept in shared preferences. onCreateView
 * inflates the binding and runs init, which reads the font color, picks the state and then wires
 * the toolbar, list and pull-to-refresh. When a card number is stored, getAllRewardDetails sends a
 * request behind a progress dialog. On code 100, fillList filters the returned rewards into the
 * active list shown by RewardsAdapter. The full list stays in allRewardsList so the show-all link
 * can pass it to AllRewardsActivity.
 */
package com.velrirel.wl11270.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.AllRewardsActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.adapter.RewardsAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentRewardBinding
import com.velrirel.wl11270.models.AllRewards
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RewardFragment : BaseFragment() {
    lateinit var fragmentBinding: FragmentRewardBinding
    lateinit var pd: ProgressDialog
    var TAG: String = "RewardFragment"
    /**
     * Holds every reward from the latest code-100 response. It is replaced, not merged, on each
     * reload, and it is the list the show-all link passes on.
     */
    var allRewardsList: ArrayList<AllRewards> = ArrayList()
    /**
     * Subset of allRewardsList with status 0. fillList clears and refills it, then hands it to a
     * new RewardsAdapter.
     */
    var activeRewardList: ArrayList<AllRewards> = ArrayList()
    /**
     * Hex color string read in init and parsed with Color.parseColor for the login button text, so
     * it must be a valid color string.
     */
    var fontColor: String = ""
    /**
     * Profile ID and card number are overwritten only when the stored value is non-null, so a
     * value removed from preferences stays in these fields until the fragment is recreated.
     */
    var profileID: String = ""
    var cardNumber: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before init runs, because checkIfLoggedIn and setDefaultUI both
        // write to its views.
        fragmentBinding = FragmentRewardBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // The !! makes a missing fontColor preference throw here, before any view is set up.
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        // checkIfLoggedIn runs before setDefaultUI, which works because the reward request's
        // callback is asynchronous and arrives after the layout manager is attached.
        checkIfLoggedIn()
        setDefaultUI()
    }

    private fun setDefaultUI() {
        val toolbarBinding = fragmentBinding.toolbar

        CommonMethod.setToolbar(toolbarBinding, getString(R.string.rewards), requireActivity())
        toolbarBinding.imgBack.visibility = View.GONE
        fragmentBinding.recyclerReward.setHasFixedSize(true)
        fragmentBinding.recyclerReward.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Assigning rather than or-ing replaces any existing paint flags with the underline flag
        // alone.
        fragmentBinding.tvShowAllRewards.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        fragmentBinding.tvShowAllRewards.setOnClickListener {
            if (CommonMethod.isConnectedToInternet(requireActivity())) {
                val intent = Intent(requireActivity(), AllRewardsActivity::class.java)
                // Before the first successful load, this is the empty list the field starts with.
                intent.putExtra("allRewards", allRewardsList)
                startActivity(intent)
            } else {
                showAlertForInternet()
            }
        }

        // The stored firstThemeColor must be a parseable color string, or Color.parseColor throws
        // while the screen is being built.
        fragmentBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            Color.parseColor(CommonMethod.getSharedPreferences(requireActivity(), "firstThemeColor"))
        )
        fragmentBinding.swipeRefreshLayout.setOnRefreshListener {
            // Refresh reruns the whole state check, which reloads rewards only when a card number
            // is stored. The spinner is switched off at once, not when the request ends, and the
            // progress dialog covers the wait instead.
            checkIfLoggedIn()
            fragmentBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun checkIfLoggedIn() {
        if (CommonMethod.getSharedPreferences(requireActivity(), "profileID") != null) {
            profileID = CommonMethod.getSharedPreferences(requireActivity(), "profileID")!!
        }

        if (CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") != null) {
            cardNumber = CommonMethod.getSharedPreferences(requireActivity(), "CardNumber")!!
        }

        // Neither value gives the login prompt, and a profile ID without a card gives the join
        // prompt. Any stored card number, with or without a profile ID, gives the rewards view and
        // a network load. For example, profileID "" with cardNumber "123" falls to the else
        // branch.
        if (TextUtils.isEmpty(profileID) && TextUtils.isEmpty(cardNumber)) {
            fragmentBinding.relAfterLoginUi.visibility = View.GONE
            fragmentBinding.llJoinUi.visibility = View.GONE
            fragmentBinding.llLoginUi.visibility = View.VISIBLE

            val loginBack = CommonMethod.getThemeColorGradient(requireActivity())
            loginBack.cornerRadius = 70f
            fragmentBinding.tvLogin.background = loginBack
            fragmentBinding.tvLogin.setTextColor(Color.parseColor(fontColor))

            fragmentBinding.tvLogin.setOnClickListener {
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                // Request code 201 is matched in onActivityResult to rerun this check after login.
                startActivityForResult(intent, 201)
            }
        } else if (!TextUtils.isEmpty(profileID) && TextUtils.isEmpty(cardNumber)) {
            fragmentBinding.llJoinUi.visibility = View.VISIBLE
            fragmentBinding.relAfterLoginUi.visibility = View.GONE
            fragmentBinding.llLoginUi.visibility = View.GONE

        } else {
            fragmentBinding.relAfterLoginUi.visibility = View.VISIBLE
            fragmentBinding.llJoinUi.visibility = View.GONE
            fragmentBinding.llLoginUi.visibility = View.GONE
            // The bottom view is hidden while loading. Every path out of getAllRewardDetails,
            // including failure and no connection, calls setBottomView(true) to show it again.
            HomeActivity.setBottomView(false)
            getAllRewardDetails()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK, such as the user backing out, leave the login prompt
        // showing.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            checkIfLoggedIn()
        }
    }

    private fun getAllRewardDetails() {
        if (CommonMethod.isConnectedToInternet(requireActivity())) {
            // A new dialog is created on every call, so pd refers to the one for the latest
            // request.
            pd = ProgressDialog(requireActivity())
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            if (!pd.isShowing) {
                pd.show()
            }

            // These are read fresh from preferences, not from the fields, and default to empty
            // strings when absent. The local cardNumber shadows the field.
            val userId = CommonMethod.getSharedPreferences(requireActivity(), "profileID") ?: ""
            val cardNumber = CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") ?: ""
            val cardProviderID = CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID") ?: ""

            Log.e(TAG,"" + userId)
            Log.e(TAG,"YOUR_CLIENT_ID")
            Log.e(TAG,"" + cardProviderID)
            Log.e(TAG,"YOUR_BANNER_ID")
            Log.e(TAG,"" + cardNumber)

            val apiInterface = ApiClient.client!!.create(ApiInterface::class.java)
            // The access token goes through toString(), so a missing token is sent as the text
            // "null".
            apiInterface.getAllRewardsDetails(CommonMethod.getSharedPreferences(requireActivity(), "access_token").toString(), userId, "YOUR_CLIENT_ID", cardProviderID, "YOUR_BANNER_ID", cardNumber)
                .enqueue(object: Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        // Skips all UI work if the fragment was detached while the request was in
                        // flight, since requireActivity and resources would fail then.
                        if (!isAdded) return
                        if (pd.isShowing) {
                            pd.dismiss()
                        }

                        Log.e(TAG, "getAllRewardsDetails: " + Gson().toJson(response.body()))
                        val body = response.body()
                        if (body != null) {
                            // Only code 100 updates the list. Codes 201, 301 and any other code
                            // show the server message in a failure dialog and leave the previous
                            // list and views unchanged.
                            when (body.code) {
                                100 -> {
                                    // An empty list replaces allRewardsList and hides the show-all
                                    // link.
                                    allRewardsList = body.allRewards
                                    if (body.allRewards.size > 0) {
                                        fillList()
                                    } else {
                                        fragmentBinding.tvShowAllRewards.visibility = View.GONE
                                        fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
                                        fragmentBinding.recyclerReward.visibility = View.GONE
                                        HomeActivity.setBottomView(true)
                                    }
                                }
                                201 -> {
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), body.message)
                                    HomeActivity.setBottomView(true)
                                }
                                301 -> {
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), body.message)
                                    HomeActivity.setBottomView(true)
                                }
                                else -> {
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), body.message)
                                    HomeActivity.setBottomView(true)
                                }
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses, so these land here
                            // and show the empty state without a dialog.
                            HomeActivity.setBottomView(true)
                            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
                            fragmentBinding.recyclerReward.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        // Same detach guard as onResponse, since the failure path also touches
                        // resources and the activity.
                        if (!isAdded) return
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        HomeActivity.setBottomView(true)
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), requireActivity(), resources.getString(R.string.msg_oops_something_went_wrong))
                    }

                })
        } else {
            HomeActivity.setBottomView(true)
            showAlertForInternet()
        }
    }

    private fun fillList() {
        HomeActivity.setBottomView(true)
        // Clearing first keeps repeated reloads from duplicating entries.
        activeRewardList.clear()
        // Only rewards with status 0 are shown as active
        for (i in 0 until  allRewardsList.size) {
            if (allRewardsList[i].status == 0) {
                activeRewardList.add(allRewardsList[i])
            }
        }
        // A new adapter is created on every load instead of notifying the old one.
        fragmentBinding.recyclerReward.adapter = RewardsAdapter(activeRewardList, requireActivity())

        // The show-all link depends on the full list, while the empty message depends on the
        // active list. For example, three rewards with statuses 1, 1 and 2 show the link, the
        // no-data text and no rows.
        fragmentBinding.tvShowAllRewards.visibility = if (allRewardsList.size > 0) View.VISIBLE else View.GONE
        if (this.activeRewardList.size > 0) {
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.recyclerReward.visibility = View.VISIBLE

        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.recyclerReward.visibility = View.GONE
        }

        // When notificationCode is "523", it is reset to "0" so this redirect happens once. The
        // show-all link is then clicked in code, which runs the same connectivity check and opens
        // AllRewardsActivity with the freshly loaded list.
        if (HomeActivity.notificationCode == "523") {
            HomeActivity.notificationCode = "0"
            fragmentBinding.tvShowAllRewards.performClick()
        }
    }

    /**
     * Has no body, so regaining connectivity does not by itself reload rewards here.
     */
    override fun frgInternetAvailable() {

    }
}
