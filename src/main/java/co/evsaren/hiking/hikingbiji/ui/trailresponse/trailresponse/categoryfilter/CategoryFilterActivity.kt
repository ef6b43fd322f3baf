/*
 * Shows a list of trail report categories and returns the one the user picks to the caller.
 * onCreate reads the report type from the launching intent into the view model, then hands the
 * view model's category list to CategoryFilterAdapter. The adapter's row click sets the result and
 * finishes this activity.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.databinding.ActivityCategoryFilterBinding

class CategoryFilterActivity : AppCompatActivity() {

    companion object {
        /**
         * Compared with the view model's report_type: REPORT_DELAY drops the category whose
         * type_id is "9", and any other value lists every category.
         */
        val REPORT_IMMED = 0
        val REPORT_DELAY = 1
    }
    private lateinit var binding: ActivityCategoryFilterBinding
    lateinit var viewModel: CategoryFilterViewModel
    private lateinit var categoryFilterAdapter: CategoryFilterAdapter
    private fun addSlideTransitions() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val slide = TransitionInflater.from(this).inflateTransition(R.transition.slide)
        window.enterTransition = slide
        window.reenterTransition = slide
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addSlideTransitions()

        binding = DataBindingUtil.setContentView(this,R.layout.activity_category_filter)
        viewModel = ViewModelProviders.of(this).get(CategoryFilterViewModel::class.java)
        viewModel.report_type = intent.getIntExtra(getString(R.string.TRAIL_REPORT_TYPE), 0)
        LogUtil.dd("report_type: " + viewModel.report_type)
        binding.imageViewCategoryFilterBack.setOnClickListener {
            finish()
        }

        categoryFilterAdapter = CategoryFilterAdapter(this, viewModel.categoryList)
        val layoutManager = LinearLayoutManagerWrapper(this,LinearLayoutManager.VERTICAL,false)
        // apply returns the RecyclerView itself, so the trailing layoutManager assignment applies
        // to the same view.
        binding.recyclerViewCategory.apply {
            adapter = categoryFilterAdapter
        }.layoutManager = layoutManager

    }


}
