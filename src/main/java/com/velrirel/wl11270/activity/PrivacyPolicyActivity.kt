/*
 * Shows a privacy policy text fetched from the server in a scrollable text view. onCreate sets up
 * the layout, toolbar and back button, then calls getPrivacyPolicyDetails, which internetAvailable
 * also calls. That method checks connectivity and shows a blocking progress dialog stored in pd.
 * It then reads the access token and profile id from shared preferences and queues an asynchronous
 * Retrofit call. Both callbacks dismiss pd before they touch views or show a dialog, so pd must be
 * assigned before the call is queued.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityPrivacyPolicyBinding
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivacyPolicyActivity : BaseActivity() {
    lateinit var binding: ActivityPrivacyPolicyBinding
    val TAG = "PrivacyPolicyActivity"
    /**
     * Replaced on every fetch; the callbacks read this field, so they dismiss whichever dialog the
     * latest fetch created.
     */
    lateinit var pd: ProgressDialog
    var fontColor = ""

    /**
     * Runs the same fetch as onCreate, so each call creates a new progress dialog and sends a new
     * request.
     */
    override fun internetAvailable() {
        getPrivacyPolicyDetails()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        CommonMethod.setToolbar(
            binding.toolbar,
            getString(R.string.privacy_policy),
            this@PrivacyPolicyActivity
        )

        binding.toolbar.imgBack.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_back).setOnClickListener { v: View? -> onBackPressed() }
        // Lets the text view scroll its own content when the policy text is longer than the view.
        binding.tvPrivacyPolicyContent.movementMethod = ScrollingMovementMethod()
        getPrivacyPolicyDetails()
    }

    private fun getPrivacyPolicyDetails() {
        if (CommonMethod.isConnectedToInternet(this)) {
            pd = ProgressDialog(this@PrivacyPolicyActivity)
            pd.setMessage(resources.getString(R.string.txt_loading))
            // The dialog can't be cancelled by the user; only the two callbacks close it.
            pd.setCancelable(false)
            if (!pd.isShowing) {
                pd.show()
            }
            val profileId: String
            // A null stored profile id also makes TextUtils.isEmpty true, so profileId becomes an
            // empty string; any non-null value, even an empty one, goes through toString.
            if (CommonMethod.getSharedPreferences(this@PrivacyPolicyActivity, "profileID") == null
                && TextUtils.isEmpty(
                    CommonMethod.getSharedPreferences(
                        this@PrivacyPolicyActivity,
                        "profileID"
                    )
                )
            ) {
                profileId = ""
            } else {
                profileId = CommonMethod.getSharedPreferences(this@PrivacyPolicyActivity, "profileID").toString()
            }

            val retrofit = ApiClient.client
            val apiInterface = retrofit?.create(
                ApiInterface::class.java
            )
            // The request carries the stored access token, two fixed strings and the profile id
            // from above; enqueue runs it in the background and Retrofit delivers the callbacks on
            // the main thread.
            val call = apiInterface!!.getPrivacyPolicyDetails(
                CommonMethod.getSharedPreferences(
                    this@PrivacyPolicyActivity,
                    "access_token"
                ).toString(),
                "YOUR_API_KEY",
                "YOUR_CLIENT_ID", profileId
            )
            call.enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    Log.e(TAG, "Response: PrivacyPolicy =" + Gson().toJson(response.body()))
                    // A null body, as Retrofit gives for a non-2xx status, skips every view update
                    // and leaves only the dismissed dialog.
                    response.body()?.let { common ->

                        when (common.code) {
                            // Code 100 is the only case that changes the views; a null or empty
                            // policy text shows the no-data message instead.
                            100 -> {
                                if (common.privacyPolicyText != null && !TextUtils.isEmpty(common.privacyPolicyText)) {
                                    binding.tvPrivacyPolicyContent.text = common.privacyPolicyText
                                    binding.tvPrivacyPolicyContent.visibility = View.VISIBLE
                                    binding.tvNoDataFound.visibility = View.GONE
                                } else {
                                    binding.tvPrivacyPolicyContent.visibility = View.GONE
                                    binding.tvNoDataFound.visibility = View.VISIBLE
                                }
                            }
                            // Codes 201, 301 and any other value all show the server message in
                            // the same failure dialog.
                            201 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@PrivacyPolicyActivity,
                                    common.message
                                )
                            }
                            301 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@PrivacyPolicyActivity,
                                    common.message
                                )
                            }
                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@PrivacyPolicyActivity,
                                    common.message
                                )
                            }
                        }
                    }
                }

                // A network or parsing failure has no body, so a generic message is shown instead
                // of server text.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    CommonMethod.showDialogWithTitle(
                        resources.getString(R.string.title_validation),
                        this@PrivacyPolicyActivity,
                        resources.getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            // No request is made and no progress dialog is created in this branch.
            showAlertForInternet()
        }
    }
}
