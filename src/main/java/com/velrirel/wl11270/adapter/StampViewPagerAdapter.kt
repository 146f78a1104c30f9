/*
 * Builds one stamp-card page per StampCardModel for a ViewPager. For each page, instantiateItem
 * inflates the layout and sums the earned stamps. It then picks the card background and stamp
 * colors and fills a list of image paths with one entry per required stamp. That list and the
 * stamp counts go to StampsAdapter, which draws them in a four-column grid. When the card lacks a
 * stamp image or either stamp color, a bundled drawable is saved under the public Pictures
 * directory and its path is used with fixed fallback colors. Each page is identified by its root
 * view, which instantiateItem adds to the container and destroyItem removes.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.StampCardModel
import java.io.File

/**
 * items is read only by position, and getCount reports its size.
 */
class StampViewPagerAdapter(
    val context: Context,
    private val items: ArrayList<StampCardModel>,
) : PagerAdapter() {

    /**
     * Reassigned from the context's inflater service on every instantiateItem call and not set
     * before the first page is created.
     */
    lateinit var mLayoutInflater: LayoutInflater


    interface OnClickListner {
        fun options(position: Int)
    }

    val TAG = "StampViewPagerAdapter"

    @Override
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page object is the root view returned by instantiateItem, so this cast requires the
        // stamp_viewpager_item root to be a RelativeLayout.
        container.removeView(`object` as RelativeLayout)
    }

    @Override
    override fun getCount(): Int {
        return items.size; }

    @Override
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Uses an identity comparison, so a page matches only the exact view instance that
        // instantiateItem returned for it.
        return view === `object` as RelativeLayout; }


    @Override
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View = mLayoutInflater.inflate(R.layout.stamp_viewpager_item, container, false)
        val cardProviderName: TextView = itemView.findViewById<View>(R.id.txt_cardProviderName1) as TextView
        val stampCardMessage: TextView = itemView.findViewById<View>(R.id.txt_bottomMessage) as TextView
        val txtExpiryDate: TextView = itemView.findViewById<View>(R.id.txt_expiry_date) as TextView
        val rcyStamps: RecyclerView = itemView.findViewById<View>(R.id.recycler_viewStamp) as RecyclerView
        val stampContainerLayout: RelativeLayout = itemView.findViewById<View>(R.id.layoutCardBackground) as RelativeLayout
        val model: StampCardModel = items[position]

        cardProviderName.text=""+model.offerCardName

        var totalStampsRequired=model.totalNumberOfStampsRequired
        var earnedStamps=0
        // Only entries that added stamps (newOrRedeem == 1) count as earned
        if (model.cardStamp.size>0){
             // For example, entries of 3 stamps with newOrRedeem 1, 1 stamp with another value,
             // and 2 stamps with newOrRedeem 1 give earnedStamps 5.
             for (i in 0 until model.cardStamp.size) {
                 if (model.cardStamp[i].newOrRedeem==1){
                     earnedStamps=earnedStamps+model.cardStamp[i].stamps
                 }
             }
        }

         var emptyStampColor=model.emptyStampBackgroundColor
         var filledStampColor=model.filledStampBackgroundColor
         var backgroundColor=model.backgroundColor
         var stampImage=model.stampImage

         var stampImageArrayList= ArrayList<String>()

        // Goes negative when the earned stamps exceed the requirement: 10 required and 12 earned
        // give -2. The value is only passed on to StampsAdapter.
        var    unUsedStampLeft= totalStampsRequired-earnedStamps
        // An empty string selects the white color resource. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on a malformed color string.
        if (backgroundColor.equals("")){
            stampContainerLayout.setBackgroundColor(context.resources.getColor(R.color.white))
        }else{
            stampContainerLayout.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        // Custom images are used only when the image and both stamp colors are non-empty. A single
        // empty value switches the whole card to the default icon and the default colors.
        if (!stampImage.equals("") && !emptyStampColor.equals("") && !filledStampColor.equals("")){
            stampImageArrayList.clear()
            // The list gets exactly totalStampsRequired copies, one grid cell per required stamp.
            // For example, 8 gives 8 cells. Zero or negative leaves the grid empty.
            if (totalStampsRequired>0){
                var count=0
                // The do-while body runs before its check, so the totalStampsRequired > 0 guard is
                // what stops a zero requirement from adding one cell.
                do {
                    count++
                    stampImageArrayList.add(model.stampImage!!)
                }while (count<totalStampsRequired)
            }

        }else{
            // Fall back to the bundled default stamp icon and colors
            val rootPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/.RewardCard")
            // The default icon is written to a file so that the grid receives a path string in the
            // same list form as the custom images.
            val file = CommonMethod.saveIconFromDrawable(context,R.drawable.defaultstamp, rootPath, "def_stamp_icon.png")!!
            stampImageArrayList.clear()
            if (totalStampsRequired>0){
                var count=0
                do {
                    count++
                    stampImageArrayList.add(file.absolutePath)
                }while (count<totalStampsRequired)
            }
            // These fixed colors replace the model's values for this page only, and the model
            // fields are left as they were.
            emptyStampColor="#DCDCDC"
            filledStampColor="#3384FA"
        }

        rcyStamps.setHasFixedSize(true);
        // Four columns, so 10 required stamps lay out as rows of 4, 4 and 2.
        var layoutManager= GridLayoutManager(context, 4)
        rcyStamps.setLayoutManager(layoutManager)
        rcyStamps.setVisibility(View.VISIBLE);
        // redeemedStamps decides which cells show a tick and earnedStamps decides which cells get
        // the filled color; see StampsAdapter.onBindViewHolder.
        val stampsAdapter = StampsAdapter(stampImageArrayList,context,emptyStampColor,filledStampColor,model.redeemedStamps,earnedStamps,unUsedStampLeft)
        rcyStamps.adapter = stampsAdapter
        stampCardMessage.setText(""+model.stampOfferMessage)
        if (!TextUtils.isEmpty(model.expiryDate)) {
            // The expiry value is converted from the yyyy-MM-dd HH:mm:ss pattern to yyyy-MM-dd and
            // then prefixed with the expires_on string.
            txtExpiryDate.setText(context.getString(R.string.expires_on) + " " + CommonMethod.convertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd",model.expiryDate))
            txtExpiryDate.setVisibility(View.VISIBLE)
        } else {
            txtExpiryDate.setVisibility(View.GONE)
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself;
        // destroyItem later removes this same view.
        container.addView(itemView)
        return itemView

    }

    /**
     * This overload receives the container as a plain View and casts it to ViewPager before
     * removing the page.
     */
    @Override
    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
