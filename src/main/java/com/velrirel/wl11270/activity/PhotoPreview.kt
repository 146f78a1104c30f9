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

    /**
     * The image loads only when "photo_url" is present and non-empty. Otherwise the view stays
     * blank, but the close button is still wired.
     */
    private fun init() {
        if (this.intent.hasExtra("photo_url")) {
            if (intent.getStringExtra("photo_url") != null) {
                val images_url = intent.getStringExtra("photo_url")
                if (!images_url.isNullOrEmpty() && images_url.isNotEmpty()) {
                    Glide.with(this)
                        .load(images_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(binding.imageContent)
                }
            }
        }
        // Close goes back the same way the system back action does.
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }
}
