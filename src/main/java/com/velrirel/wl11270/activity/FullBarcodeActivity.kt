/*
 * Shows the intent's "code" extra as a full-screen generated image, with the window at full
 * brightness. The "from" extra picks the shape: "qr" gives a square image and any other value
 * gives a wide one. The raw text is shown under the image and copied on tap, and the close button
 * finishes the activity.
 */
package com.velrirel.wl11270.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityFullBarcodeBinding

class FullBarcodeActivity : BaseActivity() {
    lateinit var binding:ActivityFullBarcodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityFullBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val attributes = window.attributes
        // 1f is the top of the 0–1 brightness override, and it applies only to this window while
        // it is shown.
        attributes.screenBrightness = 1f
        window.attributes = attributes
        val code=intent.getStringExtra("code")
        val from=intent.getStringExtra("from")
        // If either extra is empty or missing, no image is drawn, but the text and buttons are
        // still set up.
        if(!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(from)) {
            if (from == "qr") {
                binding.imgBarcode.setImageBitmap(
                    CommonMethod.createCode(
                        code,
                        1,
                        CommonMethod.convertDpToPixel(500, this@FullBarcodeActivity),
                        CommonMethod.convertDpToPixel(500, this@FullBarcodeActivity)
                    )
                )
            } else {
                // Lets the system choose the orientation for the 600×250 dp wide image.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                binding.imgBarcode.setImageBitmap(
                    CommonMethod.createCode(
                        code,
                        0,
                        CommonMethod.convertDpToPixel(600, this@FullBarcodeActivity),
                        CommonMethod.convertDpToPixel(250, this@FullBarcodeActivity)
                    )
                )
            }
        }
        binding.codeTv.text=code
        binding.imgClose.setOnClickListener(View.OnClickListener {
            finish()
        })
        binding.codeTv.setOnClickListener(View.OnClickListener {
            CommonMethod.copyToClipboard(code,this@FullBarcodeActivity)
        })
    }

    override fun internetAvailable() {

    }
}
