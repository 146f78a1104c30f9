/*
 * Builds the settings screen and switches it between a logged-in panel (profile QR code, card
 * layout with organisation logo) and a login prompt, using the "IsLogin" preference read again on
 * every onResume. Tapping the add-to-passes row checks camera and storage permissions and, once
 * all are held, renders the card layout to a bitmap and saves it to the gallery. If permissions
 * are missing, the capture runs again from onRequestPermissionsResult. Logout asks for
 * confirmation, sends a request built from stored preferences and, on code 100, signs out of the
 * matching social provider and Firebase, clears user preferences and opens the login screen. The
 * progress dialog field is shared by logout and logo loading.
 */
package com.velrirel.wl11270.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.CommunicationPreferenceActivity
import com.velrirel.wl11270.activity.ForceUpdateActivity
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.activity.PrivacyPolicyActivity
import com.velrirel.wl11270.activity.ProfileActivity
import com.velrirel.wl11270.activity.TermsConditionActivity
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentSettingBinding
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding
import com.velrirel.wl11270.response.Common

import java.io.File
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every method reads views through fragmentBinding, so all of them depend on onCreateView having
 * run first; frgInternetAvailable is the BaseFragment hook this class overrides.
 */
class SettingFragment : BaseFragment() {

    /**
     * Tag passed to every Log.e call in this fragment.
     */
    var TAG: String = "SettingFragment"
    /**
     * Assigned in onCreateView on each view creation and used by all listeners, onResume work and
     * callbacks afterwards.
     */
    lateinit var fragmentBinding: FragmentSettingBinding
    /**
     * One progress dialog shared by the logout request and the logo load; each creates a new one
     * here, and async callbacks dismiss whichever dialog pd refers to when they run.
     */
    lateinit var pd: ProgressDialog
    /**
     * Read once in init and passed to Color.parseColor in setToolbar and for the login button, so
     * it must hold a colour string such as "#FFFFFF".
     */
    var fontColor = ""
    /**
     * Holds the most recent card capture; each tap on add-to-passes overwrites it.
     */
    lateinit var layoutBitmap: Bitmap

    /**
     * The same three permissions are checked on the click and again after the permission dialog
     * returns, so the capture needs all three.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        fragmentBinding = FragmentSettingBinding.inflate(inflater, container, false)
        // Runs before the root is returned, so toolbar styling and click listeners are applied to
        // each newly inflated binding.
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // The !! makes init throw if the "fontColor" preference is absent, so it must be saved
        // before this screen opens.
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!

        setToolbar()
        setClickListeners()

    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume so the screen shows current data after returning from
        // LoginActivity or ProfileActivity; the preferences are re-read each time.
        checkIfLoggedIn()
    }

    /*** set toolbar title name and change font color etc */
    private fun setToolbar() {
        val toolbarWithoutMenuBinding: ToolbarWithoutMenuBinding = fragmentBinding.toolbar
        CommonMethod.setToolbar(toolbarWithoutMenuBinding, getString(R.string.settings), requireActivity())
        // The back icon is hidden on this screen, though its tint is still set to fontColor.
        toolbarWithoutMenuBinding.imgBack.visibility = View.GONE
        ImageViewCompat.setImageTintList(toolbarWithoutMenuBinding.imgBack, ColorStateList.valueOf(Color.parseColor(fontColor)))
    }

    /**
     * Returns exactly what checkAndRequestPermission returns, on every SDK level; the branches
     * only add a log line.
     */
    private fun checkAndroid11Permission(appPermissions: Array<String>, context: Activity): Boolean {

        if (checkAndRequestPermission(appPermissions, context)) {
            // Permission given of below 11 version
            Log.e(TAG, "Version = below Android-11")
            return true
        } else {
            Log.e(TAG, "Version = below Android-11 permission not allow")
            return false
        }
    }

