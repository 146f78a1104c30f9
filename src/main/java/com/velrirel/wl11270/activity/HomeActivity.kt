/*
 * Runs the app's main screen: a bottom navigation bar swaps five fragments into one container, and
 * the first fragment appears only once storage permissions are granted or the user has declined
 * them. On start, init links the signed-in user to Firebase Authentication and a "Users" record in
 * the chat database, picks a starting tab from a notification redirect code, then calls loadData.
 * The permission flow cycles through checkAndRequestPermission, onRequestPermissionsResult and
 * onActivityResult, and each of these ends by calling loadData again. The companion flags
 * isFromDeny and notificationCode carry that state across instances. Account setup falls back in
 * order: reuse an existing session, else sign in through createFreshUser, else create the account
 * through registerUserOnFirebase.
 */
package com.velrirel.wl11270.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityHomeBinding
import com.velrirel.wl11270.fragment.HomeFragment
import com.velrirel.wl11270.fragment.MessageFragment
import com.velrirel.wl11270.fragment.OfferFragment
import com.velrirel.wl11270.fragment.RewardFragment
import com.velrirel.wl11270.fragment.SettingFragment

class HomeActivity : BaseActivity() {
    val TAG = "HomeActivity"
    private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    lateinit var binding: ActivityHomeBinding
    /**
     * Fragment that loadData shows. loadBottomNavigationFragment overwrites it on every tab
     * change, so a later loadData re-shows the last chosen tab rather than the home one.
     */
    lateinit var selectedFragment: Fragment
    lateinit var auth:FirebaseAuth
    /**
     * Read once in init. Because the preference read is nullable, toString turns a missing value
     * into the text "null", and that text is what the record maps store as cardProviderId.
     */
    var cardProviderID: String = ""

