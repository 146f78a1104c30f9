/*
 * Shows videos taken from the fragment arguments as a two-column grid, or a no-data label when the
 * list is empty. newInstance stores the list under "videoList", and the lazy videosList reads it
 * back the first time init runs inside onCreateView. Only a non-empty list gets an adapter.
 * Tapping a cell looks up that one video by position and opens PhotoVideoPreviewActivity with just
 * that item and isComeFromPhoto set to false.
 */
package com.velrirel.wl11270.fragment.photoVideoFragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.velrirel.wl11270.activity.PhotoVideoPreviewActivity
import com.velrirel.wl11270.adapter.PhotosVideosAdapter
import com.velrirel.wl11270.databinding.FragmentPhotoAndVideoBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.models.BranchPicturesVideo

import java.util.ArrayList

class VideoFragment : BaseFragment() {

    companion object {
        /**
         * Uses "videoList", not the photo tab's "photosList", and it must match the key videosList
         * reads.
         */
        fun newInstance(videosList: ArrayList<BranchPicturesVideo>): VideoFragment {
            val bundle = Bundle()
            bundle.putSerializable("videoList", videosList)
            val fragment = VideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Read from the arguments, which the system keeps when it creates the tab again.
    @Suppress("UNCHECKED_CAST")
    val videosList: ArrayList<BranchPicturesVideo> by lazy { requireArguments().getSerializable("videoList") as ArrayList<BranchPicturesVideo> }

    var TAG = "VideoFragment"
    lateinit var fragmentBinding: FragmentPhotoAndVideoBinding
    /**
     * Set only in setData, so it stays uninitialized when the list is empty.
     */
    lateinit var videoAdapter: PhotosVideosAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = FragmentPhotoAndVideoBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        Log.e(TAG, "videosList: " + videosList.size)

        // A list of size 0 shows tvNoDataFound and skips setData, leaving the grid without an
        // adapter.
        if (videosList.size > 0) {
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.recyclerPhotoVideo.visibility = View.VISIBLE
            setData()
        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.recyclerPhotoVideo.visibility = View.GONE
        }
    }

    private fun setData() {
        // Two columns, so three videos fill two rows, the second holding one cell.
        fragmentBinding.recyclerPhotoVideo.layoutManager = GridLayoutManager(context, 2)
        videoAdapter = PhotosVideosAdapter(videosList, requireActivity(), object : PhotosVideosAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The preview gets only the tapped video
                val video = videosList[position]
                val intent = Intent(requireActivity(), PhotoVideoPreviewActivity::class.java)
                // Sends one item under the key the photo tab uses for a whole list, and the flag
                // on the next line differs between the two tabs.
                intent.putExtra("photoVideoData", video)
                intent.putExtra("isComeFromPhoto", false)
                startActivity(intent)
            }
        })
        fragmentBinding.recyclerPhotoVideo.adapter = videoAdapter
    }

    /**
     * Left empty, so connectivity changes do not reload this grid.
     */
    override fun frgInternetAvailable() {

    }

}
