/*
 * Opens the image at the "mediaUrl" extra full screen through Glide, with a done button that acts
 * as back.
 */
package com.velrirel.wl11270.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velrirel.wl11270.R
import com.velrirel.wl11270.databinding.ActivityFullImageBinding

class FullImageActivity : BaseActivity() {
    lateinit var binding: ActivityFullImageBinding
    val TAG = "HomeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityFullImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.imgDone.setOnClickListener {
            onBackPressed()
        }
        // Both checks must pass, and with no URL the image view keeps whatever the layout gives
        // it.
        if(intent.hasExtra("mediaUrl")&&intent.getStringExtra("mediaUrl")!=null){
            val options: RequestOptions = RequestOptions()
            // The launcher background drawable shows while the image loads and again if the load
            // fails.
            options.placeholder(R.drawable.ic_launcher_background)
            options.error(R.drawable.ic_launcher_background)
            // Neither the disk cache nor the memory cache is used, so each opening loads the image
            // anew.
            options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            Glide.with(this).load(intent.getStringExtra("mediaUrl")).apply(options)
                .into(binding.imgFullscreen)
        }


    }

    override fun internetAvailable() {
    }
}
