/*
 * Shows and edits a member's communication preferences: ten checkbox channels split into a
 * marketing group and a general group. On creation the screen styles the toolbar, headers, save
 * button and checkboxes from theme values kept in shared preferences. It then loads the current
 * preferences from the server and ticks each box whose value is 1. Pressing save reads every box
 * back into a JSON object of "1"/"0" strings and posts it. Both network calls read the access
 * token and profile id from shared preferences, show a non-cancellable progress dialog while they
 * run, and report the server's result code through titled dialogs.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velrirel.wl11270.R
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityCommunicationPreferenceBinding
import com.velrirel.wl11270.models.CardPreferenceDetails
import com.velrirel.wl11270.response.Common

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunicationPreferenceActivity : BaseActivity() {
    /**
     * Assigned in onCreate before init runs; every other method reaches the views through it, so
     * none of them may run earlier.
     */
    lateinit var binding: ActivityCommunicationPreferenceBinding
    val TAG = "CommunicationPreference"
    /**
     * Color string read from shared preferences in setToolbarAndUI; setFontColor parses it, so it
     * must be filled before that call.
     */
    var fontColor = ""
    /**
     * Replaced with the server's details when the load call returns code 100; the save path reads
     * the checkboxes directly, not this field.
     */
    var cardPreferenceModel = CardPreferenceDetails()
    /**
     * Left empty: this screen takes no action in this hook.
     */
    override fun internetAvailable() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunicationPreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Styling runs before the load starts, so the boxes already carry their tint when the response
     * ticks them. The save listener is attached at once, so a save pressed before the load returns
     * sends whatever states the boxes have at that moment.
     */
    private fun init() {
        setToolbarAndUI()
        getCommunicationPreferenceDetail()
        binding.btnSave.setOnClickListener {
            createJsonObjectAndSave()
        }
    }

    /**
     * Turns each of the ten checkboxes into a key whose value is the string "1" when checked and
     * "0" otherwise. For example, if only marketing email is ticked, MarketingEmail is "1" and the
     * other nine keys are "0". Every key is written on every save, so the server always receives
     * the full set.
     */
    private fun createJsonObjectAndSave() {
        val jsonObject = JsonObject()
        if (binding.cbEmailM.isChecked){
            jsonObject.addProperty("MarketingEmail","1")
        }else{
            jsonObject.addProperty("MarketingEmail","0")
        }
        if (binding.cbSmsM.isChecked){
            jsonObject.addProperty("MarketingSMS","1")
        }else{
            jsonObject.addProperty("MarketingSMS","0")
        }
        if (binding.cbMobileNotificationM.isChecked){
            jsonObject.addProperty("MarketingMobileNotification","1")
        }else{
            jsonObject.addProperty("MarketingMobileNotification","0")
        }
        if (binding.cbPhoneCallM.isChecked){
            jsonObject.addProperty("MarketingPhoneCall","1")
        }else{
            jsonObject.addProperty("MarketingPhoneCall","0")
        }
        if (binding.cbChatM.isChecked){
            jsonObject.addProperty("MarketingChat","1")
        }else{
            jsonObject.addProperty("MarketingChat","0")
        }
        if (binding.cbEmailG.isChecked){
            jsonObject.addProperty("GeneralEmail","1")
        }else{
            jsonObject.addProperty("GeneralEmail","0")
        }
        if (binding.cbSmsG.isChecked){
            jsonObject.addProperty("GeneralSMS","1")
        }else{
            jsonObject.addProperty("GeneralSMS","0")
        }
        // This key drops "Mobile" although its marketing counterpart keeps it; it matches the
        // generalNotification field read on load.
        if (binding.cbMobileNotificationG.isChecked){
            jsonObject.addProperty("GeneralNotification","1")
        }else{
            jsonObject.addProperty("GeneralNotification","0")
        }
        if (binding.cbPhoneCallG.isChecked){
            jsonObject.addProperty("GeneralPhoneCall","1")
        }else{
            jsonObject.addProperty("GeneralPhoneCall","0")
        }
        if (binding.cbChatG.isChecked){
            jsonObject.addProperty("GeneralChat","1")
        }else{
            jsonObject.addProperty("GeneralChat","0")
        }
        savePreferenceDetail(jsonObject)
    }

    /**
     * Posts the JSON as a string, together with the stored access token and profile id. When the
     * device is offline it shows the internet alert and sends nothing. Code 100 shows a success
     * dialog with the server's message; every other code shows a failed dialog with that message.
     */
    private fun savePreferenceDetail(jsonObject: JsonObject) {
        val context: Context = this@CommunicationPreferenceActivity
        if (CommonMethod.isConnectedToInternet(context)) {
            // Non-cancellable, so the user cannot dismiss it while the request runs; both
            // callbacks below dismiss it.
            val progress = ProgressDialog(context)
            progress.setMessage(getString(R.string.txt_loading))
            progress.setCancelable(false)
            if (!progress.isShowing) progress.show()
            // Stays an empty string when nothing is stored under profileID, and is sent that way.
            var profileId = ""
            if (CommonMethod.getSharedPreferences(context, "profileID") != null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(context, "profileID"))) {
                profileId = CommonMethod.getSharedPreferences(context, "profileID").toString()
            }
            Log.e(TAG, "UserPreferenceObject: $jsonObject")
            val apiInterface = ApiClient.getClient()?.create(ApiInterface::class.java)
            val call = apiInterface!!.updatePreferencesDetails("${CommonMethod.getSharedPreferences(context, "access_token")}", "YOUR_API_KEY", profileId, "YOUR_CLIENT_ID", jsonObject.toString())
            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, which lets them touch dialogs and views.
            call.enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    if (progress != null) {
                        if (progress.isShowing) progress.dismiss()
                    }
                    Log.e(TAG, "updatePreferencesDetails: " + Gson().toJson(response.body()))
                    // When the body is null, only the progress dialog is closed and no message is
                    // shown.
                    if (response.body() != null) {
                        // Codes 201, 301 and any other code lead to the same failed dialog; only
                        // 100 is treated as success.
                        when (response.body()?.code) {
                            100 -> CommonMethod.showDialogWithTitle(
                                getString(R.string.title_success),
                                context,
                                response.body()!!.message
                            )

                            201 -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }

                            301 -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }


                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }
                        }
                    }
                }

                // Reached when no usable response arrives, for example on a network error or a
                // body that cannot be converted. No server message exists in that case, so a
                // generic one is shown.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    Log.e(TAG, "updatePreferencesDetails: $t")
                    if (progress != null) {
                        if (progress.isShowing) progress.dismiss()
                    }
                    CommonMethod.showDialogWithTitle(
                        getString(R.string.title_validation),
                        context,
                        getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            showAlertForInternet()
        }
    }

    /**
     * Loads the saved preferences for the stored profile id, card number and card provider id;
     * each of these is sent as an empty string when it is not stored.
     */
    private fun getCommunicationPreferenceDetail() {
        val context: Context = this@CommunicationPreferenceActivity
        if (CommonMethod.isConnectedToInternet(context)) {
            val progress = ProgressDialog(context)
            progress.setMessage(getString(R.string.txt_loading))
            progress.setCancelable(false)
            if (!progress.isShowing) progress.show()
            var profileId = ""
            if (CommonMethod.getSharedPreferences(context, "profileID") != null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(context, "profileID"))) {
                profileId = CommonMethod.getSharedPreferences(context, "profileID").toString()
            }

            var memberNumber = ""
            if (CommonMethod.getSharedPreferences(context, "CardNumber") != null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(context, "CardNumber"))) {
                memberNumber = CommonMethod.getSharedPreferences(context, "CardNumber").toString()
            }
            var cardProviderId = ""
            if (CommonMethod.getSharedPreferences(context, "CardProviderID") != null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(context, "CardProviderID"))) {
                cardProviderId = CommonMethod.getSharedPreferences(context, "CardProviderID").toString()
            }
            Log.e(
                TAG,
                "profileID: $profileId \n cardNumber: $memberNumber \n cardProviderId: $cardProviderId"
            )
            // The request carries the same token and profile id as the save call, plus the card
            // number and card provider id used only here.
            val apiInterface = ApiClient.getClient()?.create(ApiInterface::class.java)
            val call: Call<Common> = apiInterface!!.getPreferencesDetails(
                "${CommonMethod.getSharedPreferences(context, "access_token")}",
                "YOUR_API_KEY",
                profileId,
                memberNumber,
                "YOUR_CLIENT_ID", cardProviderId
            )
            call.enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    if (progress != null) {
                        if (progress.isShowing) progress.dismiss()
                    }
                    Log.e(TAG, "getPreferencesDetails: " + Gson().toJson(response.body()))
                    if (response.body() != null) {
                        // Only code 100 changes the checkboxes; every other code leaves them in
                        // their current states and shows the server's message.
                        when (response.body()!!.code) {
                            100 -> {
                                // Each box is ticked only when its field equals exactly 1. Any
                                // other value, such as 0, leaves it unchecked. For example,
                                // marketingSMS 1 and generalSMS 0 give a ticked marketing SMS box
                                // and an unticked general one.
                                cardPreferenceModel = response.body()!!.cardPreferenceDetails
                                binding.cbEmailM.isChecked = cardPreferenceModel.marketingEmail == 1
                                binding.cbSmsM.isChecked = cardPreferenceModel.marketingSMS == 1
                                binding.cbMobileNotificationM.isChecked =
                                    cardPreferenceModel.marketingMobileNotification == 1
                                binding.cbPhoneCallM.isChecked =
                                    cardPreferenceModel.marketingPhoneCall == 1
                                binding.cbChatM.isChecked = cardPreferenceModel.marketingChat == 1
                                binding.cbEmailG.isChecked = cardPreferenceModel.generalEmail == 1
                                binding.cbSmsG.isChecked = cardPreferenceModel.generalSMS == 1
                                binding.cbMobileNotificationG.isChecked =
                                    cardPreferenceModel.generalNotification == 1
                                binding.cbPhoneCallG.isChecked =
                                    cardPreferenceModel.generalPhoneCall == 1
                                binding.cbChatG.isChecked = cardPreferenceModel.generalChat == 1
                            }

                            201 -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }

                            301 -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }


                            else -> {
                                CommonMethod.showDialogWithTitle(
                                    getString(R.string.title_failed),
                                    context,
                                    response.body()!!.message
                                )
                            }
                        }
                    }
                }

                // Unlike the save path, this failure is not logged; the user sees the same generic
                // message.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (progress != null) {
                        if (progress.isShowing) progress.dismiss()
                    }
                    CommonMethod.showDialogWithTitle(
                        getString(R.string.title_validation),
                        context,
                        getString(R.string.msg_oops_something_went_wrong)
                    )
                }
            })
        } else {
            showAlertForInternet()
        }
    }

    private fun setToolbarAndUI() {
        // The !! means this screen needs fontColor stored before it opens; otherwise it throws
        // here.
        fontColor = CommonMethod.getSharedPreferences(this@CommunicationPreferenceActivity, "fontColor")!!
        val headerBackground = CommonMethod.getThemeColorGradient(this@CommunicationPreferenceActivity)
        val saveButtonBackground = CommonMethod.getThemeColorGradient(this@CommunicationPreferenceActivity)
        // The 70px corner radius is set only on saveButtonBackground, which only the save button uses.
        // Both section headers share headerBackground.
        saveButtonBackground.cornerRadius = 70F
        CommonMethod.setToolbar(
            binding.toolbar,
            getString(R.string.communication_preference),
            this@CommunicationPreferenceActivity
        )
        binding.toolbar.imgBack.visibility = View.VISIBLE
        binding.tvMarketing.background = headerBackground
        binding.tvGeneral.background = headerBackground
        binding.btnSave.background = saveButtonBackground
        // Runs after fontColor is assigned above, because setFontColor parses that field.
        setFontColor()
        setCheckBoxColor()
        // The toolbar arrow behaves the same as the system back button.
        binding.toolbar.imgBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Builds one tint list and shares it across all ten boxes. The first state set (state_checked
     * negated) matches unchecked boxes and maps to white; the second matches checked boxes and
     * maps to the stored firstThemeColor. The two sets never overlap, so each box state picks
     * exactly one color. firstThemeColor must be a string Color.parseColor accepts, such as
     * "#RRGGBB"; otherwise parsing throws.
     */
    private fun setCheckBoxColor() {
        val uncheckedStateColor = ContextCompat.getColor(this@CommunicationPreferenceActivity, R.color.white)
        val checkStateColor = CommonMethod.getSharedPreferences(this@CommunicationPreferenceActivity, "firstThemeColor")
        val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(uncheckedStateColor, Color.parseColor(checkStateColor))
        val checkBoxTint = ColorStateList(colorStates, colors)
        binding.cbEmailM.setButtonTintList(checkBoxTint)
        binding.cbSmsM.setButtonTintList(checkBoxTint)
        binding.cbMobileNotificationM.setButtonTintList(checkBoxTint)
        binding.cbPhoneCallM.setButtonTintList(checkBoxTint)
        binding.cbEmailG.setButtonTintList(checkBoxTint)
        binding.cbSmsG.setButtonTintList(checkBoxTint)
        binding.cbMobileNotificationG.setButtonTintList(checkBoxTint)
        binding.cbPhoneCallG.setButtonTintList(checkBoxTint)
        binding.cbChatM.setButtonTintList(checkBoxTint)
        binding.cbChatG.setButtonTintList(checkBoxTint)
    }


    /**
     * Applies the same parsed color to both section headers and the save button text; a stored
     * value that Color.parseColor rejects throws here.
     */
    private fun setFontColor() {
        binding.tvMarketing.setTextColor(Color.parseColor(fontColor))
        binding.tvGeneral.setTextColor(Color.parseColor(fontColor))
        binding.btnSave.setTextColor(Color.parseColor(fontColor))
    }
}
