/*
 * Shows a searchable list of stored trails and returns the one the user picks to the calling
 * screen as an activity result. The view model supplies the first list. Each submitted query asks
 * the view model to filter and installs a new adapter built on the filtered list. The adapter
 * reads the typed text back through getSearchViewText, sets the result and finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter

import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailFilterBinding

class TrailFilterActivity : AppCompatActivity() {

    /**
     * The adapter gets this same activity-scoped instance through ViewModelProviders.of(activity),
     * so both work on one list.
     */
    lateinit var viewModel: TrailFilterViewModel
    private lateinit var trailFilterAdapter: TrailFilterAdapter
    private lateinit var binding: ActivityTrailFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before the content view is set, so the transition
        // setup comes first.
        addSlideTransitions()
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        this.viewModel = ViewModelProviders.of(this).get(TrailFilterViewModel::class.java)
        this.binding = DataBindingUtil.setContentView<ActivityTrailFilterBinding>(
            this,
            R.layout.activity_trail_filter
        )

        this.binding.imageViewTrailFilterBack.setOnClickListener {
            finish()
        }

        // The first adapter shows the full list that the view model loaded when it was created.
        this.trailFilterAdapter = TrailFilterAdapter(this, this.viewModel.trailDataList)
        val linearLayoutManager =
            LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)

        this.binding.recyclerViewTrailFilter.adapter = this.trailFilterAdapter
        this.binding.recyclerViewTrailFilter.layoutManager = linearLayoutManager

        this.binding.searchViewTrailFilter.queryHint =
            getString(R.string.notification_please_input_search_context)
        this.binding.searchViewTrailFilter.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the box is treated as submitting an empty query. Every name contains
                // the empty string, so the full list returns instead of the last filtered one.
                if (newText == "") {
                    onQueryTextSubmit("")
                }
                return true
            }

            // filterTrail also stores its result in viewModel.trailDataList, so a recreated
            // activity starts from the last filtered list.
            override fun onQueryTextSubmit(query: String?): Boolean {
                LogUtil.dd("query: " + query)
                this@TrailFilterActivity.trailFilterAdapter = TrailFilterAdapter(
                    this@TrailFilterActivity,
                    this@TrailFilterActivity.viewModel.filterTrail(query!!)
                )
                this@TrailFilterActivity.binding.recyclerViewTrailFilter.adapter =
                    this@TrailFilterActivity.trailFilterAdapter
                return true
            }
        })
    }

    private fun addSlideTransitions() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val transition =
            TransitionInflater.from(this).inflateTransition(R.transition.slide)
        window.enterTransition = transition
        window.reenterTransition = transition
    }

    /**
     * The adapter calls this at bind and click time to label the add row and to return the typed
     * title.
     */
    fun getSearchViewText(): String {
        return this.binding.searchViewTrailFilter.query.toString()
    }
}
