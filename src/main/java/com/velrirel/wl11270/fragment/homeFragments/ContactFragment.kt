/*
 * Shows one branch's contact entries in a vertical list, or a no-data message when it has none.
 * newInstance puts the branch into the arguments bundle. onCreateView inflates the binding and
 * then calls init, which reads that bundle back, fills the RecyclerView through ContactListAdapter
 * and styles the header with the saved font colour and the theme gradient.
 */
package com.velrirel.wl11270.fragment.homeFragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrirel.wl11270.adapter.ContactListAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentContactBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.models.BranchContact

class ContactFragment : BaseFragment() {
    var TAG = "ContactFragment"
    lateinit var fragmentBinding: FragmentContactBinding
    var branchContactList: ArrayList<BranchContact> = ArrayList()
    lateinit var contactAdapter: ContactListAdapter
    var fontColor = ""

    companion object {
        /**
         * Stores a single BranchContact under the key "branchContactList". init reads it back
         * under the same key, so both strings must stay equal.
         */
        fun newInstance(branchContactModel: BranchContact): ContactFragment {
            val bundle = Bundle()
            bundle.putSerializable("branchContactList", branchContactModel)
            var contactFragment = ContactFragment()
            contactFragment.arguments = bundle
            return contactFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment framework. The binding must
        // exist before init runs, because init touches its views.
        fragmentBinding = FragmentContactBinding.inflate(inflater, container, false)
        init()
        return fragmentBinding.root
    }

    private fun init() {
        // Throws if the fragment was created without the arguments set by newInstance, or if the
        // stored value is not a BranchContact.
        val branchContact = arguments!!.getSerializable("branchContactList") as BranchContact
        // A null detail list throws here rather than falling through to the no-data branch.
        val branchContactDetails = branchContact.branchContactDetails!!
        // An empty list hides the list container and shows the no-data text. No adapter is built
        // in that case, so contactAdapter stays uninitialised.
        if (branchContactDetails.size > 0) {
            fragmentBinding.tvNoDataFound.visibility = View.GONE
            fragmentBinding.relContact.visibility = View.VISIBLE
            fragmentBinding.recyclerContact.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            contactAdapter = ContactListAdapter(branchContactDetails, requireActivity())
            fragmentBinding.recyclerContact.adapter = contactAdapter
        } else {
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.relContact.visibility = View.GONE
        }
        // Throws if the "fontColor" preference is missing. Color.parseColor also throws
        // IllegalArgumentException when the stored text is not a colour string, for example
        // "#FF0000" works but "red1" fails.
        fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
        fragmentBinding.tvHeader.setTextColor(Color.parseColor(fontColor))
        fragmentBinding.tvHeader.background = CommonMethod.getThemeColorGradient(requireActivity())
    }

    /**
     * Has no behaviour when the network becomes available, because the list comes only from the
     * arguments.
     */
    override fun frgInternetAvailable() {
    }

}
