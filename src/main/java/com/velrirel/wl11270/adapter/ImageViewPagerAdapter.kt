/*
 * Pages through slider images, each page holding a zoomable PhotoView filled by Glide and a close
 * button that reports the page's position to the listener. ViewPager calls instantiateItem to
 * build and attach a page, and the returned view itself is the page key. isViewFromObject matches
 * pages by identity, and destroyItem detaches that same view.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.velrirel.wl11270.R
import com.velrirel.wl11270.models.SliderImageModel

class ImageViewPagerAdapter(
    val context: Context,
    private val mSliderItems: ArrayList<SliderImageModel>, private val onClickListner: OnClickListner?
) : PagerAdapter() {

    val TAG: String = "ImageViewPagerAdapter"


    interface OnClickListner {
        fun options(position: Int)
    }
    /**
     * Reassigned on every instantiateItem call, so it is set before its only use there.
     */
    lateinit var mLayoutInflater:LayoutInflater

    override fun getCount(): Int {
        return mSliderItems.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key is cast to RelativeLayout, so the root of row_slide_image_item must be a
        // RelativeLayout or this cast throws.
        return view === `object` as RelativeLayout
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        mLayoutInflater =context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view: View =mLayoutInflater.inflate(R.layout.row_slide_image_item, container, false)

        val imageView = view.findViewById<View>(R.id.image_content) as PhotoView
        val ivClose: ImageView = view.findViewById(R.id.iv_close)

        Log.e(TAG, "imageUrl: ${mSliderItems.get(position).imageUrl}")
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so revisiting
        // a page need not download again.
        Glide.with(view).load(mSliderItems.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)// cache both original & resized image
            .fitCenter().into(imageView)

        // The listener is dereferenced with !!, so a close tap throws if the adapter was built
        // with a null listener.
        ivClose.setOnClickListener {
            onClickListner!!.options(position)
        }

        // The page must be attached to the container before its view is returned as the key.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
