package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourEntity
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureListEntity
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mapsforge.map.reader.header.MapFileException

/**
 * Mission紀錄 Activity (Kotlin)
 */

@AndroidEntryPoint
class MissionRecordActivityKt : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, ToolBoxInterface {

    private val viewModel: MissionRecordViewModel by viewModels()
    internal lateinit var binding: ActivityMissionRecordKtBinding
    private var isTracking = false//是否有按「回到目前位置」，兩種狀態 (free move map：false) / (tracking position: true)
    private var shouldAddTreasureSize: Int = 0
    internal var myLocation: Location? = null
    internal lateinit var mGoogleMapTemplate: GoogleMapTemplate
    internal val mMapController: MapController = MapController()

    //測距
    private var isRanging = false
    private var mMapRangingController: MapRangingController? = null
    private lateinit var textView_ranging_distance: TextView


    private lateinit var constraintLayoutRecordRanging: ConstraintLayout

    companion object {
        /**
         * Online模式：取得Mission暫存目錄
         */
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // getDir returns the app-private directory for this name and creates it if missing.
            // The "online_temp" subfolder is created here so callers always get an existing path.
            var directory = ContextWrapper(context).getDir("missionResource", Context.MODE_PRIVATE)
            directory = File(directory, "online_temp")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory.absolutePath
        }
    }

    private fun onMyLocationButtonClick(v: View?) {
        LogUtil.d("MissionRecordActivityKt 「移動到裝置目前位置」按鈕 clicked")
        if (myLocation != null) {
            // Centres the camera on the last known location and switches to tracking mode.
            // Clearing the tint marks the button as active.
            mGoogleMapTemplate.moveCamera(myLocation!!.latitude, myLocation!!.longitude)
            if (!isTracking) {
                isTracking = true
                binding.fabMissionrecordMyLocation.imageTintList = null
            }
        }
    }

    private fun onBackButtonClick(v: View?) {
        this.onBackPressed()
    }

    /**
     * Waits in one-second steps until the map template has been assigned. The isInitialized check
     * avoids reading the lateinit field early.
     */
    fun initOfflineMission() = lifecycleScope.launch(Dispatchers.Main) {
        LogUtil.d("MissionRecordActivityKt initOfflineMission")
        ///Google-Maps-Android-API-Utility (Only For Offline)
        while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) {
            delay(1000)
        }
        //======== Mapsforge ========
        try {
            mGoogleMapTemplate.setMapsforgeTileProvider()
        } catch (e: MapFileException) {
            DeviceController.sendCrashlytics(e)
            Toast.makeText(applicationContext, getString(R.string.map_offline_status_broken), Toast.LENGTH_SHORT).show()
            finish()
        }

        //======== Gpx orbit ========
        val directoryPath = File(viewModel.offlineMissionPath)
        try {
            // listFiles() returns null when the path is not a readable directory. The resulting
            // exception is caught below, which shows a redownload message and finishes the
            // activity.
            for (file in directoryPath.listFiles()!!) { //軌跡Gpx
                val filePath = file.absolutePath
                // Takes the suffix from the last dot in the full path, so "/x/track.gpx" gives
                // ".gpx". A path with no dot makes lastIndexOf return -1, and substring then
                // throws; the catch below handles that. Files with any other suffix are skipped.
                val nowFileType = filePath.substring(file.absoluteFile.absolutePath.lastIndexOf("."))
                when (nowFileType) {
                    ".gpx" -> importLocalGpx(file.absolutePath)
                }
            }
        } catch (e: java.lang.Exception) {
            DeviceController.sendCrashlytics(e)
            Toast.makeText(applicationContext, getString(R.string.please_redownload_mission), Toast.LENGTH_SHORT).show()
            finish()
        }

        //======== Treasure ========
        val treasureAllList: TreasureListEntity? = viewModel.getTreasureEntity()
        // Without the treasure list the mission cannot be drawn, so the user is asked to
        // redownload. The return stops the remaining marker setup.
        if (treasureAllList == null) { //啟用 db裡需要下載的清單 --> TreasureListEntity
            Toast.makeText(this@MissionRecordActivityKt, getString(R.string.please_redownload_mission), Toast.LENGTH_SHORT).show()
            finish()
            return@launch
        }

        //======== RecordGpx ========
        val recordGpx: RecordGpxEntity? = viewModel.getRecordGpxEntity()

        //======== Tour ========
        val travelTourEntity = viewModel.getTravelTourEntity()

        //======== Marker ========
        treasureAllList!!.toList().filter {
            !it.isHidden && !it.isAchieved //確認「隱藏寶藏」以及「達成」
        }.forEach { treasure ->
            var isListEmpty = false
            // A treasure gets a marker only if its tpId is not in obtainTreasureIdList. With the
            // list [3, 7], treasure 5 reaches the last index without a match and is drawn.
            // Treasure 3 breaks at index 0 and is skipped. An empty or absent record draws every
            // treasure.
            if (recordGpx == null || recordGpx.obtainTreasureIdList.isEmpty()) { //檢視 是否有岐視還沒繪製寶藏marker in db
                isListEmpty = true
            } else { //有已經繪製的寶藏
                for (i in 0 until recordGpx.obtainTreasureIdList.size) { //排除已收集寶藏
                    if (treasure.tpId == recordGpx.obtainTreasureIdList[i]) break
                    if (i == recordGpx.obtainTreasureIdList.size - 1) isListEmpty = true
                }
            }
            if (isListEmpty) {
                // Counts how many treasure markers were actually added.
                shouldAddTreasureSize += 1
                // Throws if a shown treasure has a null lat or lng.
                mGoogleMapTemplate.addTreasureMarker(treasure.lat!!, treasure.lng!!, treasure)
            }
        }

        // Tour data is optional. Tour spot markers are drawn only when it exists.
        if (travelTourEntity != null) {
            //Tour
            TravelTourEntity.covert2TravelTour(travelTourEntity)
                .forEach {
                    //繪製tour景點marker
                    mMapController.addTravelGuideMarker(this@MissionRecordActivityKt, it)
                }
        }
    }

    private fun initOnlineMission() = lifecycleScope.launch {
        LogUtil.d("MissionRecordActivityKt initOnlineMission")
        /*-------------------------------------------從線上讀取任務進地圖-------------------------------------------*/
        CoroutineScope(Dispatchers.IO).launch {
            loadOnlineMission(this@MissionRecordActivityKt)
        }
        while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) { //確定MapAsync已經執行
            delay(1000)
        }
        mGoogleMapTemplate.setMapStyle(R.string.google_map_style_hide)
        mGoogleMapTemplate.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
        withContext(Dispatchers.Main) {
            // Online markers are added only when the view model holds a mission.
            if (viewModel.offlineMission != null) {
                addOnlineMissionMarkers(this@MissionRecordActivityKt)
            }
        }
    }

    /**
     * 初始測距畫面
     */
    private fun initRangingView() {
        // A ViewStub can be inflated only once, so this method must run a single time.
        constraintLayoutRecordRanging = binding.viewStubMissionrecordRanging.inflate() as ConstraintLayout
        val btn_reset: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_previous)
        val btn_delete: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_delete)
        val btn_exit: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_exit)
        textView_ranging_distance = constraintLayoutRecordRanging.findViewById(R.id.textView_ranging_distance)

        btn_reset.setOnClickListener {
            // Nothing can be undone before ranging has started. Otherwise this steps back one
            // point and shows the new total.
            if (mMapRangingController == null) return@setOnClickListener
            mMapRangingController!!.previous()
            textView_ranging_distance.text = mMapRangingController!!.currentDistance
        }
        btn_delete.setOnClickListener {
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.currentDistance
        }
        btn_exit.setOnClickListener {
            // Ranging is flagged off and the points are cleared before the ranging view is left.
            isRanging = false
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.currentDistance
            exitRanging()
        }
    }

}
