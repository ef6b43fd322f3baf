/*
 * Lets the user choose which response categories to filter by. It receives the category list under
 * the CHOSE_CATEGORY extra, keeps it in the view model and shows it in a list. The list's adapter
 * flips each item's checked flag in place. Clear unchecks every item and redraws the list. The
 * start button returns the same list under the same key with RESULT_OK, while close finishes
 * without setting a result.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.networkonly.NetworkOnlyActivity
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory
import co.evsaren.hiking.hikingbiji.databinding.ActivityFilterResponseCategoryBinding

class FilterResponseCategoryActivity : NetworkOnlyActivity() {

    lateinit var viewModel: FilterResponseCategoryViewModel
    lateinit var binding: ActivityFilterResponseCategoryBinding
    private lateinit var filterResponseCategoryAdapter: FilterResponseCategoryAdapter

    /**
     * 初始化畫面、資料與按鈕事件
     * @param savedInstanceState 接續未被系統回收時的狀態
     */
    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_response_category)
        viewModel = ViewModelProviders.of(this).get(FilterResponseCategoryViewModel::class.java)
        // The caller must pass this extra, because the cast throws if getSerializableExtra returns
        // null.
        viewModel.responseFilterCategoryList = intent.getSerializableExtra("CHOSE_CATEGORY") as ArrayList<TrailResponseFilterCategory>
        // The adapter and the view model share the same list object, so taps in the adapter change
        // the items that are returned later.
        filterResponseCategoryAdapter = FilterResponseCategoryAdapter(this, viewModel.responseFilterCategoryList)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewFilterResponseCategory.adapter = filterResponseCategoryAdapter
        binding.recyclerViewFilterResponseCategory.layoutManager =layoutManager

        binding.imageViewFilterResponseCategoryClose.setOnClickListener {
            finish()
        }
        binding.textViewResponseCaategoryClear.setOnClickListener {
            for (i in viewModel.responseFilterCategoryList.indices) {
                viewModel.responseFilterCategoryList[i].response_filter_isChecked = false
            }
            // A fresh adapter is set so that every row is rebound with the cleared flags.
            filterResponseCategoryAdapter = FilterResponseCategoryAdapter(this, viewModel.responseFilterCategoryList)
            binding.recyclerViewFilterResponseCategory.adapter = filterResponseCategoryAdapter
        }

        binding.buttonTrailcontentStart.setOnClickListener{
            val intent = Intent()
            // Returns the list, with the user's checks, under the key it arrived with.
            intent.putExtra("CHOSE_CATEGORY", viewModel.responseFilterCategoryList as ArrayList<TrailResponseFilterCategory>)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


}
