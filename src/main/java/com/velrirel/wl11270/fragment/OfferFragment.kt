/*
 * Shows a list of promotional offers to a logged-in user, or a login prompt to everyone else.
 * onCreateView inflates the binding and calls init, which reads theme values from shared
 * preferences, wires swipe-to-refresh and then lets checkIfLoggedIn choose the branch. The
 * logged-in branch calls getPromotionalOfferDetails, which reads profile and card values, enqueues
 * a Retrofit call, and in its callbacks fills the RecyclerView through fillList, shows the no-data
 * text, or opens a dialog. HomeActivity.setBottomView is called with false during init and with
 * true once a load ends, or when the login prompt is shown.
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

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.adapter.PromotionalOfferAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentOffersBinding
import com.velrirel.wl11270.models.PromotionalOffers
import com.velrirel.wl11270.response.Common

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OfferFragment : BaseFragment() {

    lateinit var fragmentBinding: FragmentOffersBinding
    /**
     * Assigned only in getPromotionalOfferDetails before the call is enqueued, so both callbacks
     * can dismiss it without an uninitialised access.
     */
    lateinit var pd: ProgressDialog
    var TAG = "OfferFragment"
    /**
     * Stays empty when the preference is missing, because the !! in init throws and the catch
     * leaves the default.
     */
    var fontColor = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        fragmentBinding = FragmentOffersBinding.inflate(inflater,container,false)
        init()
        return fragmentBinding.root
    }

    private fun init(){

        try {
            // A null preference makes !! throw, which is logged here instead of crashing the view
            // setup.
            fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        } catch (e: Exception) {
            Log.e(TAG, "fontColor: $e")
        }

        //set top view
        fragmentBinding.relAfterLoginUi.visibility = View.VISIBLE
        fragmentBinding.llLoginUi.visibility = View.GONE

        HomeActivity.setBottomView(false)
        CommonMethod.setToolbar(fragmentBinding.toolbar, resources.getString(R.string.offers), requireActivity())
        fragmentBinding.toolbar.imgBack.visibility = View.GONE

        fragmentBinding.swipeContainer.setOnRefreshListener {
            // A pull while offline never starts a request, so the spinner is cleared by hand and
            // the user is alerted.
            if (CommonMethod.isConnectedToInternet(activity)) getPromotionalOfferDetails()
            else {
                if (fragmentBinding.swipeContainer.isRefreshing) fragmentBinding.swipeContainer.isRefreshing = false
                CommonMethod.showAlertForInternet(activity)
            }
        }

        fragmentBinding.swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent)
        // On a parse failure the progress circle stays white
        fragmentBinding.swipeContainer.setProgressBackgroundColorSchemeColor(
            try {
                // parseColor throws on a null or malformed stored value.
                Color.parseColor(CommonMethod.getSharedPreferences(requireActivity(), "firstThemeColor"))
            } catch (e: Exception) {
                Log.e(TAG, "parseColor: $e")
                Color.WHITE
            }
        )

        // Runs last, so the theme and the refresh listener are in place before any request can
        // start.
        checkIfLoggedIn()
    }

    private fun checkIfLoggedIn(){

        // Only the exact string "1" counts as logged in; null or any other value shows the login
        // prompt.
        if (CommonMethod.getSharedPreferences(requireActivity(), "IsLogin") == "1"){

            fragmentBinding.relAfterLoginUi.visibility = View.VISIBLE
            fragmentBinding.llLoginUi.visibility = View.GONE
            getPromotionalOfferDetails()
        } else {

            HomeActivity.setBottomView(true)

            fragmentBinding.relAfterLoginUi.visibility = View.GONE
            fragmentBinding.llLoginUi.visibility = View.VISIBLE
            val buttonGradient: GradientDrawable = CommonMethod.getThemeColorGradient(requireActivity())
            // A 70F radius on the theme gradient gives the login button its rounded ends.
            buttonGradient.cornerRadius = 70F
            fragmentBinding.tvLogin.background= buttonGradient
            fragmentBinding.tvLogin.setTextColor(CommonMethod.parseColor(fontColor, fragmentBinding.tvLogin.currentTextColor))

            fragmentBinding.tvLogin.setOnClickListener {
                // Starts the login screen with request code 201.
                startActivityForResult(Intent(requireActivity(), LoginActivity::class.java), 201)
            }
        }
    }

    private fun getPromotionalOfferDetails() {

        try {

            if (CommonMethod.isConnectedToInternet(requireActivity())) {

                pd = ProgressDialog(requireActivity())
                pd.setMessage(resources.getString(R.string.txt_loading))
                pd.setCancelable(false)
                if (!pd.isShowing) pd.show()

                // When the stored value is null, isEmpty(null) is also true, so "" is used; any
                // other value, including an empty one, goes through toString.
                val profileId = if (CommonMethod.getSharedPreferences(requireActivity(), "profileID") == null &&
                    TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "profileID"))) ""
                else CommonMethod.getSharedPreferences(requireActivity(), "profileID").toString()
                val cardNumber= if(CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") == null &&
                TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "CardNumber"))) ""
                    else CommonMethod.getSharedPreferences(requireActivity(), "CardNumber").toString()
                val cardProvider = if(CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID") == null &&
                    TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID"))) ""
                else CommonMethod.getSharedPreferences(requireActivity(), "CardProviderID").toString()


                Log.e(TAG, "$profileId    $cardProvider    $cardNumber")

                // A null client makes !! throw synchronously, and the outer catch handles it.
                val apiService = ApiClient.client!!.create(ApiInterface::class.java)
                val call = apiService.getPromotionalOfferDetails(
                    CommonMethod.getSharedPreferences(requireActivity(), "access_token").toString(), profileId,
                    "YOUR_CLIENT_SECRET",  cardProvider, "YOUR_SITE_ID", cardNumber
                )

                call.enqueue(object : Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        // The response can arrive after the fragment is detached, when
                        // requireActivity and resources would throw, so such late results are
                        // dropped.
                        if (!isAdded) return
                        HomeActivity.setBottomView(true)
                        if (pd.isShowing) pd.dismiss()
                        if (fragmentBinding.swipeContainer.isRefreshing) fragmentBinding.swipeContainer.isRefreshing = false
                        fragmentBinding.llGesture.visibility = View.VISIBLE
                        Log.e(TAG, "getPromotionalOfferDetails: " + Gson().toJson(response.body()))

                        val data = response.body()
                        if (data != null) {
                            // The server code in the body decides the outcome: 100 is success,
                            // while 201, 301 and every other code show the server message in the
                            // same failure dialog.
                            when (data.code) {
                                100 -> {

                                    // An empty success list shows the no-data text rather than an
                                    // empty RecyclerView.
                                    if (data.promotionalOffers.size > 0) {
                                        fragmentBinding.txtNoData.visibility = View.GONE
                                        fragmentBinding.recyclerViewStamp.visibility = View.VISIBLE
                                        fillList(data.promotionalOffers)
                                    } else {
                                        fragmentBinding.txtNoData.visibility = View.VISIBLE
                                        fragmentBinding.recyclerViewStamp.visibility = View.GONE
                                    }
                                }
                                201 -> CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), data.message)
                                301 -> CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), data.message)
                                else -> CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), requireActivity(), data.message)
                            }
                        } else {
                            // A null body, for example on a non-2xx HTTP status, is treated the
                            // same as an empty list and no dialog is shown.
                            fragmentBinding.txtNoData.visibility = View.VISIBLE
                            fragmentBinding.recyclerViewStamp.visibility = View.GONE
                        }
                    }

                    // Covers transport errors such as a timeout or no connection; only a generic
                    // message is shown, because no server message is available.
                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        // Same detach guard as in onResponse.
                        if (!isAdded) return
                        if (pd.isShowing) pd.dismiss()
                        HomeActivity.setBottomView(true)
                        if (fragmentBinding.swipeContainer.isRefreshing) fragmentBinding.swipeContainer.isRefreshing = false
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), requireActivity(), resources.getString(R.string.msg_oops_something_went_wrong))
                    }
                })
            } else {
                HomeActivity.setBottomView(true)
                showAlertForInternet()
            }
        } catch (e: Exception) {
            // Only synchronous failures reach this catch, such as the null client; errors from the
            // enqueued call arrive in onFailure.
            Log.e(TAG, "getPromotionalOfferDetails: $e")
            HomeActivity.setBottomView(true)
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so a refresh replaces the whole list
     * rather than updating it.
     */
    private fun fillList(offerList: java.util.ArrayList<PromotionalOffers>) {
        Log.e(TAG, "offer list: ${offerList.size}")
        if (offerList.size > 0) {
            fragmentBinding.recyclerViewStamp.setHasFixedSize(true)
            // A vertical, non-reversed layout shows the offers in the order the server returned
            // them.
            fragmentBinding.recyclerViewStamp.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            fragmentBinding.recyclerViewStamp.adapter = PromotionalOfferAdapter(offerList, requireActivity())
        }

        // Restores the bottom view even when the list is empty.
        HomeActivity.setBottomView(true)
    }

    /**
     * Left empty, so a restored connection does not reload the offers on its own.
     */
    override fun frgInternetAvailable() {}
}
