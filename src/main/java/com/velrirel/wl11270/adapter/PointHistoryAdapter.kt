/*
 * Shows each Pointscards entry as a row of row_card_details with its address, its stampedOn time
 * in a new format, and a stamp count whose suffix and date label depend on newOrRedeem.
 * RecyclerView calls onCreateViewHolder to inflate a row and look up its views once in
 * MyViewHolder, then calls onBindViewHolder for each position to fill those views from the list.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.Pointscards

class PointHistoryAdapter(
    var pointsCardsModel: ArrayList<Pointscards>,
    context: Context
) : RecyclerView.Adapter<PointHistoryAdapter.MyViewHolder>() {
    var context: Context = context
    var inflater: LayoutInflater =
        LayoutInflater.from(this.context)

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtLabelDate: TextView = itemView.findViewById<View>(R.id.tv_label_date) as TextView
        var timeTV: TextView = itemView.findViewById<View>(R.id.tv_time) as TextView
        var stampTv: TextView = itemView.findViewById<View>(R.id.tv_stamp) as TextView
        var locationTv: TextView = itemView.findViewById<View>(R.id.tv_location) as TextView
        var locationLayout: LinearLayout = itemView.findViewById<View>(R.id.layout_location) as LinearLayout

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // passed only so the row's layout params resolve.
        val itemView = inflater.inflate(R.layout.row_card_details, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val pointscards = pointsCardsModel[position]
        holder.locationTv.text = pointscards.address
        // The patterns turn a 24-hour time into a 12-hour one with an AM/PM marker, e.g.
        // "2020-05-03 14:05:00" becomes "2020-05-03 02:05:00 PM".
        val time = CommonMethod.convertDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd hh:mm:ss a",
            pointscards.stampedOn
        )
        holder.timeTV.text = time

        // 0 gives the redeem suffix and 1 gives points, both labelled pointed_on; any other value
        // is shown as expired with expires_on. Every branch sets both texts, so a recycled row
        // keeps no old label.
        if (pointscards.newOrRedeem == 0) {
            holder.stampTv.text = pointscards.stamps.toString() + " " + context.resources.getString(R.string.redeem)
            holder.txtLabelDate.text = context.resources.getString(R.string.pointed_on)
        } else if (pointscards.newOrRedeem == 1) {
            holder.stampTv.text = pointscards.stamps.toString() + " " + context.resources.getString(R.string.points)
            holder.txtLabelDate.text = context.resources.getString(R.string.pointed_on)
        } else {
            holder.stampTv.text = pointscards.stamps.toString() + " " + context.resources.getString(R.string.expired)
            holder.txtLabelDate.text = context.resources.getString(R.string.expires_on)
        }
    }

    override fun getItemCount(): Int {
        // Positions passed to onBindViewHolder run from 0 to size - 1.
        return pointsCardsModel.size
    }


}
