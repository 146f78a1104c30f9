/*
 * Shows the sign-in screen and turns a Google or Facebook sign-in into a login against the app's
 * own server. init styles the header and prepares Firebase auth, the Facebook callback manager and
 * the Google client, and buttonClicked starts one of the flows. Google and Facebook results come
 * back through onActivityResult. They are reduced to a SocialMediaLoginModel holding name, email
 * and login type, then handed to login. login posts these with device and locale details; on code
 * 100 it stores the returned profile fields in shared preferences and opens HomeActivity, and on
 * any other outcome it shows a dialog. The Apple flow runs through Firebase and only logs the
 * returned user.
 */
package com.velrirel.wl11270.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityLoginnBinding
import com.velrirel.wl11270.models.SocialMediaLoginModel
import com.velrirel.wl11270.response.Common

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends BaseActivity, which supplies showAlertForInternet and declares internetAvailable;
 * leaving by skip or back reports RESULT_OK to the caller.
 */
class LoginActivity : BaseActivity() {
    var TAG = "LoginActivity"
    lateinit var binding: ActivityLoginnBinding
    /**
     * Created once in init; the Facebook login callback is registered on it, and that callback
     * fires only when onActivityResult forwards the result here.
     */
    lateinit var callbackManager: CallbackManager
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var mAuth: FirebaseAuth
    /**
     * Filled from the Google account in handleSignInResult just before the login model is built
     * from it.
     */
    var GoogleName = ""
    var GoogleEmail = ""
    /**
     * Request code for the Google sign-in intent; onActivityResult sends results with this code to
     * handleSignInResult.
     */
    var RC_SIGN_IN = 1
    /**
     * Created anew on each online login call and read by both network callbacks to dismiss it.
     */
    lateinit var pd: ProgressDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Must run before any button is used, because it assigns mAuth, callbackManager and
     * mGoogleSignInClient, which are lateinit and used by the sign-in flows.
     */
    private fun init() {
        mAuth = FirebaseAuth.getInstance()
        binding.tvSkip.paintFlags =
            binding.tvSkip.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        // Logs the Base64 form of a digest of each app signing certificate, where MessageDigest
        // "SHA" means SHA-1; lookup or algorithm failures are swallowed and the screen carries on.
        try {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
                Log.e("In LoginActivity", "Hash Key: $hashKey")
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        var gd: GradientDrawable = CommonMethod.getThemeColorGradient(this)
        // GradientDrawable reads these as four x/y radius pairs: top-left, top-right,
        // bottom-right, bottom-left. The top corners stay square and the two bottom corners round
        // by 70 pixels.
        val radii = floatArrayOf(
            0f, 0f, 0f, 0f, 70f, 70f, 70f, 70f
        )
        gd.cornerRadii = radii
        binding.layoutTop.background = gd
        // The app name is recoloured only when a non-empty fontColor is stored; the value must be
        // a form Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException.
        if (CommonMethod.getSharedPreferences(this, "fontColor") != null && !TextUtils.isEmpty(
                CommonMethod.getSharedPreferences(
                    this, "fontColor"
                )
            )
        ) {
            binding.tvAppName.setTextColor(
                Color.parseColor(
                    CommonMethod.getSharedPreferences(
                        this, "fontColor"
                    ).toString()
                )
            )
        }

        CommonMethod.getSharedPreferences(this, "AppLogoImageURL")
        callbackManager = CallbackManager.Factory.create()
        // Asks Google for the email on top of the default profile, so account.email is filled on
        // success.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    // SignIn flow on Google
    private fun signIn() {
        // The result arrives later in onActivityResult under RC_SIGN_IN, not as a return value.
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    // SignIn flow on Apple
    private fun signInApple() {
        // Firebase runs the Apple flow itself, requesting the email and name scopes and passing
        // locale "en" to the provider.
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.setScopes(mutableListOf<String>("email", "name"))
        provider.addCustomParameter("locale", "en")
        mAuth.startActivityForSignInWithProvider(
            /* activity= */ this,
            provider.build()
        )
            .addOnSuccessListener {
                Log.e(TAG, "Email: " + it.user!!.email)
                Log.e(TAG, "username: " + it.additionalUserInfo!!.username)
                Log.e(TAG, "Name : " + it.user!!.displayName)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "activitySignIn:onFailure", e)
            }
    }

    // Handle Google signIn result
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, which the catch
            // turns into an error dialog.
            val account = completedTask.getResult(
                ApiException::class.java
            )!!
            Log.e(
                "In HandleSignIn",
                "Account -> Name : " + account.displayName + ", Email : " + account.email
            )
            GoogleName = account.displayName.toString()
            GoogleEmail = account.email.toString()

            Log.e("GoogleData", " Name =$GoogleName $GoogleEmail")
            var modelSocialMediaData = SocialMediaLoginModel()
            modelSocialMediaData.email = GoogleEmail
            modelSocialMediaData.name = GoogleName
            // Login type "2" marks Google and the Facebook path sends "1"; the value is saved as
            // loginType after a successful server login.
            modelSocialMediaData.loginType = "2"
            login(modelSocialMediaData)

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(TAG, "handleSignInResult: $e")
            Log.e(TAG, "handleSignInResult code: " + e.statusCode)
            CommonMethod.showDialog(resources.getString(R.string.google_plus_error_message), this)
        }
    }

