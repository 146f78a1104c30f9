/*
 * Shows a row of image icons, one per BusinessInfoModel. Each item shows its icon when isClicked
 * is true and its disIcon otherwise. Taps are passed, with the item and its position, to whatever
 * ItemClickListener was set through setClickListener; with none set, a tap does nothing. The
 * adapter never changes isClicked itself, so another icon appears only after the model is changed
 * and the item is bound again.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.models.BusinessInfoModel

class BusinessInfoAdapter(private val items: ArrayList<BusinessInfoModel>, val context: Context) :
    RecyclerView.Adapter<BusinessInfoAdapter.MyViewHolder>() {
    val TAG = "BusinessInfoAdapter"
    var mClickListener: ItemClickListener? = null
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBusinessInfoItem: ImageView = itemView.findViewById(R.id.iv_info_items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.business_list_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both branches call setImageResource, so a recycled holder never keeps the previous item's
     * image.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        if (item.isClicked) {
            holder.ivBusinessInfoItem.setImageResource(item.icon)
        } else {
            holder.ivBusinessInfoItem.setImageResource(item.disIcon)
        }

        // mClickListener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives taps.
        holder.ivBusinessInfoItem.setOnClickListener {
            mClickListener?.onItemClick(it, item, position)
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, data: BusinessInfoModel, position: Int)
    }
}
