/*
 * Shows the results of a POI search. It copies the search parameters from the launching intent
 * into PoiResultViewModel, then runs the view model's filter query behind a progress dialog and
 * lists the matches in a RecyclerView. poiSelect sends the chosen point back to the caller as an
 * activity result and closes the screen. Both Rx subscriptions are disposed on ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result

import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.Toast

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
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.databinding.ActivityPoiResultBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData

import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

import org.mapsforge.core.model.BoundingBox
import org.mapsforge.poi.storage.PointOfInterest

class PoiResultActivity: AppCompatActivity() {
    private lateinit var viewModel: PoiResultViewModel
    private lateinit var binding: ActivityPoiResultBinding
    private lateinit var adapter: PoiResultAdapter
    private lateinit var filteringDialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.dd("PoiResultActivity onCreate")

        viewModel = ViewModelProvider(this).get(PoiResultViewModel::class.java)
        viewModel.apply {
            // If the extra is missing, a Location with provider "null" is used instead.
            myLocation = intent.getParcelableExtra<Location>("mapsforegeLocation") ?: Location("null")
            // The caller must supply a BoundingBox under "boundingBox", because this unchecked
            // cast fails when that extra is absent.
            boundingBox = intent.getSerializableExtra("boundingBox") as BoundingBox
            // Defaults to 0 when no filter type was passed.
            filterType = intent.getIntExtra("poiFilterType", 0)
            keyword = intent.getStringExtra("keyword") ?: ""
            checkedPoiCategoryList = intent.getIntegerArrayListExtra("poiFilterIdList") ?: arrayListOf()
        }

        // Bound only after the view model is filled, so the first binding pass already sees the
        // intent values.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poi_result)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        // throttleFirst drops repeated taps within one second, so a double tap triggers back
        // navigation only once.
        binding.imageViewPoiResultBack.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ _ ->
                onBackPressed()
            }, {
                // Errors in the click stream are sent to crash reporting.
                DeviceController.sendCrashlytics(it)
            })

        filterPoi()
    }

    fun filterPoi() {
        LogUtil.dd("PoiResultActivity filterPoi")
        // The progress dialog stays up until the query's success or error callback dismisses it.
        filteringDialog = AlertProgressDialog.show(this,
            this.getString(R.string.please_wait),
            this.getString(R.string.notification_searching),
            false)

        // Passes the view model's own filterType, taken from the intent.
        viewModel.filterPoi(viewModel.filterType)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe( {
                // The dialog is dismissed on both success and error, and isShowing guards against
                // dismissing it twice.
                if (filteringDialog.isShowing) {
                    filteringDialog.dismiss()
                }

                // An empty result still installs an adapter, so the list is shown empty along with
                // the toast.
                if (it.isEmpty()) {
                    Toast.makeText(this, this.getString(R.string.notification_result_empty), Toast.LENGTH_LONG).show()
                }

                // A new adapter and layout manager are created for each result.
                adapter = PoiResultAdapter(this, it.toList())
                binding.recyclerViewPoiResult.layoutManager = LinearLayoutManager(this)
                binding.recyclerViewPoiResult.adapter = adapter
            }, {
                if (filteringDialog.isShowing) {
                    filteringDialog.dismiss()
                }
                DeviceController.sendCrashlytics(it)
            })
    }

    /**
     * Copies only id, name, latitude and longitude into PoiData, returns them with RESULT_OK under
     * "selected_poi_data", and then finishes.
     */
    fun poiSelect(poi: PointOfInterest) {
        LogUtil.dd("PoiResultActivity poiSelect")
        val data = PoiData(
            id = poi.id,
            name = poi.name,
            latitude = poi.latitude,
            longitude = poi.longitude
        )
        val intent = Intent()
        intent.putExtra("selected_poi_data", data)
        this.setResult(RESULT_OK, intent)
        this.finish()
    }
}
