/*
 * Shows the user's notifications under the messages tab. Creating the view records the open time
 * in shared preferences, clears the stored badge count, styles the toolbar and swipe-to-refresh,
 * and then checks the login state. A logged-in user sees the list panel and a notification request
 * starts at once; anyone else gets a themed login button that opens LoginActivity, and the login
 * result re-runs the check. The request reads profile and card values from shared preferences and
 * shows a blocking progress dialog. Its callback then fills the RecyclerView, shows the empty
 * state or shows an error dialog, and brings back the HomeActivity bottom view that was hidden
 * while loading.
 */
package com.velrirel.wl11270.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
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
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.adapter.ContactListAdapter
import com.velrirel.wl11270.adapter.NotificationAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentMessageBinding
import com.velrirel.wl11270.models.AllNotifications
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageFragment : BaseFragment() {
    /**
     * Set in onCreateView before init runs, and every method below reads it, so none of them may
     * be called earlier.
     */
    lateinit var fragmentBinding: FragmentMessageBinding
    /**
     * A new dialog is stored here on each request, and the callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    lateinit var pd: ProgressDialog
    var TAG = "ContactFragment"
    var notificationList: ArrayList<AllNotifications> = ArrayList()
    /**
     * Filled in init before checkIfLoggedIn, which parses it as the text colour of the login
     * button.
     */
    var fontColor = ""
    lateinit var contactadapter: ContactListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentBinding = FragmentMessageBinding.inflate(inflater, container, false)
        // init must follow the inflate, because it and everything it calls go through
        // fragmentBinding.
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // Written again each time the view is created, so NotificationOpenDate always holds the
        // most recent opening of this tab.
        val currentDateInUTC = CommonMethod.currentDateInUTC()
        Log.e(TAG, "CurrentDate= $currentDateInUTC")
        CommonMethod.saveSharedPreferences(
            requireActivity(),
            "NotificationOpenDate",
            currentDateInUTC
        )
        // The badge is removed only when a notification count has been stored; the counted
        // notifications are read now, so the home tab doesn't show them again.
        if (CommonMethod.getSharedPreferences(requireActivity(), "NotificationCount") != null) {
            HomeActivity.navigationMenu.removeBadge(R.id.nav_messages)
            CommonMethod.saveSharedPreferences(requireActivity(), "NotificationCount", "0")
        }

        // Get font color from sharedPref
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        checkIfLoggedIn()

        CommonMethod.setToolbar(
            fragmentBinding.toolbar,
            resources.getString(R.string.messages),
            requireActivity()
        )
        // The back arrow is hidden because this screen is reached as a bottom tab.
        fragmentBinding.toolbar.imgBack.visibility = View.GONE

        // When online, a pull runs the whole request again. When offline, no callback will stop
        // the spinner, so it is stopped here before the alert appears.
        fragmentBinding.swipeContainer.setOnRefreshListener {
            if (CommonMethod.isConnectedToInternet(activity)) {
                getMessageDetails()
            } else {
                if (fragmentBinding.swipeContainer.isRefreshing)
                    fragmentBinding.swipeContainer.isRefreshing = false
                CommonMethod.showAlertForInternet(activity)
            }
        }
        fragmentBinding.swipeContainer.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorPrimaryDark,
            R.color.colorAccent
        )
        // Color.parseColor throws if the stored firstThemeColor is not a colour string it accepts.
        fragmentBinding.swipeContainer.setProgressBackgroundColorSchemeColor(
            Color.parseColor(
                CommonMethod.getSharedPreferences(
                    requireActivity(),
                    "firstThemeColor"
                )
            )
        )
    }

    /**
     * Only the exact value "1" counts as logged in, so a missing or different value shows the
     * login UI. This runs from init and again after a successful login result.
     */
    private fun checkIfLoggedIn() {
        if (CommonMethod.getSharedPreferences(requireActivity(), "IsLogin") == "1") {
            fragmentBinding.relAfterLoginUi.visibility = View.VISIBLE
            fragmentBinding.llLoginUi.visibility = View.GONE
            // The bottom view stays hidden while the request runs, and the response handling turns
            // it back on.
            HomeActivity.setBottomView(false)
            getMessageDetails()
        } else {
            fragmentBinding.relAfterLoginUi.visibility = View.GONE
            fragmentBinding.llLoginUi.visibility = View.VISIBLE


            // set theme color
            val gradientDrawable = CommonMethod.getThemeColorGradient(requireActivity())
            // The corner radius is in pixels and rounds the login button's gradient background.
            gradientDrawable.cornerRadius = 70F
            fragmentBinding.tvLogin.background = gradientDrawable
            fragmentBinding.tvLogin.setTextColor(Color.parseColor(fontColor))

            fragmentBinding.tvLogin.setOnClickListener {
                // Start new Activity
                val intent =
                    Intent(requireActivity(), LoginActivity::class.java)
                // Request code 201 is the one that onActivityResult checks for.
                startActivityForResult(intent, 201)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed login leaves the login UI in place, because only RESULT_OK with
        // code 201 re-runs the check.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Set UI as per Login Status
            checkIfLoggedIn()
        }
    }

    /**
     * Api Call for Get Message Details
     */
    private fun getMessageDetails() {
        if (CommonMethod.isConnectedToInternet(
                requireActivity()
            )
        ) {
            pd = ProgressDialog(requireActivity())
            pd.setMessage(resources.getString(R.string.txt_loading))
            // The dialog cannot be cancelled, so the screen is blocked until a callback dismisses
            // it.
            pd.setCancelable(false)
            if (!pd.isShowing) {
                pd.show()
            }
            var profileId: String
            // A missing key gives an empty string; any stored value, including an empty one, is
            // sent as it is. The same rule applies to cardNumber and cardProviderId.
            profileId = if (CommonMethod.getSharedPreferences(
                    requireActivity(),
                    "profileID"
                ) == null &&
                TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "profileID"))
            ) {
                ""
            } else {
                "" + CommonMethod.getSharedPreferences(requireActivity(), "profileID")
            }

            val cardNumber =
                if (CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") == null
                    && TextUtils.isEmpty(
                        CommonMethod.getSharedPreferences(
                            requireActivity(),
                            "CardNumber"
                        )
                    )
                ) {
                    ""
                } else {
                    "" + CommonMethod.getSharedPreferences(requireActivity(), "CardNumber")
                }
            // This fixed list code is passed as the last argument of the notification request.
            val MListCode = "70001001912706"
            var cardProviderId = ""
            cardProviderId =
                if (CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID") == null
                    && TextUtils.isEmpty(
                        CommonMethod.getSharedPreferences(
                            requireActivity(),
                            "CardProviderID"
                        )
                    )
                ) {
                    ""
                } else {
                    "" + CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID")
                }
            // The double-bang throws if ApiClient has no client built.
            val apiService = ApiClient.client!!.create(
                ApiInterface::class.java
            )
            // String concatenation turns a missing access_token into the text "null", which is
            // sent as the token.
            val call = apiService.getNotificationDetails(
                "" + CommonMethod.getSharedPreferences(
                    requireActivity(),
                    "access_token"
                ),
                profileId,
                "YOUR_API_KEY",
                cardProviderId,
                MListCode
            )
            // Retrofit runs the call in the background and delivers these callbacks on the main
            // thread, so they can touch views directly.
            call.enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    // The callback returns early once the fragment is detached, because
                    // requireActivity and resources would throw. In that case the dialog and
                    // bottom view are left as they are.
                    if (!isAdded) return
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    if (fragmentBinding.swipeContainer.isRefreshing)
                        fragmentBinding.swipeContainer.isRefreshing = false
                    Log.e(TAG, "Response: Message =" + Gson().toJson(response.body()))
                    val commonresponse = response.body()
                    if (commonresponse != null) {
                        // Only code 100 counts as success. Codes 201 and 301 and any other code
                        // show the server's message in a failure dialog and bring the bottom view
                        // back.
                        when (commonresponse.code) {
                            100 -> {
                                // For example, code 100 with a null or zero-size allNotifications
                                // shows the no-data text instead of the list.
                                if (commonresponse.allNotifications != null && commonresponse.allNotifications.size > 0) {
                                    fragmentBinding.tvNoDataFound.visibility = View.GONE
                                    fragmentBinding.recyclerReward.visibility = View.VISIBLE
                                    fillList(commonresponse.allNotifications)
                                } else {
                                    fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
                                    fragmentBinding.recyclerReward.visibility = View.GONE
                                    HomeActivity.setBottomView(true)
                                }
                            }
                            201 -> {
                                val title: String = resources.getString(R.string.title_failed)
                                CommonMethod.showDialogWithTitle(
                                    title, requireActivity(), commonresponse.message
                                )
                                HomeActivity.setBottomView(true)
                            }
                            301 -> {
                                val title: String = resources.getString(R.string.title_failed)
                                CommonMethod.showDialogWithTitle(
                                    title, requireActivity(), commonresponse.message
                                )
                                HomeActivity.setBottomView(true)
                            }
                            else -> {
                                val title: String = resources.getString(R.string.title_failed)
                                CommonMethod.showDialogWithTitle(
                                    title, requireActivity(), commonresponse.message
                                )
                                HomeActivity.setBottomView(true)
                            }
                        }
                    } else {
                        // A null body, which Retrofit gives for a non-2xx HTTP status, shows the
                        // empty state without any dialog.
                        fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
                        fragmentBinding.recyclerReward.visibility = View.GONE
                        HomeActivity.setBottomView(true)
                    }
                }

                // Network errors and unparseable responses end here and show a generic message
                // instead of a server one.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (!isAdded) return
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    HomeActivity.setBottomView(true)
                    if (fragmentBinding.swipeContainer.isRefreshing)
                        fragmentBinding.swipeContainer.isRefreshing = false

                    val title: String = resources.getString(R.string.title_validation)
                    CommonMethod.showDialogWithTitle(
                        title,
                        requireActivity(),
                        resources.getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            // When offline, no dialog is created, so only the bottom view and the internet alert
            // need handling.
            HomeActivity.setBottomView(true)
            showAlertForInternet()
        }
    }

    /**
     * fill List in Reward Recyclerview
     */
    private fun fillList(allNotification: ArrayList<AllNotifications>?) {
        // This repeats the caller's check. Each successful refresh installs a new adapter built
        // from the newly received list.
        if (allNotification != null && allNotification.size > 0) {
            fragmentBinding.recyclerReward.setHasFixedSize(true)
            fragmentBinding.recyclerReward.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            fragmentBinding.recyclerReward.adapter =
                NotificationAdapter(allNotification, requireActivity())
        }
        // The bottom view comes back on every call, whether or not the list was set.
        HomeActivity.setBottomView(true)
    }

    /**
     * Nothing happens here when this callback runs.
     */
    override fun frgInternetAvailable() {

    }

}
