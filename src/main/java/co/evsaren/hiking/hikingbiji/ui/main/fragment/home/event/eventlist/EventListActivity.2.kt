/*
 * Shows a paged list of events with banners, plus a filter panel that can narrow the list by
 * keyword, date and filter options. initViews binds the view model, loads the stored EID into it
 * and wires the clicks, the scroll paging and the filter panel. Once the network is first ready,
 * the first page and the banners are fetched together to build the list adapter. Load-more, filter
 * and result handlers then update that adapter and the view model's list. The consumers in the
 * companion keep a reference to the activity and write to its binding and adapter.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventList
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventListBinding
import co.evsaren.hiking.hikingbiji.databinding.IncludeEventFilterBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.filter.EventFilterAdapter
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The base class calls initViews, getIncludeLostConnectionViewId, onFirstNetworkReady and
 * onNetworkReady. eventListAdapter is assigned only by InitNetworkConsumer and
 * EventListFilterConsumer.
 */
class EventListActivity : CheckNetworkVMActivity() {

    private lateinit var binding: ActivityEventListBinding
    private lateinit var bindingFilter: IncludeEventFilterBinding
    private lateinit var viewModel: EventListViewModel
    /**
     * True between onStart and onStop, and false after onStop, so it reflects whether the screen
     * is showing.
     */
    var screenStatus = true
    private lateinit var eventListAdapter: EventListAdapter
    private lateinit var eventFilterAdapter: EventFilterAdapter


