/*
 * Fetches the terms-and-conditions text from the server and shows it in a scrollable text view, or
 * a no-data label when the text is missing. onCreate sets up the toolbar and scrolling, then calls
 * getTermConditionDetails. That method shows a non-cancelable progress dialog, sends the stored
 * access token and profile ID, and handles the reply in Retrofit callbacks on the main thread. The
 * same fetch runs again whenever BaseActivity calls internetAvailable. Non-success codes and
 * transport failures end in a dialog.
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
import com.velrirel.wl11270.databinding.ActivityTermsConditionBinding
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsConditionActivity : BaseActivity() {

    lateinit var binding: ActivityTermsConditionBinding
    /**
     * Assigned inside getTermConditionDetails before the request is enqueued, so the callbacks can
     * read it. Every fetch creates a new dialog.
     */
    lateinit var pd: ProgressDialog
    val TAG = "TermsConditionActivity"
    var fontColor = ""

    /**
     * Fetches again when BaseActivity reports that connectivity is back, so a screen opened
     * offline can fill itself in later.
     */
    override fun internetAvailable() {
        getTermConditionDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsConditionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbarBinding: ToolbarWithoutMenuBinding = binding.toolbar
        CommonMethod.setToolbar(toolbarBinding, getString(R.string.terms_and_conditions), this)

        toolbarBinding.imgBack.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        // ScrollingMovementMethod lets the TextView scroll long text by itself.
        binding.tvTermConditionContent.movementMethod = ScrollingMovementMethod()
        getTermConditionDetails()
    }


    private fun getTermConditionDetails() {
        if (CommonMethod.isConnectedToInternet(this)) {
            pd = ProgressDialog(this)
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            if (!pd.isShowing) pd.show()

            var profileID: String? = ""
            // Since TextUtils.isEmpty(null) is true, this reduces to a non-null check. A missing
            // profile ID is sent as an empty string.
            if (CommonMethod.getSharedPreferences(
                    this,
                    "profileID"
                ) != null || !TextUtils.isEmpty(
                    CommonMethod.getSharedPreferences(
                        this,
                        "profileID"
                    )
                )
            ) {
                profileID =
                    CommonMethod.getSharedPreferences(this, "profileID").toString()
            }

            val apiService = ApiClient.getClient()?.create(ApiInterface::class.java)
            // Arguments in order are token, client id, app id and profile id, matching
            // ApiInterface.getTermConditionDetails.
            val call = apiService!!.getTermConditionDetails(
                CommonMethod.getSharedPreferences(this, "access_token").toString(),
                "YOUR_CLIENT_ID",
                "YOUR_APP_ID",
                profileID
            )
            call.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    if (pd.isShowing) pd.dismiss()
                    Log.e(TAG, "Response: TermsCondition =" + Gson().toJson(response.body()))
                    val common = response.body()
                    // A null body, as after a non-2xx status, leaves the views unchanged apart
                    // from the dismissed dialog.
                    if (common != null) {
                        when (common.code) {
                            100 -> {
                                // Both null and an empty string show the no-data label.
                                // Whitespace-only text counts as content and is displayed.
                                if (common.termsAndConditionsText != null && !TextUtils.isEmpty(common.termsAndConditionsText)) {
                                    binding.tvTermConditionContent.text =
                                        common.termsAndConditionsText
                                    binding.tvTermConditionContent.visibility = View.VISIBLE
                                    binding.tvNoDataFound.visibility = View.GONE
                                } else {
                                    binding.tvTermConditionContent.visibility = View.GONE
                                    binding.tvNoDataFound.visibility = View.VISIBLE
                                }
                            }
                            // 201, 301 and all other codes show the server's message under the
                            // failed title.
                            201 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@TermsConditionActivity,
                                    common.message
                                )
                            }
                            301 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@TermsConditionActivity,
                                    common.message
                                )
                            }
                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@TermsConditionActivity,
                                    common.message
                                )
                            }
                        }
                    }
                }

                // Reached only when no HTTP response came back, so a generic message is shown
                // instead of server text.
                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    if (pd.isShowing) pd.dismiss()
                    CommonMethod.showDialogWithTitle(
                        resources.getString(R.string.title_validation),
                        this@TermsConditionActivity,
                        resources.getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            showAlertForInternet()
        }
    }

    /**
     * Only delegates to the default back behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
