/*
 * Shows photos passed in through the fragment arguments as a two-column grid, or a no-data label
 * when the list is empty. newInstance puts the list into a Bundle under "photosList", and the lazy
 * picturesList reads it back the first time init runs inside onCreateView. A grid adapter is built
 * only when there are items. Each tap opens PhotoVideoPreviewActivity.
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

class PhotoFragment : BaseFragment() {

    companion object {
        /**
         * The key "photosList" must match the one picturesList reads, or the lazy cast there fails
         * on null.
         */
        fun newInstance(picturesList: ArrayList<BranchPicturesVideo>): PhotoFragment {
            val bundle = Bundle()
            bundle.putSerializable("photosList", picturesList)
            val fragment = PhotoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Read from the arguments, which the system keeps when it creates the tab again.
    @Suppress("UNCHECKED_CAST")
    val picturesList: ArrayList<BranchPicturesVideo> by lazy { requireArguments().getSerializable("photosList") as ArrayList<BranchPicturesVideo> }

    var TAG = "PhotoFragment"
    lateinit var fragmentBinding: FragmentPhotoAndVideoBinding
    /**
     * Assigned only in setData, so after an empty list it stays uninitialized and reading it
     * throws.
     */
    lateinit var photoAdapter: PhotosVideosAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        fragmentBinding = FragmentPhotoAndVideoBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        Log.e(TAG, "picturesList: " + picturesList.size)

        // With an empty list the label shows, the grid is hidden and setData never runs, so no
        // adapter is created.
        if (picturesList.size > 0) {
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.recyclerPhotoVideo.visibility = View.VISIBLE
            setData()
        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.recyclerPhotoVideo.visibility = View.GONE
        }
    }

    private fun setData() {
        // Two columns, so five photos take three rows with one cell in the last.
        fragmentBinding.recyclerPhotoVideo.layoutManager = GridLayoutManager(context, 2)
        photoAdapter = PhotosVideosAdapter(picturesList, requireActivity(), object : PhotosVideosAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The preview gets the whole list and starts at the tapped photo
                val intent = Intent(requireActivity(), PhotoVideoPreviewActivity::class.java)
                intent.putExtra("photoVideoData", picturesList)
                // true marks this launch as coming from the photo tab; VideoFragment sends false
                // together with a single item instead of the list.
                intent.putExtra("isComeFromPhoto", true)
                intent.putExtra("selectedPosition", position)
                Log.e("Selected position= ", position.toString())
                startActivity(intent)
            }
        })
        fragmentBinding.recyclerPhotoVideo.adapter = photoAdapter
    }

    /**
     * Left empty, so a return of connectivity does not rebuild this grid.
     */
    override fun frgInternetAvailable() {

    }

}
