/*
 * Shows one icon per MediaModel in a tinted container and opens SocialMediaActivity with the
 * item's name and link when the icon is tapped. Rows come from row_social_media_item, and
 * MyViewHolder holds the icon and its container. On each bind, onBindViewHolder sets the icon by
 * name, sets the tap action, and tints the background with a colour read from shared preferences.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.SocialMediaActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.MediaModel

import java.util.ArrayList

class SocialMediaImageAdapter(var mediaModel: ArrayList<MediaModel>, var context: Context) :
    RecyclerView.Adapter<SocialMediaImageAdapter.MyViewHolder>() {
    /**
     * Created once from the constructor's context and reused for each inflated row.
     */
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = inflater.inflate(R.layout.row_social_media_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = mediaModel[position]
        // Names must match exactly, including case. An unlisted name shows no image.
        when (model.mediaName) {
            "Website" -> holder.imgSocial.setImageResource(R.drawable.ic_website)
            "Facebook" -> holder.imgSocial.setImageResource(R.drawable.ic_fb)
            "Youtube" -> holder.imgSocial.setImageResource(R.drawable.ic_youtube)
            "Twitter" -> holder.imgSocial.setImageResource(R.drawable.ic_twitter)
            "LinkedIn" -> holder.imgSocial.setImageResource(R.drawable.ic_linkedin)
            "Pinterest" -> holder.imgSocial.setImageResource(R.drawable.ic_pinterest)
            "Instagram" -> holder.imgSocial.setImageResource(R.drawable.ic_insta)
            else -> holder.imgSocial.setImageDrawable(null)
        }
        // Set on every bind, replacing the holder's previous listener. It is attached even when
        // the name matched no icon. The extras carry mediaName and mediaLink under the keys
        // mediaName and mediaUrl.
        holder.imgSocial.setOnClickListener {
            val intent = Intent(context, SocialMediaActivity::class.java)
            intent.putExtra("mediaName", model.mediaName)
            intent.putExtra("mediaUrl", model.mediaLink)
            context.startActivity(intent)
        }

        // Read again on every bind. Color.parseColor accepts forms such as #FF5722 or #80FF5722
        // and throws IllegalArgumentException for a value it cannot parse.
        val themeColor: String =
            CommonMethod.getSharedPreferences(context, "firstThemeColor")
        val drawable = holder.llImg.background
        // The tint is applied in place to the existing background drawable, not to a new one.
        drawable.setTint(Color.parseColor(themeColor))
        holder.llImg.setBackground(drawable)
    }

    override fun getItemCount(): Int {
        return mediaModel.size
    }

    /**
     * Finds the icon and its container once per inflated row.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgSocial: ImageView
        var llImg: LinearLayout

        init {
            imgSocial = itemView.findViewById(R.id.img)
            llImg = itemView.findViewById(R.id.ll_img)
        }
    }
}
