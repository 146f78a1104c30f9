/*
 * Shows branch pictures and videos as thumbnails loaded by Glide from each item's file URL.
 * fileType 1 is shown as a still picture, and fileType 2 gets a visible play icon over its
 * thumbnail. A tap on a row's main layout goes to the ItemClickListener passed in the constructor,
 * along with the tapped view and the row's position.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrirel.wl11270.R
import com.velrirel.wl11270.models.BranchPicturesVideo

import java.util.ArrayList

/**
 * The listener parameter is the one that receives clicks, and items is read by position on each
 * bind.
 */
class PhotosVideosAdapter(private val items: ArrayList<BranchPicturesVideo>, val context: Context, val listener: ItemClickListener) :
    RecyclerView.Adapter<PhotosVideosAdapter.MyViewHolder>() {
        val TAG = "PhotosVideosAdapter"

    var mClickListener: ItemClickListener? = null
    private var lastClickTime:Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // LayoutInflater.from gives us a layout inflater
        val mInflater = LayoutInflater.from(parent.context)
        val view = mInflater.inflate(
            R.layout.row_photos_videos,
            parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = items[position]
        // Only types 1 and 2 are handled. Both load the same fileURL into ivPicture and differ
        // only in whether the play icon shows.
        if(data.fileType == 1){
            holder.ivPlay.visibility = View.GONE
            Glide.with(context).load(data.fileURL).into(holder.ivPicture)
        } else if(data.fileType == 2){
            holder.ivPlay.visibility = View.VISIBLE
            val requestOptions = RequestOptions()
            requestOptions.isMemoryCacheable
            // These default options are applied to the request manager for this context before the
            // video thumbnail loads.
            Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(data.fileURL)
                .into(holder.ivPicture)
        }
        // The position captured here is the one this holder was bound with. The lambda passes the
        // tapped view on as the first argument.
        holder.relMain.setOnClickListener {
            listener.onItemClick(it, position)
        }
    }

    // stores and recycles views as they are scrolled off screen
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.iv_picture)
        val ivPlay: ImageView = itemView.findViewById(R.id.iv_play)
        val relMain: RelativeLayout = itemView.findViewById(R.id.rel_main)
    }

    /**
     * This is implemented by the caller to handle taps. The view may be null by signature, though
     * this adapter always passes the clicked layout.
     */
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

}
