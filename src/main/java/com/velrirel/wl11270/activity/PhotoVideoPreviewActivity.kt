/*
 * Previews a branch's media in one of two modes chosen by intent extras: a swipeable pager of
 * photos or a single streamed video. init reads "photoVideoData" and "isComeFromPhoto", shows
 * either the pager or the video view and hides the other, then hands the data to loadImage or
 * loadVideo. The extra's type must match the flag: a list of BranchPicturesVideo for photos, a
 * single one for video.
 */
package com.velrirel.wl11270.activity

import android.net.Uri
import android.os.Bundle
import android.app.ProgressDialog
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.ImageViewPagerAdapter
import com.velrirel.wl11270.databinding.ActivityPhotoVideoPreviewBinding
import com.velrirel.wl11270.models.BranchPicturesVideo
import com.velrirel.wl11270.models.SliderImageModel

class PhotoVideoPreviewActivity : AppCompatActivity() {

    lateinit var binding: ActivityPhotoVideoPreviewBinding
    var TAG = "PhotoVideoPreviewActivity"
    var isComeFromPhoto=true
    var sliderImageList = ArrayList<SliderImageModel>()//SliderImageModel
    var picturesList = ArrayList<BranchPicturesVideo>()//BranchPicturesVideo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        if (this.intent.hasExtra("photoVideoData")) {
            if (intent.getSerializableExtra("photoVideoData") != null) {
                // Defaults to true, so an intent without the flag is treated as a photo list.
                isComeFromPhoto = intent.getBooleanExtra("isComeFromPhoto",true)
                if(isComeFromPhoto){
                    // The unchecked cast throws ClassCastException if the extra is not a list, for
                    // example when a single item is sent without setting the flag to false.
                    picturesList = intent.getSerializableExtra("photoVideoData") as ArrayList<BranchPicturesVideo>
                    binding.viewPagerMain.visibility = View.VISIBLE
                    binding.videoView.visibility = View.GONE
                    loadImage(picturesList)
                }else{
                    val video =  intent.getSerializableExtra("photoVideoData") as BranchPicturesVideo
                    binding.viewPagerMain.visibility = View.GONE
                    binding.videoView.visibility = View.VISIBLE
                    loadVideo(video)
                }
            }
        }
    }

    //load images into the pager
    private fun loadImage(picturesList: ArrayList<BranchPicturesVideo>) {
        // Each picture's fileURL becomes one SliderImageModel in the same order, so pager page i
        // shows picturesList[i].
        for (picture in picturesList) {
            val sliderImage = SliderImageModel()
            sliderImage.imageUrl = picture.fileURL
            sliderImageList.add(sliderImage)
        }
        val adapter = ImageViewPagerAdapter(this, sliderImageList, object :
            ImageViewPagerAdapter.OnClickListner {
            // Any click the adapter reports closes the preview.
            override fun options(position: Int) {
                onBackPressed()
            }
        })
        binding.viewPagerMain.adapter = adapter
        // The page index defaults to 0. It is set now and set again in a posted runnable, which
        // runs after the work already queued on the main thread, such as the pager's first layout.
        val intentPosition = intent.getIntExtra("selectedPosition", 0)
        binding.viewPagerMain.currentItem = intentPosition
        binding.viewPagerMain.post {
            binding.viewPagerMain.currentItem = intentPosition
        }
    }

    //play the video, showing a progress dialog until it is prepared
    private fun loadVideo(videoModel: BranchPicturesVideo) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.setCancelable(false)
        progressDialog.show()
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)
        val uri = Uri.parse(videoModel.fileURL)
        binding.videoView.setMediaController(mediaController)
        binding.videoView.setVideoURI(uri)
        // The non-cancelable dialog stays up until the video is prepared or fails. Once the video
        // is prepared, the dialog is dismissed and playback starts at once.
        binding.videoView.setOnPreparedListener { progressDialog.dismiss();binding.videoView.start() }
        binding.videoView.setOnErrorListener { _, _, _ ->
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            binding.videoView.suspend();
            // Returning false leaves the error unhandled, so VideoView goes on to its own default
            // error handling after the dialog is dismissed and playback is suspended.
            false
        }
    }

}
