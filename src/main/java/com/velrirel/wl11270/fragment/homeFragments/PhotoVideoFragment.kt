/*
 * Shows a branch's media in two tabs, one for photos and one for videos. newInstance stores a
 * BranchProductsVideosDetail in the arguments bundle. onCreateView inflates the binding and calls
 * init, which reads that model back, splits its items by fileType into picturesList and videoList,
 * and hands them to setUpViewPager. setUpViewPager builds a two-page TabAdapter, links the tab
 * layout to the pager, and repaints tab backgrounds through setTabColor on every page selection.
 * Colors come from shared preferences read through CommonMethod.
 */
package com.velrirel.wl11270.fragment.homeFragments

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.TabAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentPhotoVideoBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.fragment.photoVideoFragments.PhotoFragment
import com.velrirel.wl11270.fragment.photoVideoFragments.VideoFragment
import com.velrirel.wl11270.models.BranchPicturesVideo
import com.velrirel.wl11270.models.BranchProductsVideosDetail

class PhotoVideoFragment : BaseFragment() {
    lateinit var fragmentBinding: FragmentPhotoVideoBinding

    var picturesVideoList: ArrayList<BranchPicturesVideo> = ArrayList()
    var picturesList: ArrayList<BranchPicturesVideo> = ArrayList()
    var videoList: ArrayList<BranchPicturesVideo> = ArrayList()
    var fontColor: String = ""
    lateinit var tabAdapter: TabAdapter
    var TAG = "PhotoVideoFragment"

    //============================================================
    // <Public Functions>
    //============================================================


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before init runs, because init writes straight into its views.
        fragmentBinding = FragmentPhotoVideoBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }//end of onCreateView()


    //============================================================
    // <Private Functions>
    //============================================================


    private fun init() {
        // Throws if the fragment was created without arguments, so instances are expected to come
        // from newInstance.
        val args = arguments!!
        // The stored value must be a color string that Color.parseColor accepts; otherwise the
        // next line throws IllegalArgumentException.
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        fragmentBinding.tvHeader.setTextColor(Color.parseColor(fontColor))
        //Set theme color
        fragmentBinding.tvHeader.background = CommonMethod.getThemeColorGradient(requireActivity())


        val branchPhotoVideoModel =
            args.getSerializable("branchPhotoVideoList") as BranchProductsVideosDetail

        // Replaces the empty starting list with the model's own list; picturesList and videoList
        // are then filled from it.
        picturesVideoList = branchPhotoVideoModel.branchPicturesVideos

        /*Here we are segregating photos and videos according to fileType*/
        if (picturesVideoList.size > 0) {
            for (i in picturesVideoList.indices) {
                // Only 1 (photo) and 2 (video) are kept. For example, file types [1, 2, 1, 3] give
                // two photos and one video, and the type-3 item appears in neither tab.
                if (picturesVideoList[i].fileType == 1) {
                    picturesList.add(picturesVideoList[i])
                } else if (picturesVideoList[i].fileType == 2) {
                    videoList.add(picturesVideoList[i])
                }
            }
        }

        // The content area is shown whatever the list sizes, so an empty media list still produces
        // both tabs.
        fragmentBinding.tvNoDataFound.visibility = View.GONE
        fragmentBinding.llPhotoVideo.visibility = View.VISIBLE

        setUpViewPager()
    }//end of init()

    private fun setUpViewPager() {
        tabAdapter = TabAdapter(childFragmentManager)
        // The order of addFragment fixes the page indices: photos are 0 and videos are 1, which is
        // what setTabColor depends on.
        tabAdapter.addFragment(PhotoFragment.newInstance(picturesList), getString(R.string.photos))
        tabAdapter.addFragment(VideoFragment.newInstance(videoList), getString(R.string.videos))
        fragmentBinding.viewPager.adapter = tabAdapter
        // Creates one tab per adapter page, using the titles passed to addFragment; with
        // autoRefresh set to true the tabs follow adapter changes.
        fragmentBinding.tabLayout.setupWithViewPager(fragmentBinding.viewPager, true)
        /***** Here we are capturing Page change event to change Tabs background.******/
        fragmentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setTabColor(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Paints the starting tab, since the listener is only added once the pager already sits on
        // page 0.
        setTabColor(0)

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        // Tab text colors must be resolved color values, not resource ids
        val black = resources.getColor(R.color.black)
        // The same color is used for checked and unchecked states, so tab text never changes;
        // selection shows only through the tab background.
        val colors = intArrayOf(black, black)
        val colorStateList = ColorStateList(states, colors)
        fragmentBinding.tabLayout.setTabTextColors(colorStateList)
    }


    /**
     * The selected tab gets firstThemeColor and the other tab turns white. Positions other than 0
     * or 1 leave both tabs unchanged.
     */
    private fun setTabColor(position: Int) {
        if (position == 0) {
            // The first child of the TabLayout is taken as the strip that holds one view per tab.
            // This relies on both tabs already existing.
            val tabStrip: ViewGroup = fragmentBinding.tabLayout.getChildAt(0) as ViewGroup
            val tabView0: View = tabStrip.getChildAt(0)
            val tabView1: View = tabStrip.getChildAt(1)
            tabView0.setBackgroundColor(Color.parseColor(CommonMethod.getSharedPreferences(requireActivity(), "firstThemeColor")))
            tabView1.setBackgroundColor(resources.getColor(R.color.white))
        } else if (position == 1) {
            val tabStrip: ViewGroup = fragmentBinding.tabLayout.getChildAt(0) as ViewGroup
            val tabView0: View = tabStrip.getChildAt(0)
            val tabView1: View = tabStrip.getChildAt(1)
            tabView1.setBackgroundColor(Color.parseColor(CommonMethod.getSharedPreferences(requireActivity(), "firstThemeColor")))
            tabView0.setBackgroundColor(resources.getColor(R.color.white))
        }
    }


    //============================================================
    // <Network Connectivity Listeners>
    //============================================================


    override fun frgInternetAvailable() {
    }

    //============================================================
    // <Companion Object>
    //============================================================


    companion object {
        //============================================================
        // <Public Functions>
        //============================================================
        fun newInstance(
            branchPhotoVideoModel: BranchProductsVideosDetail
        ): PhotoVideoFragment {
            val args = Bundle()
            // This key must match the one init reads with getSerializable.
            args.putSerializable("branchPhotoVideoList", branchPhotoVideoModel)
            val fragment = PhotoVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }//end of Companion Object

}//end of PhotoVideoFragment
