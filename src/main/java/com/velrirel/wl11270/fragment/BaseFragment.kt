/*
 * Watches connectivity broadcasts while the fragment is started and blocks the screen with a
 * non-cancelable dialog whenever the device is offline. The receiver is registered on the host
 * activity in onStart and removed in onStop, so broadcasts arrive only between those two calls. A
 * connected broadcast dismisses the dialog and calls frgInternetAvailable, but only if the dialog
 * was showing; a disconnected one shows the dialog. The dialog is built once and reused. Its
 * Settings button comes back through onActivityResult, which also calls frgInternetAvailable.
 */
package com.velrirel.wl11270.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.Fragment
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod

/**
 * Fragment counterpart of BaseActivity: shows a non-cancelable dialog while offline and calls
 * frgInternetAvailable once a connection comes back.
 */
abstract class BaseFragment : Fragment() {

    val TAG_Base = "BaseFragment"
    /**
     * Created on the first offline broadcast and then kept, so later broadcasts reuse one dialog
     * instead of stacking new ones.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Called after the offline dialog goes away, either because a connection returned or because
     * the user came back from Settings; subclasses reload their data here.
     */
    abstract fun frgInternetAvailable()

    override fun onStart() {
        super.onStart()
        requireActivity().registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        try {
            // An unregister without a matching register throws IllegalArgumentException, which is
            // caught so onStop cannot crash.
            requireActivity().unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private val mNetworkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e(TAG_Base, "receiver")
            if (CommonMethod.isConnectedToInternet(context)) {
                // Only a change from offline to online counts: a connected broadcast while no
                // dialog is showing does nothing, so subclasses are not reloaded on every
                // broadcast.
                if (alertDialog?.isShowing == true) {
                    alertDialog?.dismiss()
                    frgInternetAvailable()
                }
            } else {
                showAlertForInternet()
            }
        }
    }

    fun showAlertForInternet() {
        Log.e(TAG_Base, "showAlertForInternet")
        // Skipped when the fragment is detached or its activity is closing.
        if (!isAdded || requireActivity().isFinishing) return
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(requireActivity())
                .setTitle("No Internet Connection")
                .setMessage("Please make sure that you are connected to the internet")
                .setCancelable(false)
                .setIcon(R.drawable.fail)
                .setPositiveButton("Go to Settings") { dialog, which ->
                    dialog.dismiss()
                    // Request code 2 is matched in onActivityResult.
                    startActivityForResult(Intent(Settings.ACTION_SETTINGS), 2)
                }
                .create()
        }
        // The isShowing check stops a second show call on a dialog that is already visible.
        if (alertDialog?.isShowing == false) alertDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CANCELED is the usual result when leaving Settings.
        if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
            alertDialog?.dismiss()
            frgInternetAvailable()
        }
    }
}
