/*
 * Shows the summary screen for a finished track. onCreate reads the launch Intent's extras and,
 * only when the type is RECORD_GPX, loads the stored record on an IO coroutine. It parses the
 * record's GPX file for totals, fills the elevation chart and text views, and attaches the exit
 * and share buttons. drawHeightMap fills the shared lineData and hands it to the chart on the main
 * thread; the later withContext(Main) block redraws and sets the text. The binding must be
 * inflated and initLineChart called before the coroutine starts, and a sticky StringEvent is
 * posted whatever the type.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord

import android.os.Bundle
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackData
import co.evsaren.hiking.hikingbiji.databinding.IncludeRecordSummeryBinding
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class NormalRecordSummeryActivity : AppCompatActivity() {

    /**
     * Public and lateinit; it is assigned in onCreate before the chart setup and the coroutine use
     * it.
     */
    lateinit var binding: IncludeRecordSummeryBinding

    private lateinit var mViewModel: NormalRecordSummeryViewModel
    private var summeryTotalDistance: String? = null
    private var totalDistance: Long = 0
    private var totalTime: Long = 0
    private var totalUpAltitude: Long = 0
    private var totalDownAltitude: Long = 0
    private var totalHighDrop: Double = 0.0
    /**
     * Assigned only inside the RECORD_GPX coroutine; the share listener reads it, and that
     * listener is attached only after the assignment.
     */
    lateinit var gpxName: String
    private var trackData: TrackData? = null
    private var type = 0

    private var gpxPosition = 0
    /**
     * Stays null until the coroutine copies each photo path from the record; it is passed as-is to
     * ImageEditorActivity.
     */
    var photoUris: java.util.ArrayList<String>? = null

    /**
     * Shown as "--" until the coroutine replaces it with a zero-padded month-day such as "03-07".
     */
    var createDate: String = "--"
    /**
     * Built once when the activity is created and filled later by drawHeightMap; the chart then
     * holds this same object.
     */
    var lineData: LineData = GPXFileController.createLineData()

    /**
     * Runs on the IO coroutine. Entries are built off the main thread, and only the chart
     * assignment is posted with runOnUiThread, because views must be touched on the main thread.
     * The "summary" label must match the one used to look up the data set.
     */
    private fun drawHeightMap(locations: RealmList<GpxLocation>) {
        LogUtil.d("NormalRecordSummeryActivity locationList.size: " + locations.size)
        GPXFileController.lineDataInitDistanceEntry(lineData, locations, "summary")

        runOnUiThread {
            // The true argument makes the label lookup ignore case.
            lineData.getDataSetByLabel("summary", true).setDrawFilled(true)
            binding.lineChartRecordsummeryAltimeter.data = lineData
            binding.lineChartRecordsummeryAltimeter.data.isHighlightEnabled = true
        }
    }

    /**
     * Reduces the chart to the bare filled line: no description, no legend and no axes, with touch
     * and scaling turned off.
     */
    private fun initLineChart() {
        LogUtil.d("NormalRecordSummeryActivity initLineChart")
        val xAxis: XAxis = binding.lineChartRecordsummeryAltimeter.xAxis
        val leftYAxis: YAxis = binding.lineChartRecordsummeryAltimeter.axisLeft
        val rightYAxis: YAxis = binding.lineChartRecordsummeryAltimeter.axisRight
        binding.lineChartRecordsummeryAltimeter.description.isEnabled = false
        binding.lineChartRecordsummeryAltimeter.setTouchEnabled(false)
        binding.lineChartRecordsummeryAltimeter.setDragEnabled(true)
        binding.lineChartRecordsummeryAltimeter.setScaleEnabled(false)

        binding.lineChartRecordsummeryAltimeter.legend.isEnabled = false
        // X軸
        xAxis.isEnabled = false
        // y左軸
        leftYAxis.isEnabled = false
        // y右軸
        rightYAxis.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("NormalRecordSummeryActivity onCreate")

        mViewModel = ViewModelProvider(this).get(NormalRecordSummeryViewModel::class.java)
        binding = IncludeRecordSummeryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView so the chart view exists before the coroutine hands it data.
        initLineChart()

        binding.imageViewRecordsummeryBack.setOnClickListener {
            finish()
        }

        val intent = intent
        // Defaults to -1 when the extra is absent.
        gpxPosition = intent.getIntExtra("gpxPosition", -1)

        // The "summary" extra must be either a TrackData or an UploadTrackData, which is
        // converted. Anything else, including a missing extra, makes the cast throw.
        trackData = if (intent.getSerializableExtra("summary") is TrackData) {
            intent.getSerializableExtra("summary") as TrackData
        } else {
            (intent.getSerializableExtra("summary") as UploadTrackData).toTrackData()
        }


        val gpxId = intent.getStringExtra("gpxId")
        // A missing gpxId becomes an empty string, so the entity lookup still gets a non-null key.
        mViewModel.gpxId = gpxId ?: ""
        LogUtil.d("NormalRecordSummeryActivity onCreate：" + mViewModel.gpxId)

        type = intent.getIntExtra("type", 0)
        // Other types skip loading entirely, leaving the empty chart and the default texts.
        if (type == MyTrackTabFragment.RECORD_GPX) {
            // The DAO access and the GPX file parsing both run on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                mViewModel.initDao()
                var record: RecordGpxEntity = RecordGpxEntity()

                // If no entity exists for the id, the activity finishes and the coroutine returns.
                // Nothing below runs, including clearRecordData.
                mViewModel.getEntity(mViewModel.gpxId)?.let {
                    record = it
                } ?: kotlin.run {
                    finish()
                    return@launch
                }

                // The file is parsed once with gpxParse(0, path), and the result is summarised
                // into string totals such as distance, time, ascent and descent.
                val trackInfo = GPXFileController.parseTrackInfo(
                    record.gpxFilePath, GPXFileController.gpxParse(
                        0,
                        record.gpxFilePath
                    )
                )

                gpxName = record.gpxName
                photoUris = ArrayList()
                for (photo in record.photoInfos) {
                    photoUris!!.add(photo.path)
                }

                // createTime must match this pattern; otherwise parse throws a ParseException.
                val convertDate =
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).parse(
                        trackInfo.createTime
                    )
                val cal = Calendar.getInstance()
                cal.time = convertDate
                // Calendar.MONTH is zero-based, so March gives 2 and is shown as "03".
                val month = String.format(Locale.TAIWAN, "%02d", cal[Calendar.MONTH] + 1)
                val day = String.format(Locale.TAIWAN, "%02d", cal[Calendar.DAY_OF_MONTH])
                createDate = "$month-$day"

                // An empty location list is replaced by one point at zero. This ensures
                // drawHeightMap still creates a data set that can be found under the label.
                if (record.gpxLocations.size > 0) {
                    drawHeightMap(record.gpxLocations)
                } else {
                    // 沒有定位點，模擬一點
                    val locations = RealmList<GpxLocation>()
                    val location = GpxLocation()
                    location.lat = 0.0
                    location.lng = 0.0
                    location.time = 0L
                    location.altitude = 0.0
                    locations.add(location)
                    drawHeightMap(locations)
                }

                // The chart data was posted to the main thread above. Redrawing, setting text and
                // attaching listeners all happen here on the main thread.
                withContext(Dispatchers.Main) {
                    binding.lineChartRecordsummeryAltimeter.invalidate()
                    binding.textViewRecordsummeryTrailName.text = gpxName
                    binding.textViewRecordsummeryTotalDistance.text = trackInfo.totalDistance
                    binding.textViewRecordsummeryTotalTime.text = trackInfo.totalTime
                    binding.textViewRecordsummeryCreateDate.text = createDate
                    binding.textViewRecordsummeryHighDrop.text = trackInfo.elevation_diff
                    binding.textViewRecordsummeryTotalUp.text = trackInfo.totalAscent
                    binding.textViewRecordsummeryTotalDown.text = trackInfo.totalDescent

                    // Null totals are sent to event logging as empty strings.
                    MinevelUtil.logEventTrackRecord(
                        applicationContext,
                        trackInfo.createTime ?: "",
                        trackInfo.totalTime ?: "",
                        trackInfo.totalDistance ?: "",
                        trackInfo.totalAscent ?: "",
                        trackInfo.totalDescent ?: "",
                        trackInfo.elevation_diff ?: ""
                    )
                    binding.buttonRecordsummeryExit.setOnClickListener {
                        finish()
                    }

                    // Passes the photo paths, title and totals to ImageEditorActivity; the trail
                    // extra is always an empty string.
                    binding.buttonRecordsummeryShare.setOnClickListener {
                        val intent =
                            Intent(this@NormalRecordSummeryActivity, ImageEditorActivity::class.java)
                        intent.putExtra(ImageEditorActivity.PHOTO_URIS,photoUris)
                        intent.putExtra(ImageEditorActivity.RECORD_TITLE, gpxName)
                        intent.putExtra(ImageEditorActivity.RECORD_TRAIL, "")
                        intent.putExtra(
                            ImageEditorActivity.TOTAL_DISTANCE,
                            trackInfo.totalDistance
                        )
                        intent.putExtra(ImageEditorActivity.TOTAL_TIME, trackInfo.totalTime)
                        intent.putExtra(ImageEditorActivity.TOTAL_UP, trackInfo.totalAscent)
                        intent.putExtra(
                            ImageEditorActivity.TOTAL_DOWN,
                            trackInfo.totalDescent
                        )
                        startActivity(intent)
                    }
                }

                // withContext suspends until the main-thread block finishes, so the data is
                // cleared only after the views and listeners are set.
                mViewModel.clearRecordData()
            }


        }
        // Posted synchronously in onCreate, usually before the coroutine finishes. Because it is
        // sticky, subscribers that register later still receive the latest StringEvent.
        val event = StringEvent()
        event.eventCode = 236134
        EventBus.getDefault().postSticky(event)
    }
}
