/*
 * Shows a paged list of review records for the signed-in user inside a fragment whose base class
 * watches the network. When the base class reports the network is ready, the first page is fetched
 * from MyReviewViewModel and bound to a RecyclerView through MyReviewAdapter. Swipe-to-refresh and
 * scroll-to-end requests go through the same view-model call. viewModel.myReviewList,
 * viewModel.index and the adapter are shared state: every removal changes all three together. All
 * Rx subscriptions are disposed at ON_DESTROY, which can come after the view is gone, so callbacks
 * check _binding first.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkFragment
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection.GetMyReviewCollection
import co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection.SetReviewCollectionResponse
import co.evsaren.hiking.hikingbiji.databinding.FragmentUserMyreviewBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response

class MyReviewFragment : CheckNetworkFragment(){

    /**
     * Set in createContentView and cleared in onDestroyView, so a null here means the view no
     * longer exists.
     */
    private var _binding: FragmentUserMyreviewBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var viewModel: MyReviewViewModel
    /**
     * Assigned only in the success callback of onNetworkReady. Refresh, load-more, cancelCollect
     * and onActivityResult all assume that callback has already run.
     */
    lateinit var myReviewAdapter: MyReviewAdapter

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(MyReviewViewModel::class.java)
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_myreview,
            container,
            false
        )

        binding.vm = viewModel
        binding.lifecycleOwner = this

        val sharedPreferences = requireContext().getSharedPreferences(
            "BijiNoteUserLoginInfo",
            Context.MODE_PRIVATE
        )
        // getString returns the "" default when no EID is stored, so the !! only guards against a
        // null stored value.
        viewModel.eid = sharedPreferences.getString("EID", "")!!

        return binding.root
    }

    /**
     * The base class uses this id to find the view it shows while the connection is lost.
     */
    override fun getLostConnectionViewId(): Int {
        return R.id.include_myReview_lostConnectionView
    }

    /**
     * The base class's other network hooks need no work here, because loading starts only in
     * onNetworkReady.
     */
    override fun onCreateNetwork() {

    }

    override fun onStartNetwork() {

    }

    override fun onCreateViewNetwork() {

    }

    override fun onNetworkReady() {
        // Each success creates a new layout manager and adapter, so a later onNetworkReady
        // replaces the list instead of appending to it.
        viewModel.getMyReviewCollection(1)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                { mymyReviewList: List<GetMyReviewCollection> ->
                    if (_binding == null) return@subscribe
                    val manager = RecyclerViewNoBugLinearLayoutManager(context)

                    myReviewAdapter = MyReviewAdapter(this,  mymyReviewList)
                    binding.recyclerViewMyReview.layoutManager = manager
                    binding.recyclerViewMyReview.adapter = myReviewAdapter

                    binding.swipeRefreshLayoutMyReview.visibility = View.VISIBLE

                    Log.d("MyReviewFragment", "initOnCreateViewNetwork: recyclerView init completed")
                }
            ) { throwable: Throwable -> DeviceController.sendCrashlytics(throwable) }
    }

    /**
     * position must point at the same row in both viewModel.myReviewList and the adapter. Both are
     * removed only after the request succeeds, and index drops by one, the same as in
     * onActivityResult.
     */
    fun cancelCollect(reviewId: String, position: Int) {
        viewModel.setReviewCollection(reviewId)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                { setReviewCollectionResponseResponse: Response<SetReviewCollectionResponse> ->
                    viewModel.myReviewList.removeAt(position)

                    myReviewAdapter.delete(position)
                    viewModel.index --
                }
            ) { throwable: Throwable -> DeviceController.sendCrashlytics(throwable) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Only request code 1028 is handled. "is_collect" defaults to true, so an item is removed
        // only when the result explicitly reports false.
        if (requestCode == 1028) {
                val reviewId = data?.getStringExtra("review id") ?: return

                val isCollect = data.getBooleanExtra("is_collect", true)

                if (!isCollect) {
                    // Example: with reviewIds [a, b, c] and a result for b, i = 1 is removed from
                    // the list and the adapter. The break stops the loop right after the removal,
                    // so the loop never reads past the now-shorter list.
                    for (i in 0 until viewModel.myReviewList.size) {
                        if (reviewId == viewModel.myReviewList[i].reviewId) {
                            viewModel.myReviewList.removeAt(i)
                            myReviewAdapter.delete(i)
                            viewModel.index --
                            break
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets late callbacks detect that the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // throttleFirst passes the first tap and ignores further taps for 1 second, so one burst
        // of taps triggers only one back press.
        binding.imageViewMyReviewBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                { activity?.onBackPressed() }
            ) { throwable: Throwable -> DeviceController.sendCrashlytics(throwable) }

        // The 5-second window stops repeated taps from opening several screens. The cast throws if
        // the fragment is not hosted by MainActivity.
        binding.constraintLayoutMyReviewAddButton.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                { (activity as MainActivity).openFragment(0) }
            ) { throwable: Throwable -> DeviceController.sendCrashlytics(throwable) }

        // The list is hidden while reloading. Both the success and error branches stop the spinner
        // and show the list again, so a failure cannot leave it hidden.
        binding.swipeRefreshLayoutMyReview.setOnRefreshListener {
            binding.loadingviewMyReview.root.visibility = View.VISIBLE
            binding.recyclerViewMyReview.visibility = View.INVISIBLE

            viewModel.getMyReviewCollection(1)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    {
                        if (_binding == null) return@subscribe
                        // The adapter is notified of a change but not replaced, so this branch
                        // needs myReviewAdapter to already exist.
                        myReviewAdapter.notifyDataSetChanged()
                        binding.swipeRefreshLayoutMyReview.isRefreshing = false
                        binding.recyclerViewMyReview.visibility = View.VISIBLE
                    }
                ) { throwable: Throwable ->
                    DeviceController.sendCrashlytics(throwable)
                    if (_binding == null) return@subscribe
                    binding.swipeRefreshLayoutMyReview.isRefreshing = false
                    binding.recyclerViewMyReview.visibility = View.VISIBLE
                }
        }

        binding.recyclerViewMyReview.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // When offline, the method returns before the state changes, so a later scroll can
                // try again.
                if (!DeviceChecker.checkInternet(context)) {
                    Toast.makeText(
                        context,
                        getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // LOADING_END is set below once a request returns no new items, and from then on
                // this check stops any further page requests.
                if (myReviewAdapter.loadState == myReviewAdapter.LOADING_END) {
                    return
                }
                myReviewAdapter.loadState = myReviewAdapter.LOADING
                // The item count is taken before the request so that the result can be compared
                // against it.
                val size =  myReviewAdapter._getItemCount()
                viewModel.getMyReviewCollection(2).observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this@MyReviewFragment,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(
                        { myReviewList: List<GetMyReviewCollection> ->
                            if (_binding == null) return@subscribe
                            // Example: size 20 and 30 items returned gives insert(20); 20 items
                            // returned means nothing new, so loading is marked as ended.
                            if (myReviewList.size - size > 0) {
                                // post delays the insert until the RecyclerView's current layout
                                // or scroll pass is finished.
                                binding.recyclerViewMyReview.post{
                                    myReviewAdapter.insert(size)
                                }
                            } else {
                                myReviewAdapter.loadState = myReviewAdapter.LOADING_END
                            }
                        }
                    ) { throwable: Throwable -> DeviceController.sendCrashlytics(throwable) }
            }
        })
    }

}
