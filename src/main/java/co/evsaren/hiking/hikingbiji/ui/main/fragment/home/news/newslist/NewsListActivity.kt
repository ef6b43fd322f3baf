/*
 * Shows a list of news items from NewsListViewModel, with a filter panel for choosing a label.
 * initViews sets up the binding and view model, stores the saved EID on the view model, and wires
 * the buttons, the filter panel and an endless-scroll listener. The first page is requested only
 * when the network first becomes ready, and that callback creates newsListAdapter. The scroll
 * listener then appends to that adapter, and a filter run replaces it. Every Rx subscription is
 * disposed at ON_DESTROY, and back presses close the filter panel before leaving the screen.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist

import android.os.Bundle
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
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getnewslist.GetNewsList
import co.evsaren.hiking.hikingbiji.databinding.ActivityNewsListBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.filter.NewsFilterAdapter

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class NewsListActivity : CheckNetworkVMActivity() {

    override fun getIncludeLostConnectionViewId(): Int = R.id.include_newsList_lostConnectionView

    override fun onNetworkReady() {

    }

    /**
     * The first list is loaded here rather than in initViews, so it is fetched once a network
     * connection is available.
     */
    override fun onFirstNetworkReady() {
        LogUtil.dd("NewsListActivity initOnCreateNetwork")

        // Argument 1 is the one used for a full load; the scroll listener calls getNewsList(2)
        // when it needs more items.
        viewModel.getNewsList(1)
                .to(AutoDispose.autoDisposable<List<GetNewsList>>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    val linearLayoutManager = RecyclerViewNoBugLinearLayoutManager(this)
                    binding.recyclerViewNewsList.layoutManager = linearLayoutManager
                    this.newsListAdapter = NewsListAdapter(it)
                    binding.recyclerViewNewsList.adapter = this.newsListAdapter
                    // The main view is shown only after the first result is bound, so an empty
                    // list never flashes on screen.
                    binding.constraintLayoutNewsListMainView.visibility = View.VISIBLE
                }, {
                    DeviceController.sendCrashlytics(it)
                })
    }

    private lateinit var viewModel: NewsListViewModel
    private lateinit var binding: ActivityNewsListBinding
    /**
     * Replaced on every full load; the scroll listener always reads the current instance, not the
     * one that existed when it was attached.
     */
    private lateinit var newsListAdapter: NewsListAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        LogUtil.dd("NewsListActivity _onCreate")

        viewModel = ViewModelProvider(this).get(NewsListViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_list)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // Mode 0 is Context.MODE_PRIVATE; getString returns the "" default when no EID has been
        // stored.
        val sharedPreferences = getSharedPreferences("BijiNoteUserLoginInfo", 0)
        val eid = sharedPreferences.getString("EID", "")
        viewModel.eid = eid!!

        initFilterView()

        // throttleFirst drops further taps within one second of an accepted tap, so a double tap
        // cannot pop twice.
        binding.imageViewNewsListBack.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    onBackPressed()
                }

        binding.recyclerViewNewsList.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // When offline, only a toast is shown and loadState is left unchanged, so a later
                // scroll tries again.
                if (!DeviceChecker.checkInternet(this@NewsListActivity)) {
                    Toast.makeText(this@NewsListActivity, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                    return
                }
                // LOADING_END means an earlier fetch brought nothing new, so paging stops for this
                // adapter.
                if (newsListAdapter.loadState == newsListAdapter.LOADING_END) {
                    return
                }
                newsListAdapter.loadState = newsListAdapter.LOADING

                // The item count is taken before the request so the response can be compared
                // against it.
                val start = newsListAdapter._getItemCount()
                viewModel.getNewsList(2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable<List<GetNewsList>>(AndroidLifecycleScopeProvider.from(this@NewsListActivity, Lifecycle.Event.ON_DESTROY)))
                        .subscribe({ newsList ->
                            val addCount = newsList.size - start
                            // The response is treated as the whole list, not just the new page:
                            // with 20 items shown and 30 returned, addCount is 10 and insert
                            // starts at index 20. Returning 20 or fewer ends paging.
                            if (addCount > 0) {
                                //解決recyclerview在onscroll時改變adapter data的問題
                                binding.recyclerViewNewsList.post {
                                    newsListAdapter.insert(newsList, start)
                                }
                            } else {
                                newsListAdapter.loadState = newsListAdapter.LOADING_END
                            }
                        }, {
                            DeviceController.sendCrashlytics(it)
                        })

            }
        })

        binding.materialButtonNewsListFilter.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // The filter button is hidden while the panel is open; onBackPressed shows it
                    // again.
                    binding.materialButtonNewsListFilter.visibility = View.INVISIBLE
                    binding.includeNewsListFilter.root.visibility = View.VISIBLE
                }, {
                    DeviceController.sendCrashlytics(it)
                })
    }

    private fun initFilterView() {
        LogUtil.dd("NewsListActivity initFilterView")

        // Labels are laid out in three columns.
        val layoutManager = GridLayoutManager(this, 3)
        binding.includeNewsListFilter.recyclerViewNewsFilterType.layoutManager = layoutManager
        // This is a var because the clear button swaps in a new adapter. The filter handler reads
        // this variable, so it always uses the newest adapter's selection.
        var filterAdapter = NewsFilterAdapter(viewModel.getNewsFilter().labelList)
        binding.includeNewsListFilter.recyclerViewNewsFilterType.adapter = filterAdapter

        binding.includeNewsListFilter.materialButtonNewsListClearFilter.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // Rebuilding the adapter from the same labelList resets the label selection
                    // along with the keyword text.
                    binding.includeNewsListFilter.textInputEditTextNewsFilterKeyword.setText("")
                    filterAdapter = NewsFilterAdapter(viewModel.getNewsFilter().labelList)
                    binding.includeNewsListFilter.recyclerViewNewsFilterType.adapter = filterAdapter
                }, {
                    DeviceController.sendCrashlytics(it)
                })

        binding.includeNewsListFilter.materialButtonNewsListDoFilter.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // selectedPosition indexes directly into labelList, so the adapter and this
                    // lookup must share the same list order.
                    viewModel.newsType = viewModel.getNewsFilter().labelList[filterAdapter.selectedPosition].labelId
                    // The list stays hidden until the filtered result replaces the adapter or the
                    // request fails.
                    binding.constraintLayoutNewsListMainView.visibility = View.INVISIBLE
                    viewModel.getNewsList(1)
                            .to(AutoDispose.autoDisposable<List<GetNewsList>>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe({
                                // A fresh adapter replaces the old one, so the scroll listener
                                // starts again from this result's item count.
                                this.newsListAdapter = NewsListAdapter(it)
                                binding.recyclerViewNewsList.adapter = this.newsListAdapter
                                binding.constraintLayoutNewsListMainView.visibility = View.VISIBLE
                                // The panel is still visible at this point, so this call closes it
                                // and restores the filter button instead of leaving the screen.
                                onBackPressed()
                            }, {
                                // The list is shown again on failure so it does not stay hidden
                                // after the INVISIBLE set above.
                                binding.constraintLayoutNewsListMainView.visibility = View.VISIBLE
                                DeviceController.sendCrashlytics(it)
                            })
                }, {
                    DeviceController.sendCrashlytics(it)
                })
    }

    override fun onBackPressed() {
        // An open filter panel takes the first back press; only a back press with the panel closed
        // reaches the default behaviour.
        if (binding.includeNewsListFilter.root.visibility == View.VISIBLE) {
            binding.includeNewsListFilter.root.visibility = View.INVISIBLE
            binding.materialButtonNewsListFilter.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }
}
