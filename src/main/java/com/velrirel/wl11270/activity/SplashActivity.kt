/*
 * Shows the splash screen, saves device and app details to shared preferences, then asks the
 * server for this app's settings and sends the user on to the next screen.
 * appVersionAndDeviceTokenSetup runs first, so the request built in getMyAppDetail can read the
 * saved device ID, app version and OS version. The FCM token is fetched asynchronously, so the
 * first request after install may go out before it is saved. On code 100 the response's token, app
 * name, colours and loyalty values are stored, and setRedirection opens HomeActivity or
 * LoginActivity after one second. Any other code or a failed call shows a dialog and leaves the
 * user on this screen.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivitySplashBinding
import com.velrirel.wl11270.response.Common
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {
    val TAG = "SplashActivity"
    lateinit var binding:ActivitySplashBinding
    /**
     * Set by the FCM completion listener; getMyAppDetail declares its own local token that shadows
     * this field.
     */
    private var token: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun internetAvailable() {

    }

    private fun init() {
        setUpUI()

        // Must come before getMyAppDetail, because that request reads the preferences written
        // here.
        appVersionAndDeviceTokenSetup()
        getMyAppDetail()
    }

    private fun setUpUI() {
        CommonMethod.getSharedPreferences(this@SplashActivity, "AppLogoImageURL")
        // Colours stored by an earlier successful getMyAppDetail response are what is applied
        // here, so on a first launch the screen shows whatever the helper returns when nothing has
        // been saved yet.
        val gradientDrawable = CommonMethod.getThemeColorGradient(this@SplashActivity)
        binding.llMain.background = gradientDrawable

        /*** Set Font Color ***/

        if (CommonMethod.getSharedPreferences(this@SplashActivity, "fontColor") != null && !TextUtils.isEmpty(
                CommonMethod.getSharedPreferences(this@SplashActivity, "fontColor")
            )
        ) {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings and throws
            // IllegalArgumentException on anything it cannot parse, so the stored fontColor must
            // be in one of those forms.
            binding.tvAppName.setTextColor(Color.parseColor(CommonMethod.getSharedPreferences(this@SplashActivity, "fontColor").toString()))
        }
    }

    private fun appVersionAndDeviceTokenSetup() {
        // Initialises Firebase before FirebaseMessaging.getInstance is used below.
        FirebaseApp.initializeApp(this@SplashActivity)
        try {
            // Hashes each signing certificate with SHA-1 ("SHA" in MessageDigest) and logs it as
            // Base64; the hash is only logged, never stored or sent.
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e(TAG, "KeyHash: ${Base64.encodeToString(md.digest(), Base64.DEFAULT)}")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "appVersionAndDeviceTokenSetup: $e")
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "appVersionAndDeviceTokenSetup: $e")
        }
        //**Device token**
        if (CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceToken") == null) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.e(TAG, "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }

                    // Get new FCM registration token
                    token = task.result!!

                    CommonMethod.saveSharedPreferences(this@SplashActivity, "DeviceToken", token)
                    Log.e(TAG, "DeviceToken: $token")

                })
        }
        Log.e(TAG, "DeviceToken: " + CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceToken"))

        //**Unique ID**
        if (CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceID") == null) {

            val DEVICE_ID = Settings.Secure.getString(this@SplashActivity.contentResolver, Settings.Secure.ANDROID_ID)
            CommonMethod.saveSharedPreferences(this@SplashActivity, "DeviceID", DEVICE_ID)
            Log.e(TAG, "UNIQUE_ID: $DEVICE_ID")
        }

        //**capture appVersionName,appVersionNumber,OSversion**
        var pInfo: PackageInfo? = null
        try {
            // Flags of 0 are enough because only versionCode and versionName are read.
            pInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val versionNumber = pInfo!!.versionCode
        val versionName = pInfo.versionName

        CommonMethod.saveSharedPreferences(this@SplashActivity, "app_version_name", versionName)
        Log.e(TAG, "versionName: $versionName versionNumber: $versionNumber")

        /*Capture android device os version*/
        val deviceOSversionName = Build.VERSION.RELEASE
        Log.e(TAG, "DeviceOSversion: $deviceOSversionName")
        CommonMethod.saveSharedPreferences(this@SplashActivity, "android_device_os_version", deviceOSversionName)
    }

    private fun goToHomeScreen() {
        val handler = Handler()
        handler.postDelayed(Runnable {
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            finish()
        }, 1000)
    }

    fun setRedirection() {
        /*** When user taps on notification it will redirect from here and also handle when logout is false to home ***/
        val handler = Handler()
        // Only the exact stored string "1" counts as logged in. A missing value or any other value
        // sends the user to LoginActivity after the same 1000 ms delay.
        if (CommonMethod.getSharedPreferences(this@SplashActivity, "IsLogin") != null && CommonMethod.getSharedPreferences(this@SplashActivity, "IsLogin") == "1") {
            handler.postDelayed(Runnable {
                // The home intent is first given any redirect extras taken from a notification
                // that launched this activity.
                startActivity(getDataFromNotification(Intent(this@SplashActivity, HomeActivity::class.java)))
                finish()
            }, 1000)
        } else {
            handler.postDelayed(Runnable {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }, 1000)
        }
    }

    private fun getMyAppDetail() {
        if (CommonMethod.isConnectedToInternet(this@SplashActivity)) {

            /***Static token***/
            var token = "YOUR_STATIC_ACCESS_TOKEN"
            /*** Send the stored notificationOpenDate, otherwise blank ***/
            var notificationOpenDate = ""
            // A non-empty access_token saved from an earlier code 100 response replaces the
            // default value; on a first launch the default is sent.
            if (CommonMethod.getSharedPreferences(this@SplashActivity, "access_token") != null && !TextUtils.isEmpty(CommonMethod.getSharedPreferences(this@SplashActivity, "access_token"))) {
                token = CommonMethod.getSharedPreferences(this@SplashActivity, "access_token").toString()
            }

            if (CommonMethod.getSharedPreferences(this@SplashActivity, "NotificationOpenDate") != null || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(this@SplashActivity, "NotificationOpenDate"))) {
                notificationOpenDate = CommonMethod.getSharedPreferences(this@SplashActivity, "NotificationOpenDate").toString()
            }

            // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
            // dismisses it.
            val dialog = ProgressDialog(this@SplashActivity)
            dialog.setMessage(getString(R.string.txt_loading))
            dialog.setCancelable(false)
            dialog.show()

            val apiServices: ApiInterface = ApiClient.getClient()?.create(ApiInterface::class.java)!!

            Log.e(TAG, "DEVICE_ID: " + CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceID"))
            Log.e(TAG, "notificationOpenDate: $notificationOpenDate")
            Log.e(TAG, "APP_VERSION_NAME: " + CommonMethod.getSharedPreferences(this@SplashActivity, "app_version_name"))
            // The device ID, FCM token, OS version and app version all come from preferences, so
            // any value not yet saved, most likely the device token, goes out as null.
            val getAppDetail: Call<Common> = apiServices.getMyAppDetail(
                token, "YOUR_API_KEY", "", "YOUR_APP_ID", CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceID"),
                CommonMethod.getSharedPreferences(this@SplashActivity, "DeviceToken"), "0", "", CommonMethod.getSharedPreferences(this@SplashActivity, "android_device_os_version"),
                CommonMethod.getSharedPreferences(this@SplashActivity, "app_version_name"), notificationOpenDate
            )!!
            // The call runs in the background, and Retrofit on Android delivers these callbacks on
            // the main thread, so the dialogs and activity calls below run directly.
            getAppDetail.enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e(TAG, "getMyAppDetail: " + Gson().toJson(response.body()))
                    try {
                        // A null body throws here and lands in the catch block, which shows the
                        // same error as a failed request.
                        val resource: Common = response.body()!!
                        // Only code 100 stores settings and moves on. Every other code shows a
                        // dialog and the screen stays where it is.
                        when (resource.code) {
                            100 -> {
                                // A blank token is not saved, so the previously stored
                                // access_token stays in use.
                                if (!TextUtils.isEmpty(resource.accessToken)) {
                                    CommonMethod.saveSharedPreferences(this@SplashActivity, "access_token", resource.accessToken)
                                }
                                if (resource.myAppAppStoreDetails.appName != null && !TextUtils.isEmpty(resource.myAppAppStoreDetails.appName)) {
                                    CommonMethod.saveSharedPreferences(this@SplashActivity, "AppName", resource.myAppAppStoreDetails.appName)
                                }
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "fontColor", resource.myAppDetailsPreview.fontColor)
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "LoyaltySystemType", resource.loyaltySystemType.toString())
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "Balance", resource.balance.toString())
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "CardProviderID", resource.cardProviderID.toString())
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "NotificationCount", resource.notificationCount.toString())
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "ThemeColorDirection", resource.myAppDetailsPreview.themeColorGradientDirection.toString())
                                CommonMethod.saveSharedPreferences(this@SplashActivity, "firstThemeColor", resource.myAppDetailsPreview.themeColor1)
                                // With isMultiThemeColor 0, both stored colours equal themeColor1;
                                // for example "#123456" is saved as both, which gives a
                                // single-colour gradient. Otherwise themeColor2 is used, or
                                // "#ffffff" when it is empty.
                                if (resource.myAppDetailsPreview.isMultiThemeColor == 0) {
                                    CommonMethod.saveSharedPreferences(this@SplashActivity, "secondThemeColor", resource.myAppDetailsPreview.themeColor1)
                                } else {
                                    if (!TextUtils.isEmpty(resource.myAppDetailsPreview.themeColor2)) {
                                        CommonMethod.saveSharedPreferences(this@SplashActivity, "secondThemeColor", resource.myAppDetailsPreview.themeColor2)
                                    } else {
                                        CommonMethod.saveSharedPreferences(this@SplashActivity, "secondThemeColor", "#ffffff")
                                    }
                                }
                                // setRedirection is reached only after every value above has been
                                // saved, so the next screen can read them.
                                setRedirection()
                            }
                            // Pressing OK in this dialog calls updateAppFromPlayStore, and the
                            // user does not go on to the next screen.
                            201 -> CommonMethod.showValidationDialog(resource.message, resources.getString(R.string.title_failed), this@SplashActivity,
                                object : CommonMethod.OkButtonClicklistner {
                                        override fun OkButtonClick() {
                                            CommonMethod.updateAppFromPlayStore(this@SplashActivity)
                                        }
                                    })
                            // Codes 301 and any other unhandled code show the same failed dialog
                            // with the server's message.
                            301 -> CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), this@SplashActivity, resource.message)
                            else -> CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), this@SplashActivity, resource.message)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while reading the body or saving its fields lands
                        // here, including a missing nested object in the response, and shows the
                        // generic error instead of redirecting.
                        Log.e(TAG, "getOrganisationDetail Exception: $e")
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), this@SplashActivity, resources.getString(R.string.msg_oops_something_went_wrong))
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e(TAG, "onFailure: $t")
                    // A network or conversion failure shows the same generic message as the
                    // exception path in onResponse.
                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), this@SplashActivity, resources.getString(R.string.msg_oops_something_went_wrong))
                }
            })
        } else {
            showAlertForInternet()
        }
    }

    /**
     * Reads the "Message" extra from the intent that launched this activity, not from the
     * parameter, and treats it as JSON. For example, with Message {"code":"5"} the target gets
     * comeFrom "notification" and redirectActivity "5". If "code" is missing, getString throws
     * JSONException, which is caught, and no extras are added.
     */
    private fun getDataFromNotification(intent: Intent): Intent {
        /* Pass the notification's "code" on to the next screen as redirectActivity */
        if (getIntent().getExtras() != null) {
            val bundle = getIntent().getExtras()
            val redirectString = bundle!!.getString("Message")
            if (redirectString != null && !TextUtils.isEmpty(redirectString)) {
                try {
                    val jObj = JSONObject(redirectString)
                    Log.e(TAG, "data: $jObj")
                    if (jObj.getString("code") != null && !TextUtils.isEmpty(jObj.getString("code"))) {
                        val code = jObj.getString("code")
                        Log.e(TAG, "code: $code")
                        intent.putExtra("comeFrom", "notification")
                        intent.putExtra("redirectActivity", code)
                    }

                } catch (e: JSONException) {
                    Log.e(TAG, "JSONException: $e")
                }
            }
        }
        // Returns the same Intent object, with the two extras added or unchanged.
        return intent
    }
}