    /**
     * Skip also lands here, so the caller sees RESULT_OK with an empty intent in both cases.
     */
    override fun onBackPressed() {
        var intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun buttonClicked(view: View) {
        when (view.id) {
            R.id.tv_skip -> {
                onBackPressed()
            }
            // The Facebook button first opens a CommonMethod dialog; the Facebook flow starts only
            // when that dialog's listener fires and the device is online.
            R.id.btn_login_fb -> {
                var fbLogin = object : CommonMethod.fbButtonClicklistner {
                    override fun FbButtonClick(loginButton: LoginButton) {
                        if (CommonMethod.isConnectedToInternet(this@LoginActivity)) {
                            setFacebookLogin()
                        }
                    }
                }
                CommonMethod.facebookLoginDialog(this, fbLogin)
            }
            R.id.btn_login_google -> {
                if (CommonMethod.isConnectedToInternet(this)) {
                    signIn()
                }

            }
            R.id.btn_apple -> {
                signInApple()
            }
        }
    }

    // SignIn flow on Facebook
    private fun setFacebookLogin() {
        // Starts Facebook login with email and public_profile permissions. The result returns
        // through onActivityResult to callbackManager, so the callback registered below is in
        // place before it is delivered.
        LoginManager.getInstance().logInWithReadPermissions(
            this, listOf(
                "email",
                "public_profile"
            )
        )


        // Register the login callback with the callback manager
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Retrieve the user's profile data using the Facebook Graph API
                    val request = GraphRequest.newMeRequest(
                        loginResult.accessToken,
                        GraphRequest.GraphJSONObjectCallback { profileJson, response ->
                            // Handle the profile data
                            Log.d("TAG", profileJson.toString())
                            // getString throws JSONException when a requested field is absent, for
                            // example email the user did not share; the exception is only printed,
                            // so no server login follows.
                            try {
                                var firstName = profileJson!!.getString("first_name")
                                var lastName = profileJson.getString("last_name")
                                var email = profileJson.getString("email")
                                var id = profileJson.getString("id")
                                Log.e(
                                    "Facebook",
                                    " FirstName =" + firstName + " LastName = " + lastName + " " + email + "  " + id
                                )
                                var modelSocialMediaData = SocialMediaLoginModel()
                                modelSocialMediaData.email = email
                                // Only the first name is sent as the user's name.
                                modelSocialMediaData.name = firstName
                                modelSocialMediaData.loginType = "1"
                                login(modelSocialMediaData)

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        })
                    // Limits the Graph response to these four fields, exactly the ones read in the
                    // callback above.
                    val parameters = Bundle()
                    parameters.putString("fields", "first_name,last_name,email,id")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    CommonMethod.showDialog(
                        resources.getString(R.string.unable_to_connect_facebook),
                        this@LoginActivity
                    )
                }

                override fun onError(exception: FacebookException) {
                    CommonMethod.showDialog(
                        resources.getString(R.string.server_error_message),
                        this@LoginActivity
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Each result goes to the Facebook callback manager first, which acts only on its own
        // request codes; Google results are then picked out by RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends the social identity to the app server behind a non-cancellable progress dialog and
     * acts on the server's code; when offline it only shows the base class's internet alert.
     */
    private fun login(modelSocialMediaData: SocialMediaLoginModel) {
        Log.e(TAG, "language: " + CommonMethod.getDeviceDefaultLanguage())
        Log.e(TAG, "countryCode: " + CommonMethod.countryCode(this))
        if (CommonMethod.isConnectedToInternet(this)) {
            // showing the progress dialog
            pd = ProgressDialog(this)
            pd.setMessage(getString(R.string.txt_loading))
            pd.setCancelable(false)
            if (!pd.isShowing) pd.show()
            val apiInterface = ApiClient.client?.create(ApiInterface::class.java)!!
            val processId = "YOUR_PROCESS_TOKEN"
            val proId = "YOUR_PRO_ID"
            val encryptedKey = "YOUR_ENCRYPTED_KEY"
            // Besides the model's name, email and login type, the call carries the country code,
            // the stored device ID and token, the device language, the stored OS and app versions,
            // plus fixed empty and "0" arguments.
            val call =  apiInterface.getLogin(processId, proId, encryptedKey, modelSocialMediaData.name,
                modelSocialMediaData.email, "", CommonMethod.countryCode(this),CommonMethod.getSharedPreferences(this, "DeviceID"),
                CommonMethod.getSharedPreferences(this, "DeviceToken"),"0",modelSocialMediaData.loginType,
                CommonMethod.getDeviceDefaultLanguage(),CommonMethod.getSharedPreferences(this, "android_device_os_version"),CommonMethod.getSharedPreferences(this, "app_version_name"),"")

            // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
            // onFailure back on it on Android, so the dialogs and preferences below run on the UI
            // thread.
            call.enqueue(object : Callback<Common?> {

                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    // Dismiss the progress dialog after receiving the response
                    if (pd.isShowing) pd.dismiss()

                    Log.e(TAG, "login: " + Gson().toJson(response.body()))
                    // A null body, as Retrofit gives for an HTTP error status, shows the generic
                    // error dialog, and the return leaves onResponse without reading a code.
                    val registerResponse: Common = response.body() ?: return CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), this@LoginActivity, resources.getString(R.string.msg_oops_something_went_wrong))

                    when (registerResponse.code) {
                        // Each returned field is saved only when non-empty, so an empty value
                        // keeps whatever was stored before; userId is stored as its string form.
                        // IsLogin becomes "1" last, then HomeActivity opens.
                        100 -> {
                            // Success
                            CommonMethod.saveSharedPreferences(this@LoginActivity,"loginType",modelSocialMediaData.loginType)
                            if (!TextUtils.isEmpty(registerResponse.profileId)) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "profileID", registerResponse.profileId)
                            }
                            if (!TextUtils.isEmpty(registerResponse.accessToken)) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "access_token", registerResponse.accessToken)
                            }
                            if (!TextUtils.isEmpty(registerResponse.email)) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "Email", registerResponse.email)
                            }
                            if (!TextUtils.isEmpty(registerResponse.name)) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "Name", registerResponse.name)
                            }
                            if (!TextUtils.isEmpty(registerResponse.userId.toString())) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "UserID", registerResponse.userId.toString())
                            }
                            if (!TextUtils.isEmpty(registerResponse.cardNumber)) {
                                CommonMethod.saveSharedPreferences(this@LoginActivity, "CardNumber", registerResponse.cardNumber)
                            }
                            CommonMethod.saveSharedPreferences(this@LoginActivity,"IsLogin","1")
                            goToHomeScreen()
                        }
                        // Codes 201, 301 and every other value all show the server's message under
                        // the failed title.
                        201 -> {
                            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), this@LoginActivity, registerResponse.message)
                        }
                        301 -> {
                            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), this@LoginActivity, registerResponse.message)
                        }
                        else -> {
                            // Handle other error cases
                            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed), this@LoginActivity, registerResponse.message)
                        }
                    }
                }

                // Network or conversion failures show the same generic dialog as a null body.
                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    // Dismiss the progress dialog in case of failure
                    if (pd.isShowing) pd.dismiss()
                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation), this@LoginActivity, resources.getString(R.string.msg_oops_something_went_wrong))

                }
            })
        } else {
            showAlertForInternet()
        }
    }


    /**
     * Finishing removes the login screen, so back from HomeActivity does not return here.
     */
    private fun goToHomeScreen() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Declared by BaseActivity; this screen takes no action when connectivity returns.
     */
    override fun internetAvailable() {

    }
}
