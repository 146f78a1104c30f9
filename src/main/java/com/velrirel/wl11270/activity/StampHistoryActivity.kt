/*
 * Shows one card provider's stamp cards as a swipeable pager. The provider's name and logo come
 * from the launching intent. The card list comes from the balance-details endpoint, which is
 * called with the stored access token, profile ID and card number. init sets up the toolbar,
 * header and pull-to-refresh, then calls getStampHistory. That method shows a blocking progress
 * dialog and enqueues the request; on code 100 it fills the pager and page indicator or shows the
 * no-data text, and other codes and network failures end in a dialog.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.StampViewPagerAdapter
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityStampHistoryBinding
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding
import com.velrirel.wl11270.response.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StampHistoryActivity : BaseActivity() {

    /**
     * Inflated in onCreate before init runs, because init and every callback reach views only
     * through this binding.
     */
    lateinit var binding: ActivityStampHistoryBinding
    val TAG = "RewardDetailActivity"
    var fontColor = ""
    private var organisationName = ""
    private var organisationLogo = ""
    /**
     * A new adapter is built on every successful response that has at least one stamp card.
     */
    lateinit var viewPagerAdapter: StampViewPagerAdapter
    /**
     * Assigned in getStampHistory before the request is enqueued, so both callbacks, which read
     * it, always find it initialised.
     */
    lateinit var pd: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStampHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        setToolbar()
        // Both extras are read only when organisationName is present. Callers that pass the name
        // must also pass organisationLogo, or the !! on the logo throws a NullPointerException.
        if (intent.hasExtra("organisationName")) {
            organisationName = intent.getStringExtra("organisationName")!!
            organisationLogo = intent.getStringExtra("organisationLogo")!!
            binding.txtCardProviderName.text = organisationName

            // The logo string is parsed as a URI, and DiskCacheStrategy.ALL keeps both the source
            // and the transformed image on disk, so reopening the screen can reuse them.
            Glide.with(this).load(Uri.parse(organisationLogo))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.cardLogoIv)
        }


        // The spinner background uses the saved theme color. Color.parseColor throws
        // IllegalArgumentException if the stored text is not a colour string such as "#RRGGBB".
        binding.swipeContainer.setProgressBackgroundColorSchemeColor(
            Color.parseColor(
                CommonMethod.getSharedPreferences(this, "firstThemeColor")
            )
        )

        // Pull-to-refresh issues the request again. The spinner is switched off straight away, and
        // the progress dialog shows loading in its place.
        binding.swipeContainer.setOnRefreshListener {
            getStampHistory()
            binding.swipeContainer.isRefreshing = false
        }
        getStampHistory()
    }

    private fun getStampHistory() {
        // With no connection no request is made, and the else branch calls showAlertForInternet.
        if (CommonMethod.isConnectedToInternet(this)) {
            pd = ProgressDialog(this)
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            // A dialog created on the line above is never already showing, so it is always shown
            // here.
            if (!pd.isShowing) pd.show()

            var profileID: String? = ""
            // Because TextUtils.isEmpty(null) is true, this condition reduces to "stored value is
            // non-null". A stored empty string is still copied, while a missing value leaves
            // profileID empty.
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
            var cardNumber: String? = ""
            // The same reduction applies here: any non-null stored card number is used, and a
            // missing one leaves cardNumber empty.
            if (CommonMethod.getSharedPreferences(
                    this,
                    "CardNumber"
                ) != null || !TextUtils.isEmpty(
                    CommonMethod.getSharedPreferences(
                        this,
                        "CardNumber"
                    )
                )
            ) {
                cardNumber =
                    CommonMethod.getSharedPreferences(this, "CardNumber").toString()
            }

            val apiService = ApiClient.getClient()?.create(ApiInterface::class.java)
            // Arguments in order are token, client id, profile id, card number, app id and an
            // empty final value; they must stay in the order of ApiInterface.getBalanceDetails'
            // parameters.
            val call = apiService!!.getBalanceDetails(
                CommonMethod.getSharedPreferences(this, "access_token").toString(),
                "YOUR_CLIENT_ID",
                profileID,
                cardNumber,
                "YOUR_APP_ID",
                ""
            )
            // On Android, Retrofit's enqueue runs the call off the main thread and delivers these
            // callbacks on the main thread, so views can be changed directly inside them.
            call.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    // The container becomes visible on any HTTP response, even one whose body is
                    // null.
                    binding.swipeContainer.visibility = View.VISIBLE
                    if (pd.isShowing) pd.dismiss()
                    if (binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing =
                        false

                    Log.e(TAG, "getBalanceDetails:  " + Gson().toJson(response.body()))
                    val common = response.body()
                    // A null body, for example after a non-2xx status, only dismisses the dialog
                    // and shows no message.
                    if (common != null) {
                        when (common.code) {
                            // Code 100 is success. Inside it, an empty stampCards list switches to
                            // the no-data text instead of the pager, e.g. size 0 hides the
                            // indicator and the pager.
                            100 -> {
                                if (common.stampCards.size > 0) {
                                    binding.pageIndicatorView.visibility = View.VISIBLE
                                    binding.viewPagerStamps.visibility = View.VISIBLE
                                    binding.txtNoData.visibility = View.GONE

                                    binding.pageIndicatorView.count = common.stampCards.size // specify total count of indicators
                                    // The indicator starts on the first dot to match the pager's
                                    // first page.
                                    binding.pageIndicatorView.selection = 0

                                    viewPagerAdapter = StampViewPagerAdapter(
                                        this@StampHistoryActivity,
                                        common.stampCards
                                    )
                                    binding.viewPagerStamps.adapter = viewPagerAdapter

                                    // Keeps the highlighted dot in step with the page:
                                    // onPageScrolled reports the left-hand page while dragging,
                                    // and onPageSelected reports the settled page.
                                    binding.viewPagerStamps.addOnPageChangeListener(object :
                                        ViewPager.OnPageChangeListener {
                                        override fun onPageScrolled(
                                            position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int
                                        ) {
                                            binding.pageIndicatorView.selection = position
                                        }

                                        override fun onPageSelected(position: Int) {
                                            binding.pageIndicatorView.selection = position
                                        }

                                        override fun onPageScrollStateChanged(state: Int) {
                                        }
                                    })
                                } else {
                                    binding.pageIndicatorView.visibility = View.GONE
                                    binding.viewPagerStamps.visibility = View.GONE
                                    binding.txtNoData.visibility = View.VISIBLE
                                }
                            }
                            // 201, 301 and every other code behave the same way, showing the
                            // server's message under the failed title.
                            201 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@StampHistoryActivity,
                                    common.message
                                )
                            }
                            301 -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@StampHistoryActivity,
                                    common.message
                                )
                            }
                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    resources.getString(R.string.title_failed),
                                    this@StampHistoryActivity,
                                    common.message
                                )
                            }
                        }
                    }
                }

                // Runs only when no HTTP response arrived at all, so there is no server message to
                // show and a generic one is used under the validation title.
                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    if (pd.isShowing) pd.dismiss()
                    CommonMethod.showDialogWithTitle(
                        resources.getString(R.string.title_validation),
                        this@StampHistoryActivity,
                        resources.getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            showAlertForInternet()
        }
    }


    /**
     * Sets the shared toolbar's title to the stamps-history string and shows the back arrow, which
     * runs the normal back navigation.
     */
    private fun setToolbar() {
        val toolbarBinding: ToolbarWithoutMenuBinding = binding.toolbar
        CommonMethod.setToolbar(toolbarBinding, getString(R.string.stamps_history), this)

        toolbarBinding.imgBack.visibility = View.VISIBLE
        toolbarBinding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Left empty, so a restored connection does not reload the stamps on its own; the user has to
     * pull to refresh.
     */
    override fun internetAvailable() {
    }
}
