/*
 * Shows a social media page in an in-app WebView, taking the page address and toolbar title from
 * the launching intent. onCreate inflates the layout and calls init, which builds a non-cancelable
 * progress dialog before loadUrl attaches MyWebViewClient, so the client's page callbacks can show
 * and dismiss it. The client keeps link navigation inside the same WebView. On a main-frame load
 * error it hides the WebView and shows a single error dialog whose OK button closes the activity,
 * with errorShowing shared between them.
 */
package com.velrirel.wl11270.activity

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivitySocialMediaBinding

class SocialMediaActivity : BaseActivity() {
    lateinit var binding: ActivitySocialMediaBinding
    lateinit var progressDialog: ProgressDialog
    var TAG = "SocialMediaActivity"
    /**
     * Becomes true once the error dialog has been shown and is never reset, so later main-frame
     * errors only hide the WebView again.
     */
    var errorShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySocialMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.toolbar.imgBack.visibility = View.VISIBLE
        binding.toolbar.imgBack.setOnClickListener {
            onBackPressed()
        }
        progressDialog = ProgressDialog(this@SocialMediaActivity)
        progressDialog.setMessage(getString(R.string.txt_loading))
        progressDialog.setCancelable(false)
        try {
            var mediaName = ""
            // A missing or empty "mediaName" extra leaves the toolbar title as an empty string.
            if (intent.hasExtra("mediaName") && intent.getStringExtra("mediaName") != ""
            ) {
                mediaName = intent.getStringExtra("mediaName")!!
            }
            CommonMethod.setToolbar(binding.toolbar, mediaName, this)
            // When the extra is missing or empty, mediaUrl stays an empty string rather than null,
            // so it still passes the null check below and reaches loadUrl.
            var mediaUrl: String? = ""
            if (intent.hasExtra("mediaUrl") && intent.getStringExtra("mediaUrl") != ""
            ) {
                mediaUrl = intent.getStringExtra("mediaUrl")
            }
            if (mediaUrl != null) {
                loadUrl(mediaUrl)
            }
        } catch (e: Exception) {
            Log.e(TAG, "init: $e")
        }
    }

    private fun loadUrl(mediaUrl: String) {

        try {
            Log.e(TAG, "url: $mediaUrl")
            binding.webview.getSettings().setAllowContentAccess(true)
            binding.webview.getSettings().setJavaScriptEnabled(true)
            binding.webview.getSettings().setDomStorageEnabled(true)
            binding.webview.getSettings().setLoadsImagesAutomatically(true)
            binding.webview.getSettings().setUseWideViewPort(true)
            binding.webview.getSettings().setLoadWithOverviewMode(true)
            // The client is set before loadUrl so that onPageStarted for this first load already
            // shows the progress dialog.
            binding.webview.setWebViewClient(MyWebViewClient())
            binding.webview.loadUrl(mediaUrl)

        } catch (e: Exception) {
            Log.e(TAG, "loadUrl: $e")
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Reloading the url here and returning true keeps every clicked link inside this WebView
         * instead of passing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            binding.webview.loadUrl(url!!)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressDialog.show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressDialog.dismiss()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
       // Errors of images, scripts and other parts of the page and generic ERR_FAILED errors are
       // ignored; the error dialog is shown only once
       if (request?.isForMainFrame == true && !error!!.description.contains("ERR_FAILED")){
           binding.webview.visibility=View.GONE
           // Only the first qualifying error opens the dialog, and its OK button finishes the
           // activity.
           if (!errorShowing)
               CommonMethod.showValidationDialog(
                   getString(R.string.url_not_valid),
                   getString(R.string.error),
                   this@SocialMediaActivity,
                   object : CommonMethod.OkButtonClicklistner {
                       override fun OkButtonClick() {
                           finish()
                       }
                   })

           errorShowing = true
       }

        }
    }

    /**
     * Connectivity callbacks from BaseActivity have no effect on this screen.
     */
    override fun internetAvailable() {

    }
}
