/*
 * Shows one branch's opening times in a vertical list, or a no-data message when it has none.
 * newInstance stores the branch in the fragment arguments. onCreateView inflates the binding and
 * calls init, which first styles the header from the saved font colour and theme gradient, then
 * reads the branch back and either attaches a TimingAdapter or shows the empty state.
 */
package com.velrirel.wl11270.fragment.homeFragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrirel.wl11270.adapter.TimingAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentOpeningTimeBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.models.BranchTiming

class OpeningTimeFragment : BaseFragment() {
    var TAG = "OpeningTimeFragment"
    lateinit var fragmentBinding: FragmentOpeningTimeBinding
    var fontColor = ""
    lateinit var branchTimingList: ArrayList<BranchTiming>
    lateinit var selectedBranchTimingList: ArrayList<BranchTiming>

    companion object {
        // The key "branchTimingList" holds a single BranchTiming. It must match the key that init
        // reads.
        fun newInstance(branchTimingModel: BranchTiming): OpeningTimeFragment {
            var openingTimeFragment = OpeningTimeFragment()
            var bundle = Bundle()
            bundle.putSerializable("branchTimingList", branchTimingModel)
            openingTimeFragment.setArguments(bundle)
            return openingTimeFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding has to be assigned before init, since init sets text colours, visibility and
        // the adapter on its views.
        fragmentBinding = FragmentOpeningTimeBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // Styling runs before the arguments are read, so the header is coloured even when the list
        // turns out empty. A missing preference or a string that is not a valid colour throws
        // here.
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        fragmentBinding.tvHeader.setTextColor(Color.parseColor(fontColor))
        fragmentBinding.tvHeader.background = CommonMethod.getThemeColorGradient(requireActivity())
        // If the arguments are null, the safe call yields null and the cast to the non-null
        // BranchTiming throws.
        val branchTiming = arguments?.getSerializable("branchTimingList") as BranchTiming
        val branchTimingDetails = branchTiming.branchTimingDetails
        // An empty detail list swaps in the no-data text and leaves the RecyclerView without an
        // adapter.
        if (branchTimingDetails.size > 0) {
            // Declares that the RecyclerView's own size does not change with its content, which
            // lets it skip re-measuring itself when items change.
            fragmentBinding.recyclerTiming.setHasFixedSize(true)
            fragmentBinding.recyclerTiming.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
            // The adapter is given the detail list itself, not a copy.
            fragmentBinding.recyclerTiming.setAdapter(TimingAdapter(branchTimingDetails, requireActivity()))
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.relTiming.visibility = View.VISIBLE
        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.relTiming.visibility = View.GONE
        }
    }

    /**
     * Has no behaviour on reconnect, because the data arrives only through the arguments.
     */
    override fun frgInternetAvailable() {
    }

}