    /**
     * Static state shared by every HomeActivity instance and readable from other classes; it
     * outlives activity recreation for as long as the process runs.
     */
    companion object {
        /**
         * Assigned in init, so calling setBottomView before any HomeActivity has run init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var navigationMenu: BottomNavigationView
        var isLocationAllowed = false
        /**
         * Once true, loadData stops checking permissions and shows the selected fragment directly.
         */
        var isFromDeny = false
        /**
         * "0" means no redirect. The messages and offers codes are reset to "0" after use, while
         * the home and rewards codes stay set after their tab is chosen.
         */
        var notificationCode = "0"
        var appShareMessage = ""
        /**
         * Enables or disables menu items 0 to 4 together; getItem throws if the menu holds fewer
         * than five items.
         */
        fun setBottomView(isEnable: Boolean) {
            navigationMenu.menu.getItem(0).isEnabled = isEnable
            navigationMenu.menu.getItem(1).isEnabled = isEnable
            navigationMenu.menu.getItem(2).isEnabled = isEnable
            navigationMenu.menu.getItem(3).isEnabled = isEnable
            navigationMenu.menu.getItem(4).isEnabled = isEnable

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Order matters: navigationMenu and its listener must exist before
     * checkIfCameFromNotification, because setting selectedItemId fires the listener.
     * selectedFragment must also hold a default before loadData reads it.
     */
    private fun init() {
        Log.e(TAG,"ORG ID: 70001001912706")
        auth= FirebaseAuth.getInstance()

        // Read before registerUserWithFirebase, because both record-writing paths copy this value
        // into the user map.
        cardProviderID = CommonMethod.getSharedPreferences(this, "CardProviderID").toString()
        registerUserWithFirebase()
        navigationMenu = binding.navigationView
        // Returning true marks the tapped item as selected. An id outside the five known ones pops
        // the back stack and returns false, which leaves the selection unchanged.
        navigationMenu.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    loadBottomNavigationFragment(HomeFragment())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_messages -> {
                    loadBottomNavigationFragment(MessageFragment())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_rewards -> {
                    loadBottomNavigationFragment(RewardFragment())
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.nav_offers -> {
                    loadBottomNavigationFragment(OfferFragment())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_settings -> {
                    loadBottomNavigationFragment(SettingFragment())
                    return@setOnNavigationItemSelectedListener true
                }
            }
            supportFragmentManager.popBackStack()
            return@setOnNavigationItemSelectedListener false
        }

        selectedFragment = HomeFragment()
        checkIfCameFromNotification()
        loadData()
    }

    // Selects the bottom navigation tab matching the notification's redirect code
    private fun checkIfCameFromNotification() {
        // Only intents that carry "comeFrom" are examined. A missing "redirectActivity" yields
        // "0", which matches no branch and leaves HomeFragment as the default. For example, "504"
        // selects the offers tab, and the listener replaces the container and sets
        // selectedFragment right away. Removing the extra means a later read of this intent will
        // not redirect again.
        if (intent.hasExtra("comeFrom")) {
            notificationCode = "0"
            notificationCode = intent.getStringExtra("redirectActivity") ?: "0"
            Log.e(TAG,"notificationCode:   $notificationCode")
            when (notificationCode) {
                "501", "502", "517" -> {
                    navigationMenu.selectedItemId = R.id.nav_home
                    intent.removeExtra("redirectActivity")
                }
                "503" -> {
                    notificationCode = "0"
                    navigationMenu.selectedItemId = R.id.nav_messages
                    intent.removeExtra("redirectActivity")
                }
                "504" -> {
                    notificationCode = "0"
                    navigationMenu.selectedItemId = R.id.nav_offers
                    intent.removeExtra("redirectActivity")
                }
                "505", "523" -> {
                    navigationMenu.selectedItemId = R.id.nav_rewards
                    intent.removeExtra("redirectActivity")
                }
            }
        }
    }

    /**
     * Without a prior denial, the selected fragment is shown only when every storage permission is
     * already granted; otherwise a request goes out and onRequestPermissionsResult calls back in
     * here. After a denial, the fragment is shown without any check.
     */
    private fun loadData() {
        var checkPermission = false
        if (!isFromDeny) {
            checkPermission = checkAndroid11Permission(storagePermissions, this)
            if (checkPermission) {
                loadBottomNavigationFragment(selectedFragment)
            }
        } else {
            loadBottomNavigationFragment(selectedFragment)
        }
    }

    /**
     * Passes through the result of checkAndRequestPermission unchanged and only adds a log line.
     */
    private fun  checkAndroid11Permission(appPermissions: Array<String>, context: Activity): Boolean {
        var check = false
        if (checkAndRequestPermission(appPermissions , context)) {
            Log.e(TAG,"Version = below Android-11")
            check = true
        }
        else
        {
            Log.e(TAG,"Version = below Android-11 permission not allow")
        }
        return check
    }

    /**
     * Collects each permission that is not yet granted and requests only those, with request code
     * 1. For example, if read is granted and write is not, it requests just WRITE and returns
     * false. Below API 23 nothing is requested, but any ungranted permission still yields false.
     */
    private fun checkAndRequestPermission(appPermissions: Array<String>, context: Activity): Boolean {
        val listPermissionNeeded = ArrayList<String>()
        for (permission in appPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeeded.add(permission)
            }
        }
        if (listPermissionNeeded.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.requestPermissions(listPermissionNeeded.toTypedArray(), 1)
            }
            return false
        }
        return true
    }

    /**
     * The replace is not added to the back stack. A commit after the state has been saved throws
     * IllegalStateException, which the catch only logs, so the container stays unchanged in that
     * case.
     */
    private fun loadBottomNavigationFragment(fragment: Fragment) {
        try {
            selectedFragment = fragment
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        } catch (e: Exception) {
            Log.e(TAG, "loadBottomNavigationFragment: $e")
        }
    }

    /**
     * Back sends the user to the launcher in a new task instead of finishing this activity, so the
     * screen stays alive underneath.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Codes 2 and 3 re-run loadData whatever the result; code 3 comes from the app-settings screen
     * opened below. Code 201 resets to the home tab only on RESULT_OK. Codes 2 and 201 are not
     * started from this class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                2, 3 -> loadData()
                201 -> if (resultCode == RESULT_OK) {
                    selectedFragment = HomeFragment()
                    loadData()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onActivityResult: $e")
        }
    }

    /**
     * Each permission in request 1 is classified. If a rationale is due, the user denied it
     * plainly, so isFromDeny is set. If it is granted, the flag is cleared and loadData runs, once
     * per granted permission, so two grants commit the fragment twice. Otherwise "don't ask again"
     * is assumed: a settings dialog opens and break ends the loop.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e(TAG, "Deny")
                    isFromDeny = true
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e(TAG, "Allowed")
                        isFromDeny = false
                        loadData()
                    } else {
                        //set to never ask again
                        Log.e(TAG, "Never ask again")
                        val msg = resources.getString(R.string.require_permission_message)
                        // OK opens this app's settings page with code 3, so onActivityResult
                        // reloads on return. Cancel records the denial and shows the fragment
                        // without permissions.
                        CommonMethod.showYesNoButtonDialog(msg, "Permission", this, object : CommonMethod.OkButtonWithCancelDialogClicklistner {
                            override fun OkButtonClick() {
                                Log.e(TAG, "goto setting permission")
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivityForResult(intent, 3)
                            }

                            override fun CancelButtonClick() {
                                isFromDeny = true
                                loadData()
                            }
                        })
                        break
                    }
                }
            }
            // Example: both permissions denied on first ask, so both rationales are true and
            // isFromDeny becomes true; this alert's OK then calls loadData, which now skips the
            // check and shows the fragment. If an earlier permission set the flag before the loop
            // broke, this alert and the settings dialog both appear.
            if (isFromDeny) {
                CommonMethod.showOkButtonDialog(getString(R.string.please_allow_requested_permission), "Permission alert", this, object : CommonMethod.OkButtonClicklistner {
                    override fun OkButtonClick() {
                        Log.e(TAG, "Deny code")
                        loadData()
                    }
                })
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun internetAvailable() {

    }

    /**
     * Runs only when the "IsLogin" preference equals "1". With no current Firebase user, the
     * stored email, name, user id and profile id go to createFreshUser, and any missing value
     * throws at its !!. With a session, Users/<uid> is read once and the messaging token is
     * pushed.
     */
    private fun registerUserWithFirebase() {
        Log.e(TAG,"${CommonMethod.getSharedPreferences(this,"IsLogin")}")
        if(CommonMethod.getSharedPreferences(this,"IsLogin")=="1")
        {
           if(FirebaseAuth.getInstance().currentUser==null) {
               val emailAddress = CommonMethod.getSharedPreferences(this, "Email")

               val name = CommonMethod.getSharedPreferences(this, "Name")
               val userId = CommonMethod.getSharedPreferences(this, "UserID")
               val profileId = CommonMethod.getSharedPreferences(this, "profileID")
               createFreshUser(emailAddress!!,name!!,userId!!,profileId!!)
           }
            else{
               auth = FirebaseAuth.getInstance()
               // Authentication uses the default Firebase app, while the database comes from the
               // app returned by getFirebaseChatApp.
               val firebaseDatabase = FirebaseDatabase.getInstance(CommonMethod.getFirebaseChatApp(this))
                val user = auth.currentUser
                val firebaseUserId: String = user!!.uid
                Log.e(TAG, "registerUserWithFirebase: $firebaseUserId")
                val ref = firebaseDatabase.getReference("Users")
                    .child(firebaseUserId)
                ref.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            // The record is written only when the node is absent, so existing
                            // fields such as status are not reset on each launch. Here "search"
                            // stores the lowercased name, for example "Ann Lee" becomes "ann lee".
                            if(!snapshot.exists()) {
                                Log.e(TAG,"registerUserWithFirebase: $firebaseUserId")
                                val username = CommonMethod.getSharedPreferences(this@HomeActivity, "Name")!!
                                val hashMap: MutableMap<String, String> = HashMap()
                                val profileId = CommonMethod.getSharedPreferences(this@HomeActivity, "profileID")
                                hashMap["profileId"] = profileId!!
                                hashMap["firebaseUserId"] = firebaseUserId
                                hashMap["cardProviderId"] = cardProviderID
                                hashMap["userName"] = username
                                hashMap["email"] = user.email!!
                                hashMap["userId"] = CommonMethod.getSharedPreferences(this@HomeActivity, "UserID")!!
                                hashMap["search"] = username.toLowerCase()
                                hashMap["profileImageURL"] = ""
                                hashMap["status"] = "offline"
                                hashMap["typingTo"] = "noOne"
                                hashMap["source"] = "3"
                                // setValue replaces the whole node with this map; a failed write
                                // is not logged.
                                ref.setValue(hashMap).addOnCompleteListener { task: Task<Void?> ->
                                    if (task.isSuccessful) {
                                        Log.e(TAG,"registerUserWithFirebase: $firebaseUserId")
                                    }
                                }
                            }
                            else{
                                Log.e(TAG,"registerUserWithFirebase: $firebaseUserId")
                            }
                        }
                        catch (e: Exception) {
                            Log.e(TAG,"registerUserWithFirebase: $e")

                        }
                    }
                    // A cancelled read is ignored, so no record is written in that case.
                    override fun onCancelled(error: DatabaseError) {}
                })
                // Runs right after the listener is attached, without waiting for the read, and
                // throws NullPointerException if no token has been generated yet.
                val token: String = FirebaseInstanceId.getInstance().token!!
                CommonMethod.updateToken(this, token)
            }
        }

    }

    /**
     * Signs in with the stored email and the fixed password shared with registerUserOnFirebase. On
     * success it overwrites Users/<uid> unconditionally, with "search" holding the name unchanged.
     * A failed sign-in or a failed write falls through to registerUserOnFirebase.
     */
    private fun createFreshUser(emailAddress: String, name: String, userId:String, profileId:String) {
        val auth = FirebaseAuth.getInstance()
        val firebaseDatabase = FirebaseDatabase.getInstance(CommonMethod.getFirebaseChatApp(this))

        auth.signInWithEmailAndPassword(emailAddress, "123456")
            .addOnCompleteListener { task: Task<AuthResult?> ->
                if (task.isSuccessful) {
                    val user: FirebaseUser = auth.currentUser!!
                    val firebaseUserId: String = user.uid
                    Log.e(TAG,"createFreshUser: $emailAddress  $firebaseUserId")
                    val ref = firebaseDatabase.getReference("Users")
                        .child(firebaseUserId)
                    val hashMap: MutableMap<String, String> = HashMap()
                    hashMap["profileId"] = profileId
                    hashMap["firebaseUserId"] = firebaseUserId
                    Log.e(TAG,"CARD_PROVIDER_ID: ${CommonMethod.getSharedPreferences(this, "CardProviderID")}")
                    hashMap["cardProviderId"] = cardProviderID
                    hashMap["userName"] = name
                    hashMap["email"] = user.email!!
                    hashMap["userId"] = userId
                    hashMap["search"] = name
                    hashMap["profileImageURL"] = ""
                    hashMap["status"] = "offline"
                    hashMap["typingTo"] = "noOne"
                    hashMap["source"] = "3"
                    // This lambda's task shadows the sign-in task; it refers only to the database
                    // write.
                    ref.setValue(hashMap).addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.e(TAG,"createFreshUser: ${user.email}")
                        }
                        else{
                            Log.e(TAG,"createFreshUser: ${task.exception}")
                            registerUserOnFirebase(emailAddress,name,userId,profileId)
                        }
                    }

                } else {
                    Log.e(TAG,"createFreshUser: ${task.exception}")
                    registerUserOnFirebase(emailAddress,name,userId,profileId)
                }
            }
    }

    /**
     * Account creation and sign-in are issued together without waiting for each other, so their
     * listeners run in whatever order Firebase completes them. Each failure shows its own
     * server-error dialog, so two dialogs can appear. Only the sign-in path writes the user
     * record.
     */
    private fun registerUserOnFirebase(emailAddress: String, name: String, userId:String, profileId:String) {
        val auth = FirebaseAuth.getInstance()
        val firebaseDatabase = FirebaseDatabase.getInstance(CommonMethod.getFirebaseChatApp(this))

        auth.createUserWithEmailAndPassword(emailAddress, "123456")
            .addOnCompleteListener { task: Task<AuthResult?> ->
                if (task.isSuccessful) {
                    val user: FirebaseUser = auth.currentUser!!
                    val firebaseUserId: String = user.uid
                    Log.e(TAG,"registerUserOnFirebase: $emailAddress  $firebaseUserId")
                } else {
                    Log.e(TAG,"registerUserOnFirebase: ${task.exception}")
                    CommonMethod.showDialog(getString(R.string.server_error_message), this)
                }
            }

        auth.signInWithEmailAndPassword(emailAddress, "123456")
            .addOnCompleteListener { task: Task<AuthResult?> ->
                if (task.isSuccessful) {
                    val user: FirebaseUser = auth.currentUser!!
                    val firebaseUserId: String = user.uid
                    Log.e(TAG,"registerUserOnFirebase: $emailAddress  $firebaseUserId")
                    val ref = firebaseDatabase.getReference("Users")
                        .child(firebaseUserId)
                    val hashMap: MutableMap<String, String> = HashMap()
                    hashMap["profileId"] = profileId
                    hashMap["firebaseUserId"] = firebaseUserId
                    Log.e(TAG,"CARD_PROVIDER_ID: ${CommonMethod.getSharedPreferences(this, "CardProviderID")}")
                    hashMap["cardProviderId"] = cardProviderID
                    hashMap["userName"] = name
                    hashMap["email"] = user.email!!
                    hashMap["userId"] = userId
                    hashMap["search"] = name
                    hashMap["profileImageURL"] = ""
                    hashMap["status"] = "offline"
                    hashMap["typingTo"] = "noOne"
                    hashMap["source"] = "3"
                    ref.setValue(hashMap).addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.e(TAG,"registerUserOnFirebase: ${user.email}")
                        }
                        else{
                            Log.e(TAG,"registerUserOnFirebase: ${task.exception}")
                        }
                    }

                } else {
                    Log.e(TAG,"registerUserOnFirebase: ${task.exception}")
                    CommonMethod.showDialog(getString(R.string.server_error_message), this)
                }
            }
        // Runs synchronously at call time, before either task above has completed.
        val token: String = FirebaseInstanceId.getInstance().token!!
        CommonMethod.updateToken(this, token)
    }


}
