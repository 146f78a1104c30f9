/*
 * Lists branch opening hours, one row per BranchTimingDetails entry. Each row maps the day number
 * to a localized day name. Depending on isActive, it then shows either the open and close times or
 * a closed layout. The context passed in is kept for string lookups and also creates the inflater
 * in init, which onCreateViewHolder uses.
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
import com.velrirel.wl11270.models.BranchTimingDetails

/**
 * The constructor parameters have the same names as the properties below, and init copies them
 * over.
 */
class TimingAdapter(branchTimingModel:ArrayList<BranchTimingDetails>, context: Context?) :
    RecyclerView.Adapter<TimingAdapter.MyViewHolder>() {
    var context: Context?=null
    var branchTimingModel: ArrayList<BranchTimingDetails>
    var inflater: LayoutInflater
    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = inflater.inflate(R.layout.list_item, parent, false)
        return MyViewHolder(view)
    }


    @Override
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Day numbers 1 to 7 map to Monday through Sunday. Any other number leaves the day text as
        // the layout or an earlier bind set it.
        if (branchTimingModel[position].day == 1) {
            holder.dayName.setText(context!!.resources.getString(R.string.monday))
        } else if (branchTimingModel[position].day == 2) {
            holder.dayName.setText(context!!.resources.getString(R.string.tuesday))
        } else if (branchTimingModel[position].day == 3) {
            holder.dayName.setText(context!!.resources.getString(R.string.wednesday))
        } else if (branchTimingModel[position].day == 4) {
            holder.dayName.setText(context!!.resources.getString(R.string.thursday))
        } else if (branchTimingModel[position].day == 5) {
            holder.dayName.setText(context!!.resources.getString(R.string.friday))
        } else if (branchTimingModel[position].day == 6) {
            holder.dayName.setText(context!!.resources.getString(R.string.saturday))
        } else if (branchTimingModel[position].day == 7) {
            holder.dayName.setText(context!!.resources.getString(R.string.sunday))
        }
        // Only an isActive value of 1 counts as open, and the times are then shown exactly as
        // stored. Any other value shows the closed layout and leaves the time text views
        // untouched.
        if (branchTimingModel[position].isActive == 1) {
            holder.layoutTiming.setVisibility(View.VISIBLE)
            holder.layoutClose.setVisibility(View.GONE)
            holder.openTime.setText(branchTimingModel[position].openTime)
            holder.closeTime.setText(branchTimingModel[position].closeTime)
        } else {
            holder.layoutTiming.setVisibility(View.GONE)
            holder.layoutClose.setVisibility(View.VISIBLE)
        }
    }


    @Override
    override fun getItemCount(): Int {
        return branchTimingModel.size
    }

    /**
     * Holds the five views, looked up once per inflated row.
     */
    class MyViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        var dayName: TextView
        var openTime: TextView
        var closeTime: TextView
        var layoutTiming: LinearLayout
        var layoutClose: LinearLayout

        init {
            dayName = itemView.findViewById(R.id.day_name)
            openTime = itemView.findViewById(R.id.open_time)
            closeTime = itemView.findViewById(R.id.close_time)
            layoutTiming = itemView.findViewById(R.id.layout_time)
            layoutClose = itemView.findViewById(R.id.layout_close)
        }
    }

    /**
     * Assigns the properties declared without initializers, and creates the inflater from the same
     * context that is kept for string lookups.
     */
    init {
        this.branchTimingModel = branchTimingModel
        this.context = context
        inflater = LayoutInflater.from(context)
    }
}