    @SuppressLint("CheckResult")
    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[EventListViewModel::class.java]
        binding = DataBindingUtil.setContentView(this,R.layout.activity_event_list)
        bindingFilter = binding.includeEventListFilter
        binding.vm = viewModel
        binding.lifecycleOwner = this
        val getSharedPreferences: SharedPreferences = getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE)
        val keyWord = "EID"
        // A missing key gives the default "", so the view model's eid is never null.
        val getEID: String = getSharedPreferences.getString(keyWord, "")!!
        viewModel.eid = getEID
        // 初始化Filter view
        initFilterView()
        /** 返回 */
        binding.imageViewEventListBack
            .clicks()
            .throttleFirst(1,TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // throttleFirst lets the first tap through and drops any taps in the next second.
                // AutoDispose ends the subscription at ON_DESTROY, as with every click stream
                // here.
                this.onBackPressed()}
        /** recyclerview on scroll 加載更多 */
        binding.recyclerViewEventList.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Without a connection, it shows a toast and makes no request.
                if (!DeviceChecker.checkInternet(this@EventListActivity)) {
                    Toast.makeText(this@EventListActivity,getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                    return
                }
                // After a page returns no new items, the state is LOADING_END and every later
                // scroll returns here.
                if (eventListAdapter.loadState == eventListAdapter.LOADING_END) {
                    return
                }
                eventListAdapter.loadState = eventListAdapter.LOADING
                // The start index is the adapter count minus one. For example, a count of 21
                // passes 20, and OnLoadMoreConsumer compares the returned list size with that
                // number.
                viewModel.getEventListRX()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@EventListActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(OnLoadMoreConsumer(eventListAdapter._getItemCount() - 1, this@EventListActivity), LoadMoreErrorConsumer)
            }
        })
        /** 開啟篩選 Filter*/
        binding.imageViewEventListFilter
            .clicks()
            .throttleFirst(1,TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // Toggles only between VISIBLE and INVISIBLE. A GONE panel matches neither branch
                // and stays as it is.
                when (binding.includeEventListFilter.root.visibility) {
                    View.VISIBLE -> {
                        binding.includeEventListFilter.root.visibility = View.INVISIBLE
                    }
                    View.INVISIBLE -> {
                        binding.includeEventListFilter.root.visibility = View.VISIBLE
                    }
                }
            },{DeviceController.sendCrashlytics(it)})

        // Set during setup, so the caller receives RESULT_OK whenever this activity finishes.
        setResult(RESULT_OK)
    }


    /** 初始化Filter view*/
    @SuppressLint("CheckResult")
    private fun initFilterView() {
        // Single.just runs getEventFilterList right away on the calling thread, so subscribeOn(io)
        // moves only the emission, not the work of building the list.
        Single.just(viewModel.getEventFilterList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                val layoutManager = LinearLayoutManager(this)
                eventFilterAdapter = EventFilterAdapter(viewModel,it)
                bindingFilter.recyclerViewEventFilter.layoutManager = layoutManager
                bindingFilter.recyclerViewEventFilter.adapter = eventFilterAdapter
                /** 日期 */
                bindingFilter.materialCardViewEventFilterDate
                    .clicks()
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // With no date chosen, the picker opens on today. Otherwise it opens on
                        // the stored date, and if parse gives null the current time is kept.
                        val calendar = if (viewModel.date=="") {
                            Calendar.getInstance()
                        } else {
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
                            val date = format.parse(viewModel.date)
                            Calendar.getInstance().apply { time = date?:time }
                        }
                        // The picker's month is zero-based, hence month+1. The stored text is not
                        // zero-padded: month index 2 and day 5 end in "-3-5".
                        DatePickerDialog(this, { _, year, month, dayOfMonth ->
                            viewModel.date = "$year-${month+1}-$dayOfMonth"
                            bindingFilter.textViewEventFilterDate.setText(viewModel.viewDate)
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                    },{DeviceController.sendCrashlytics(it)})
                /** 清除篩選 */
                bindingFilter.materialButtonEventListClearFilter
                    .clicks()
                    .throttleFirst(3,TimeUnit.SECONDS)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // Clearing resets the keyword, the date label and the date, and rebuilds
                        // the filter adapter from a fresh getEventFilterList call. It does not
                        // reload the event list.
                        bindingFilter.textInputEditTextEventFilterKeyword.setText("")
                        bindingFilter.textViewEventFilterDate.setText(getString(R.string.pick_date))
                        viewModel.date = ""
                        eventFilterAdapter = EventFilterAdapter(viewModel,viewModel.getEventFilterList())
                        bindingFilter.recyclerViewEventFilter.adapter = eventFilterAdapter
                    },{DeviceController.sendCrashlytics(it)})
                bindingFilter.materialButtonEventListDoFilter
                    .clicks()
                    .throttleFirst(1,TimeUnit.SECONDS)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // doFilter
                        binding.recyclerViewEventList.visibility = View.INVISIBLE
                        // Resets the view model's paging index and list before the filtered
                        // request. The list stays hidden until the request succeeds or fails.
                        viewModel.index = 0
                        viewModel.eventList = mutableListOf()
                        viewModel.getEventListRX()
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(EventListFilterConsumer(this)) {
                                // On failure, it reports the error, shows the old list again and
                                // shows a network toast.
                                EventListErrorConsumer.accept(it)
                                binding.recyclerViewEventList.visibility = View.VISIBLE
                                Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                            }
                    },{DeviceController.sendCrashlytics(it)})
            },{DeviceController.sendCrashlytics(it)})
    }

    /** on new activity done */
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK and request code 1021 are handled. Any other code is
        // ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1021 -> {
                    if (data == null) return
                    // A missing extra counts as not collected.
                    val isCollect = data.getBooleanExtra("is_collect",false)
                    viewModel.eventList[viewModel.contentPosition].collectStatus = isCollect
                    // The adapter position is the list index plus one. For example,
                    // contentPosition 3 refreshes adapter item 4.
                    eventListAdapter.notifyItemChanged(viewModel.contentPosition+1)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open filter panel first. Only a second press leaves the screen.
        if (binding.includeEventListFilter.root.visibility == View.VISIBLE) {
            binding.includeEventListFilter.root.visibility = View.INVISIBLE
            return
        }
        super.onBackPressed()
    }

    public override fun onStart() {
        super.onStart()
        if (!screenStatus) screenStatus = true
    }


    public override fun onStop() {
        super.onStop()
        if (screenStatus) screenStatus = false
    }


    /**
     * Tells the base class which included view to use for the lost-connection state.
     */
    override fun getIncludeLostConnectionViewId(): Int {
        return R.id.include_eventList_lostConnectionView
    }

    override fun onFirstNetworkReady() {
        // zip emits only after both the event list and the banners succeed. If either fails, only
        // NetworkErrorConsumer runs and no adapter is created.
        Single.zip(viewModel.getEventListRX(), viewModel.getBannerInfoList_2()) { list, banners -> EventListData(list, banners) }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(InitNetworkConsumer(this), NetworkErrorConsumer)
    }

    /**
     * Later reconnections do nothing, so the list is not refreshed.
     */
    override fun onNetworkReady() {}

    companion object {

        /** 初始化展覽資訊 */
        class InitNetworkConsumer(private val activity:EventListActivity) : Consumer<EventListData> {
            override fun accept(t: EventListData) {
                // Each first load installs a new layout manager and adapter, then shows the list.
                val layoutManager = RecyclerViewNoBugLinearLayoutManager(activity)
                activity.binding.recyclerViewEventList.layoutManager = layoutManager
                activity.eventListAdapter = EventListAdapter(activity,t.getBannerInfoList,t.eventList)
                activity.binding.recyclerViewEventList.adapter = activity.eventListAdapter
                activity.binding.recyclerViewEventList.visibility = View.VISIBLE
            }
        }

        /** 展覽資訊錯誤 */
        object NetworkErrorConsumer : Consumer<Throwable> {
            /**
             * Only reports the error, and the list stays as it was.
             */
            override fun accept(t: Throwable) {
                DeviceController.sendCrashlytics(t)
            }
        }

        /** 加載更多 */
        class OnLoadMoreConsumer(private val startIndex:Int, private val activity:EventListActivity) : Consumer<List<GetEventList>>{
            override fun accept(t: List<GetEventList>) {
                // Counts the items past startIndex. For example, with startIndex 20, a list of 20
                // gives 0 and ends paging, and a list of 30 gives 10.
                val size = t.size-startIndex
                if (size<=0) {
                    activity.eventListAdapter.loadState = activity.eventListAdapter.LOADING_END
                    return
                }
                // post runs the insert in a later main-thread message instead of inside the scroll
                // callback.
                activity.binding.recyclerViewEventList.post {activity.eventListAdapter.insert(t,startIndex)}
            }
        }

        /** 加載錯誤 */
        object LoadMoreErrorConsumer : Consumer<Throwable> {
            /**
             * Only reports the error. loadState stays at LOADING.
             */
            override fun accept(t: Throwable) {
                DeviceController.sendCrashlytics(t)
            }
        }

        /** 篩選 */
        class EventListFilterConsumer(private val activity:EventListActivity) : Consumer<List<GetEventList>> {
            /**
             * Replaces the adapter with the filtered list, reusing the banners the view model
             * already holds.
             */
            override fun accept(t: List<GetEventList>) {
                activity.eventListAdapter = EventListAdapter(activity,activity.viewModel.bannerInfoList,t)
                activity.binding.recyclerViewEventList.adapter = activity.eventListAdapter
                activity.binding.recyclerViewEventList.visibility = View.VISIBLE
                // Closes the filter panel. If the panel is already hidden, it stays hidden.
                activity.binding.includeEventListFilter.root.visibility = View.INVISIBLE
            }
        }
        /** 篩選錯誤 */
        object EventListErrorConsumer : Consumer<Throwable> {
            /**
             * Only reports. The caller's lambda restores the list and shows the toast.
             */
            override fun accept(t: Throwable) {
                DeviceController.sendCrashlytics(t)
            }
        }


    }

}
