/*
 * Shows a picker of response-time ranges. It reads the currently chosen range from the launching
 * intent and lists the ranges held by FilterResponseTimeViewModel in a vertical RecyclerView.
 * FilterResponseTimeAdapter then returns the user's pick to the caller as an activity result. The
 * close button finishes the screen without setting a result.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.networkonly.NetworkOnlyActivity
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.databinding.ActivityFilterResponseTimeBinding

class FilterResponseTimeActivity : NetworkOnlyActivity() {
    private lateinit var binding: ActivityFilterResponseTimeBinding
    private lateinit var filterResponseTimeAdapter: FilterResponseTimeAdapter
    lateinit var viewModel: FilterResponseTimeViewModel
    /**
     * The adapter reads this on every bind to decide which row is highlighted, and an empty string
     * means no range has been chosen.
     */
    lateinit var choseTime: String

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_filter_response_time
        )
        viewModel =
            ViewModelProviders.of(this).get(FilterResponseTimeViewModel::class.java)
        // The caller must pass the CHOSE_TIME extra, because if it is absent the !! throws and the
        // screen fails to open.
        choseTime = intent.getStringExtra("CHOSE_TIME")!!
        binding.imageViewFilterResponseTimeClose.setOnClickListener {
            finish()
        }
        filterResponseTimeAdapter = FilterResponseTimeAdapter(this, viewModel.timeList)
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManagerWrapper(
                this,
                LinearLayoutManager.VERTICAL, false
            )
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewFilterResponseTime.adapter = filterResponseTimeAdapter
        binding.recyclerViewFilterResponseTime.layoutManager = linearLayoutManager
    }

}
