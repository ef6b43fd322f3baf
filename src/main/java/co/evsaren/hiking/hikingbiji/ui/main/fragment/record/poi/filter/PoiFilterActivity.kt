/*
 * Screen where the user picks POI categories and then starts a search in PoiResultActivity.
 * onCreate binds the layout to PoiFilterViewModel and copies the caller's location and map
 * bounding box from the intent into that view model. It then fills the list with the view model's
 * sorted categories. Two throttled buttons open the same result screen with request code 1030.
 * They send the same extras except that poiFilterType is 0 or 1, and both include the keyword and
 * the checked category ids. When the result screen returns RESULT_OK with data, that Intent is
 * passed on to this screen's caller and the screen closes.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.databinding.ActivityPoiFilterBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result.PoiResultActivity
import com.jakewharton.rxbinding4.view.clicks
import org.mapsforge.core.model.BoundingBox
import java.util.concurrent.TimeUnit

class PoiFilterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPoiFilterBinding
    private lateinit var viewModel: PoiFilterViewModel
    private lateinit var adapter: PoiFilterAdapter

    private var filteringDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.dd("PoiFilterActivity onCreate")

        // ViewModel
        viewModel = ViewModelProvider(this).get(PoiFilterViewModel::class.java)

        // 資料綁定
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_poi_filter
        )
        binding.vm = viewModel
        // LiveData expressions in the layout are observed only when a lifecycle owner is set.
        binding.lifecycleOwner = this

        // MapForge Location
        val mapsforgeLocation: Location? = intent.getParcelableExtra("mapsforegeLocation")
        // When the extra is absent, a new Location with the provider string "null" is used, and
        // its coordinates default to 0.0. The same key string is written into both outgoing
        // intents below, so renaming it means changing every use.
        viewModel.myLocation = mapsforgeLocation ?: Location("null")

        // MapView BoundingBox
        val boundingBox = intent.getSerializableExtra("boundingBox") as BoundingBox?
        viewModel.boundingBox = boundingBox ?: BoundingBox(0.0, 0.0, 0.0, 0.0)

        // 上一頁
        binding.imageViewPoiFilterBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    // throttleFirst lets through only the first tap in each one-second window.
                    // AutoDispose ends the subscription at ON_DESTROY.
                    onBackPressed()
                },
                { exception ->
                    DeviceController.sendCrashlytics(exception)
                })

        // 分類清單
        val poiCategoryList = viewModel.getSortedPoi()

        // RecyclerView
        adapter = PoiFilterAdapter(
            viewModel,
            null,
            null,
            poiCategoryList
        )
        binding.recyclerViewPoiFilter.adapter = adapter
        // The list lays out rows vertically and not reversed, through LinearLayoutManagerWrapper.
        binding.recyclerViewPoiFilter.layoutManager = LinearLayoutManagerWrapper(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )


        // 清單內搜尋
        binding.materialButtonPoiFilterScreenFilter.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    // With the five-second throttleFirst, further taps inside that window are
                    // dropped, so a burst of taps starts only one result screen.
                    val intent = Intent(
                        this,
                        PoiResultActivity::class.java
                    )
                    // The location and bounding box are forwarded unchanged, so the result screen
                    // searches the same map area this screen received.
                    intent.putExtra("mapsforegeLocation", viewModel.myLocation)
                    intent.putExtra("boundingBox", viewModel.boundingBox)
                    // The other button sends 1 here, and its other extras are built the same way.
                    intent.putExtra("poiFilterType", 0)
                    // The !! needs a non-null keyword. A null throws here, and the error handler
                    // reports it. After that, this button's click subscription is terminated and
                    // later taps do nothing.
                    intent.putExtra(
                        "keyword",
                        viewModel.keyword.get()!!
                    )
                    // The cast succeeds only if getCheckedPoiCategoryList returns an ArrayList at
                    // runtime, which is the type putIntegerArrayListExtra needs.
                    intent.putIntegerArrayListExtra(
                        "poiFilterIdList",
                        viewModel.getCheckedPoiCategoryList() as ArrayList<Int>
                    )
                    // onActivityResult checks for request code 1030 before forwarding the result.
                    startActivityForResult(intent, 1030)
                },
                { exception ->
                    DeviceController.sendCrashlytics(exception)
                })

        // 清單外搜尋
        binding.materialButtonPoiFilterFilter.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                {
                    val intent = Intent(
                        this,
                        PoiResultActivity::class.java
                    )
                    intent.putExtra("mapsforegeLocation", viewModel.myLocation)
                    intent.putExtra("boundingBox", viewModel.boundingBox)
                    intent.putExtra("poiFilterType", 1)
                    intent.putExtra(
                        "keyword",
                        viewModel.keyword.get()!!
                    )
                    intent.putIntegerArrayListExtra(
                        "poiFilterIdList",
                        viewModel.getCheckedPoiCategoryList() as ArrayList<Int>
                    )
                    // Both buttons use request code 1030, so onActivityResult cannot tell which
                    // search produced a result.
                    startActivityForResult(intent, 1030)
                },
                { exception ->
                    DeviceController.sendCrashlytics(exception)
                })
    }

    /**
     * Only a RESULT_OK reply to request code 1030 that carries data is forwarded. Every other
     * combination is ignored and this screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtil.dd("PoiFilterActivity onActivityResult requestCode:${requestCode} resultCode:${resultCode}")

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1030 -> {
                    if (data != null) {
                        // The result screen's Intent is passed up unchanged, so the caller reads
                        // exactly the extras PoiResultActivity set.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                    return
                }
            }
        }
    }
}
