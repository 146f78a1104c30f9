/*
 * Shows a branch's product menu as an image or a PDF downloaded from a URL, with an optional
 * buy-now button that opens a link. newInstance packs the menu model and button strings into the
 * arguments. onCreateView inflates the binding and calls init, which reads those arguments, styles
 * the header and button from shared preferences, and starts fileDownload when a file URL exists
 * and storage permissions are held. fileDownload shows a progress dialog, picks a fixed target
 * file under Pictures/.WL by the URL's extension, records it in contentFile and downloads into it.
 * When it finishes, it shows either the PDF view or the image. contentFile is shared by the task,
 * its completion step and the image click handler.
 */
package com.velrirel.wl11270.fragment.homeFragments

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.PhotoPreview
import com.velrirel.wl11270.activity.SocialMediaActivity
import com.velrirel.wl11270.components.FileDownloader
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentProductMenuBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.models.BranchProductMenuDetail
import java.io.File

class ProductMenuFragment : BaseFragment() {
    lateinit var fragmentBinding: FragmentProductMenuBinding
    lateinit var pd: ProgressDialog
    var TAG = "ProductMenuFragment"
    var productMenuDetail = ArrayList<BranchProductMenuDetail>()
    /**
     * Written by doInBackground on a worker thread, then read on the main thread by onPostExecute
     * and the image click listener.
     */
    var contentFile = File("")
    var fontColor = ""
    var buyNowButtonTitle = ""
    var buyNowButtonLink = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before init, since init touches its views.
        fragmentBinding = FragmentProductMenuBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // The !! calls throw if the fragment lacks arguments or a key; newInstance always supplies
        // all three keys.
        val model = arguments!!.getSerializable("productMenuDetailList") as BranchProductMenuDetail
        buyNowButtonTitle = arguments!!.getString("buyNowButtonTitle")!!
        buyNowButtonLink = arguments!!.getString("buyNowButtonLink")!!
        val productMenu = model.branchProductMenu
        // The button is shown whenever a title exists, but its click handler also requires a
        // non-empty link before opening anything.
        if (!TextUtils.isEmpty(buyNowButtonTitle)) {
            fragmentBinding.btnLink.visibility = View.VISIBLE
            fragmentBinding.btnLink.text = buyNowButtonTitle
        } else {
            fragmentBinding.btnLink.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(productMenu.fileURL)) {
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.layoutProduct.visibility = View.VISIBLE
            // When permissions are missing, isAllPermissionGranted requests them and this call
            // skips the download, so the product layout is shown empty.
            if (isAllPermissionGranted()) {
                fileDownload().execute(productMenu.fileURL)
            }
        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.layoutProduct.visibility = View.GONE
        }
        // The !! throws if the preference lookup returns null, and parseColor throws for text that
        // is not a colour string such as "#RRGGBB".
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        fragmentBinding.tvHeader.setTextColor(Color.parseColor(fontColor))
        fragmentBinding.tvHeader.setBackgroundDrawable(
            CommonMethod.getThemeColorGradient(requireActivity()
            )
        )

        // The button's own background drawable is tinted with the first theme colour and set back
        // on the button.
        val shape = fragmentBinding.btnLink.background
        shape.setTint(
            Color.parseColor(
                CommonMethod.getSharedPreferences(
                    requireContext(),
                    "firstThemeColor"
                )
            )
        )
        fragmentBinding.btnLink.background = shape