    /** check permission-----------------------------------------*/
    private fun checkAndRequestPermission(appPermissions: Array<String>, context: Activity): Boolean {
        // Collects only denied permissions; e.g. with CAMERA already granted, just the two storage
        // permissions go into the request.
        val listPermissionsNeeded = ArrayList<String>()
        for (p in appPermissions) {
            val result = ContextCompat.checkSelfPermission(context, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p)
            }
        }
        // Any missing permission gives false, whether or not a request was shown; true only when
        // all are already granted.
        if (listPermissionsNeeded.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1 must match the check in this fragment's onRequestPermissionsResult.
                // Below Android M nothing is requested, so a missing permission just returns false
                // and the capture never runs.
                requestPermissions(listPermissionsNeeded.toTypedArray(), 1)
            }
            return false
        }
        return true
    }

    /*** onClick Listeners */
    private fun setClickListeners() {

        fragmentBinding.layoutAddToAndroidPasses.setOnClickListener {
            // layoutMain is shown before capture; convertLayoutToImage hides it again when the
            // save fails or the saved file exists.
            if(checkAndroid11Permission(storagePermissions, requireActivity())) {
                fragmentBinding.layoutMain.visibility = View.VISIBLE
                convertLayoutToImage()
            }
        }

        fragmentBinding.layoutTermCondition.setOnClickListener {
            // Activities below are started without finishing the host, so Back returns to this
            // screen.
            startActivity(Intent(requireActivity(), TermsConditionActivity::class.java))
        }

        fragmentBinding.layoutProfile.setOnClickListener {
            startActivity(Intent(requireActivity(), ProfileActivity::class.java))
        }

        fragmentBinding.layoutPrivacyPolicy.setOnClickListener {
            startActivity(Intent(requireActivity(), PrivacyPolicyActivity::class.java))
        }

        fragmentBinding.linCommunicationPreference.setOnClickListener {
            startActivity(Intent(requireActivity(), CommunicationPreferenceActivity::class.java))
        }

        // The logout request is sent only from the dialog's OK button; dismissing the dialog
        // changes nothing.
        fragmentBinding.linLogout.setOnClickListener {
            CommonMethod.showConfirmationDialog(
                getString(R.string.are_you_sure_you_want_to_logout),
                getString(R.string.confirmation), requireActivity(),
                object : CommonMethod.OkButtonClicklistner {
                    override fun OkButtonClick() {
                        callLogout()
                    }
                })
        }

        /** share app **/
        if (HomeActivity.appShareMessage != "") {
            // The listener is attached only if the share message is non-empty when the view is set
            // up; otherwise tapping llShareApp does nothing until the view is created again.
            fragmentBinding.llShareApp.setOnClickListener {
                try {
                    val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Share ${getString(R.string.app_name)}"
                    )
                    sharingIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        HomeActivity.appShareMessage
                    )
                    // A chooser is shown each time, even if the user has a default share app;
                    // failures such as having no matching app are only logged.
                    startActivity(Intent.createChooser(sharingIntent, "Share via"))
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "llShareApp: $e")
                }
            }
        }
    }

    /**
     * Only an exact, case-sensitive "1" counts as logged in; any other value, including a missing
     * preference, shows the login page.
     */
    private fun checkIfLoggedIn() {
        try {
            if (CommonMethod.getSharedPreferences(requireActivity(), "IsLogin")
                    .equals("1", ignoreCase = false)
            ) {
                //if login
                fragmentBinding.layoutQrProfile.visibility = View.VISIBLE
                fragmentBinding.layoutLoginPage.visibility = View.GONE
                fragmentBinding.layoutAccountInfo.visibility = View.VISIBLE
                // Fills both the profile QR panel and the hidden card layout used by the gallery
                // capture.
                setQrCode()
            } else {
                //not login
                fragmentBinding.layoutQrProfile.visibility = View.GONE
                fragmentBinding.layoutLoginPage.visibility = View.VISIBLE
                fragmentBinding.layoutAccountInfo.visibility = View.GONE

                val gradientDrawable = CommonMethod.getThemeColorGradient(requireActivity())
                // The theme gradient gets a 70-pixel corner radius before it becomes the login
                // button background.
                gradientDrawable.cornerRadius = 70f
                fragmentBinding.btnLogin.background = gradientDrawable
                fragmentBinding.btnLogin.setTextColor(Color.parseColor(fontColor))
                // The listener is replaced on every resume while logged out, so only one handler
                // is active.
                fragmentBinding.btnLogin.setOnClickListener {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }
        } catch (e: Exception) {
            // Errors here, including a bad fontColor, are only logged, and visibility stays as set
            // before the failure.
            Log.e(TAG, "checkIfLoggedIn: $e")
        }
    }

    /*** call logout */
    fun callLogout() {
        // Uses the stored access token when it is non-null and non-empty; otherwise sends a fixed
        // fallback string.
        try {
            // Retrieve the access_token from shared preferences
            val token: String =
                if (CommonMethod.getSharedPreferences(requireActivity(), "access_token") != null &&
                    !TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "access_token"))
                ) {
                    CommonMethod.getSharedPreferences(requireActivity(), "access_token").toString()
                } else {
                    "GUEST_ACCESS_TOKEN_PLACEHOLDER"
                }

            val userId = CommonMethod.getSharedPreferences(requireActivity(), "UserID")
                ?: if (TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "UserID"))) "" else CommonMethod.getSharedPreferences(requireActivity(), "UserID").toString()

            val profileId = CommonMethod.getSharedPreferences(requireActivity(), "profileID")
                ?: if (TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "profileID"))) "" else CommonMethod.getSharedPreferences(requireActivity(), "profileID").toString()


            // When offline, no dialog is shown and no request is sent; only the internet alert
            // appears.
            if (CommonMethod.isConnectedToInternet(requireActivity())) {
                pd = ProgressDialog(requireActivity())
                pd.setMessage(getString(R.string.txt_loading))
                // The dialog cannot be cancelled, so it stays until one of the callbacks below
                // dismisses it.
                pd.setCancelable(false)
                if (!pd.isShowing) pd.show()

                val apiInterface: ApiInterface =
                    ApiClient.getClient()!!.create(ApiInterface::class.java)

                // Arguments are passed by position and must follow the parameter order of
                // ApiInterface.logout; the fourth argument is always "0".
                val call = apiInterface.logout(
                    token,
                    userId,
                    CommonMethod.getSharedPreferences(requireActivity(), "DeviceToken"),
                    "0",
                    profileId,
                    CommonMethod.countryCode(requireActivity()),
                    CommonMethod.getDeviceDefaultLanguage(),
                    CommonMethod.getSharedPreferences(requireActivity(), "app_version_name"),
                    CommonMethod.getSharedPreferences(requireActivity(), "DeviceID"),
                    "API_KEY_PLACEHOLDER"
                )
                // enqueue returns at once and the result comes back in the callbacks, each of
                // which dismisses pd before anything else.
                call.enqueue(object : Callback<Common?> {
                    override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                        if (pd.isShowing) pd.dismiss()
                        Log.e(TAG, "logout: " + Gson().toJson(response.body()))
                        try {
                            // A missing body, such as on an HTTP error, throws here and falls
                            // through to the generic error dialog in the catch below.
                            val body: Common = response.body()!!
                            when (body.code) {
                                // Code 100 is success; loginType "1" means Facebook and "2" means
                                // Google, and any other value skips provider sign-out and goes
                                // straight to local cleanup.
                                100 -> {
                                    if (CommonMethod.getSharedPreferences(requireContext(), "loginType").equals("1", ignoreCase = false)) {
                                        Log.e(TAG, "Facebook logout")
                                        LoginManager.getInstance().logOut()
                                    }
                                    else if (CommonMethod.getSharedPreferences(requireContext(), "loginType").equals("2", ignoreCase = false)) {
                                        Log.e(TAG, "Google logout")
                                        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                                        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
                                        // The returned sign-out Task is not awaited, so preference
                                        // cleanup below starts before Google sign-out finishes.
                                        googleSignInClient.signOut()
                                    }
                                    removeAllUserPreferences()
                                }
                                // Code 201 keeps the user logged in; the dialog's OK opens
                                // ForceUpdateActivity and finishes the host activity.
                                201 -> {
                                    CommonMethod.showOkButtonDialog(
                                        body.message,
                                        resources.getString(R.string.title_failed),
                                        requireActivity(), object : CommonMethod.OkButtonClicklistner {
                                            override fun OkButtonClick() {
                                                val intent = Intent(requireActivity(), ForceUpdateActivity::class.java)
                                                startActivity(intent)
                                                activity?.finish()
                                            }
                                        })
                                }
                                // Code 301 and every other code show the same failure dialog with
                                // the server message, and user data stays as it was.
                                301 -> {
                                    CommonMethod.showDialogWithTitle(
                                        resources.getString(R.string.title_failed),
                                        requireActivity(),
                                        body.message)
                                }
                                else -> {
                                    CommonMethod.showDialogWithTitle(
                                        resources.getString(R.string.title_failed),
                                        requireActivity(),
                                        body.message)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            Log.e(TAG, "logout Exception: $e")
                            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), requireActivity(), resources.getString(R.string.msg_oops_something_went_wrong))
                        }
                    }

                    // Network or conversion failure: nothing is cleared and the user stays logged
                    // in.
                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        if (pd.isShowing) pd.dismiss()
                        Log.e(TAG, "logout onFailure: $t")
                        CommonMethod.showDialogWithTitle(
                            resources.getString(R.string.title_validation),
                            requireActivity(),
                            resources.getString(R.string.msg_oops_something_went_wrong)
                        )
                    }
                })
            } else {
                showAlertForInternet()
            }
        } catch (e: Exception) {
            // Catches errors thrown before or while the request is queued, such as a null
            // ApiClient.getClient() hitting the !!.
            Log.e(TAG, "callLogout: $e")
        }
    }

    /*** remove shared preferences */
    private fun removeAllUserPreferences() {
        //after success remove user data from sharePreferences
        CommonMethod.saveSharedPreferences(requireActivity(), "Name", "")
        CommonMethod.saveSharedPreferences(requireActivity(), "Email", "")
        // "IsLogin" becomes "0" rather than empty, so checkIfLoggedIn shows the login page;
        // preferences not listed here, such as fontColor, loginType and DeviceToken, are kept.
        CommonMethod.saveSharedPreferences(requireActivity(), "IsLogin", "0")
        CommonMethod.saveSharedPreferences(requireActivity(), "access_token", "")
        CommonMethod.saveSharedPreferences(requireActivity(), "profileID", "")
        CommonMethod.saveSharedPreferences(requireActivity(), "CardNumber", "")
        CommonMethod.saveSharedPreferences(requireActivity(), "UserID", "")

        // Signs out of the FirebaseAuth instance for the app returned by getFirebaseChatApp, not
        // the default Firebase app.
        FirebaseAuth.getInstance(
            CommonMethod.getFirebaseChatApp(requireContext())).signOut()

        //go to login screen
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        // Finishing the host stops Back from returning to the logged-in settings screen.
        activity?.finish()
    }

    /** set convert layout to image
     * when user click on button
     */
    private fun convertLayoutToImage() {

        fragmentBinding.layoutMain.isDrawingCacheEnabled = true
        // UNSPECIFIED specs let layoutMain take its natural content size rather than the screen
        // size; layout then places it at the origin so the drawing cache has real bounds.
        fragmentBinding.layoutMain.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        fragmentBinding.layoutMain.layout(
            0, 0,
            fragmentBinding.layoutMain.measuredWidth, fragmentBinding.layoutMain.measuredHeight
        )
        fragmentBinding.layoutMain.buildDrawingCache(true)
        // The bitmap is taken before the cache is disabled on the next line, because disabling the
        // cache releases it.
        layoutBitmap = Bitmap.createBitmap(fragmentBinding.layoutMain.drawingCache)
        fragmentBinding.layoutMain.isDrawingCacheEnabled = false

        /** save screenshot image to gallery **/
        if (layoutBitmap != null) {
            // The millisecond timestamp gives each save its own name, e.g.
            // "save_card<millis>.jpeg". A null result from the helper shows the same error as a
            // missing bitmap.
            val file: File = CommonMethod.saveImageToGallery(
                layoutBitmap, "save_card" + System.currentTimeMillis()
                    .toString() + ".jpeg",
                "card"
            ) ?: run {
                CommonMethod.showDialog(resources.getString(R.string.msg_oops_something_went_wrong), requireActivity())
                fragmentBinding.layoutMain.visibility = View.INVISIBLE
                return
            }
            // The success dialog appears only if the file is on disk; if it is missing, layoutMain
            // stays visible and no message is shown.
            if (file.exists()) {
                //file exists, show dialog to user
                CommonMethod.showDialog(resources.getString(R.string.your_card_has_been_added_to_android_passes), requireActivity())
                fragmentBinding.layoutMain.visibility = View.INVISIBLE
            }
            // Asks the media scanner to index the new file so it shows up in the gallery; the
            // callback only logs the path and content URI.
            MediaScannerConnection.scanFile(requireActivity(), arrayOf(file.toString()), null) { path, uri ->
                Log.e(TAG, "Scanned $path:")
                Log.e(TAG, "-> uri= $uri")
            }
        } else {
            CommonMethod.showDialog(resources.getString(R.string.msg_oops_something_went_wrong), requireActivity())
            fragmentBinding.layoutMain.visibility = View.INVISIBLE
        }
    }

    /**
     * Profile ID falls back to "" when missing, so createCode receives an empty string rather than
     * null.
     */
    private fun setQrCode() {
        /** get profile id and create qr code **/
        val profileId: String = if (CommonMethod.getSharedPreferences(requireActivity(), "profileID") == null ||
            TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "profileID"))
        ) {
            ""
        } else {
            CommonMethod.getSharedPreferences(requireActivity(), "profileID").toString()
        }
        fragmentBinding.imgQrCode.setImageBitmap(CommonMethod.createCode(profileId, 1, 100, 100))

        /** get user data **/
        val userName: String = if (CommonMethod.getSharedPreferences(requireActivity(), "Name") == null ||
            TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "Name"))
        ) {
            ""

        } else {
            CommonMethod.getSharedPreferences(requireActivity(), "Name").toString()
        }
        // The QR bitmap and the text below it come from the same profile ID.
        fragmentBinding.tvQrNumber.text = profileId
        fragmentBinding.tvName.text = userName

        // Builds the card on every logged-in resume, so the card, logo and capture source always
        // reflect current preferences.
        createCardImage()
    }

    private fun createCardImage() {
        // The card number drives both the text and the 800 by 450 code bitmap below; a missing
        // number becomes "".
        val cardNumber: String = if (CommonMethod.getSharedPreferences(requireActivity(), "CardNumber") == null ||
            TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "CardNumber"))
        ) {
            ""
        } else {
            CommonMethod.getSharedPreferences(requireActivity(), "CardNumber").toString()
        }

        var userName = ""
        if (CommonMethod.getSharedPreferences(requireActivity(), "Name") != null ||
            !TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "Name"))) {
            userName = CommonMethod.getSharedPreferences(requireActivity(), "Name").toString()
        }

        fragmentBinding.txtQrcode.text = cardNumber
        fragmentBinding.txtCustomerId.text = userName

        fragmentBinding.ivQrcode.setImageBitmap(CommonMethod.createCode(cardNumber, 1, 800, 450))

        /** set logo */
        if (!TextUtils.isEmpty(CommonMethod.getSharedPreferences(requireActivity(), "OrganisationLogo"))) {
            val logoUrl = CommonMethod.getSharedPreferences(requireActivity(), "OrganisationLogo").toString()

            // The dialog is reassigned here, after an earlier one is closed, and dismissed when the
            // logo bitmap arrives or fails to load.
            if (::pd.isInitialized) pd.dismiss()
            pd = ProgressDialog(requireActivity())
            pd.setMessage(getString(R.string.txt_loading))
            pd.setCancelable(false)
            pd.show()
            // Glide ties this request to the fragment's lifecycle; the disk cache keeps both
            // source and decoded data, while skipping memory cache forces a fresh decode each
            // time.
            Glide.with(this)
                .asBitmap()
                .load(Uri.parse(logoUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // pd is dismissed on both success and failure, so the loading dialog
                        // closes in either case.
                        fragmentBinding.cardLogoIv.setImageBitmap(resource)
                        pd.dismiss()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        pd.dismiss()
                    }
                })
        }
    }

    /**
     * Left empty: this screen reloads nothing when BaseFragment reports that the internet is
     * available again.
     */
    override fun frgInternetAvailable() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 201 and RESULT_OK refreshes the login-dependent views without
        // waiting for onResume.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                checkIfLoggedIn()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the request in checkAndRequestPermission; grantResults is
        // ignored, and the permissions are checked again, so capture runs only when all three are
        // now granted.
        if (requestCode == 1) {
            if (checkAndroid11Permission(storagePermissions, requireActivity())) {
                fragmentBinding.layoutMain.visibility = View.VISIBLE
                convertLayoutToImage()
            }
        }
    }

}
