/*
 * Shows a paged list of trails for the theme whose tp_id arrives in the launching intent.
 * initViews reads the extras, inflates the binding and wires the back button. onFirstNetworkReady
 * then loads the first page and attaches an adapter plus an endless-scroll listener that asks for
 * further pages. The index offset and the getTrailFromThemeList list are shared state: each page
 * is appended to the same list, and every Single emits that list. onActivityResult copies the
 * collect status back from a screen opened with request code 1024.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme.traillist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailListReponse
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailListBinding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import retrofit2.Response

/**
 * Log tag used by onActivityResult and the load-more error path.
 */
private val TAG = "TrailListActivity"

class TrailListActivity : CheckNetworkActivity() {
    /**
     * Page size sent to the server; index moves by this amount per page, so pages start at offsets
     * 0, 15, 30 and so on.
     */
    private val rows = 15
    private var index = 0
    /**
     * Every page is appended to this list. It stays null until the first response arrives, and
     * each Single hands back this same list object.
     */
    var getTrailFromThemeList: MutableList<TrailList>? = null
    lateinit var tp_id: String
    private lateinit var title: String
    /**
     * The user id is read from shared preferences on first use and falls back to "" when the key
     * is missing.
     */
    private val eid: String by lazy { getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "") ?: "" }
    lateinit var binding: ActivityTrailListBinding

    lateinit var trailListAdapter: TrailListAdapter

    // type 1 reloads from the first page, type 2 loads the next page,
    // any other type reuses the cached list when it belongs to the same tp_id
    fun getTrailFromThemeList(context: Context, tp_id: String, type: Int): Single<List<TrailList>> {
        // Resets the offset and cached rows so the request starts again from offset 0.
        return if (type == 1) {
            index = 0
            getTrailFromThemeList?.clear()
            refreshGetTrailFromThemeList(context, tp_id)
        } else if (type == 2) {
            // The offset moves before the request, so the next page is fetched; doOnError moves it
            // back on failure, e.g. 15 goes to 30 and falls back to 15, so a retry asks for the
            // same page.
            index += rows
            refreshGetTrailFromThemeList(context, tp_id).doOnError { index -= rows }
        } else {
            if (getTrailFromThemeList != null) {
                // This compares the property set in initViews with the parameter, and returns the
                // cache without a request only when both name the same theme.
                if (this.tp_id == tp_id) {
                    Single.just(getTrailFromThemeList!!)
                } else {
                    index = 0
                    getTrailFromThemeList?.clear()
                    refreshGetTrailFromThemeList(context, tp_id)
                }
            } else {
                index = 0
                getTrailFromThemeList?.clear()
                refreshGetTrailFromThemeList(context, tp_id)
            }
        }
    }

    private fun refreshGetTrailFromThemeList(context: Context, tp_id: String): Single<List<TrailList>> {
        val service = NormalRetrofit.getmInstance().api
        // With no connection, no request is made and the list already held is emitted.
        return if (!DeviceChecker.checkInternet(context)) {
            Single.just(getTrailFromThemeList!!)
        } else {
            // An authorization value is obtained first and passed as the first argument of the
            // trail request; index is read only when that request is built.
            AuthorizationController.executeNewThreadBySingle(context)
                .flatMap {
                    service.getTrailFromThemeRX(it, tp_id, eid, index, rows)
                }.flatMap { t: Response<TrailListReponse> ->
                    if (getTrailFromThemeList == null) {
                        getTrailFromThemeList = ArrayList()
                    }
                    // Only a 200 response adds rows. Any other code with an error body is
                    // reported, and the unchanged list is still emitted, so the caller sees no
                    // growth.
                    if (t.isSuccessful && t.code() == 200) {
                        getTrailFromThemeList!!.addAll(t.body()!!.returnMessage)
                    } else if (t.code() != 200 && t.errorBody() != null) {
                        DeviceController.sendCrashlytics(t.errorBody()!!)
                    }
                    Single.just(getTrailFromThemeList!!)
                }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trail_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        tp_id = intent.getStringExtra("tp_id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        // A missing theme id shows a toast and closes the screen.
        if (tp_id == "") {
            Toast.makeText(this@TrailListActivity, getString(R.string.error_occurred_please_reload), Toast.LENGTH_SHORT).show()
            finish()
        }

        binding = ActivityTrailListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (title != "") {
            binding.textViewTrailListTitleBar.text = title
        }
        // throttleFirst ignores extra back taps within one second, and the subscription is
        // disposed at ON_DESTROY.
        binding.imageViewTrailListBack.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                finish()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode: $requestCode")
        Log.d(TAG, "resultCode: $resultCode")
        if (resultCode == RESULT_OK && requestCode == 1024) {
            // The result is ignored until at least one row has loaded.
            if (getTrailFromThemeList!!.size > 0) {
                val isCollect = data!!.getBooleanExtra("is_collect", false)

                // The adapter's contentPosition picks the row that opened the detail screen, and
                // the row is updated only when its collect flag changed.
                if (getTrailFromThemeList!![trailListAdapter.contentPosition].collectStatus != isCollect) {
                    getTrailFromThemeList!![trailListAdapter.contentPosition].collectStatus = isCollect
                    trailListAdapter.setIsCollect(trailListAdapter.contentPosition, isCollect)
                }

                // RETURN_TYPE defaults to -1. When it is set, or an offline map file name is
                // present, the result is passed on to this screen's caller and the screen closes.
                val backType = data.getIntExtra("RETURN_TYPE", -1)
                if (data.getStringExtra("OFFLINE_MAP_FILE_NAME") != null || backType != -1) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    override fun onFirstNetworkReady() {
        // Type 1 makes the first load start from offset 0.
        getTrailFromThemeList(this, tp_id, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe({ list ->
                val linearLayoutManager = RecyclerViewNoBugLinearLayoutManager(this@TrailListActivity)
                binding.recyclerViewTrailList.layoutManager = linearLayoutManager
                trailListAdapter = TrailListAdapter(this@TrailListActivity, eid, list)
                binding.recyclerViewTrailList.adapter = trailListAdapter
                binding.recyclerViewTrailList.addOnScrollListener(object :
                    EndlessRecyclerOnScrollListener() {
                    override fun onLoadMore() {
                        // When offline, a toast is shown and no page is requested.
                        if (!DeviceChecker.checkInternet(this@TrailListActivity)) {
                            Toast.makeText(this@TrailListActivity, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                        } else {
                            // LOADING_END means an earlier page brought no new rows, so no more
                            // requests are made.
                            if (trailListAdapter.loadState == trailListAdapter.LOADING_END) {
                                return
                            }
                            trailListAdapter.setLoadState(trailListAdapter.LOADING)

                            // The size must be taken before the request because the same list
                            // grows in place, e.g. 15 before and 30 after.
                            val old_count = this@TrailListActivity.getTrailFromThemeList!!.size

                            getTrailFromThemeList(this@TrailListActivity, tp_id, 2)
                                .observeOn(AndroidSchedulers.mainThread())
                                .autoDispose(AndroidLifecycleScopeProvider.from(this@TrailListActivity, Lifecycle.Event.ON_DESTROY))
                                .subscribe({
                                    val it_count = it.size

                                    // With the example sizes 15 and 30, insertListItem receives
                                    // the whole list and start position 15. A page that adds
                                    // nothing marks the list as ended.
                                    if (it_count - old_count > 0) {
                                        try {
                                            // Posting runs the insert on the RecyclerView's queue
                                            // instead of inside the current scroll callback.
                                            binding.recyclerViewTrailList.post {
                                                trailListAdapter.insertListItem(it, old_count)
                                                refreshCompleted()
                                            }
                                        } catch (e: NullPointerException) {
                                            DeviceController.sendCrashlytics(e)
                                            Log.e(TAG, "onLoadMore: onFailure NullPointerException: ${e.fillInStackTrace()}")
                                        }
                                    } else {
                                        trailListAdapter.setLoadState(trailListAdapter.LOADING_END)
                                    }
                                }, {
                                    // Load-more errors are printed and reported.
                                    it.printStackTrace()
                                    DeviceController.sendCrashlytics(it)
                                })
                        }
                    }
                })
            }, {
                it.printStackTrace()
                DeviceController.sendCrashlytics(it)
            })
    }

    /**
     * Later reconnections do nothing; data loads only in onFirstNetworkReady.
     */
    override fun onNetworkReady() {
    }

    override fun getLostConnectionViewId(): Int {
        // Needs binding, so it works only after initViews has inflated the layout.
        return binding.includeTrailListLostConnectionView.root.id
    }

    fun refreshCompleted() {
        // Called after each successful insert to mark the loading row as complete.
        trailListAdapter.setLoadState(trailListAdapter.LOADING_COMPLETE)
    }
}
