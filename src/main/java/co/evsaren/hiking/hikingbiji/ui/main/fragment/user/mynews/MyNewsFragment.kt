/*
 * Screen listing the user's collected news. Once the network check reports ready, it loads the
 * first page, builds MyNewsAdapter over the view model's list and attaches it to the RecyclerView.
 * The view model owns the list and the paging offset; this fragment edits that list, then tells
 * the adapter, and lowers the offset by one per removed item. Pull-to-refresh reloads from page
 * one, and scrolling to the end fetches the next page. Rows leave after a confirmed uncollect, or
 * when the article screen returns with is_collect false. Async results check _binding because the
 * view can be destroyed before they arrive.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkFragment
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.databinding.FragmentUserMynewsBinding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

private const val TAG = "MyNewsFragment"

class MyNewsFragment : CheckNetworkFragment() {

    private var _binding: FragmentUserMynewsBinding? = null
    /**
     * Valid only between createContentView and onDestroyView; async callbacks use _binding
     * instead.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MyNewsViewModel
    /**
     * Assigned on the first successful load in onNetworkReady; the refresh, load-more and removal
     * handlers use it, so they rely on that load having finished.
     */
    lateinit var myNewsAdapter: MyNewsAdapter

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the list and offset outlive view recreation and
        // configuration changes.
        viewModel = ViewModelProvider(this).get(MyNewsViewModel::class.java)
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_user_mynews, container, false)
        binding.apply {
            vm = viewModel
            lifecycleOwner = this@MyNewsFragment
        }
        val sharedPref = requireContext().getSharedPreferences(
            "BijiNoteUserLoginInfo",
            Activity.MODE_PRIVATE
        )
        // The stored EID identifies the user in every collection request; an absent key gives an
        // empty string.
        viewModel.eid = sharedPref.getString("EID", "")!!
        return binding.root
    }

    override fun getLostConnectionViewId(): Int {
        return R.id.include_myNews_lostConnectionView
    }

    override fun onStartNetwork() {}

    override fun onCreateNetwork() {}

    override fun onCreateViewNetwork() {}

    /**
     * Type 1 resets the offset and clears the list before fetching the first page. The emitted
     * list is that view model list itself, which the adapter then shares.
     */
    override fun onNetworkReady() {
        viewModel.getMyNewsCollection(1).to(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this@MyNewsFragment,
                Lifecycle.Event.ON_DESTROY
            )
        )).subscribe(
            {
                val linearLayoutManager = RecyclerViewNoBugLinearLayoutManager(context);
                myNewsAdapter = MyNewsAdapter(this, it)
                // Returns if the view was destroyed while the request ran; the adapter built above
                // is still kept.
                val binding = _binding ?: return@subscribe
                if (binding.recyclerViewMyNews == null) {
                    LogUtil.d("MyNewsFragment initOnCreateViewNetwork: recyclerView_myNews is NULL")
                } else {
                    binding.recyclerViewMyNews.layoutManager = linearLayoutManager
                    binding.recyclerViewMyNews.adapter = myNewsAdapter
                    binding.swipeRefreshLayoutMyNews.visibility = View.VISIBLE
                }
                LogUtil.d("initOnCreateViewNetwork: recyclerView init completed")
            },
            {
                DeviceController.sendCrashlytics(it)
            }
        )
    }

    /**
     * Sends the collection request for news_id. On success, the row at index is removed from the
     * shared list and the adapter is told. The offset drops by one, so the next page request
     * starts one earlier, e.g. 30 becomes 29.
     */
    fun cancelCollect(news_id: String, index: Int) {
        viewModel.setNewsCollection(news_id).to(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this@MyNewsFragment,
                Lifecycle.Event.ON_DESTROY
            )
        )).subscribe(
            {
                // Removing from the view model list is what removes the adapter's row, because
                // both hold the same list.
                viewModel.myNewsList.removeAt(index)
                myNewsAdapter.delete(index)
                viewModel.index -= 1
            },
            {
                DeviceController.sendCrashlytics(it)
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request 1029 is handled; that request is started by the adapter's
        // card click.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1029 -> {
                        if (data == null) return
                        val newsId = data.getStringExtra("news id")?: return
                        // A missing flag counts as still collected, so only an explicit false
                        // removes the row.
                        val isCollect = data.getBooleanExtra("is_collect", true)
                        if (isCollect) return
                        // Removes the first row with the returned id and stops. If no row matches,
                        // nothing changes.
                        for (i in 0 until viewModel.myNewsList.size) {
                            if (newsId == viewModel.myNewsList[i].newsId) {
                                viewModel.myNewsList.removeAt(i)
                                myNewsAdapter.delete(i)
                                viewModel.index -= 1
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets later callbacks detect the destroyed view through _binding.
        _binding = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back clicks are throttled to one per second.
        binding.imageViewMyNewsBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({
                activity?.onBackPressed()
            }, {
                DeviceController.sendCrashlytics(it)
            })

        // Throttled to one click per five seconds; the click switches the host MainActivity to its
        // fragment 0.
        binding.constraintLayoutMyNewsAddButton.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({
                (activity as MainActivity).openFragment(0)
            }, {
                DeviceController.sendCrashlytics(it)
            })

        // Hides the list behind the loading view while page one reloads. Type 1 clears the shared
        // list in place, so notifyDataSetChanged on the existing adapter is enough to show the new
        // rows.
        binding.swipeRefreshLayoutMyNews.setOnRefreshListener {
            binding.loadingviewMyNews.root.visibility = View.VISIBLE
            binding.recyclerViewMyNews.visibility = View.INVISIBLE
            viewModel.getMyNewsCollection(1).to(
                AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )).subscribe(
                {
                    myNewsAdapter.notifyDataSetChanged()
                    val binding = _binding ?: return@subscribe
                    binding.swipeRefreshLayoutMyNews.isRefreshing = false
                    binding.recyclerViewMyNews.visibility = View.VISIBLE
                }, {
                    // On failure, the spinner is stopped and the list shown again, so the screen
                    // does not stay hidden.
                    _binding?.let { b ->
                        b.swipeRefreshLayoutMyNews.isRefreshing = false
                        b.recyclerViewMyNews.visibility = View.VISIBLE
                    }
                    DeviceController.sendCrashlytics(it)
                }
            )
        }

        binding.recyclerViewMyNews.addOnScrollListener(object: EndlessRecyclerOnScrollListener(){
            override fun onLoadMore() {
                // When offline, scrolling to the end shows a toast and fetches nothing.
                if (!DeviceChecker.checkInternet(context)) {
                    Toast.makeText(context, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                    return
                }

                // LOADING_END is set when a fetch added no rows, and it stops further page
                // requests.
                if (myNewsAdapter.loadState == myNewsAdapter.LOADING_END) return
                myNewsAdapter.loadState = myNewsAdapter.LOADING
                // Row count before the fetch. Because the result is the same list grown in place,
                // the difference is the number of new items: 15 before and 22 after gives 7.
                val recyclerData = myNewsAdapter._getItemCount()

                viewModel.getMyNewsCollection(2).observeOn(AndroidSchedulers.mainThread()).to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@MyNewsFragment,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                ).subscribe (
                    { addList ->
                        val countDiff = addList.size - recyclerData
                        if (countDiff > 0) {
                            _binding?.recyclerViewMyNews?.apply {
                                // Posting defers the insert notification to a later main-thread
                                // message instead of running it inside the scroll callback.
                                post {
                                    myNewsAdapter.insert(recyclerData)
                                }
                            }
                        } else {
                            // A failed response also leaves the list unchanged, so it too marks
                            // the end.
                            myNewsAdapter.loadState = myNewsAdapter.LOADING_END
                        }
                    }, {
                        DeviceController.sendCrashlytics(it)
                    }
                )
            }
        })
    }
}
