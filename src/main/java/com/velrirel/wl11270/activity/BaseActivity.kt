/*
 * Base activity that watches connectivity while it is started, using CONNECTIVITY_ACTION
 * broadcasts. It shows a non-cancelable dialog when getConnectionType reports 0 and calls the
 * subclass's internetAvailable when a connection comes back while that dialog is up. onCreate must
 * build the dialog before onStart registers the receiver, because the receiver and
 * showAlertForInternet use it. The dialog's button opens system Settings with request code 2, and
 * onActivityResult uses that code to call internetAvailable when the user returns.
 */
package com.velrirel.wl11270.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.velrirel.wl11270.R

abstract class BaseActivity : AppCompatActivity() {

    val TAG_Base = "BaseActivity"
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog shown while there is no network connection
        val builder = AlertDialog.Builder(this)
        alertDialog = builder.create()
        alertDialog.setTitle("No Internet Connection")
        alertDialog.setMessage("Please make sure that you are connected to the internet")
        // Back presses and outside touches do not close it. It closes only through its button, the
        // receiver or onActivityResult.
        alertDialog.setCancelable(false)
        alertDialog.setIcon(R.drawable.fail)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and removed on every stop.
        registerNetworkBroadcast()
    }

    override fun onStop() {
        super.onStop()
        unregisterNetworkChanges()
    }

    private fun registerNetworkBroadcast() {

        // Each branch registers the same receiver for the same action, so behaviour is the same at
        // every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        } else {
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(mNetworkReceiver, filter)
        }
    }

    /**
     * Checks network change and update main view
     */
    private val mNetworkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Example: on wifi the status is 2, which is above 0. If the dialog is showing, it is
        // dismissed and internetAvailable runs; if not, nothing happens. So the callback fires
        // only when the connection recovers, not on every broadcast.
        override fun onReceive(context: Context, intent: Intent) {
            Log.e(TAG_Base, "receiver")
            val status: Int = getConnectionType(context);
            if (status > 0) {
                Log.e("network", " Available1")
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    internetAvailable();
                }
            } else {
                showAlertForInternet()
            }
        }
    }


    protected fun unregisterNetworkChanges() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; it is caught so onStop still completes.
            if (mNetworkReceiver != null) unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Called after a reconnect dismisses the dialog and after returning from Settings with
     * RESULT_CANCELED.
     */
    protected abstract fun internetAvailable()


    fun showAlertForInternet() {
        Log.e(TAG_Base, "showAlertForInternet")
        // Setting the same button again replaces its listener, so repeated calls do not stack
        // handlers.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Go to Settings"
        ) { dialog, which ->
            alertDialog.dismiss()
            // Request code 2 is the value onActivityResult checks for.
            startActivityForResult(Intent(Settings.ACTION_SETTINGS), 2)
        }
        // Showing a dialog from a finishing activity can throw a window token error, so the dialog
        // is skipped in that case.
        if (!this.isFinishing) {
            alertDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("activity result ", "" + resultCode);
        if (requestCode == 2) {
            // RESULT_CANCELED is the usual result when leaving Settings. internetAvailable then
            // runs without rechecking the connection, whether or not the dialog is showing.
            if (resultCode == RESULT_CANCELED) {
                Log.e("network", " Available2")
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    internetAvailable();
                } else {
                    internetAvailable();
                }
            }
        }
    }

    /**
     * On API 23 and above it reads the transports of the active network; below that it reads the
     * legacy NetworkInfo type. Wifi is checked first, so a network that has both wifi and VPN
     * transports gives 2. A VPN-only network keeps the starting value 3, which the receiver treats
     * as connected because 3 is above 0.
     */
    fun getConnectionType(context: Context): Int {
        var result = 3 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = 2
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = 1
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    // VPN available...
                } else {
                    result = 0
                }
            } else {
                // No active network, or no capabilities for it, gives 0, and that makes the
                // receiver show the dialog.
                result = 0
            }
            Log.e("Wifi", "net enable=" + result)
        } else {
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            if (activeNetwork != null) {
                // connected to the internet
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    result = 2
                } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                    result = 1
                } else if (activeNetwork.type == ConnectivityManager.TYPE_VPN) {
                    // VPN available...
                } else {
                    result = 0
                }
            } else {
                result = 0
            }
            Log.e("Wifi", "not net enable=" + result)
        }
        return result
    }

}
