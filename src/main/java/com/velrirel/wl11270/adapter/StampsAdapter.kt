/*
 * Binds one grid cell per string in items, loading each string as an image with Glide and setting
 * two overlays by position. The first tickedstamp cells show a tick image. The first
 * totalFilledStamp cells get the filled background color, and the rest get the empty color. Both
 * color strings are parsed with Color.parseColor on every bind. All counts are fixed at
 * construction, so reflecting a changed count needs a new adapter.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velrirel.wl11270.R

class StampsAdapter (private val items:ArrayList<String>,
                     val context: Context,
                     val emptyStampBackgroundColor:String,
                     val filledStampBackgroundColor:String,
                     val tickedstamp:Int,
                     val totalFilledStamp:Int,
                     val totalEmptyStamp:Int): RecyclerView.Adapter<StampsAdapter.MyViewHolder>() {
    val TAG = "StampsAdapter"
    private var lastClickTime: Long = 0
    var mClickListener: ItemClickListener? = null

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.row_stamps_layout, parent, false)
        return MyViewHolder(itemView)
    }

    @Override
    override fun getItemCount(): Int {
        return items.size
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    @Override
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The tick visibility is set only when tickedstamp is positive: with 3, positions 0 to 2
        // show the tick and later positions hide it.
        if (tickedstamp>0){
            if (position < tickedstamp) {
                holder.image_stamp_ticked.visibility=View.VISIBLE
            }else{
                holder.image_stamp_ticked.visibility=View.GONE
            }
        }

        if (items.size>0){
            // Disk and memory caching are both turned off, so every bind loads the image again.
            // The same drawable serves as both the placeholder and the error image.
            val myOptions = RequestOptions()
            myOptions.placeholder(R.drawable.ic_upcomingreward)
            myOptions.error(R.drawable.ic_upcomingreward)
            myOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
            myOptions.skipMemoryCache(true)
            Glide.with(context).load(items.get(position)).apply(myOptions).into(holder.imageCustomizeStampImage)
        }

   // With 5 filled, positions 0 to 4 get the filled color and position 5 onward gets the empty
   // color. Zero or fewer filled paints every cell with the empty color.
   if (totalFilledStamp>0){
          if (position < totalFilledStamp) {
            holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(filledStampBackgroundColor))
        }else{
            holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(emptyStampBackgroundColor))
        }
   }else{
       holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(emptyStampBackgroundColor))
   }

    }


    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }


    /**
     * Looks up the three image views once per inflated row, so later binds reuse them.
     */
    class MyViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
          val image_stamp_ticked: ImageView=itemView.findViewById(R.id.image_stamp_ticked)
          val imageStampFilledEmptyColor: ImageView=itemView.findViewById(R.id.image_stampFilledEmptyColor)
          val imageCustomizeStampImage: ImageView=itemView.findViewById(R.id.image_customizeStampImage)


    }
}
