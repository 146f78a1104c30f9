/*
 * Shows one reward coupon that the launching Intent passes as a serialized AllRewards under the
 * key cashCouponDetail. onCreate sets up the layout and calls init, which sets up the toolbar
 * before setData fills the views. setData uses the coupon's status to pick the date label, its
 * color and whether the reason row shows. It then fills the amount and terms and, for status 0,
 * draws a barcode. For any other status it hides the code and switches to a dark background. Any
 * exception inside setData is caught and logged, so views set before the failure keep their values
 * and the rest keep their layout defaults.
 */
package com.velrirel.wl11270.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityRewardDetailBinding
import com.velrirel.wl11270.models.AllRewards
import java.text.SimpleDateFormat

class RewardDetailActivity : AppCompatActivity() {
    lateinit var binding: ActivityRewardDetailBinding
    val TAG = "RewardDetailActivity"
    var fontColor = ""
    /**
     * Starts as a default AllRewards, so setData can still read amount, terms and status when the
     * extra is missing.
     */
    var cashCouponDetail = AllRewards()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardDetailBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        init()
    }

    private fun init() {
        setToolbar()
        setData()
    }

    private fun setData() {
        try {
            if (intent.hasExtra("cashCouponDetail")) {
                // An extra of another type makes this cast throw, and the catch below only logs
                // it.
                cashCouponDetail = intent.getSerializableExtra("cashCouponDetail") as AllRewards
                // Only type 5 overrides the offer type text; other types keep what the layout
                // provides.
                if (cashCouponDetail.referralOfferTypeID == 5) {
                    binding.tvOfferTypeValue.text = getString(R.string.cash_coupon)
                }

                binding.tvOfferName.text = ": " + cashCouponDetail.couponName
                // The reason row starts hidden and the expiry row shown in black; later branches
                // change these for non-zero statuses.
                binding.tvReasonLabel.visibility = View.GONE
                binding.tvReasonValue.visibility = View.GONE
                binding.tvExpiryLabel.visibility = View.VISIBLE
                binding.tvExpiryValue.visibility = View.VISIBLE
                binding.tvExpiryLabel.setTextColor(
                    resources.getColor(R.color.black)
                )
                // Status 0 keeps the layout's expiry label and hides the whole row when there is
                // no expiry date.
                if (cashCouponDetail.status == 0) {
                    if (!TextUtils.isEmpty(cashCouponDetail.expiryDate) && cashCouponDetail.expiryDate != "") {
                        // localFormatDate must return a non-null date here, or the !! throws and
                        // the catch leaves the value unset; the date is printed as year-month-day
                        // after a leading ": ".
                        binding.tvExpiryValue.text = ": " + SimpleDateFormat(
                            "yyyy-MM-dd"
                        ).format(
                            CommonMethod.localFormatDate(cashCouponDetail.expiryDate)!!
                        )
                    } else {
                        binding.tvExpiryLabel.visibility = View.GONE
                        binding.tvExpiryValue.visibility = View.GONE
                    }
                } else {
                    // Every non-zero status turns the label red; a status outside 1 to 3 keeps the
                    // layout's label text and value.
                    binding.tvExpiryLabel.setTextColor(
                        resources.getColor(R.color.red)
                    )
                    // For statuses 1, 2 and 3 a missing date changes only the label and leaves the
                    // value view with its layout text.
                    if (cashCouponDetail.status == 1) {
                        binding.tvExpiryLabel.text = getString(R.string.redeemed_on)
                        if (!TextUtils.isEmpty(cashCouponDetail.redeemDate) && cashCouponDetail.redeemDate != "") {
                            binding.tvExpiryValue.text = ": " + SimpleDateFormat(
                                "yyyy-MM-dd"
                            ).format(
                                CommonMethod.localFormatDate(
                                    cashCouponDetail.redeemDate
                                )!!
                            )
                        }
                    } else if (cashCouponDetail.status == 2) {
                        binding.tvExpiryLabel.text = getString(R.string.expired_on)
                        if (!TextUtils.isEmpty(cashCouponDetail.expiryDate) && cashCouponDetail.expiryDate != "") {
                            binding.tvExpiryValue.text = ": " + SimpleDateFormat(
                                "yyyy-MM-dd"
                            ).format(
                                CommonMethod.localFormatDate(
                                    cashCouponDetail.expiryDate
                                )!!
                            )
                        }
                    } else if (cashCouponDetail.status == 3) {
                        binding.tvExpiryLabel.text = getString(R.string.deleted_on)
                        if (!TextUtils.isEmpty(cashCouponDetail.cancelDate) && cashCouponDetail.cancelDate != "") {
                            binding.tvExpiryValue.text = ": " + SimpleDateFormat(
                                "yyyy-MM-dd"
                            ).format(
                                CommonMethod.localFormatDate(
                                    cashCouponDetail.cancelDate
                                )!!
                            )
                        }
                        // Only status 3 shows the reason row, filled with cancellationReason.
                        binding.tvReasonLabel.visibility = View.VISIBLE
                        binding.tvReasonValue.visibility = View.VISIBLE
                        binding.tvReasonValue.text = cashCouponDetail.cancellationReason
                    }
                }
            }
            // Runs even without the extra; for example, a sign "$" and amount 10 give ": $ 10".
            binding.tvAmountValue.text =
                ": " + cashCouponDetail.currencySign + " " + cashCouponDetail.amount

            // The terms block is hidden only when tnC equals the empty string; any other value,
            // null included, shows the block with that value as its text.
            if (cashCouponDetail.tnC == "" && TextUtils.isEmpty(cashCouponDetail.tnC)) {
                binding.llTnc.visibility = View.GONE
            } else {
                binding.llTnc.visibility = View.VISIBLE
                binding.tvTncValue.text = cashCouponDetail.tnC
            }

            // Only status 0 gets the light background, the barcode and the printed code; every
            // other status hides all three.
            if (cashCouponDetail.status == 0) {
                binding.relData.background = ContextCompat.getDrawable(
                    this@RewardDetailActivity, R.drawable.bg_white_round
                )
                findViewById<ImageView>(R.id.barcode_iv).visibility = View.VISIBLE
                binding.tvCouponCode.visibility = View.VISIBLE
                binding.viewLine.visibility = View.VISIBLE
                // The barcode is built from couponCode on a square of 275 dp per side, converted
                // to pixels for this screen.
                findViewById<ImageView>(R.id.barcode_iv).setImageBitmap(
                    CommonMethod.createCode(
                        cashCouponDetail.couponCode, 1,
                        CommonMethod.convertDpToPixel(275, this@RewardDetailActivity),
                        CommonMethod.convertDpToPixel(275, this@RewardDetailActivity)
                    )
                )
                binding.tvCouponCode.text = cashCouponDetail.couponCode
            } else {
                binding.relData.background = ContextCompat.getDrawable(
                    this@RewardDetailActivity, R.drawable.bg_black_round
                )
                findViewById<ImageView>(R.id.barcode_iv).visibility = View.GONE
                binding.tvCouponCode.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
            }

        } catch (e: Exception) {
            // Only the exception is logged; the screen stays open with whatever views were already
            // set.
            Log.e(TAG, "setData: " + e)
        }
    }

    private fun setToolbar() {
        CommonMethod.setToolbar(
            binding.toolbar,
            getString(R.string.reward_detail),
            this@RewardDetailActivity
        )
        binding.toolbar.imgBack.visibility = View.VISIBLE

        // The back arrow calls onBackPressed, the same path as the system back button.
        binding.toolbar.imgBack.setOnClickListener { view: View? -> onBackPressed() }
    }
}
