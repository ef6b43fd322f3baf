/*
 * Shows a paged list of reviews with a filter panel. initViews binds the view model, stores the
 * saved EID in it, and wires the filter panel, the back button, endless scrolling and the filter
 * button. onFirstNetworkReady loads the list with getReviewList(1) and creates the adapter. The
 * scroll listener appends the results of getReviewList(2). Applying a filter sets
 * viewModel.reviewType, reloads with getReviewList(1) and swaps in a new adapter.
 * reviewListAdapter is assigned only in those two success callbacks. Back presses close an open
 * filter panel before leaving the screen.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.databinding.ActivityReviewListBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.filter.ReviewFilterAdapter
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ReviewListActivity : CheckNetworkVMActivity() {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    private lateinit var viewModel: ReviewListViewModel
    lateinit var binding: ActivityReviewListBinding
    /**
     * Replaced by a new adapter on every successful filtered reload, which discards the paging
     * state of the old adapter.
     */
    lateinit var reviewListAdapter: ReviewListAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ReviewListViewModel::class.java)
        binding = DataBindingUtil.setContentView<ActivityReviewListBinding>(
            this, R.layout.activity_review_list
        )
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // getString returns the default empty string when the key is absent, so the non-null
        // assertion only passes that value through.
        viewModel.eid = getSharedPreferences(
            "BijiNoteUserLoginInfo", Context.MODE_PRIVATE
        ).getString("EID", "")!!

        // Must run after binding and viewModel are set, because it reads both.
        initFilterView()

        // throttleFirst lets only the first click in each one-second window through. AutoDispose
        // ends the subscription at ON_DESTROY.
        binding.imageViewReviewListBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                // Goes through the overridden onBackPressed, so an open filter panel closes
                // instead of the activity finishing.
                onBackPressed()
            }

        binding.recyclerViewReviewList.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {

                // While offline, no request is made and loadState keeps its current value.
                if (!DeviceChecker.checkInternet(this@ReviewListActivity)) {
                    Toast.makeText(
                        this@ReviewListActivity,
                        getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return

                } else if (reviewListAdapter.loadState == reviewListAdapter.LOADING_END) {
                    return
                }

                // Records the item count before the request, so the result can be split into old
                // and new items.
                reviewListAdapter.loadState = reviewListAdapter.LOADING
                val startPosition = reviewListAdapter._getItemCount()

                viewModel.getReviewList(2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(
                        {
                            // Only items beyond those already shown are new
                            if (it.size - startPosition > 0) {
                                // Example: with 20 items shown and a result of 30, insert(it, 20)
                                // adds the 10 new ones. A result of 20 or fewer goes to the else
                                // branch. The insert is posted so it runs after the current scroll
                                // callback.
                                binding.recyclerViewReviewList.post {
                                    reviewListAdapter.insert(it, startPosition)
                                }

                            } else {
                                // From now on onLoadMore returns early until a filter reload
                                // creates a fresh adapter.
                                reviewListAdapter.loadState = reviewListAdapter.LOADING_END
                            }
                        },
                        {
                            // Failures are only reported. The user sees no message.
                            DeviceController.sendCrashlytics(it)
                        }
                    )
            }
        })

        binding.materialButtonReviewListFilter.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    // The filter button hides while the panel is open. onBackPressed shows it
                    // again.
                    binding.materialButtonReviewListFilter.visibility = View.INVISIBLE
                    binding.includeReviewListFilter.root.visibility = View.VISIBLE
                },
                {
                    DeviceController.sendCrashlytics(it)
                }
            )

    }

    /**
     * Creates the layout manager and adapter on the first successful load. The main view stays
     * hidden until the adapter is attached.
     */
    override fun onFirstNetworkReady() {
        viewModel.getReviewList(1)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    binding.recyclerViewReviewList.layoutManager =
                        RecyclerViewNoBugLinearLayoutManager(this@ReviewListActivity)
                    reviewListAdapter = ReviewListAdapter(it)
                    binding.recyclerViewReviewList.adapter = reviewListAdapter

                    Log.d(
                        "ReviewListActivity",
                        "initOnCreateNetwork: constraintLayout_reviewList_mainView.visibility: ${binding.constraintLayoutReviewListMainView.visibility}"
                    )
                    // The main view becomes visible only after data is bound. The logs record its
                    // visibility before and after the change.
                    binding.constraintLayoutReviewListMainView.visibility = View.VISIBLE
                    Log.d(
                        "ReviewListActivity",
                        "initOnCreateNetwork: constraintLayout_reviewList_mainView.visibility: ${binding.constraintLayoutReviewListMainView.visibility}"
                    )
                },
                {
                    DeviceController.sendCrashlytics(it)
                }
            )
    }

    private fun initFilterView() {

        // Filter labels are laid out three per row.
        binding.includeReviewListFilter.recyclerViewReviewFilterType.layoutManager =
            GridLayoutManager(this, 3)
        // Declared var because the clear handler replaces it. The apply handler reads the variable
        // when clicked, so it always sees the current adapter.
        var filterAdapter = ReviewFilterAdapter(
            viewModel.reviewFilter.labelList
        )
        binding.includeReviewListFilter.recyclerViewReviewFilterType.adapter = filterAdapter

        binding.includeReviewListFilter.materialButtonReviewListClearFilter.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    // Clearing empties the keyword field and rebuilds the label adapter from the
                    // same labelList, which resets the selection the adapter holds.
                    binding.includeReviewListFilter.textInputEditTextReviewFilterKeyword.setText("")
                    filterAdapter = ReviewFilterAdapter(
                        viewModel.reviewFilter.labelList
                    )
                    binding.includeReviewListFilter.recyclerViewReviewFilterType.adapter = filterAdapter
                },
                {
                    DeviceController.sendCrashlytics(it)
                }
            )

        binding.includeReviewListFilter.materialButtonReviewListDoFilter.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    // The label at the adapter's selectedPosition supplies the labelId that
                    // getReviewList uses as the new review type.
                    viewModel.reviewType = viewModel.reviewFilter.labelList[filterAdapter.selectedPosition].labelId
                    // The list is hidden while the filtered data loads.
                    binding.constraintLayoutReviewListMainView.visibility = View.INVISIBLE

                    viewModel.getReviewList(1)
                        .to(
                            AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                    this@ReviewListActivity, Lifecycle.Event.ON_DESTROY
                                )
                            )
                        )
                        .subscribe(
                            {
                                // Uses the existing layout manager and only swaps the adapter.
                                reviewListAdapter = ReviewListAdapter(it)
                                binding.recyclerViewReviewList.adapter = reviewListAdapter
                                binding.constraintLayoutReviewListMainView.visibility = View.VISIBLE
                                // The filter panel is still visible here, so this closes the panel
                                // rather than the activity.
                                onBackPressed()
                            },
                            {
                                // Restores the list on error so it is not left hidden. The filter
                                // panel stays open.
                                binding.constraintLayoutReviewListMainView.visibility = View.VISIBLE
                                DeviceController.sendCrashlytics(it)
                            }
                        )
                },
                {
                    DeviceController.sendCrashlytics(it)
                }
            )

    }

    /**
     * Later network recoveries trigger no reload.
     */
    override fun onNetworkReady() {

    }

    /**
     * Back closes the filter panel when it is visible. Otherwise it falls through to the default
     * behaviour.
     */
    override fun onBackPressed() {
        if (binding.includeReviewListFilter.root.visibility == View.VISIBLE) {
            binding.includeReviewListFilter.root.visibility = View.INVISIBLE
            binding.materialButtonReviewListFilter.visibility = View.VISIBLE
        } else
            super.onBackPressed()
    }

    /**
     * Gives the base class the id of the lost-connection view included in this layout.
     */
    override fun getIncludeLostConnectionViewId(): Int {
        return R.id.include_reviewList_lostConnectionView
    }

}