        fragmentBinding.btnLink.setOnClickListener {
            if (!TextUtils.isEmpty(buyNowButtonTitle) && !TextUtils.isEmpty(buyNowButtonLink)) {
                val intent = Intent(context, SocialMediaActivity::class.java)
                intent.putExtra("mediaName", buyNowButtonTitle)
                intent.putExtra("mediaUrl", buyNowButtonLink)
                startActivity(intent)
            }
        }
        fragmentBinding.imgProduct.setOnClickListener {
            val intent = Intent(requireActivity(), PhotoPreview::class.java)
            // Before a download sets contentFile, this passes the absolute path of File("").
            intent.putExtra("photo_url", contentFile.absolutePath)
            startActivity(intent)
        }
    }

    /**
     * Returns true below API 23 or when both storage permissions are held. Otherwise it requests
     * three permissions with request code 3 and returns false, although READ_PHONE_STATE is not
     * among those checked.
     */
    private fun isAllPermissionGranted(): Boolean {
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return if ((requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ) {
                ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                ), 3
                )
                granted = false
                granted
            } else {
                granted
            }
        } else {
            Log.v(TAG, "Permission is granted1")
        }
        return true
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * pd is the fragment's lateinit field, and onPostExecute relies on onPreExecute having set it.
     */
    inner class fileDownload : AsyncTask<String, String, String>() {
        var file: File? = null
        var stampPath = ""  // stored in SD card location


        override fun onPreExecute() {
            super.onPreExecute()
            pd = ProgressDialog(requireActivity())
            pd.setMessage(resources.getString(R.string.txt_loading))
            pd.setCancelable(false)
            pd.show()
        }


        override fun doInBackground(vararg params: String): String? {
            val root =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // mkdir creates only this last level, inside the public Pictures directory.
            val myDir = File(root, "/.WL")
            if (!myDir.exists()) {
                myDir.mkdir()
            }
            val urlFile = File(params[0])
             // Only "jpg", "jpeg", "pdf" and "png" map to a target file; any other extension leaves
             // file null and contentFile unchanged.
             when (MimeTypeMap.getFileExtensionFromUrl(urlFile.name)) {
                 "jpg", "jpeg" -> {
                     file = File(myDir, "dummy.jpeg")
                 }
                 "pdf" -> {
                     file = File(myDir, "dummy1.pdf")
                 }
                 "png" -> {
                     file = File(myDir, "dummy.png")
                 }
             }
            if (file != null) {
                stampPath = file!!.absolutePath
                contentFile = file!!
            }
            // Every download of one type writes to the same fixed file name, so a later menu
            // replaces an earlier one on disk.
            FileDownloader().downloadFile(params[0], file)

            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // The check keeps dismiss from running on a dialog that is no longer showing.
            if (pd.isShowing) {
                pd.dismiss()
            }

            // contentFile starts as File(""), which does not exist, so nothing is shown until a
            // download has set and written it.
            if (contentFile.exists()) {
                // contentFile is only ever set to one of the fixed names above, so the path always
                // has a dot for lastIndexOf to find.
                val pathExtension:String = contentFile.absolutePath.substring(contentFile.absolutePath.lastIndexOf("."))
                Log.e("pathExtention", pathExtension)

                // The comparison ignores case. "…/.WL/dummy1.pdf" yields ".pdf" and goes to the
                // PDF viewer, while ".jpeg" or ".png" goes to the bitmap decode.
                if (pathExtension.equals(".pdf", true)) {
                    updateUI(true)
                    // The PDF loads from a file Uri, opens on page 0 with 10 spacing, and swipes
                    // horizontally.
                    fragmentBinding.pdfView.fromUri(Uri.fromFile(File(contentFile.absolutePath))).defaultPage(0)
                            .spacing(10).enableSwipe(true).swipeHorizontal(true).load()

                } else {
                    updateUI(false)
                    fragmentBinding.imgProduct.setImageBitmap(BitmapFactory.decodeFile(contentFile.absolutePath))
                }
            }
        }
    }


    /**
     * Leaves exactly one of the image view and the PDF view visible.
     */
    private fun updateUI(isPdf: Boolean) {
        if (isPdf) {
            fragmentBinding.imgProduct.visibility = View.GONE
            fragmentBinding.pdfView.visibility = View.VISIBLE
        } else {
            fragmentBinding.imgProduct.visibility = View.VISIBLE
            fragmentBinding.pdfView.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The bundle keys must match the ones init reads. "productMenuDetailList" holds a single
         * BranchProductMenuDetail, not a list.
         */
        fun newInstance(
            productMenuDetailModel: BranchProductMenuDetail,
            buyNowButtonTitle: String, buyNowButtonLink: String
        ): ProductMenuFragment {
            val bundle = Bundle()
            bundle.putSerializable("productMenuDetailList", productMenuDetailModel)
            bundle.putString("buyNowButtonTitle", buyNowButtonTitle)
            bundle.putString("buyNowButtonLink", buyNowButtonLink)
            val fragment = ProductMenuFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing when connectivity returns, so a skipped or failed download is not retried here.
     */
    override fun frgInternetAvailable() {

    }

}
