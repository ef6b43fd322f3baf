package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.scorebar.ScoreBarAdapterKt
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MissionRecordActivityKt : AppCompatActivity(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    ToolBoxInterface {

    lateinit var binding: ActivityMissionRecordKtBinding
    private lateinit var scoreBarAdapter: ScoreBarAdapterKt
    var saveAlertDialog: androidx.appcompat.app.AlertDialog? = null
    private var currentPhotoPath: String = ""
    private var recoverRecordJob: Job? = null
    // GPS Service
    private var mService: LocationUpdatesService? = null
    private var isRanging: Boolean = false
    private var mMapRangingController: MapRangingController? = null
    private lateinit var textView_ranging_distance: TextView

    // Google Map
    lateinit var mGoogleMapTemplate: GoogleMapTemplate

    private fun initStopRecordDialog(): androidx.appcompat.app.AlertDialog {
        LogUtil.d("MissionRecordActivityKt initStopRecordDialog")
        //custom view of dialog
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_mission_record_gpxcontrol, null)
        val textView_gpxName = view.findViewById<TextView>(R.id.textView_gpxcontrol_gpxName)

        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.TAIWAN)
        val date = Date()
        // The name is fixed when the dialog is built, not when Save is pressed. It is the mission
        // title, then the trail title, then a 12-digit timestamp to the minute.
        val gpxName = viewModel.mission_title + viewModel.trail_title + simpleDateFormat.format(date)

        var missionStatusStr = getString(R.string.mission_uncompleted)
        val totalObtain = mService!!.treasureObtainStatus.totalObtain
        // Counts as all done only when the obtained count equals the total, which includes the
        // case where both are zero.
        if (totalObtain == mService!!.treasureObtainStatus.totalTreasureCount) {
            missionStatusStr = getString(R.string.mission_alltreasures_done)
        }
        textView_gpxName.text = missionStatusStr

        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.notification_record_end_confirm))
            .setView(view)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setNeutralButton(R.string.abandon) {_, _ ->
                androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(getString(R.string.notification_record_quit_warning))
                    .setPositiveButton(R.string.ok) { di, i ->
                        LogUtil.d("MissionRecordActivityKt initStopRecordDialog 放棄")
                        di.dismiss()
                        recordDiscard() }
                    .setNegativeButton(R.string.cancel) { di, i ->
                        di.dismiss()
                        // Cancelling the abandon warning rebuilds the stop dialog, so the user is
                        // back at the save or abandon choice with a fresh name and status.
                        saveAlertDialog = initStopRecordDialog()
                        saveAlertDialog!!.show() }
                    .show()}
            .setPositiveButton(R.string.save) { _, _ ->
                LogUtil.d("MissionRecordActivityKt initStopRecordDialog 儲存")
                // Show the creating-GPX message and hide the main content while the file is built.
                binding.includeMissionrecordLoadingView.textViewLoadingviewMessage.text = getString(R.string.notification_mission_gpx_creating)
                binding.constraintLayoutMissionrecordMainContent.visibility = View.INVISIBLE

                // Hand the service's treasure status to the view model before stopRecord, so the
                // saved record gets it.
                viewModel.treasureObtainStatus = mService!!.treasureObtainStatus
                stopRecord(gpxName, "false", 1)
            }
            .create()
        return builder
    }

    fun initTreasureScoreBar(treasureList: List<Treasure>) {
        LogUtil.d("MissionRecordActivityKt initTreasureScoreBar: viewModel.treasureObtainStatus.treasureObtainList.size: ${viewModel.treasureObtainStatus.treasureObtainList.size}")
        // With more than one obtain entry, the list is shown in the score bar. Otherwise a
        // single-treasure board is used, which reads treasureList[0].
        if (viewModel.treasureObtainStatus.treasureObtainList.size > 1) {
            scoreBarAdapter =
                ScoreBarAdapterKt(this, viewModel.treasureObtainStatus.treasureObtainList)
            val lm = RecyclerViewNoBugLinearLayoutManager(applicationContext)
            lm.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerViewMissionrecordScoreBar.setHasFixedSize(true)
            binding.recyclerViewMissionrecordScoreBar.layoutManager = lm
            binding.recyclerViewMissionrecordScoreBar.adapter = scoreBarAdapter
        } else {
            // The single board needs at least one treasure. Without one, the toast asks the user
            // to check the network and the screen closes.
            if (treasureList.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_network),
                    Toast.LENGTH_SHORT
                )
                    .show()
                finish()
                return
            }
            // Clear the tint so the loaded treasure image keeps its own colours.
            binding.imageViewMissionrecordBoardTreasure.imageTintList = null
            Glide.with(applicationContext)
                .load(TreasureController.getImagePath(treasureList[0]))
                .into(binding.imageViewMissionrecordBoardTreasure)
            // Hide the score bar
            binding.constraintLayoutMissionrecordScoreBar.visibility = View.GONE
            val textView_treasureScore = getFormatTreasureScore(viewModel.treasureObtainStatus.totalObtain, viewModel.treasureObtainStatus.totalTreasureCount)

            binding.textViewMissionrecordBoardTreasure.text = textView_treasureScore
            binding.textViewMissionrecordBoardTreasure.visibility = View.VISIBLE
        }
    }

    fun moveMapCamera(lat: Double, lng: Double) {
        // Calls made before the map template is assigned are dropped.
        if (::mGoogleMapTemplate.isInitialized) {
            mGoogleMapTemplate.moveCamera(lat, lng)
        }
    }

    private fun onCreateScoreBarClick(view: View) {
        treasureScoreBarOpenClose()
    }

    private fun onCreateMaxAccuracyClick(view: View) {
        val editText_alertDialog: View = layoutInflater.inflate(R.layout.dialog_edittext, null)
        val textView_maxAccuracy = editText_alertDialog.findViewById<EditText>(R.id.edittext_dialogEditText)
        textView_maxAccuracy.inputType  = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        textView_maxAccuracy.setText(LocationUpdatesService.MAX_ACCURACY.toString())
        AlertDialog.Builder(this)
            .setView(editText_alertDialog)
            .setTitle("請設定紀錄時允許GPS的最大誤差半徑")
            .setPositiveButton(R.string.ok) {_, _,->
                binding.textViewMissionrecordMaxAccuracy.text = textView_maxAccuracy.text.toString()
                // MAX_ACCURACY is read from the class rather than an instance, so the new radius
                // applies to the service from now on. The input type allows only digits and a
                // decimal point.
                LocationUpdatesService.MAX_ACCURACY = textView_maxAccuracy.text.toString().toDouble()
            }
            .show()

    }

    private fun handleRangingTap(lng: LatLng) {
        // Check if we're in the ranging state
        if (isRanging) {
            // A controller is expected to exist whenever isRanging is true.
            mMapRangingController!!.ranging(lng)
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
        }
    }

    private fun openMissionCamera(mission_id: String, trail_id: String) {
        // Keep the returned path so the captured photo can be found when the camera returns.
        currentPhotoPath = ImageController.dispatchTakePictureIntent(this)
    }

    fun recordDiscard() {
        LogUtil.d("MissionRecordActivityKt recordDiscard() 放棄記錄")
        stopRecord()
        clearRecordData()
        // finish is posted through lifecycleScope after stopping and clearing, so it runs only
        // while the activity is not destroyed.
        lifecycleScope.launch {
            finish()
        }
    }

    private fun recoverRecordMap() {
        LogUtil.d("MissionRecordActivityKt recoverRecordMap")
        recoverRecordJob = CoroutineScope(Dispatchers.IO).launch {
            LogUtil.d("MissionRecordActivityKt recoverRecordMap: viewModel.mRecordMode: ${viewModel.mRecordMode}")
            // Runs on the IO dispatcher and polls once a second until mGoogleMapTemplate is
            // assigned, because the recovered track cannot be drawn before the map exists.
            while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) {
                LogUtil.d("MissionRecordActivityKt recoverRecordMap: delay")
                delay(1000)
            }
            LogUtil.d("MissionRecordActivityKt recoverRecordMap: mGoogleMapTemplate.isInitialized: ${this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized}")
            val realm = Realm.getDefaultInstance()
            val recordGpxDao = RecordGpxDao(realm)
            val recordGpxEntity = recordGpxDao.getUnCompletedEntity()
            // Detach a copy before realm.close(). Realm objects are tied to their open instance
            // and thread, and this copy is used on the main thread after the close.
            val recordGpxEntityCopy = realm.copyFromRealm(recordGpxEntity)
            realm.close()

            // Map drawing has to happen on the main thread, so only the detached copy crosses
            // over.
            withContext(Dispatchers.Main) {
                recoverRecordMapBlock(this@MissionRecordActivityKt, recordGpxEntityCopy)
            }
        }
    }
}
