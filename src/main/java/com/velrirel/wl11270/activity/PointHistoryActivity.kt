/*
 * Displays the user's point history. On create and on each pull-to-refresh it checks connectivity,
 * then calls getBalanceDetails with the stored access token, profile ID and card number, and shows
 * the returned point cards in a vertical list. The request runs through Retrofit's enqueue. Its
 * callbacks close the loading dialog and the refresh spinner, then show the list, a "no data"
 * label or a failure dialog chosen from the response.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.PointHistoryAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityPointHistoryBinding
import com.velrirel.wl11270.models.Pointscards
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointHistoryActivity : BaseActivity() {

    lateinit var binding: ActivityPointHistoryBinding
    val TAG = "PointHistoryActivity"
    /**
     * Recreated on every fetch; the callbacks read this field, so they act on the most recently
     * created dialog.
     */
    lateinit var pd: ProgressDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //set Toolbar
        CommonMethod.setToolbar(binding.toolbar,getString(R.string.point_history),this)
        binding.toolbar.imgBack.visibility=View.VISIBLE

        getPointHistoryDetails()


        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        // When offline the spinner is turned off here by hand, because no request runs whose
        // callbacks would stop it.
        binding.swipeContainer.setOnRefreshListener{
            if (CommonMethod.isConnectedToInternet(this)) {
                getPointHistoryDetails()
            } else {
                if (binding.swipeContainer.isRefreshing) {
                    binding.swipeContainer.isRefreshing = false
                }
                CommonMethod.showAlertForInternet(this)
            }
        }
        binding.swipeContainer.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorPrimaryDark,
            R.color.colorAccent
        )
        // The stored "firstThemeColor" must be a string Color.parseColor accepts, such as
        // "#RRGGBB"; any other value makes it throw during onCreate.
        binding.swipeContainer.setProgressBackgroundColorSchemeColor(
            Color.parseColor(
                CommonMethod.getSharedPreferences(
                    this,
                    "firstThemeColor"
                )
            )
        )
    }

    //get point history details
    private fun getPointHistoryDetails() {
        if (CommonMethod.isConnectedToInternet(this)) {
            pd =  ProgressDialog(this)
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            if (!pd.isShowing){
                pd.show()
            }
            // Both IDs fall back to "" only when the stored value is null. An empty or set value
            // passes through as its own text; for example, a stored "12345" is sent as "12345".
            val profileId =  if (CommonMethod.getSharedPreferences(this,"profileID")==null && TextUtils.isEmpty(CommonMethod.getSharedPreferences(this,"profileID"))) { "" } else { CommonMethod.getSharedPreferences(this,"profileID").toString() }
            val cardNumber = if(CommonMethod.getSharedPreferences(this,"CardNumber")!=null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(this,"CardNumber"))){ CommonMethod.getSharedPreferences(this,"CardNumber").toString() } else {""}


            val retrofit = ApiClient.getClient()
            // Throws a NullPointerException if ApiClient.getClient returns null.
            val apiInterface = retrofit!!.create(ApiInterface::class.java)
            val call =
                apiInterface.getBalanceDetails(
                    CommonMethod.getSharedPreferences(this,"access_token").toString(),
                    "YOUR_CLIENT_ID", profileId, cardNumber, "YOUR_ACCOUNT_ID", "")

            call.enqueue(object : Callback<Common> {
                // Retrofit on Android delivers these callbacks on the main thread, so views are
                // touched directly.
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    if (pd.isShowing){
                        pd.dismiss()
                    }
                    if (binding.swipeContainer.isRefreshing) {
                        binding.swipeContainer.isRefreshing = false
                    }
                    // Logs the whole body as JSON at error level on every response.
                    Log.e(TAG, "Response: PointHistory =" + Gson().toJson(response.body()))
                    val common = response.body()
                    if (common!=null){

                        // Code 100 means success. For 201, 301 or any other code, the server's
                        // message is shown in a failure dialog and the list is left as it was.
                        when (common.code) {
                            100 -> {
                                // A missing or empty pointcards list switches to the "no data"
                                // label instead of the list.
                                if (common.pointcards!=null && common.pointcards!!.size>0){
                                    binding.tvNoDataFound.visibility=View.GONE
                                    binding.recyclerPoint.visibility=View.VISIBLE
                                    this@PointHistoryActivity.fillList(common.pointcards)
                                }else{
                                    binding.tvNoDataFound.visibility=View.VISIBLE
                                    binding.recyclerPoint.visibility=View.GONE
                                }
                            }
                            201 -> CommonMethod.showDialogWithTitle(
                                resources.getString(
                                    R.string.title_failed
                                ), this@PointHistoryActivity, common.message
                            )
                            301 -> CommonMethod.showDialogWithTitle(
                                resources.getString(
                                    R.string.title_failed
                                ), this@PointHistoryActivity, common.message
                            )
                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(
                                        R.string.title_failed
                                    ), this@PointHistoryActivity, common.message
                                )
                            }
                        }

                    }else{
                        // Retrofit gives a null body for unsuccessful HTTP responses, so those
                        // show the "no data" label without a dialog.
                        binding.tvNoDataFound.visibility=View.VISIBLE
                        binding.recyclerPoint.visibility=View.GONE
                    }

                }

                // Called for network errors or a response that could not be converted; the user
                // sees a generic message rather than the cause.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (pd.isShowing){
                        pd.dismiss()
                    }
                    if (binding.swipeContainer.isRefreshing) {
                        binding.swipeContainer.isRefreshing = false
                    }
                    CommonMethod.showDialogWithTitle(
                        resources.getString(
                            R.string.title_validation),
                        this@PointHistoryActivity,
                        resources.getString(R.string.msg_oops_something_went_wrong))
                }
            })
        } else {
            // If the device is offline on the first load, the base activity's alert is shown and
            // the list has no adapter until a later fetch succeeds.
            showAlertForInternet()
        }
    }

    /**
     * Each call installs a fresh layout manager and adapter, so a refresh replaces the shown cards
     * rather than appending; a null or empty list changes nothing.
     */
    private fun fillList(pointcards: ArrayList<Pointscards>?) {
        if (pointcards!=null){
            if (pointcards.size>0){
                binding.recyclerPoint.setHasFixedSize(true)
                val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.recyclerPoint.layoutManager = llm

                val pointHistoryAdapter = PointHistoryAdapter(pointcards, this)
                binding.recyclerPoint.adapter = pointHistoryAdapter
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun internetAvailable() {
    }
}
