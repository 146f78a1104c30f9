/*
 * Shows one photo full screen: the URL comes from the "photo_url" intent extra, and Glide loads it
 * into the image view with disk caching and fitCenter scaling, while the close icon leaves through
 * back navigation.
 */
package com.velrirel.wl11270.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velrirel.wl11270.databinding.ActivityPhotoPreviewBinding
import androidx.appcompat.app.AppCompatActivity

class PhotoPreview : AppCompatActivity() {

    lateinit var binding: ActivityPhotoPreviewBinding
    var TAG = "PhotoVideoPreviewActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // With no extra, or a null or empty URL, nothing is loaded and the image view keeps its
        // layout default; the close button is wired either way.
        if (this.intent.hasExtra("photo_url")) {
            if (intent.getStringExtra("photo_url") != null) {
                val photoUrl = intent.getStringExtra("photo_url")
                if (!photoUrl.isNullOrEmpty() && photoUrl.isNotEmpty()) {
                    Glide.with(this)
                        .load(photoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(binding.imageContent)
                }
            }
        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }
}
