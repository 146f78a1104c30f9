/*
 * Shows a list of offers in a RecyclerView, and each row takes one of three layouts: a promotional
 * offer with an image, a referral offer, or a redeem offer with points. onCreateViewHolder
 * inflates the shared row layout, and MyViewHolder looks up every child view once.
 * onBindViewHolder then reads offerType from the model at that position. It shows only the
 * matching section and fills its fields. The item count follows the size of the list passed to the
 * constructor.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.FullImageActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.PromotionalOffers

import java.util.ArrayList

class PromotionalOfferAdapter(promotionalOfferModel:ArrayList<PromotionalOffers>,context: Context) : RecyclerView.Adapter<PromotionalOfferAdapter.MyViewHolder>() {
    var context:Context=context
    var promotionalOfferModel=promotionalOfferModel
    /**
     * The inflater is built once from the constructor context and reused for every row that
     * onCreateViewHolder creates.
     */
    var inflater : LayoutInflater= LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionalOfferAdapter.MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // passed only so the row's layout params resolve.
        var view = inflater.inflate(R.layout.row_offer_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromotionalOfferAdapter.MyViewHolder, position: Int) {
        val model = promotionalOfferModel[position]
        val offerType = model.offerType

        // Visibility is set on every bind because holders are recycled. An offerType other than 1,
        // 2 or 3 hides all three sections, and the when below then fills nothing.
        holder.layoutPromotionalOffer.visibility = if (offerType == 1) View.VISIBLE else View.GONE
        holder.layoutReferralOffer.visibility = if (offerType == 2) View.VISIBLE else View.GONE
        holder.layoutRedeemOffer.visibility = if (offerType == 3) View.VISIBLE else View.GONE

        when (offerType) {
            1 -> {
                // Passing the current typeface with BOLD keeps the font family and only adds the
                // bold style.
                holder.txtValidLabel.setTypeface(holder.txtValidLabel.getTypeface(), Typeface.BOLD)


                holder.txtTitle.text = "" + promotionalOfferModel[position].title
                val endDate = promotionalOfferModel[position].endDate

                // Reformats the end date from a full timestamp pattern to the date-only pattern,
                // so the time part is dropped from the displayed text.
                val convertendDate = CommonMethod.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", endDate)

                holder.txtEnddate.text = convertendDate


                // The same drawable serves as placeholder and error image. Disk and memory caching
                // are both turned off, so Glide loads the image afresh on each bind.
                val options = RequestOptions()
                options.placeholder(R.drawable.ic_launcher_background)
                options.error(R.drawable.ic_launcher_background)
                options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                Glide.with(context).load(promotionalOfferModel[position].image).apply(options)
                        .into(holder.imgPromotionalOffer)


                // Tapping the image opens FullImageActivity and passes the image value under the
                // "mediaUrl" extra.
                holder.imgPromotionalOffer.setOnClickListener(View.OnClickListener {
                    val intent =
                            Intent(context, FullImageActivity::class.java)
                    intent.putExtra("mediaUrl", promotionalOfferModel[position].image)
                    context.startActivity(intent)

                })
            }
            2 -> {
                val referralOfferTypeID = model.referralOfferTypeID
                // With referralOfferTypeID 2 the card name is appended, so name "Free Coffee" and
                // card "Gold" read "Free Coffee on Gold". Each empty branch writes "" so a
                // recycled row never keeps the previous row's text.
                if (!TextUtils.isEmpty(model.referralOfferName)) {
                    if (referralOfferTypeID == 2) {
                        holder.txtReferralTitle.text = model.referralOfferName + " on " + model.offerCardName
                    } else {
                        holder.txtReferralTitle.text = model.referralOfferName
                    }
                } else holder.txtReferralTitle.text = ""
                if (!TextUtils.isEmpty(model.referralOfferTypeName)) {
                    // The trailing " : " makes the type name read as a label in front of
                    // txtOfferValue, for example "Discount : ".
                    holder.txtOfferType.text = model.referralOfferTypeName + " : "
                } else holder.txtOfferType.text = ""
                if (!TextUtils.isEmpty(model.referralOfferValue)) {
                    // With referralOfferTypeID 3 a percent sign is appended, so "10" is shown as
                    // "10 %". Other types show the raw value.
                    if (referralOfferTypeID == 3) { // percentage
                        holder.txtOfferValue.text = model.referralOfferValue + " %"
                    } else {
                        holder.txtOfferValue.text = model.referralOfferValue
                    }
                } else holder.txtOfferValue.text = ""
            }
            3 -> {
                if (!TextUtils.isEmpty(model.offerName)) {
                    holder.txtRedeemOfferTitle.text = "" + model.offerName
                } else holder.txtRedeemOfferTitle.text = ""
                if (!TextUtils.isEmpty(model.startDatePointOffer)) {
                    // Conversion runs only when the start date is non-empty, and the result is
                    // shown in the date-only pattern.
                    val convertStartDate: String = CommonMethod.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", model.startDatePointOffer)!!
                    holder.txtRedeemStartDate.text = convertStartDate
                } else holder.txtRedeemStartDate.text = ""
                if (!TextUtils.isEmpty(model.endDatePointOffer)) {
                    val convertEndDate: String = CommonMethod.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", model.endDatePointOffer)!!
                    holder.txtRedeemEndDate.text = convertEndDate
                } else holder.txtRedeemEndDate.text = ""
                if (!TextUtils.isEmpty(model.stamps)) {
                    // Joins the localized points_require string, a space, and the stamps value.
                    holder.tvPointsRequired.text = context.resources.getString(R.string.points_require)+" "+ model.stamps
                } else holder.tvPointsRequired.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        return promotionalOfferModel.size
    }

    /**
     * All child views are found once when the holder is created, so binding only reads these
     * fields instead of searching the view tree for each row.
     */
    class MyViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var txtTitle=itemView.findViewById(R.id.txt_title) as TextView
        var imgMenuStamp=itemView.findViewById(R.id.img_menuStamp) as RelativeLayout
        var imgPromotionalOffer=itemView.findViewById(R.id.iv_promotional_offer) as ImageView
        var relOfferImage=itemView.findViewById(R.id.rel_offer_image) as RelativeLayout
        var txtEnddate=itemView.findViewById(R.id.tv_end_date) as TextView
        var llMain=itemView.findViewById(R.id.ll_main) as LinearLayout
        var txtValidLabel=itemView.findViewById(R.id.txt_valid_label) as TextView
        var layoutPromotionalOffer=itemView.findViewById(R.id.layout_promotional_offer) as LinearLayout
        var layoutReferralOffer=itemView.findViewById(R.id.layout_referral_offer) as LinearLayout
        var txtReferralTitle=itemView.findViewById(R.id.txt_referral_title) as TextView
        var txtOfferType=itemView.findViewById(R.id.txt_offer_type) as TextView
        var txtOfferValue=itemView.findViewById(R.id.txt_offer_value) as TextView
        var layoutRedeemOffer=itemView.findViewById(R.id.layout_redeem_offer) as LinearLayout
        var txtRedeemEndDate=itemView.findViewById(R.id.txt_redeem_enddate) as TextView
        var txtRedeemStartDate=itemView.findViewById(R.id.txt_redeem_startdate) as TextView
        var txtRedeemOfferTitle=itemView.findViewById(R.id.txt_redeem_offer_title) as TextView
        var tvPointsRequired=itemView.findViewById(R.id.txt_points_require) as TextView

    }
}
