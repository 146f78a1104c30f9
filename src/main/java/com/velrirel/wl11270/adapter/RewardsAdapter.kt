/*
 * Fills a RecyclerView of reward rows from a list of AllRewards. onCreateViewHolder inflates each
 * row once, MyViewHolder finds its views once, and onBindViewHolder then sets text, colours, the
 * disabled overlay and the tap action. Two separate codes on each item drive the row: status picks
 * the state label and overlay, and referralOfferTypeID picks the badge, the type text and what a
 * tap does. Because holders are reused, each bind has to set or clear every view it depends on.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.RewardDetailActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.AllRewards

import java.util.ArrayList

/**
 * Binds each AllRewards entry to a reward row by position, so any change to rewardsList needs a
 * matching notify call before the list redraws.
 */
class RewardsAdapter(var rewardsList: ArrayList<AllRewards>, var context: Context) :
    RecyclerView.Adapter<RewardsAdapter.MyViewHolder>() {
    /**
     * Built once in init from the constructor's context and reused for every row that
     * onCreateViewHolder inflates.
     */
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent lets the row's root layout params resolve against the RecyclerView, while
        // false leaves attaching the view to RecyclerView itself.
        val view: View = inflater.inflate(R.layout.row_card_detail_reward, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val rewards = rewardsList[position]

        holder.tvName.text = rewards.couponName
        // The overlay takes the data area's layout params, so when it is shown it covers the same
        // region as the row's content.
        holder.relDisable.layoutParams = holder.relData.layoutParams

        // Only status 0 sets relItem enabled and hides the overlay. Statuses 1, 2 and 3 show the
        // overlay with a gray dot and leave the enabled state as it was. A status outside 0 to 3
        // touches none of these views, so a reused holder keeps whatever label and overlay it last
        // had.
        when (rewards.status) {
            0 -> {
                holder.tvStatus.setText(R.string.active)
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green))
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_green_dot,
                    0,
                    0,
                    0
                )
                holder.relItem.setEnabled(true)
                holder.relDisable.visibility = View.GONE
            }
            1 -> {
                holder.tvStatus.setText(R.string.redeemed)
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray))
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_gray_dot,
                    0,
                    0,
                    0
                )
                holder.relDisable.visibility = View.VISIBLE
            }
            2 -> {
                holder.tvStatus.setText(R.string.expired)
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray))
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_gray_dot,
                    0,
                    0,
                    0
                )
                holder.relDisable.visibility = View.VISIBLE
            }
            3 -> {
                holder.tvStatus.setText(R.string.deleted)
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray))
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_gray_dot,
                    0,
                    0,
                    0
                )
                holder.relDisable.visibility = View.VISIBLE
            }
        }

        // Types 3 and 4 replace the coupon name with referralOfferName and only show a
        // visit-the-store dialog. Only type 5, the cash coupon, opens RewardDetailActivity. Any
        // other type clears the badge and type text and has no click handler.
        when (rewards.referralOfferTypeID) {
            // This referralOfferTypeID 3 is unrelated to status 3 above. For example, an item with
            // status 0 and type 3 shows as active, with the discount badge and the referral name.
            3 -> {
                holder.tvName.text = rewards.referralOfferName
                holder.tvRewardType.setText(R.string.d)
                holder.tvType.setText(R.string.discount_offer)
                holder.relItem.setOnClickListener {
                    CommonMethod.showDialog(
                        context.getString(R.string.please_visit_the_store_to_redeem_discount_offer),
                        context
                    )
                }
            }
            4 -> {
                holder.tvName.text = rewards.referralOfferName
                holder.tvRewardType.setText(R.string.g)
                holder.tvType.setText(R.string.gift)
                holder.relItem.setOnClickListener {
                    CommonMethod.showDialog(
                        context.getString(R.string.please_visit_the_store_to_redeem_gift),
                        context
                    )
                }
            }
            5 -> {
                holder.tvRewardType.setText(R.string.cc)
                holder.tvType.setText(R.string.cash_coupon)
                holder.relItem.setOnClickListener {
                    val intent = Intent(context, RewardDetailActivity::class.java)
                    // The whole AllRewards object travels in the intent under this key, so its
                    // type must fit one of the Serializable or Parcelable overloads of
                    // Intent.putExtra.
                    intent.putExtra("cashCouponDetail", rewards)
                    context.startActivity(intent)
                }
            }
            else -> {
                holder.tvRewardType.text = ""
                holder.tvType.text = ""
                // Clearing the listener matters because a reused holder could still carry the
                // dialog or detail handler set for a previous item.
                holder.relItem.setOnClickListener(null)
            }
        }

        val gradientDrawable: GradientDrawable =
            CommonMethod.getThemeColorGradient(context)
        // GradientDrawable corner radius is in pixels. At 120, any badge shorter than 240 pixels
        // gets fully rounded ends.
        gradientDrawable.cornerRadius = 120f
        holder.tvRewardType.background = gradientDrawable
    }

    override fun getItemCount(): Int {
        return rewardsList.size
    }

    /**
     * Looks up all seven views once per inflated row, so each bind only sets values on views it
     * already holds.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var tvRewardType: TextView
        var tvType: TextView
        var tvStatus: TextView
        var relItem: RelativeLayout
        var relData: RelativeLayout
        var relDisable: RelativeLayout

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvRewardType = itemView.findViewById(R.id.tv_reward_type)
            tvType = itemView.findViewById(R.id.tv_type)
            tvStatus = itemView.findViewById(R.id.tv_status)
            relItem = itemView.findViewById(R.id.rel_item)
            relData = itemView.findViewById(R.id.rel_data)
            relDisable = itemView.findViewById(R.id.rel_disable)
        }
    }
}
