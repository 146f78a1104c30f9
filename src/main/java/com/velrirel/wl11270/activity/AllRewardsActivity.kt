/*
 * Shows the AllRewards list passed in the launching intent under "allRewards" in a vertical
 * RecyclerView through RewardsAdapter, or a no-data message when the list is empty or absent.
 * onCreate inflates the binding first, because setToolbar and setData both reach views through it.
 * init then sets up the toolbar before setData fills the list and chooses which view is visible.
 */
package com.velrirel.wl11270.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.RewardsAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityAllRewardsBinding
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding
import com.velrirel.wl11270.models.AllRewards

class AllRewardsActivity : AppCompatActivity() {
    val TAG = "AllRewardsActivity"
    var allRewardsList = arrayListOf<AllRewards>()
    var fontColor: String = ""
    lateinit var binding: ActivityAllRewardsBinding
    lateinit var rewardsAdapter: RewardsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        setToolbar()
        setData()
    }

    private fun setData() {

        if (intent.hasExtra("allRewards")) {
            // The cast checks only that the extra is an ArrayList, not the type of its elements,
            // so a list of another type would fail later, when RewardsAdapter reads an item.
            allRewardsList = intent.getSerializableExtra("allRewards") as ArrayList<AllRewards>
            binding.recyclerReward.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerReward.layoutManager = layoutManager
            rewardsAdapter = RewardsAdapter(allRewardsList,this)
            binding.recyclerReward.adapter = rewardsAdapter
        }

        Log.e(TAG, "list size: ${allRewardsList.size}")
        // Without the extra the list keeps its empty default from the field, so its size is 0 and
        // only tvNoDataFound is shown.
        if (allRewardsList.size > 0) {
            binding.relReward.visibility = View.VISIBLE
            binding.tvNoDataFound.visibility = View.GONE
        } else {
            binding.relReward.visibility = View.GONE
            binding.tvNoDataFound.visibility = View.VISIBLE
        }
    }

    private fun setToolbar() {
        val layoutToolbarBinding: ToolbarWithoutMenuBinding = binding.toolbar
        CommonMethod.setToolbar(layoutToolbarBinding, getString(R.string.all_rewards), this)
        layoutToolbarBinding.imgBack.visibility = View.VISIBLE
        // The back arrow goes through onBackPressed, so it acts like the system back key.
        layoutToolbarBinding.imgBack.setOnClickListener { onBackPressed() }
    }

}
