/*
 * Shows the user's profile and lets them change the mobile number, country and picture, then
 * upload those changes. Control runs onCreate, then init, then getAllCountry; its success callback
 * fills the country spinner and only then calls getProfileDetails, whose countryID overrides the
 * spinner's first choice. The picture is shared through contentFile: a profile download, a camera
 * capture or a gallery pick each write a file under the public Pictures folder and point
 * contentFile at it, and updateDetails uploads whatever file it points to. Spinner selection sets
 * strCountryId and strValidation, which the update button uses to check the number and send the
 * country. Storage and camera permissions gate the picture dialog, and the permission result
 * reopens it once all are granted.
 */
package com.velrirel.wl11270.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.AdapterSearchSpinnerCountryCode
import com.velrirel.wl11270.api.ApiClient
import com.velrirel.wl11270.api.ApiInterface
import com.velrirel.wl11270.components.FileDownloader
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityMyProfileBinding
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding
import com.velrirel.wl11270.models.Countries
import com.velrirel.wl11270.response.Common
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ProfileActivity : BaseActivity() {
    val TAG: String = "ProfileActivity"
    lateinit var binding: ActivityMyProfileBinding
    /**
     * One ProgressDialog field is shared by every request and by the download task. Each start
     * assigns a new dialog, so later isShowing checks and dismiss calls act on the dialog assigned
     * most recently.
     */
    lateinit var pd: ProgressDialog
    /**
     * Read from shared preferences in init and passed to Color.parseColor. A missing value makes
     * the !! throw, and a string the parser cannot read also throws, both inside onCreate.
     */
    var fontColor = ""
    /**
     * The country id sent with the update. The spinner listener sets it, and so does a profile
     * response that has a matching countryID.
     */
    var strCountryId = ""
    /**
     * The selected country's numberRegularExpression. The update button hands it to
     * mobileNumberValidator together with the mobile field.
     */
    var strValidation = ""
    private var strCurrentCountryShortCode = ""
    /**
     * Backs the spinner adapter, so spinner position i is countryList[i]; getProfileDetails scans
     * it to turn a countryID into a position.
     */
    var countryList = ArrayList<Countries>()
    /**
     * Country ids as strings, in the same order as countryList. indexOf on a DefaultID or on
     * strCountryId gives the spinner position to select.
     */
    var countryIdList: ArrayList<String> = ArrayList()
    /**
     * updateDetails attaches this file only when exists() is true. fileDownload, createNewFile and
     * nothing else reassign it.
     */
    var contentFile : File = File("")
    /**
     * The picture URL from the latest profile response. A non-empty value starts both the Glide
     * load and the local copy made by fileDownload.
     */
    var profileImageUrl: String = ""
    /**
     * Passed as the first argument to every API call in this class; init fills it.
     */
    var accessToken: String = ""
    var profileID: String = ""
    /**
     * All three must be granted before the picture dialog opens; checkAndRequestPermission asks
     * only for the ones still missing.
     */
    private val storagePermissions = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)

    lateinit var cameraUri: Uri
    /**
     * The binding has to be inflated and set as the content view before init, because init reads
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    /**
     * Styles the toolbar and update button from theme values, reads the token and profile id from
     * preferences, starts the country request and wires the click listeners. The listeners are set
     * at once, so the update button can be pressed before either response arrives, while
     * strCountryId and strValidation still hold their initial values.
     */
    private fun init() {
        val toolbarBinding = binding.toolbar
        CommonMethod.setToolbar(toolbarBinding,getString(R.string.profile),this@ProfileActivity)
        binding.toolbar.imgBack.visibility = View.VISIBLE
        binding.layoutProfileBg.setBackgroundDrawable(CommonMethod.getThemeColorGradient(this))
        // This gradient gets a 70-pixel corner radius and is used only as the button's background.
        val gradientDrawable = CommonMethod.getThemeColorGradient(this)
        gradientDrawable.cornerRadius=70.0f
        binding.btnUpdate.background =gradientDrawable
        fontColor = CommonMethod.getSharedPreferences(this,"fontColor")!!
        binding.btnUpdate.setTextColor(Color.parseColor(fontColor))
        // Cleared before getAllCountry appends to it, so this list starts empty on each init.
        countryList.clear()

        // The stored token is used only when it is present and non-empty.
        if(CommonMethod.getSharedPreferences(this,"access_token")!= null
            && !TextUtils.isEmpty(CommonMethod.getSharedPreferences(this,"access_token"))){
            accessToken = CommonMethod.getSharedPreferences(this,"access_token").toString()
        }else{
            accessToken = "YOUR_DEFAULT_ACCESS_TOKEN"
        }

        if(CommonMethod.getSharedPreferences(this,"profileID") != null
            || !TextUtils.isEmpty(CommonMethod.getSharedPreferences(this,"profileID"))){
            profileID = CommonMethod.getSharedPreferences(this,"profileID").toString()
        }
        // Starts the load chain. The profile request is sent from inside the country callback, not
        // from here.
        getAllCountry()
        setClickListeners(toolbarBinding)
    }

    /**
     * Asks CommonMethod for the country list. On code 100 it fills the three parallel lists,
     * builds the spinner adapter, picks an initial country and then requests the profile. A
     * non-null response with any other code does nothing, so the spinner stays empty and no
     * profile is fetched. A null response or a failure shows the connection-failed dialog.
     */
    private fun getAllCountry() {
        try {
            CommonMethod.getAllCountry(
                this@ProfileActivity,
                object : CommonMethod.onGetAllCountryResponse {
                    override fun OnAllCountryResponse(response: Common?) {
                        if (response != null) {
                            if (response.code == 100) {
                                // Kept as a string so it can be matched against countryIdList,
                                // which holds countryID.toString() values. For example, DefaultID
                                // 5 becomes "5" and finds the index where countryID 5 was added.
                                val defaultCountryId = response.DefaultID.toString()
                                Log.e(TAG, "DefaultcountryID = $defaultCountryId")

                                val shortCodeList = ArrayList<String>()
                                shortCodeList.clear()
                                // countryList, shortCodeList and countryIdList are filled in the
                                // same order, so index i refers to the same country in all three.
                                // The adapter is built from countryList, so spinner position i
                                // is also that country.
                                var size = response.countries.size-1
                                var i =0
                                // Copies every country by index. With 3 countries, size is 2 and i
                                // runs 0, 1, 2.
                                while (i<= size){
                                    val country = response.countries[i]
                                    countryList.add(country)
                                    shortCodeList.add(country.shortCode)
                                    countryIdList.add(country.countryID.toString())
                                    i++
                                }

                                binding.spinnerCountryCode.setTitle(resources.getString(R.string.select_country))
                                val adapter = AdapterSearchSpinnerCountryCode(
                                    this@ProfileActivity,
                                    R.layout.search_spinner_country_code,
                                    countryList
                                )
                                binding.spinnerCountryCode.adapter = adapter

                                //*** to show current country using short code ***//
                                strCurrentCountryShortCode = CommonMethod.countryCode(this@ProfileActivity).toString()
                                // Order of choice: a short-code match wins, and the DefaultID
                                // position is the fallback. For example, with short codes [IN, US]
                                // and a current code "us", the case-insensitive compare stops at
                                // position 1 and selects it.
                                if (strCurrentCountryShortCode != "") {
                                    var isSelect: Boolean = false
                                    var size = shortCodeList.size - 1
                                    var i =0
                                    while (i<= size){
                                        if (shortCodeList[i].equals(strCurrentCountryShortCode, ignoreCase = true)) {
                                            binding.spinnerCountryCode.setSelection(i)
                                            isSelect = true
                                            break
                                        }
                                        i++
                                    }
                                    //if short code is not available in dropdown
                                    if (!isSelect) {
                                        // Reached only when no short code matched, so the server's
                                        // default country id picks the position.
                                        val defaultCountryPosition = countryIdList.indexOf(defaultCountryId)
                                        binding.spinnerCountryCode.setSelection(defaultCountryPosition)
                                        Log.e("countryIdposition2", "" + defaultCountryPosition)
                                    }
                                }
                                else {
                                    val defaultCountryPosition = countryIdList.indexOf(defaultCountryId)
                                    Log.e("countryIdposition3", "" + defaultCountryPosition)
                                    binding.spinnerCountryCode.setSelection(defaultCountryPosition)
                                }

                                // Attached after the first setSelection calls. The spinner reports
                                // selections made in code to this listener as well as the user's
                                // taps, and this listener is where strValidation is set.
                                binding.spinnerCountryCode.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>,
                                            view: View,
                                            position: Int,
                                            id: Long
                                        ) {
                                            binding.spinnerCountryCode.setSpinnerDialogOpen(false)
                                            // The item is read from the adapter at the reported
                                            // position, so it is the same country the user saw in
                                            // that row.
                                            val country =
                                                parent.adapter.getItem(position) as Countries
                                            strCountryId = country.countryID.toString()
                                            strValidation =
                                                country.numberRegularExpression

                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>) {
                                            binding.spinnerCountryCode.setSpinnerDialogOpen(false)
                                        }
                                    }
                                // The profile is requested only after the countries arrive,
                                // because its countryID is matched against countryList to pick
                                // the spinner position.
                                if (CommonMethod.isConnectedToInternet(this@ProfileActivity)) {
                                    getProfileDetails()
                                } else {
                                    CommonMethod.showAlertForInternet(this@ProfileActivity)
                                }
                            }
                        } else {
                            CommonMethod.showDialog(
                                getString(R.string.connection_failed),
                                this@ProfileActivity
                            )
                        }
                    }
                    // On failure only this dialog appears, and the profile request is never
                    // started.
                    override fun OnAllCountryFailure(t: Throwable?) {
                        CommonMethod.showDialog(getString(R.string.connection_failed), this@ProfileActivity)
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, "getAllCountry: $e")
        }
    }
    /**
     * Fetches the profile for profileID. On code 100 it fills the name, email and mobile fields,
     * loads and copies the picture, and selects the profile's country in the spinner. Codes 201
     * and 301, and every other code, show the server message in a failed dialog. A null body only
     * closes the progress dialog.
     */
    private fun getProfileDetails() {
        try {
            if (CommonMethod.isConnectedToInternet(this@ProfileActivity)) {
                // Built as non-cancelable. Every path through onResponse and onFailure dismisses
                // it before doing anything else.
                pd = ProgressDialog(this@ProfileActivity)
                pd.setMessage(resources.getString(R.string.txt_loading))
                pd.setCancelable(false)
                if (!pd.isShowing) {
                    pd.show()
                }
                val retrofit: Retrofit? = ApiClient.client
                val apiInterface = retrofit?.create(ApiInterface::class.java)

                val call: Call<Common> =
                    apiInterface!!.getUserProfileDetails(
                        accessToken,
                        "YOUR_ACCESS_KEY",
                        "YOUR_ORGANIZATION_ID",profileID)

                call.enqueue(object : Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        Log.e(TAG, "getUserProfileDetails: ${Gson().toJson(response.body())}")
                        val profileResponse: Common? =
                            response.body()
                        if (profileResponse != null) {
                            when (profileResponse.code) {
                                100 -> {
                                    binding.edtName.setText(profileResponse.name)
                                    binding.edtEmail.setText(profileResponse.email)
                                    binding.edtMobileno.setText(profileResponse.mobileNumber)
                                    // Stored before the empty check, so updateDetails and
                                    // fileDownload see the URL from this response.
                                    profileImageUrl=profileResponse.profileImage
                                    if (!TextUtils.isEmpty(profileImageUrl)){
                                        // Both Glide caches are bypassed, so a changed image
                                        // served at the same URL is fetched again rather than
                                        // shown from cache.
                                        Glide.with(this@ProfileActivity)
                                            .load(Uri.parse(profileImageUrl))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .into(binding.imgProfile)
                                        // The image is also copied to a local file, so contentFile
                                        // points at the current picture. updateDetails always
                                        // uploads contentFile, so the old image is sent again when
                                        // the user picks no new one.
                                        fileDownload().execute(profileImageUrl)
                                    }

                                    if (countryList != null) {
                                        // A non-empty countryID replaces the short-code or default
                                        // choice made earlier. For countryID "7", the loop selects
                                        // the index whose countryID equals 7 and stores "7" in
                                        // strCountryId. If no country matches, the spinner keeps
                                        // its earlier selection.
                                        if (profileResponse.countryID!= null && (profileResponse.countryID !="")) {
                                            var size = countryList.size-1
                                            var i =0
                                            while (i<=size){
                                                if (countryList[i].countryID == profileResponse.countryID.toInt()) {
                                                    binding.spinnerCountryCode.setSelection(i)
                                                    strCountryId = profileResponse.countryID
                                                    Log.e("countryIdposition5", "" + profileResponse.countryID +" "+strCountryId)
                                                    break
                                                }
                                                i++
                                            }
                                        } else {
                                            //***** for default country selection codes *****//
                                            val countryIdposition: Int = countryIdList.indexOf(strCountryId)
                                            // Without a countryID, the position comes from the
                                            // current strCountryId, which the spinner listener may
                                            // already have set.
                                            binding.spinnerCountryCode.setSelection(countryIdposition)
                                            Log.e("countryIdposition1", "" + countryIdposition)
                                        }
                                    }

                                }
                                // All three branches show the same failed dialog with the server's
                                // message; they differ only in the code they match.
                                201 ->
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                        this@ProfileActivity,profileResponse.message)
                                301 ->
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                        this@ProfileActivity,profileResponse.message)
                                else ->
                                    CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                        this@ProfileActivity,profileResponse.message)
                            }

                        }
                    }

                    // Network or parsing failure: the dialog closes, a generic message is shown,
                    // and the fields keep what they held.
                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        Log.e(TAG, "getProfileDetails onFailure: $t")
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation),
                            this@ProfileActivity,
                            resources.getString(R.string.msg_oops_something_went_wrong))
                    }
                })
            } else {
                // With no connection no request is made; only the internet alert appears.
                showAlertForInternet()
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "getProfileDetails: $e")
        }
    }
    private fun setClickListeners(toolbarBinding: ToolbarWithoutMenuBinding) {
        toolbarBinding.imgBack.setOnClickListener { onBackPressed() }
        binding.btnUpdate.setOnClickListener {
            // An empty mobile field skips validation and goes straight to updateDetails. A
            // non-empty one is checked by mobileNumberValidator against strValidation, and a false
            // result shows the invalid-number dialog and sends nothing.
            if (binding.edtMobileno.text.toString() != "" && !CommonMethod.mobileNumberValidator(binding.edtMobileno.text.toString(),
                    strValidation)) {
                CommonMethod.showDialog(getString(R.string.please_enter_valid_mobile_number),this@ProfileActivity)
            }
            else{
                updateDetails()
            }
        }
        binding.imgProfile.setOnClickListener {
            // Opens the picker only when every permission is already granted. Otherwise a request
            // goes out, and onRequestPermissionsResult opens the dialog once everything is
            // granted.
            if (checkAndroid11Permission(storagePermissions, this@ProfileActivity)) {
                showGalleryCameraDialog()
            }
        }
    }

    /**
     * The dialog's OK button opens the gallery, and its cancel button opens the camera.
     */
    private fun showGalleryCameraDialog() {
        CommonMethod.showImageCaptureDialog(this@ProfileActivity, object :
            CommonMethod.OkButtonWithCancelDialogClicklistner {
            override fun OkButtonClick() {
                openGallery()
            }

            override fun CancelButtonClick() {
                openCamera()
            }
        })
    }

    /**
     * Starts the capture activity with request code 5, which the camera branch of onActivityResult
     * handles. The intent carries no output extra, so the capture comes back as a bitmap in the
     * result's data extra.
     */
    private fun openCamera() {
        try {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The name starts with the current time in milliseconds, so each call builds a
            // different path.
            val file = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), System.currentTimeMillis().toString() + "_new_profile.jpg"
            )
            cameraUri = Uri.fromFile(file)
            startActivityForResult(cameraIntent, 5)
        } catch (e: Exception) {
            Log.e(TAG, "openCamera: $e")
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 6)
    }

    /**
     * Stores the bitmap in the media store through insertImage and parses the returned string into
     * a Uri. createNewFile then reads the image back from that Uri.
     */
    private fun getImageUri(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
    /**
     * Checks, in order, that the name is present, that the email is present and that the email is
     * well formed, and shows the first message that fails. Only when all three pass does it fetch
     * the profile again and refresh the fields, picture and country the way getProfileDetails
     * does. Here the profile id is read from preferences again, and a missing or empty value is
     * sent as an empty string.
     */
    fun validateProfile() {
        val strName = binding.edtName.text.toString()
        val strEmail = binding.edtEmail.text.toString()
        val strPhone = binding.edtMobileno.text.toString()
        // Branches are tested top to bottom, so an empty email gets the empty-email message, not
        // the format message.
        when {
            TextUtils.isEmpty(strName) -> {
                CommonMethod.showDialogWithTitle(getString(R.string.title_validation),this,
                    resources.getString(R.string.please_enter_name))
            }
            TextUtils.isEmpty(strEmail) -> {
                CommonMethod.showDialogWithTitle(getString(R.string.title_validation),this,
                    resources.getString(R.string.please_enter_email))
            }
            !CommonMethod.emailValidator(strEmail) -> {
                CommonMethod.showDialogWithTitle(getString(R.string.title_validation),this,
                    resources.getString(R.string.please_enter_valid_email))
            }
            else -> {
                if (CommonMethod.isConnectedToInternet(this@ProfileActivity)) {
                    pd = ProgressDialog(this@ProfileActivity)
                    pd.setMessage(resources.getString(R.string.txt_loading))
                    pd.setCancelable(false)
                    if (!pd.isShowing) {
                        pd.show()
                    }
                    var strProfileID = ""
                    if(CommonMethod.getSharedPreferences(this@ProfileActivity,"profileID") == null ||
                        TextUtils.isEmpty(CommonMethod.getSharedPreferences(this@ProfileActivity,"profileID"))){
                        strProfileID = ""
                    }
                    else{
                        strProfileID = CommonMethod.getSharedPreferences(this@ProfileActivity,"profileID").toString()
                    }
                    val retrofit: Retrofit? = ApiClient.client
                    val apiInterface = retrofit?.create(ApiInterface::class.java)

                    val call: Call<Common> =
                        apiInterface!!.getUserProfileDetails(
                            accessToken,
                            "YOUR_ACCESS_KEY",
                            "YOUR_ORGANIZATION_ID",strProfileID)

                    call.enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            if (pd.isShowing) {
                                pd.dismiss()
                            }
                            Log.e(TAG, "Response: Profile =${Gson().toJson(response.body())}")
                            val profileResponse: Common? =
                                response.body()
                            if (profileResponse != null) {
                                when (profileResponse.code) {
                                    100 -> {
                                        binding.edtName.setText(profileResponse.name)
                                        binding.edtEmail.setText(profileResponse.email)
                                        binding.edtMobileno.setText(profileResponse.mobileNumber)
                                        profileImageUrl=profileResponse.profileImage

                                        if(profileResponse.profileImage != null && profileResponse.profileImage != ""){
                                            Glide.with(this@ProfileActivity)
                                                .load(Uri.parse(profileResponse.profileImage))
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true)
                                                .into(binding.imgProfile)
                                        }
                                        if (!TextUtils.isEmpty(profileImageUrl)){
                                            fileDownload().execute(profileImageUrl)
                                        }
                                        if (countryList != null) {
                                            // The same country matching as in getProfileDetails: a
                                            // matching countryID moves the spinner and sets
                                            // strCountryId.
                                            if (profileResponse.countryID!= null && (profileResponse.countryID !="")) {
                                                var size = countryList.size-1
                                                var i =0
                                                while (i<=size){
                                                    if (countryList[i].countryID == profileResponse.countryID.toInt()) {
                                                        binding.spinnerCountryCode.setSelection(i)
                                                        strCountryId = profileResponse.countryID
                                                        Log.e("countryIdposition5", "" + profileResponse.countryID +" "+strCountryId)
                                                        break
                                                    }
                                                    i++
                                                }
                                            } else {
                                                //***** for default country selection codes *****//
                                                val countryIdposition: Int = countryIdList.indexOf(strCountryId)
                                                binding.spinnerCountryCode.setSelection(countryIdposition)
                                                Log.e("countryIdposition1", "" + countryIdposition)
                                            }
                                        }
                                    }
                                    201 ->
                                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                            this@ProfileActivity,profileResponse.message)
                                    301 ->
                                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                            this@ProfileActivity,profileResponse.message)
                                    else ->
                                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_failed),
                                            this@ProfileActivity,profileResponse.message)
                                }

                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            if (pd.isShowing) {
                                pd.dismiss()
                            }
                            CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation),
                                this@ProfileActivity,
                                resources.getString(R.string.msg_oops_something_went_wrong))
                        }
                    })
                } else {
                    showAlertForInternet()
                }
            }
        }
    }
    /**
     * This sends profileID, the mobile number, strCountryId and, when it exists, contentFile as the
     * multipart part "ProfileImage". Name and email are not part of this request.
     */
    private fun updateDetails() {
        // The image part is built before the connectivity check. If contentFile does not exist the
        // part is null, and the update is sent without a picture.
        Log.e(TAG, ""+ contentFile.path)
        val fileToUpload = if (contentFile.exists()) prepareFilePart("ProfileImage", contentFile) else null
        Log.e(TAG, profileID+"   "+strCountryId+"  "+binding.edtMobileno.text)
        try {
            if (CommonMethod.isConnectedToInternet(this@ProfileActivity)) {
                pd = ProgressDialog(this@ProfileActivity)
                pd.setMessage(resources.getString(R.string.txt_loading))
                pd.setCancelable(false)
                if (!pd.isShowing) {
                    pd.show()
                }
                val retrofit: Retrofit? = ApiClient.client
                val apiInterface = retrofit?.create(ApiInterface::class.java)
                val call: Call<Common> = apiInterface!!.setUpdateProfile(
                    accessToken,"YOUR_ACCESS_KEY","YOUR_ORGANIZATION_ID",profileID,binding.edtMobileno.text.toString(),strCountryId, fileToUpload
                )
                call.enqueue(object : Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        val updateProfileResponse = response.body()
                        Log.e(TAG, "setUpdateProfile: ${Gson().toJson(updateProfileResponse)}")
                        Log.e(TAG, "${response.raw().request.url}")
                        if (updateProfileResponse != null) {
                            // Success is read from the success field being "1", not from the code
                            // field the fetch calls use. Both outcomes show the server message and
                            // leave the screen when OK is tapped; a null body shows nothing.
                            if (updateProfileResponse.success.equals("1")) {
                                CommonMethod.showOkButtonDialog(
                                    updateProfileResponse.message, resources.getString(R.string.title_success),
                                    this@ProfileActivity,object : CommonMethod.OkButtonClicklistner {
                                        override fun OkButtonClick() {
                                            onBackPressed()
                                        }
                                    })
                            } else {
                                CommonMethod.showOkButtonDialog(
                                    updateProfileResponse.message, resources.getString(R.string.title_failed),
                                    this@ProfileActivity, object : CommonMethod.OkButtonClicklistner {
                                        override fun OkButtonClick() {
                                            onBackPressed()
                                        }
                                    })
                            }
                        }
                    }

                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        Log.e(TAG, "updateDetails: $t")
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        CommonMethod.showDialogWithTitle(resources.getString(R.string.title_validation),
                            this@ProfileActivity,
                            resources.getString(R.string.msg_oops_something_went_wrong))
                    }
                })
            } else {
                showAlertForInternet()
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "getProfileDetails: $e")
        }
    }
    /**
     * Copies the profile picture from its URL into a fixed file in a folder under Pictures, then
     * shows that copy. Being an inner class lets it set the activity's contentFile, pd and
     * binding. After it runs, contentFile points at the copy, so an update with no new pick
     * uploads the current picture again.
     */
    inner class fileDownload : AsyncTask<String, String, String>() {
        var file : File? = null
        /**
         * Runs on the main thread before the download and assigns a new dialog to pd, which
         * onPostExecute later dismisses.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                pd = ProgressDialog(this@ProfileActivity)
                pd.setMessage(resources.getString(R.string.txt_loading))
                pd.setCancelable(false)
                pd.show()

            } catch (e: Exception) {
                Log.e(TAG, "onPreExecute: $e")
            }
        }
        /**
         * Makes sure the folder exists, picks the target file from the URL's extension, points
         * contentFile at it and downloads into it. It always returns null, and onPostExecute does
         * not use the result.
         */
        override fun doInBackground(vararg urls: String?): String? {
            try {
                var path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val folder = File(path, "/.WL")
                if (!folder.exists()) {
                    // mkdir creates only this last folder; the public Pictures directory must
                    // already exist.
                    folder.mkdir()
                }
                // The extension comes from the last segment of the URL. The match is
                // case-sensitive, so only lowercase jpg, png and jpeg choose a target file. Any
                // other extension leaves file null and contentFile unchanged.
                val ext = MimeTypeMap.getFileExtensionFromUrl(File(urls[0]).name)
                when (ext) {
                    "jpg" -> file = File(folder, "profile.jpg")
                    "png" -> file = File(folder, "profile.png")
                    "jpeg" -> file = File(folder, "profile.jpeg")
                }
                file?.let {
                // contentFile is set before the download runs. The fixed name profile.* means each
                // download overwrites the previous copy.
                contentFile=file!!
                }
                // Any exception from the download is only logged, and onPostExecute still runs
                // afterwards.
                FileDownloader().downloadFile(urls[0],file)
            } catch (e: Exception) {
                Log.e(TAG, "doInBackground: $e")
            }
            return null
        }

        /**
         * Back on the main thread, it closes the dialog. If contentFile exists, it decodes the
         * file and shows it, replacing the image Glide loaded.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                if (pd.isShowing) {
                    pd.dismiss()
                }
                if(contentFile!=null && contentFile.exists()){
                    Log.e(TAG, "downloaded file: ${contentFile.path}")
                    val bitmap = BitmapFactory.decodeFile(contentFile.absolutePath)
                    this@ProfileActivity.binding.imgProfile.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                Log.e(TAG, "onPostExecute: $e")
            }
        }
    }
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(),file)
        return  MultipartBody.Part.createFormData(partName,file.name,requestFile)
    }
    /**
     * Request code 5 is the camera and 6 is the gallery. Results other than RESULT_OK are ignored,
     * so a cancelled pick keeps the previous contentFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    5-> {
                        data?.let{
                            // Takes the camera's bitmap from the data extra. A missing bitmap
                            // makes the !! throw; the exception is caught and logged, and
                            // contentFile is left unchanged.
                            var bmap = data.getParcelableExtra("data") as Bitmap?
                            val uri = getImageUri(bmap!!)
                            createNewFile(uri)
                        }
                    }
                    6 -> {
                        // Gallery result: the picked Uri is copied into a new local file.
                        createNewFile(data?.data)
                    }
                }
                Log.e(TAG, "file: "+contentFile.path)
            } catch (e: Exception) {
                Log.e(TAG, "onActivityResult: $e")
            }

        }
    }

    /**
     * Decodes the picked image, shows it at once, re-encodes it and writes it to a fixed
     * new_profile file in the same folder the download uses. The format depends on which substring
     * the Uri path contains: .png gives PNG, .jpg or .jpeg give JPEG, and anything else gives PNG.
     */
    private fun createNewFile(imageUri: Uri?) {
        try {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val folder = File(path, "/.WL")
            if (!folder.exists()) {
                folder.mkdir()
            }
            // A null Uri, or one with no path, makes the !! throw, so the method stops before it
            // writes any file.
            val originalPath = imageUri?.getPath()!!
            Log.e(TAG, "original path: "+originalPath)
            val selectedImage = MediaStore.Images.Media.getBitmap(
                this@ProfileActivity.contentResolver, imageUri
            )
            binding.imgProfile.setImageBitmap(selectedImage)

            var destination : File
            val bytes = ByteArrayOutputStream()
            // The checks run in order. For example, a path ending in a.jpeg fails the .png and
            // .jpg checks, since ".jpg" is not a substring of ".jpeg", and writes new_profile.jpeg
            // as JPEG. A path with no extension writes new_profile.png.
            when{
                originalPath.contains(".png") ->{
                    selectedImage.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                    destination = File(folder.path,"new_profile.png")
                }
                originalPath.contains(".jpg") ->{
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    destination = File(folder.path,"new_profile.jpg")
                }
                originalPath.contains(".jpeg") ->{
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    destination = File(folder.path,"new_profile.jpeg")
                }
                else ->{
                    selectedImage.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                    destination = File(folder.path,"new_profile.png")
                }
            }
            // Removes an earlier file of the same name before writing. A new_profile file with a
            // different extension is left in place.
            if (destination.exists()) {
                destination.delete()
            }
            destination.createNewFile()
            val bitmapData = bytes.toByteArray()
            FileOutputStream(destination).use { fos ->
                fos.write(bitmapData)
                fos.flush()
            }
            // contentFile changes only after the whole file is written. Any exception before this
            // keeps the previous file for upload.
            contentFile = destination
        }catch (e:Exception){
            Log.e(TAG, "createNewFile:  $e", )
        }
    }
    /**
     * Returns true only when every permission is already granted. When it returns false, a request
     * has been sent and the answer arrives in onRequestPermissionsResult.
     */
    private fun checkAndroid11Permission(appPermissions: Array<String>, context: Activity): Boolean {
        if (checkAndRequestPermission(appPermissions, context)) {
            Log.e(TAG, "Version = below Android-11")
            return true
        } else {
            Log.e(TAG, "Version = below Android-11 permission not allow")
        }
        return false
    }
    /**
     * Collects the permissions not yet granted. If there are any, it requests just those with
     * request code 1 on API 23 and above and returns false; otherwise it returns true.
     */
    private fun checkAndRequestPermission(appPermissions: Array<String>, context: Activity): Boolean {
        val listPermissionsNeeded = ArrayList<String>()

        for (permission in appPermissions) {
            val result = ContextCompat.checkSelfPermission(context, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the missing permissions are requested; if CAMERA alone is missing, the
                // array is just [CAMERA].
                context.requestPermissions(listPermissionsNeeded.toTypedArray<String>(), 1)
            }
            return false
        }
        return true
    }
    /**
     * The same scan without a request; it returns true when nothing is missing.
     */
    private fun checkPermission(appPermissions: Array<String>, context: Activity): Boolean {
        val listPermissionsNeeded = ArrayList<String>()
        for (permission in appPermissions) {
            val result = ContextCompat.checkSelfPermission(context, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission)
            }
        }
        return !listPermissionsNeeded.isNotEmpty()
    }
    /**
     * Handles request code 1. If all storage and camera permissions are now granted, it reopens
     * the picture dialog. It then walks the returned permissions: one that is still denied with no
     * rationale to show leads to the settings dialog, and the method returns after the first such
     * permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (checkPermission(storagePermissions, this@ProfileActivity)) {
                showGalleryCameraDialog()
            }
            for (permission in permissions) {
                //when user denied permission first time and not selected "never ask again" then
                // that time shouldShowRequestPermissionRationale will return true
                // when user denied permission first time and also selected "never ask again" then
                // that time shouldShowRequestPermissionRationale will return false
                // so in that case we redirect to app setting activity
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@ProfileActivity,permission)) {
                    Log.e(TAG, "Deny")
                } else if (ActivityCompat.checkSelfPermission(this@ProfileActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Allowed")
                } else {
                    Log.e(TAG, "Never ask again")
                    CommonMethod.showYesNoButtonDialog(
                        getString(R.string.require_permission_message),
                        "Permission alert",
                        this@ProfileActivity,
                        object : CommonMethod.OkButtonWithCancelDialogClicklistner {
                            override fun OkButtonClick() {
                                Log.e("Permission", "goto setting permission")
                                val intent =
                                    Intent()
                                intent.action =
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                // Opens this app's details page in system settings. Request code 3
                                // has no branch in onActivityResult, so coming back from settings
                                // does nothing there.
                                startActivityForResult(intent, 3)
                            }

                            override fun CancelButtonClick() {}
                        })
                    // Returning here means several permanently denied permissions produce only one
                    // settings prompt.
                    return
                }
            }
        }
    }
    /**
     * An empty override, so this screen does nothing when this callback fires.
     */
    override fun internetAvailable() {
    }
}
