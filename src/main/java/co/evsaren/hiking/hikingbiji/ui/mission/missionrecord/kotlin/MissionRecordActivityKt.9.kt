package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.extension.observe
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfo
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.protocol.User
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MissionRecordActivityKt : Hilt_MissionRecordActivityKt(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, ToolBoxInterface {
    lateinit var binding: ActivityMissionRecordKtBinding
    private var isBackClicked = false //是否點選返回鍵
    private lateinit var mMap: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    private var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null
    private val gpxCreatedReceiver = GpxCreatedReceiver()

    @SuppressLint("CheckResult")
    override fun onBackPressed() {

        LogUtil.d("MissionRecordActivityKt onBackPressed")

        // While a recording is running, back is swallowed entirely and the activity stays open.
        if (viewModel.isRecording) {
            Toast.makeText(this, getString(R.string.recording_cant_exit), Toast.LENGTH_SHORT).show()
            return
        }


        // Back has to be pressed twice to leave. The first press only arms the flag, and the
        // second press must come before the flag is reset.
        if (!isBackClicked) {
            isBackClicked = true
            Toast.makeText(this, getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show()
            // The emitted 2 is a number of seconds. The subscriber sleeps 2 * 1000 = 2000 ms on an
            // io thread and then disarms the flag. Tying it to ON_DESTROY stops the subscription
            // when the activity is destroyed.
            Single.just(2)
                .subscribeOn(Schedulers.io())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe({ i ->
                    try {
                        Thread.sleep(i * 1000.toLong())
                    } catch (e: InterruptedException) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                    isBackClicked = false
                }, { it.printStackTrace() })
            return
        }
        super.onBackPressed()
    }

    override fun onCameraIdle() {
        val cameraPosition = mMap.cameraPosition
        // The scale bar needs both the zoom and the latitude, because the map's ground distance
        // per pixel changes with latitude.
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    override fun onCameraMove() {
        val cameraPosition = mMap.cameraPosition
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    var isTracking = false

    /**
     * Only a user gesture turns tracking off. Camera moves started by the app keep isTracking as
     * it is.
     */
    override fun onCameraMoveStarted(reason: Int) {

        //判斷手動拖移地圖的狀態
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && isTracking) {
            isTracking = false
            // A black tint on the my-location button marks that the camera no longer follows the
            // user.
            binding.fabMissionrecordMyLocation.drawable.setTint(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.black
                )
            )
        }

        val cameraPosition = mMap.cameraPosition
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("MissionRecordActivityKt onCreate 286")
        val user = User()
        // Errors are tagged with userid. When it is empty, eid is used instead.
        user.id = viewModel.userid.ifEmpty {
            viewModel.eid
        }
        Sentry.setUser(user)

        checkVersion()

        // The binding must be set as the content view before any binding view is touched below.
        binding = ActivityMissionRecordKtBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //檢查記錄中乎
        if (viewModel.isRecording) {
            // Resuming a recording needs its saved data. If that data is missing, the user is
            // asked to download the mission again.
            if (!viewModel.recoverRecordingData()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_redownload_mission),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
            defaultRecordInfo()
            reStartRecord()
            setStartRecordView()
            recoverRecordMap()

        } else {
            LogUtil.d("MissionRecordActivityKt onCreate viewModel.isRecording NOT")
            if (!viewModel.initRecordingData(intent)) {
                Toast.makeText(
                    this,
                    getString(R.string.failed_mission_trail_name_decoding),
                    0
                ).show()
                finish()
            }
        }


        // 恢復暫停鈕
        if (viewModel.isPausing)
            setPausingView()

        //離線任務
        if (viewModel.mRecordMode == viewModel.MODE_OFFLINE) {
            LogUtil.d("MissionRecordActivityKt viewModel = MODE_OFFLINE 離線任務 ${viewModel.mission_id} ${viewModel.mission_title}")

            binding.imageViewMissionrecordSetting.visibility = View.VISIBLE
            binding.fabMissionrecordSwitchMap.visibility = View.GONE

            //初始化
            CoroutineScope(Dispatchers.IO).launch {

                val treasureEntity = viewModel.getTreasureEntity()

                if (treasureEntity == null || treasureEntity.id == null) {
                    LogUtil.d("MissionRecordActivityKt OFFLINE: treasureEntity is NULL")
                    runOnUiThread {
                        Toast.makeText(
                            this@MissionRecordActivityKt,
                            getString(R.string.please_redownload_mission),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    finish()

                } else {
                    var treasures = treasureEntity.toList()
                    //設定離線模式資訊

                    if (viewModel.mission_type == "repeat") {
                        LogUtil.d("MissionRecordActivityKt mission_type = repeat 回合任務")

                        //檢查是否為空
                        if (treasureEntity.roundId.isEmpty()) {
                            LogUtil.d("MissionRecordActivityKt initOfflineMission: roundId is NULL 給定初值")
                            // The entity had no round id. A round id already held by the view
                            // model is reused, and a new UUID is made only when both are empty.
                            // The result is written back so later loads see the same round.
                            if (viewModel.roundId.isEmpty()) {
                                val roundId = UUID.randomUUID().toString()
                                viewModel.roundId = roundId
                                treasureEntity.roundId = roundId

                            } else {
                                treasureEntity.roundId = viewModel.roundId
                            }

                            viewModel.updateTreasureRealm(
                                viewModel.mission_id,
                                viewModel.trail_id,
                                viewModel.roundId,
                                treasures
                            )

                        } else {
                            // A stored round id is the source of truth and overrides the view
                            // model's.
                            viewModel.roundId = treasureEntity.roundId
                            LogUtil.d("MissionRecordActivityKt initOfflineMission: roundId is ${treasureEntity.roundId}")
                        }

                        //對上/重開任務後檢查roundEnd
                        if (!viewModel.isRecording && treasureEntity.isRoundEnd) {
                            val roundId = UUID.randomUUID().toString()
                            LogUtil.d("MissionRecordActivityKt 回合結束，重置寶石取得狀態 round-id=$roundId")
                            viewModel.roundId = roundId
                            treasureEntity.roundId = roundId
                            for (treasure in treasures) {
                                treasure.achieved = false
                                treasure.earnedAt = ""
                            }
                            viewModel.updateTreasureRealm(
                                viewModel.mission_id,
                                viewModel.trail_id,
                                viewModel.roundId,
                                treasures
                            )
                        }

                    } else {
                        LogUtil.d("MissionRecordActivityKt mission_type = ELSE 傳統任務")
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        updateOfflineTreasures(treasures)
                    }
                }
            }

            //初始化寶石變更觀察
            with(viewModel) {
                observe(treasuresRecord, ::updateOfflineTreasures)
                observe(repeatTreasures, ::repeatObserver)
                observe(trackData, ::trackObserver)
            }

        } else {
            LogUtil.d("MissionRecordActivityKt viewModel = ELSE 線上任務 ${viewModel.mission_id} ${viewModel.mission_title}")
            // 檢查連線任務必要資料是否有提供
            if (viewModel.mission_id.isEmpty() || viewModel.mission_title.isEmpty() || viewModel.mtId.isEmpty() || viewModel.trail_id.isEmpty() || viewModel.trail_title.isEmpty() || viewModel.gpx_url.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_network),
                    Toast.LENGTH_SHORT
                ).show()
            }

            //initialize
            importWebGpx(viewModel.gpx_url)

            initOnlineMission()


            with(viewModel) {
                observe(treasuresRecord, ::treasuresObserver)
                observe(repeatTreasures, ::repeatObserver)
                observe(trackData, ::trackObserver)
            }
        }


        binding.textViewMissionrecordMissionTitle.text = viewModel.mission_title
        binding.textViewMissionrecordTrailTitle.text = viewModel.trail_title


        //initialize mapFragment
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_missionrecord_map) as SupportMapFragment
        // The map is delivered later through onMapReady on this activity.
        mapFragment.getMapAsync(this)


        //註冊 gpx 產生後的廣播
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            gpxCreatedReceiver,
            IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.gpx_created_broadcast")
        )


        //是否取得來自映像檔的指南針資料
        setupCompass()

        binding.constraintLayoutMissionrecordScoreBarFrame.setOnClickListener {

            ShowScoreBarHintProcessor.show(
                this,
                hintLayout,
                binding.constraintLayoutMissionrecordScoreBarFrame
            )

        }


        binding.constraintLayoutMissionrecordMaxAccuracy.setOnClickListener {
            ShowAccuracyHintProcessor.show(
                this,
                hintLayout,
                binding.constraintLayoutMissionrecordMaxAccuracy
            )

        }

        recordInfoPagerAdapter2 = RecordInfoPagerAdapter2(RecordInfo())
        binding.viewPagerMissionrecordHeadUpDisplay.adapter = recordInfoPagerAdapter2


        //手動更新 必須先檢查權限通過
        if (DeviceChecker.checkPowerSaveWhiteList(this) && DeviceChecker.checkGPSEnable(this)) {
            getLastLocation()
        }


        //定義主選單按鈕點擊事件
        initButton()

    }

    companion object {
        /**
         * 線上任務-暫存資料
         * context
         * @return path
         */
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // getDir returns an app-private folder (Android adds an "app_" prefix to its name).
            // The path to online_temp is returned whether or not mkdirs succeeded.
            val cw = ContextWrapper(context)
            val directory = cw.getDir("missionResource", Context.MODE_PRIVATE)
            var file = File(directory, "online_temp")
            if (!file.exists()) file.mkdirs()
            return file.absolutePath
        }
    }
}
