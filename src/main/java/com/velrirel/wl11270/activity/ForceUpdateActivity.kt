/*
 * Holds the user on an update prompt. The button opens the app's store listing through the market
 * scheme and falls back to the web listing when no installed app handles that scheme. Back closes
 * this screen and goes to the home screen rather than to earlier screens.
 */
package com.velrirel.wl11270.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.velrirel.wl11270.databinding.ActivityForceUpdateBinding

class ForceUpdateActivity : BaseActivity() {
    lateinit var binding: ActivityForceUpdateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnUpdate.setOnClickListener {
            val appPackageName = packageName
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

        }
    }

    /**
     * super finishes this activity first; the home intent then brings the launcher to the front,
     * so back leads out of the app instead of to the screen underneath.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun internetAvailable() {

    }
}
