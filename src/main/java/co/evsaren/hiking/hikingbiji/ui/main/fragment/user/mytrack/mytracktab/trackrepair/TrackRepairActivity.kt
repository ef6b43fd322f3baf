/*
 * Repairs one saved track record whose fields may be missing or malformed, then writes the
 * repaired record back to the local Realm database. onCreate copies the stored record into an
 * unmanaged RecordGpxEntity and works out whether it is a plain track or a mission track, and
 * check() then runs the field checks in a fixed order. A missing value that can be derived is
 * filled in silently. A missing value that needs the user opens a dialog or list, and the user's
 * choice sets the field and calls check() again, so check() re-enters until every check passes.
 * The completion dialog then saves the copy on a background thread and closes the screen.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.trackrepair

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.DuplicateTreasureEntity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.TrailEntity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataDao
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataEntity
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GpxCreater
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrailResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrackRepairBinding

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Holds the working copy of the record, the mission and trail lists fetched from the server or
 * local tables, and the chip state of the trail-choice dialog. The mission and trail adapters are
 * built with this activity, and chooseMission and chooseTrail are its public entry points for a
 * picked row.
 */
class TrackRepairActivity: AppCompatActivity() {

    private lateinit var binding: ActivityTrackRepairBinding
    /**
     * Opened lazily on first use, on the main thread, and shared by the DAO, the trail table
     * lookup and the copyFromRealm calls. The final save opens a separate instance on the IO
     * thread instead of using this one, because a Realm instance is bound to the thread that
     * opened it.
     */
    private val realm: Realm by lazy { Realm.getDefaultInstance() }
    private val recordGpxDao: RecordGpxDao by lazy { RecordGpxDao(realm) }
    /**
     * User identifier read from the login preferences in onCreate, sent with the mission-list and
     * mission-trail requests; it stays empty when no value is stored.
     */
    private var eid = ""
    /**
     * Record id taken from the "id" intent extra; an empty value ends the activity before any
     * lookup.
     */
    var primary_key = ""
    /**
     * Unmanaged working copy of the stored record. Every check and user choice edits this object,
     * and nothing reaches the database until the completion dialog is confirmed; it is initialised
     * only when the lookup in onCreate finds a row.
     */
    lateinit var recordGpxEntity: RecordGpxEntity
    /**
     * Set once in onCreate by checkTrackType: 0 selects the plain-track checks in check(), 1
     * selects the mission checks, and -1 means no record was loaded.
     */
    var trackType = -1
    /**
     * Cache of missions from the server, filled by getMissionList and read by repairMissionInfo
     * and the mission-choice adapter; a non-empty cache is never fetched again.
     */
    private val missionList = mutableListOf<GetMissionList>()
    /**
     * Filled by refreshMissionPartTrail for several part ids in turn, then used by repairTrailInfo
     * to match trail id and title and shown by the trail-choice adapter.
     */
    private val missionPartTrailList = mutableListOf<GetMissionPartTrail>()
    private lateinit var missionChooseAdapter: MissionChooseAdapter
    private lateinit var trailChooseAdapter: TrailChooseAdapter
    private lateinit var textView_trail_choose_trailName: AutoCompleteTextView
    private lateinit var chipGroup_trail_choose_choseTrail: ChipGroup
    /**
     * Chips the user has picked in the trail-choice dialog; kept in step with the chip group by
     * createNewChip and the chip close icon, and cleared after confirm.
     */
    private val chipList = mutableListOf<Chip>()
    /**
     * Names shown in the autocomplete field, filled once from trailDataList by getTrailList.
     */
    private val trailNameList = mutableListOf<String>()
    /**
     * Assigned only by getTrailList; insertTrails reads it, so the trail dialog must have built
     * its autocomplete list before its confirm button runs.
     */
    private lateinit var trailDataList: MutableList<TrailDataEntity>
    /**
     * Set only when the stored record has a treasure status, using
     * RealmTreasureObtainStatus.convertToList; otherwise stays null.
     */
    var treasureObtainStatus : TreasureObtainStatus? = null


    /**
     * Loads the record, copies it field by field into a new unmanaged entity, and starts check().
     * Copying means edits need no write transaction and leave the stored row unchanged until the
     * completion dialog saves the copy. Nested lists are rebuilt element by element rather than
     * shared with the managed row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.d("TrackRepairActivity onCreate 進行修復")
        // binding 和 setContentView() 宣告
        binding = ActivityTrackRepairBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // * 按鈕 返回
        binding.imageViewTrackRepairBack.setOnClickListener {
            onBackPressed()
        }

        // * 取得 sharedPreferences 設定
        val sharedPreferences = getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE)
        // A missing EID key falls back to an empty string.
        eid = sharedPreferences.getString("EID", "")?: ""

        // * 取得 primary_key
        primary_key = intent.getStringExtra("id")?: ""
        LogUtil.d("TrackRepairActivity onCreate 進行修復： primary_key=$primary_key")
        // 控制台防呆
        if (primary_key == ""){
            LogUtil.d("TrackRepairActivity onCreate 因 primary_key 為空結束修復")
            // The return stops onCreate here, so none of the lateinit fields are touched for an
            // empty key.
            finish()
            return
        }
        // * 取得 recordGpxEntity
        val tempRecordGpxEntity = recordGpxDao.searchData("id", primary_key).lastOrNull()
        // 控制台防呆
        if (tempRecordGpxEntity == null) {
            LogUtil.d("TrackRepairActivity onCreate 因 recordGpxDao 找不到資料而結束修復")
            // No return is needed here because the rest of onCreate sits in the else branch.
            finish()
        }
        else {

            // * 建立 recordGpxEntity
            recordGpxEntity = RecordGpxEntity()

            // Each field is copied from the managed row. The size checks before the loops change
            // nothing, since a loop over an empty list adds nothing.
            recordGpxEntity.apply {
                // * 取值 - id
                id = tempRecordGpxEntity.id
                // * 取值 - gpxName
                gpxName = tempRecordGpxEntity.gpxName
                // * 取值 - gpxLocations
                if (tempRecordGpxEntity.gpxLocations.size > 0) {
                    for (temp in tempRecordGpxEntity.gpxLocations) {
                        val gpxLocation: GpxLocation = GpxLocation().apply {
                            lat = temp.lat
                            lng = temp.lng
                            altitude = temp.altitude
                            time = temp.time
                            isPausePoint = temp.isPausePoint
                        }
                        gpxLocations.add(gpxLocation)
                    }
                }
                // * 取值 - gpxWayPoints
                if (tempRecordGpxEntity.gpxWayPoints.size > 0) {
                    for (temp in tempRecordGpxEntity.gpxWayPoints) {
                        val wayPoint: WayPoint = WayPoint().apply {
                            lat = temp.lat
                            lng = temp.lng
                            ele = temp.ele
                            time = temp.time
                            name = temp.name
                        }
                        gpxWayPoints.add(wayPoint)
                    }
                }
                // * 取值 - gpxFilePath
                gpxFilePath = tempRecordGpxEntity.gpxFilePath
                // * 取值 - createDate
                createDate = tempRecordGpxEntity.createDate
                // * 取值 - sortDate
                sortDate = tempRecordGpxEntity.sortDate
                // * 取值 - photoInfoList
                if (tempRecordGpxEntity.photoInfos.size > 0) {
                    for (temp in tempRecordGpxEntity.photoInfos) {
                        val photoInfo: PhotoInfo = PhotoInfo().apply {
                            lat = temp.lat
                            lng = temp.lng
                            time = temp.time
                            path = temp.path
                        }
                        photoInfos.add(photoInfo)
                    }
                }
                // * 取值 - trails
                if (tempRecordGpxEntity.trails.size > 0) {
                    for (temp in tempRecordGpxEntity.trails) {
                        val trailDataEntity: TrailEntity = TrailEntity().apply {
                            id = temp.id
                            name = temp.name
                        }
                        trails.add(trailDataEntity)
                    }
                }
                // * 取值 - totalDistance
                totalDistance = tempRecordGpxEntity.totalDistance
                // * 取值 - totalTime
                totalTime = tempRecordGpxEntity.totalTime
                // * 取值 - totalUpAltitude
                totalUpAltitude = tempRecordGpxEntity.totalUpAltitude
                // * 取值 - totalDownAltitude
                totalDownAltitude = tempRecordGpxEntity.totalDownAltitude
                // * 取值 - isPublic
                isPublic = tempRecordGpxEntity.isPublic
                // * 取值 - isCompleted
                isCompleted = tempRecordGpxEntity.isCompleted
                // * 取值 - missionId
                missionId = tempRecordGpxEntity.missionId
                // * 取值 - missionType
                missionType = tempRecordGpxEntity.missionType
                // * 取值 - mtId
                mtId = tempRecordGpxEntity.mtId
                // * 取值 - missionTitle
                missionTitle = tempRecordGpxEntity.missionTitle
                // * 取值 - trailId
                trailId = tempRecordGpxEntity.trailId
                // * 取值 - trailTitle
                trailTitle = tempRecordGpxEntity.trailTitle
                // * 取值 - isOnlineMission
                isOnlineMission = tempRecordGpxEntity.isOnlineMission
                // * 取值 - gpxUrl
                gpxUrl = tempRecordGpxEntity.gpxUrl
                // * 取值 - obtainTreasureIdList
                if (tempRecordGpxEntity.obtainTreasureIdList.size > 0) {
                    for (temp in tempRecordGpxEntity.obtainTreasureIdList) {
                        obtainTreasureIdList.add(temp)
                    }
                }
                // * 取值 - obtainDuplicateTreasuresList
                if (tempRecordGpxEntity.obtainDuplicateTreasuresList.size > 0) {
                    for (temp in tempRecordGpxEntity.obtainDuplicateTreasuresList) {
                        val duplicateTreasureEntity = DuplicateTreasureEntity().apply {
                            this.tpId = temp.tpId
                            this.earnedAt = temp.earnedAt
                        }
                        obtainDuplicateTreasuresList.add(duplicateTreasureEntity)
                    }
                }
                // * 取值 - obtainTreasureCount
                obtainTreasureCount = tempRecordGpxEntity.obtainTreasureCount
                // * 取值 - treasureObtainStatus
                val localTreasureObtainStatus = tempRecordGpxEntity.realmTreasureObtainStatus
                // Only done when the row has a status: realmTreasureObtainStatus on the copy is
                // left at its default otherwise, and the activity's treasureObtainStatus stays
                // null.
                if (localTreasureObtainStatus != null) {
                    // The treasure status is detached onto the copy and also converted for the activity.
                    realmTreasureObtainStatus = this@TrackRepairActivity.realm.copyFromRealm(localTreasureObtainStatus)
                    this@TrackRepairActivity.treasureObtainStatus = RealmTreasureObtainStatus.convertToList(localTreasureObtainStatus)
                }
                // * 取值 - isPhotoUpload
                isPhotoUpload = tempRecordGpxEntity.isPhotoUpload
                // * 取值 - roundId
                roundId = tempRecordGpxEntity.roundId
            }

            // * 檢查軌跡種類
            trackType = this.checkTrackType(tempRecordGpxEntity)

            // * 宣告 binding.recyclerViewTrackRepair
            val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            // Only the layout manager is set here; the adapter is attached later, by the mission
            // or trail choice views, when user input is needed.
            binding.recyclerViewTrackRepair.layoutManager = layoutManager

            // 開始檢查
            this.check()

        }

    }
    /**
     * Closes the lazily created main-thread Realm. Reading realm here opens it first if nothing
     * used it yet, for example when onCreate finished early.
     */
    override fun onDestroy() {
        LogUtil.d("TrackRepairActivity onDestroy")
        if(!realm.isClosed && !realm.isEmpty) realm.close()
        super.onDestroy()
    }

    // 檢查修復中
    private fun check() {
        // A state machine over recordGpxEntity. Each branch either fixes a field and calls check()
        // again, shows a dialog or list whose callback calls check() again, or runs the final
        // repairs and shows the completion dialog. For example, a mission record with a
        // missionTitle but no missionId gets its id from the mission list (repairMissionInfo
        // returns 1), check() runs again and moves on to the trail fields.
        LogUtil.d("TrackRepairActivity check")
        // * 防呆基本資訊: createDate
        checkCreateDate(recordGpxEntity)

        when (trackType){
            // 非任務紀錄修復
            0 -> {
                LogUtil.d("TrackRepairActivity check: 非任務紀錄 - 檢查一般紀錄資訊")

                // * 檢查 基本資訊: gpxName
                if (recordGpxEntity.gpxName.isEmpty()) {
                    // An empty gpxName opens a name dialog whose confirm sets the name and calls
                    // check() again, so a blank entry brings the same dialog back.
                    LogUtil.d("TrackRepairActivity check: 非任務紀錄 - 遺失 gpxName")
                    initTrackNameView()
                }
                else if (recordGpxEntity.gpxName.trim().isEmpty()){
                    LogUtil.d("TrackRepairActivity check: 非任務紀錄 - 遺失 gpxName")
                    initTrackNameView()
                }
                // * 檢查 基本資訊: trails
                else if (recordGpxEntity.trails.isEmpty()) {
                    LogUtil.d("TrackRepairActivity check: 非任務紀錄 - 遺失 trails")
                    // An empty trail list opens the trail-choice dialog; its confirm adds the
                    // picked trails and calls check() again.
                    this.checkTrail(recordGpxEntity)
                }
                else {
                    // Reached only when the name and trails are present. The order of the calls
                    // shown below is the order the repairs run in, and the completion dialog comes
                    // last.
                    LogUtil.d("TrackRepairActivity check: 非任務紀錄 - 遺失一般資訊")
                    // 修復の資訊: gpx
                    this.checkGpx(recordGpxEntity)
                    // 修復の資訊: isPublic
                    this.checkIsPublic(recordGpxEntity, trackType)
                    // 修復の資訊: photo
                    this.checkPhoto(recordGpxEntity)
                    // 修復の資訊: totalInfo
                    this.checkTotalInfo(recordGpxEntity)
                    // 完成初始化修復完成畫面
                    this.initCheckCompletedView()
                }
            }
            // 任務紀錄修復
            1 -> {
                LogUtil.d("TrackRepairActivity check: 任務紀錄 - 檢查任務相關資訊")
                // * 檢查 基本資訊: missionId, missionTitle
                if (recordGpxEntity.missionId.isEmpty() || recordGpxEntity.missionTitle.isEmpty()){
                    // The mission list may need a network request, so the repair runs in the
                    // subscription. AutoDispose cancels it when the activity is destroyed. A
                    // return value of 2 means the mission could not be derived and the user must
                    // pick it from the list; otherwise check() runs again with the repaired field.
                    LogUtil.d("TrackRepairActivity check: 任務紀錄 - 遺失 missionId missionTitle")
                    // 從伺服器取得missionList
                    getMissionList(this, 3).observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe ({
                            when (repairMissionInfo(recordGpxEntity)){
                                2 -> { initChooseMissionView() }
                                else -> { check() }
                            }
                        }, {
                            LogUtil.d("TrackRepairActivity check: 任務紀錄 - 遺失 missionId missionTitle - 異常：$it")
                        })

                }
                else if (recordGpxEntity.trailId.isEmpty() || recordGpxEntity.trailTitle.isEmpty()){
                    LogUtil.d("TrackRepairActivity check: 任務紀錄 - 遺失 trailId trailTitle")
                    // repairTrailInfo matches against missionPartTrailList. When it returns 2 the
                    // trail list is loaded and shown, and chooseTrail later fills both fields and
                    // calls check() again.
                    when (this.repairTrailInfo(recordGpxEntity)){
                        2 -> { initChooseTrailView() }
                        else -> { check() }
                    }
                }
                else if (recordGpxEntity.gpxName.isEmpty() || recordGpxEntity.gpxName.trim().isEmpty()){
                    LogUtil.d("TrackRepairActivity check: 任務紀錄 - 遺失 gpxName")
                    // The name is built from the mission title, trail title and createDate, so
                    // both earlier branches must have passed first.
                    repairMissionGpxName(recordGpxEntity)
                    check()
                    initCheckCompletedView()
                }
                else {
                    // Mission tracks skip checkIsPublic; that repair applies only to track type 0.
                    LogUtil.d("TrackRepairActivity check: 任務紀錄 - 遺失一般資訊")
                    // 修復の資訊: gpx
                    this.checkGpx(recordGpxEntity)
                    // 修復の資訊: photo
                    this.checkPhoto(recordGpxEntity)
                    // 修復の資訊: totalInfo
                    this.checkTotalInfo(recordGpxEntity)
                    // 完成初始化修復完成畫面
                    this.initCheckCompletedView()
                }
            }
        }
    }

    // 取得步道資料列表
    fun refreshTrailDataList() : MutableList<TrailDataEntity> {
        // Reads every row of the local trail table and detaches it with copyFromRealm, so the list
        // can be used without the Realm being open. A null search result gives an empty list.
        LogUtil.d("TrackRepairActivity refreshTrailDataList")
        val trailDataList = TrailDataDao(requireNotNull(realm)).searchAll()
        return if (trailDataList != null) realm.copyFromRealm(trailDataList) else mutableListOf()
    }

    // 防呆基本資訊: createDate
    private fun checkCreateDate(tempRecordGpxEntity: RecordGpxEntity) {
        // Replaces an empty or unparsable createDate with the current time in the same yyyy-MM-dd
        // HH:mm:ss pattern. runCatching turns a parse exception into null, so both cases take the
        // same branch.
        LogUtil.d("TrackRepairActivity checkCreateDate")
        val createDate = tempRecordGpxEntity.createDate
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
        if (createDate == "" || runCatching { dateFormat.parse(createDate) }.getOrNull() == null) {
            tempRecordGpxEntity.createDate = dateFormat.format(Calendar.getInstance().time)
        }
    }

    // 防呆 GPX:
    private fun checkGpx(tempRecordGpxEntity: RecordGpxEntity): Int {
        // Acts only when no file exists at gpxFilePath. It cleans the waypoints and locations
        // first, so the regenerated file is built only from points that passed those checks, then
        // points gpxFilePath at the new file. The return value is 0 in every case.
        LogUtil.d("TrackRepairActivity checkGpx")
        val tempState = 0
        val exists: Boolean = File(tempRecordGpxEntity.gpxFilePath).exists()
        if (!exists) {

            // * 防呆 GPX - tempRecordGpxEntity.gpxWayPoints:
            this.checkWaypoint(tempRecordGpxEntity)

            // * 防呆 GPX - tempRecordGpxEntity.gpxLocations:
            this.checkGpxLocation(tempRecordGpxEntity)

            // * 重新產出 GPX
            val newGpx = GpxCreater(this)
            LogUtil.d("TrackRepairActivity checkGpx: entity.gpxLocations.isEmpty(): ${tempRecordGpxEntity.gpxLocations.isEmpty()}")
            // A record left with no locations is reported through DeviceController, and generation
            // is still attempted afterwards.
            if (tempRecordGpxEntity.gpxLocations.isEmpty()) {
                DeviceController.sendRealmEmptyLocation("TrackRepairActivity", recordGpxDao, tempRecordGpxEntity)
            }
            val doCreateXml = newGpx.doCreateXml(tempRecordGpxEntity, tempRecordGpxEntity.gpxName)

            // * 防呆 GPX - 重新產出 GPX 失敗
            if (doCreateXml == "") {
                // On failure gpxFilePath keeps its old value, which still points to a missing
                // file.
                LogUtil.d("TrackRepairActivity checkGpx: 重新產出 GPX 失敗")
            } else {
                // * 防呆 GPX - 成功
                tempRecordGpxEntity.gpxFilePath = doCreateXml
            }
        }
        return tempState
    }

    // 防呆 gpxLocation
    private fun checkGpxLocation(tempRecordGpxEntity: RecordGpxEntity) {
        // Removes location points that cannot be used, walking from the last index down so each
        // removeAt shifts only indices already visited. Pause points are kept whatever their
        // values, because they mark breaks rather than positions. Any other point with a latitude,
        // longitude or altitude of exactly 0.0 is dropped, and so is any point whose time fails to
        // format as a date. Each removal is reported with its reason.
        LogUtil.d("TrackRepairActivity checkGpxLocation")
        var gpxLocations = tempRecordGpxEntity.gpxLocations
        if (gpxLocations.size == 0) return

        var index_gpxLocations = gpxLocations.size - 1
        while (index_gpxLocations >= 0) {
            val gpxLocation = gpxLocations[index_gpxLocations]
            if (gpxLocation == null) {
                DeviceController.sendTrackRepairDeleteLocation("gpxLocation is null")
                gpxLocations.removeAt(index_gpxLocations)
            } else if (gpxLocation.isPausePoint) {
                // * 暫停點
            } else if (gpxLocation.lat == 0.0) {
                DeviceController.sendTrackRepairDeleteLocation("lat == 0.0")
                gpxLocations.removeAt(index_gpxLocations)
            } else if (gpxLocation.lng == 0.0) {
                DeviceController.sendTrackRepairDeleteLocation("lng == 0.0")
                gpxLocations.removeAt(index_gpxLocations)
            } else if (gpxLocation.altitude == 0.0) {
                DeviceController.sendTrackRepairDeleteLocation("altitude == 0.0")
                gpxLocations.removeAt(index_gpxLocations)
            } else {
                // * 防呆 gpxLocation 時間
                val tempDate = Date(gpxLocation.time)
                // The formatted string is discarded; the call only serves as a test that throws
                // for an unusable time and sends that point to the catch branch.
                try {
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN)
                    df.format(tempDate)
                } catch (e: Exception) {
                    DeviceController.sendTrackRepairDeleteLocation("date error")
                    DeviceController.sendCrashlytics(e)
                    gpxLocations.removeAt(index_gpxLocations)
                }
            }
            index_gpxLocations--
        }
        if (gpxLocations != tempRecordGpxEntity.gpxLocations){ tempRecordGpxEntity.gpxLocations = gpxLocations }
    }

    // 防呆 gpxWaypoint
    private fun checkWaypoint(tempRecordGpxEntity: RecordGpxEntity) {
        // Same backward removal as checkGpxLocation, for waypoints. ele, lat, lng and time are
        // strings, and a null or empty value in any of them drops the waypoint. A null name is
        // kept but set to an empty string. time must parse as a Long of epoch milliseconds, so a
        // value such as "abc" throws in toLong() and the waypoint is removed.
        LogUtil.d("TrackRepairActivity checkWaypoint")
        var gpxWayPoints = tempRecordGpxEntity.gpxWayPoints
        if (gpxWayPoints.size == 0) return

        var index_gpxWayPoints = gpxWayPoints.size - 1
        while (index_gpxWayPoints >= 0) {
            val waypoint = gpxWayPoints[index_gpxWayPoints]
            if (waypoint == null) {
                gpxWayPoints.removeAt(index_gpxWayPoints)
            } else if (waypoint.ele == null || waypoint.ele == "") {
                gpxWayPoints.removeAt(index_gpxWayPoints)
            } else if (waypoint.lat == null || waypoint.lat == "") {
                // * 防呆 waypoint - lat
                gpxWayPoints.removeAt(index_gpxWayPoints)
            } else if (waypoint.lng == null || waypoint.lng == "") {
                // * 防呆 waypoint - lng
                gpxWayPoints.removeAt(index_gpxWayPoints)
            } else if (waypoint.time == null || waypoint.time == "") {
                // * 防呆 waypoint 時間
                gpxWayPoints.removeAt(index_gpxWayPoints)
            } else {
                if (waypoint.name == null) {
                    waypoint.name = ""
                }
                // * 防呆 waypoint 時間
                try {
                    val tempDate = Date(waypoint.time!!.toLong())
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN)
                    df.format(tempDate)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    gpxWayPoints.removeAt(index_gpxWayPoints)
                }
            }
            index_gpxWayPoints--
        }
        if (gpxWayPoints != tempRecordGpxEntity.gpxWayPoints){ tempRecordGpxEntity.gpxWayPoints = gpxWayPoints }
    }

    // 防呆 photoInfo:
    private fun checkPhoto(tempRecordGpxEntity: RecordGpxEntity): Int {
        // Runs only for records with isPhotoUpload set. Walking backwards, it drops each photo
        // that is null, whose file no longer exists, or whose lat, lng or time is empty. Photos
        // that pass are left untouched, and the return value is 0.
        LogUtil.d("TrackRepairActivity checkPhoto")
        var tempState = 0
        if (tempRecordGpxEntity.isPhotoUpload) {
            val photoInfos = tempRecordGpxEntity.photoInfos
            if (photoInfos.size > 0) {
                var index_photoInfos = photoInfos.size - 1
                while (index_photoInfos >= 0) {
                    val photoInfo = photoInfos[index_photoInfos]
                    if (photoInfo == null) {
                        photoInfos.removeAt(index_photoInfos)
                    } else if (!File(photoInfo.path).exists()) {
                        // * 防呆 photoInfo - path
                        photoInfos.removeAt(index_photoInfos)
                    } else if (photoInfo.lat == "" || photoInfo.lng == "" || photoInfo.time == "") {
                        // * 防呆 photoInfo - exif
                        photoInfos.removeAt(index_photoInfos)
                    }
                    index_photoInfos--
                }
            }
        }
        return tempState
    }

    // 防呆 totalInfo:
    // totalDistance totalTime totalUpAltitude totalDownAltitude
    private fun checkTotalInfo(tempRecordGpxEntity: RecordGpxEntity): Int {
        // Works in three stages on the four total strings: empty becomes "0", a value that fails
        // to parse becomes "0", and if any total is then "0" all four are recomputed from the
        // location points. totalTime must parse as an Int and the others as Doubles, so "12.5" for
        // totalTime is reset to "0" and triggers the recompute. A total that was really zero, such
        // as no descent on a flat track, also triggers a recompute.
        LogUtil.d("TrackRepairActivity checkTotalInfo")
        var tempState = 0

        LogUtil.d("TrackRepairActivity checkTotalInfo: entity.totalDistance: ${tempRecordGpxEntity.totalDistance}")
        LogUtil.d("TrackRepairActivity checkTotalInfo: entity.totalTime: ${tempRecordGpxEntity.totalTime}")
        LogUtil.d("TrackRepairActivity checkTotalInfo: entity.totalUpAltitude: ${tempRecordGpxEntity.totalUpAltitude}")
        LogUtil.d("TrackRepairActivity checkTotalInfo: entity.totalDownAltitude: ${tempRecordGpxEntity.totalDownAltitude}")

        // * 防呆 - totalInfo checkNull
        if (tempRecordGpxEntity.totalDistance == "") tempRecordGpxEntity.totalDistance = "0"
        if (tempRecordGpxEntity.totalTime == "") tempRecordGpxEntity.totalTime = "0"
        if (tempRecordGpxEntity.totalUpAltitude == "") tempRecordGpxEntity.totalUpAltitude = "0"
        if (tempRecordGpxEntity.totalDownAltitude == "") tempRecordGpxEntity.totalDownAltitude = "0"

        // * 防呆 - totalInfo String.toDouble / String.toInt
        try {
            tempRecordGpxEntity.totalDistance.toDouble()
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            tempRecordGpxEntity.totalDistance = "0"
        }
        try {
            tempRecordGpxEntity.totalTime.toInt()
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            tempRecordGpxEntity.totalTime = "0"
        }
        try {
            tempRecordGpxEntity.totalUpAltitude.toDouble()
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            tempRecordGpxEntity.totalUpAltitude = "0"
        }
        try {
            tempRecordGpxEntity.totalDownAltitude.toDouble()
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            tempRecordGpxEntity.totalDownAltitude = "0"
        }

        // * 防呆 - totalInfo reCount
        if (tempRecordGpxEntity.totalDistance == "0"
            || tempRecordGpxEntity.totalTime == "0"
            || tempRecordGpxEntity.totalUpAltitude == "0"
            || tempRecordGpxEntity.totalDownAltitude == "0"){
            val size = tempRecordGpxEntity.gpxLocations.size
            // With fewer than two points there are no segments, so the totals stay as they are,
            // possibly "0".
            if (size > 1){
                val gpxLocations = tempRecordGpxEntity.gpxLocations
                LogUtil.d("TrackRepairActivity checkTotalInfo: gpxLocations.size: ${gpxLocations.size}")
                var distance = 0.0.toFloat()
                var upAltitude = 0.0.toFloat()
                var downAltitude = 0.0.toFloat()
                var time = 0
                // Each segment runs from point i-1 to point i, and it is skipped only when its end
                // point is a pause point. Distance comes from Location.distanceTo in metres. A
                // positive altitude change adds to the climb and a negative one adds its size to
                // the descent. Time adds whole seconds per segment, cut down by integer division.
                // Example: altitudes 100, 130, 110 at 0, 5000 and 12000 ms give a climb of 30, a
                // descent of 20 and a time of 5 + 7 = 12 s.
                for (i in 1 until gpxLocations.size){
                    if (gpxLocations[i]!!.isPausePoint) continue
                    val lastLocation = Location("1").apply {
                        this.latitude = gpxLocations[i - 1]!!.lat
                        this.longitude = gpxLocations[i - 1]!!.lng
                    }
                    val currentLocation = Location("2").apply {
                        this.latitude = gpxLocations[i]!!.lat
                        this.longitude = gpxLocations[i]!!.lng
                    }
                    distance += lastLocation.distanceTo(currentLocation)
                    val tempAltitude = (gpxLocations[i]!!.altitude - gpxLocations[i - 1]!!.altitude).toFloat()
                    if(tempAltitude > 0.0.toFloat()){ upAltitude += tempAltitude }
                    else if(tempAltitude < 0.0.toFloat()) { downAltitude -= tempAltitude }
                    LogUtil.d("TrackRepairActivity checkTotalInfo: gpxLocations[i]!!.time: ${gpxLocations[i]!!.time}")
                    LogUtil.d("TrackRepairActivity checkTotalInfo: gpxLocations[i - 1]!!.time: ${gpxLocations[i - 1]!!.time}")
                    LogUtil.d("TrackRepairActivity checkTotalInfo: (gpxLocations[i]!!.time - gpxLocations[i - 1]!!.time): ${(gpxLocations[i]!!.time - gpxLocations[i - 1]!!.time)}")
                    LogUtil.d("TrackRepairActivity checkTotalInfo: abs(gpxLocations[i]!!.time - gpxLocations[i - 1]!!.time): ${abs(gpxLocations[i]!!.time - gpxLocations[i - 1]!!.time)}")
                    time += (abs(gpxLocations[i]!!.time - gpxLocations[i - 1]!!.time) / 1000).toInt()
                }
                LogUtil.d("TrackRepairActivity checkTotalInfo: totalTime: $time")
                // All four totals are overwritten, including any that were already valid, and they
                // are stored as the Float's string form, such as "1234.5".
                tempRecordGpxEntity.totalDistance = "$distance"
                tempRecordGpxEntity.totalTime = "$time"
                tempRecordGpxEntity.totalUpAltitude = "$upAltitude"
                tempRecordGpxEntity.totalDownAltitude = "$downAltitude"
            }
        }
        return tempState
    }

    // 防呆 isPublic:
    private fun checkIsPublic(tempRecordGpxEntity: RecordGpxEntity, trackType: Int): Int {
        // For plain tracks only, any isPublic value other than exactly "true" or "false" is
        // replaced, copying isPhotoUpload: a record with uploaded photos becomes public. The
        // return value is 0.
        LogUtil.d("TrackRepairActivity checkIsPublic")
        var tempState = 0
        if (trackType == 0) {
            val isPublic = tempRecordGpxEntity.isPublic
            if (isPublic == "false" || isPublic == "true") { } else {
                if (tempRecordGpxEntity.isPhotoUpload) {
                    tempRecordGpxEntity.isPublic = "true"
                } else {
                    tempRecordGpxEntity.isPublic = "false"
                }
            }
        }
        return tempState
    }

    // 防呆 trails
    private fun checkTrail(tempRecordGpxEntity: RecordGpxEntity) {
        // Opens the trail-choice dialog only when the record has no trails; the dialog's confirm
        // calls check() again.
        LogUtil.d("TrackRepairActivity checkTrail")
        if (tempRecordGpxEntity.trails.isEmpty()) {
            initTrailChooseView(tempRecordGpxEntity)
        }
    }

    /**
     * Returns 1 after filling the one missing trail field from missionPartTrailList, matching on
     * the field that is present and taking the first match. Returns 2 when both are empty or no
     * entry matches, which tells check() to open the trail picker. The list is empty until
     * initChooseTrailView has loaded it.
     */
    private fun repairTrailInfo(tempRecordGpxEntity: RecordGpxEntity): Int {
        LogUtil.d("TrackRepairActivity repairTrailInfo")
        if (tempRecordGpxEntity.trailId.isEmpty() && tempRecordGpxEntity.trailTitle.isEmpty()) {
            // 若trailId 與 trailTitle 皆為空
            return 2
        }
        else if (tempRecordGpxEntity.trailId.isEmpty() && tempRecordGpxEntity.trailTitle.isNotEmpty()) {
            // 若trailId 為空，trailTitle 有資料，trail list 內找相同的 trailTitle 修正trailId
            for (mission in missionPartTrailList) {
                if (mission.trailName == tempRecordGpxEntity.trailTitle) {
                    tempRecordGpxEntity.trailId = mission.trailId
                    return 1
                }
            }
        }
        else if (tempRecordGpxEntity.trailId.isNotEmpty() && tempRecordGpxEntity.trailTitle.isEmpty()) {
            // 若trailId 有資料，trailTitle 為空，trail list 內找相同的 trailId 修正trailTitle
            for (mission in missionPartTrailList) {
                if (mission.trailId == tempRecordGpxEntity.trailId) {
                    tempRecordGpxEntity.trailTitle = mission.trailName
                    return 1
                }
            }
        }
        return 2
    }

    /**
     * Same contract as repairTrailInfo, against missionList. It returns 1 after filling missionId
     * from a title match, or missionTitle from an id match, and 2 when the user has to choose.
     * check() calls it only after getMissionList has emitted, so the list holds whatever the fetch
     * or cache supplied.
     */
    private fun repairMissionInfo(tempRecordGpxEntity: RecordGpxEntity): Int {
        LogUtil.d("TrackRepairActivity repairMissionInfo")
        if (tempRecordGpxEntity.missionId.isEmpty() && tempRecordGpxEntity.missionTitle.isEmpty()) {
            // 若missionId 與 missionTitle 皆為空
            return 2
        }
        else if (tempRecordGpxEntity.missionId.isEmpty() && tempRecordGpxEntity.missionTitle.isNotEmpty()) {
            // 若missionId 為空，missionTitle 有資料，mission list 內找相同的 missionTitle 修正missionId
            for (mission in missionList) {
                if (mission.title == tempRecordGpxEntity.missionTitle) {
                    tempRecordGpxEntity.missionId = mission.missionId
                    return 1
                }
            }
        }
        else if (tempRecordGpxEntity.missionId.isNotEmpty() && tempRecordGpxEntity.missionTitle.isEmpty()) {
            // 若missionId 有資料，missionTitle 為空，mission list 內找相同的 missionId 修正missionTitle
            for (mission in missionList) {
                if (mission.missionId == tempRecordGpxEntity.missionId) {
                    tempRecordGpxEntity.missionTitle = mission.title
                    return 1
                }
            }
        }
        return 2
    }

    /**
     * Builds gpxName as missionTitle, trailTitle, the four-digit year, then two-digit month, day,
     * hour and minute, with no separators. For example, mission "A", trail "B" and a time of 9:05
     * in March give "AB", then the year, then "03", the two-digit day, "09" and "05". If
     * createDate cannot be parsed, the !! on a null result or the parse exception sends control to
     * the catch, which uses the current time instead.
     */
    private fun repairMissionGpxName(tempRecordGpxEntity: RecordGpxEntity) {
        LogUtil.d("TrackRepairActivity repairMissionGpxName")
        try {
            // * 取值 - createDate Calendar
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
            val tmpCalendar = Calendar.getInstance()
            tmpCalendar.time = dateFormat.parse(tempRecordGpxEntity.createDate)!!

            val gapMissionTitle = tempRecordGpxEntity.missionTitle
            val gapTrailTitle = tempRecordGpxEntity.trailTitle
            val gapYear = tmpCalendar.get(Calendar.YEAR)
            val gapMonth = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.MONTH) + 1)
            val gapDate = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.DAY_OF_MONTH))
            val gapHours = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.HOUR_OF_DAY))
            val gapMinutes = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.MINUTE))

            tempRecordGpxEntity.gpxName = "$gapMissionTitle$gapTrailTitle$gapYear$gapMonth$gapDate$gapHours$gapMinutes"
        }
        catch (e:Exception) {
            LogUtil.d("TrackRepairActivity repairMissionGpxName Exception:$e")
            val tmpCalendar = Calendar.getInstance()
            val gapMissionTitle = tempRecordGpxEntity.missionTitle
            val gapTrailTitle = tempRecordGpxEntity.trailTitle
            val gapYear = tmpCalendar.get(Calendar.YEAR)
            val gapMonth = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.MONTH) + 1)
            val gapDate = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.DAY_OF_MONTH))
            val gapHours = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.HOUR_OF_DAY))
            val gapMinutes = String.format(Locale.TAIWAN, "%02d", tmpCalendar.get(Calendar.MINUTE))
            tempRecordGpxEntity.gpxName = "$gapMissionTitle$gapTrailTitle$gapYear$gapMonth$gapDate$gapHours$gapMinutes"
        }
    }

    /**
     * Returns a Single of the cached missionList, fetching it only when the device is online and
     * the cache is empty. Offline it emits the cache as it is, possibly empty. Online, the token
     * from AuthorizationController is passed to getMissionListRX. A 200 response adds its
     * returnMessage to the cache, while other responses are only logged. Either way the same list
     * object is emitted.
     */
    fun getMissionList(context: Context, type: Int) : Single<List<GetMissionList>> {
        LogUtil.d("TrackRepairActivity getMissionList")
        return if (!DeviceChecker.checkInternet(context)) {
            Single.just<List<GetMissionList>>(missionList)
        } else {
            if (missionList.size > 0) {
                Single.just<List<GetMissionList>>(missionList)
            } else {
                val mService = NormalRetrofit.getmInstance().api
                missionList.clear()
                AuthorizationController.executeNewThreadBySingle(context).flatMap {
                    mService.getMissionListRX(it, "1", eid)
                }.flatMap {
                    if (it.isSuccessful && it.code() == 200) {
                        missionList.addAll(it.body()!!.returnMessage)
                    } else if (it.code() != 200 && it.errorBody() != null) {
                        LogUtil.d("TrackRepairActivity getMissionList response ERROR") }
                    Single.just<List<GetMissionList>>(missionList)
                }
            }
        }
    }

    /**
     * Fills trailNameList and trailDataList from the local trail table on first use and returns
     * the cached names afterwards. The two lists share order, one name per row.
     */
    fun getTrailList(): MutableList<String>{
        LogUtil.d("TrackRepairActivity getTrailList")
        if (trailNameList.isEmpty()){
            trailDataList = refreshTrailDataList()
            for (trailDataEntity in trailDataList){
                trailNameList.add(trailDataEntity.trail_name)
            }
        }
        return trailNameList
    }

    @Throws(IOException::class)
    private fun refreshMissionPartTrail(token: String, mission_id: String, part_id: String) {
        LogUtil.d("TrackRepairActivity refreshMissionPartTrail $mission_id $part_id")
        val mService: NormalRetrofit.NormalDataService = NormalRetrofit.getmInstance().api
        val execute: Response<GetMissionPartTrailResponse> =
            mService.getMissionPartTrail(token, mission_id, part_id, 0, 54182631, eid).execute()
        if (execute.isSuccessful && execute.code() == 200) {
            missionPartTrailList.addAll(execute.body()!!.returnMessage)
        } else if (execute.code() != 200 && execute.errorBody() != null) {
            DeviceController.sendCrashlytics(execute.errorBody()!!)
        }
    }

    /**
     * Returns 0 (plain track) only when the record is not an online mission, its gpxUrl and all
     * four mission and trail strings are empty, it has a treasure status with totalObtain and
     * totalCount both at most 0, and its obtainTreasureIdList is empty. Every other case returns
     * 1. For example, a record with all those strings empty but no treasure status at all is
     * treated as a mission track.
     */
    private fun checkTrackType(tempRecordGpxEntity: RecordGpxEntity): Int {
        LogUtil.d("TrackRepairActivity checkTrackType")
        val isOnlineMission: Boolean = tempRecordGpxEntity.isOnlineMission
        val gpxUrl: String = tempRecordGpxEntity.gpxUrl
        val missionId: String = tempRecordGpxEntity.missionId
        val missionTitle: String = tempRecordGpxEntity.missionTitle
        val trailId: String = tempRecordGpxEntity.trailId
        val trailTitle: String = tempRecordGpxEntity.trailTitle
        return if (!isOnlineMission && gpxUrl == "" && missionId == "" && missionTitle == "" && trailId == "" && trailTitle == "") {
            val realmTreasureObtainStatus: RealmTreasureObtainStatus? = tempRecordGpxEntity.realmTreasureObtainStatus
            if (realmTreasureObtainStatus != null) {
                if (realmTreasureObtainStatus.totalObtain > 0) return 1
            }
            if (realmTreasureObtainStatus != null) {
                if (realmTreasureObtainStatus.totalCount > 0) return 1
            }
            if (realmTreasureObtainStatus != null) {
                if (tempRecordGpxEntity.obtainTreasureIdList.size <= 0) return 0
            }
            1
        } else {
            1
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, holding a text field. Confirm stores the text as
     * gpxName and reruns check().
     */
    private fun initTrackNameView() {
        LogUtil.d("TrackRepairActivity initTrackNameView")
        val editTextView = layoutInflater.inflate(R.layout.dialog_edittext, null)
        val editText = editTextView.findViewById<EditText>(R.id.edittext_dialogEditText)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.notification_track_lost_name))
            .setMessage(getString(R.string.notification_track_type_gpx_name))
            .setView(editTextView)
            .setPositiveButton(R.string.confirm) { _, _ ->
                recordGpxEntity.gpxName = editText.text.toString()
                this.check()
            }.show()
    }

    /**
     * Tells the user the mission is missing, then fills the recycler view with missionList through
     * MissionChooseAdapter. The activity's chooseMission applies a pick and hides the list again.
     */
    private fun initChooseMissionView() {
        LogUtil.d("TrackRepairActivity initChooseMissionView")
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.notification_track_lost_mission))
            .setMessage(getString(R.string.notification_track_select_mission))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()

        // 設置文字
        binding.textViewTrackRepairTitle.text = getString(R.string.notification_track_lost_mission)

        // 設置Adapter
        missionChooseAdapter = MissionChooseAdapter(this, missionList)
        binding.recyclerViewTrackRepair.adapter = missionChooseAdapter

        binding.recyclerViewTrackRepair.visibility = View.VISIBLE
    }

    /**
     * Tells the user the trail is missing, then loads the mission's trails for part ids "10" to
     * "14" in sequence and shows them through TrailChooseAdapter. Offline it returns after the
     * dialog and the list stays hidden. Failures are only printed.
     */
    private fun initChooseTrailView() {
        LogUtil.d("TrackRepairActivity initChooseTrailView")
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.notification_track_lost_trail))
            .setMessage(getString(R.string.notification_track_select_trail))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()

        // * 設置文字
        binding.textViewTrackRepairTitle.text = getString(R.string.notification_track_lost_trail)

        // 檢查網路狀態
        if (!DeviceChecker.checkInternet(this)) {
            return
        }
        // * 取得存在的 missionTrailList
        AuthorizationController.executeNewThread(this).map { token ->
            refreshMissionPartTrail(token, recordGpxEntity.missionId, "10")
            refreshMissionPartTrail(token, recordGpxEntity.missionId, "11")
            refreshMissionPartTrail(token, recordGpxEntity.missionId, "12")
            refreshMissionPartTrail(token, recordGpxEntity.missionId, "13")
            refreshMissionPartTrail(token, recordGpxEntity.missionId, "14")
        }.observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe ({
                // 設置Adapter
                trailChooseAdapter = TrailChooseAdapter(this, missionPartTrailList)
                binding.recyclerViewTrackRepair.adapter = trailChooseAdapter

                binding.recyclerViewTrackRepair.visibility = View.VISIBLE
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Builds the trail-choice dialog. initAutoCompleteTextView must run before confirm can be
     * pressed, because it loads trailDataList, which insertTrails reads.
     */
    fun initTrailChooseView(entity: RecordGpxEntity) {
        LogUtil.d("TrackRepairActivity initTrailChooseView")
        val trailView = LayoutInflater.from(this).inflate(R.layout.dialog_trail_choose, null)
        textView_trail_choose_trailName = trailView.findViewById(R.id.textView_trail_choose_trailName)
        chipGroup_trail_choose_choseTrail = trailView.findViewById(R.id.chipGroup_trail_choose_choseTrail)

        initAutoCompleteTextView()

        AlertDialog.Builder(this).setTitle(getString(R.string.notification_track_lost_trail))
            .setCancelable(false).setView(trailView)
            .setPositiveButton(R.string.confirm) { dialog, which ->
                if (chipList.isEmpty()){ Toast.makeText(this, getString(R.string.notification_trail_choose), Toast.LENGTH_SHORT).show() }
                // With no chips nothing is added, and the check() call below finds the trail list
                // still empty and opens this dialog again. A chip whose text matches no trail_name
                // in trailDataList also adds nothing.
                for (chip in chipList) {
                    insertTrails(chip.text.toString(), entity)
                }

                chipGroup_trail_choose_choseTrail.removeAllViews()
                chipList.clear()
                check()
            }.show()
    }

    /**
     * Offers the local trail names as suggestions. A picked item that contains the "add
     * non-associated" marker text becomes a chip holding only the text between its last pair of
     * corner brackets, so an item ending in 「X」 yields "X". Any other item becomes a chip with its
     * full text. The field is then cleared for the next pick.
     */
    private fun initAutoCompleteTextView() {
        LogUtil.d("TrackRepairActivity initAutoCompleteTextView")
        val aacTrailList: MutableList<String> = getTrailList()
        val arrayAdapter: ArrayAdapter<String> =
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, aacTrailList)
        textView_trail_choose_trailName.setAdapter(arrayAdapter)
        textView_trail_choose_trailName.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, _ ->
            val textView = view.findViewById<TextView>(android.R.id.text1)
            if (textView.text.toString().contains(getString(R.string.notification_no_associate_add))){
                // 點選「增加非關聯選項」
                val trailName = textView.text.toString().substring(
                    textView.text.toString().lastIndexOf("「") + 1,
                    textView.text.toString().lastIndexOf("」")
                )
                createNewChip((trailName))
            }
            else {
                // 點選「一般選項」
                createNewChip((textView.text.toString()))
            }
            DeviceController.hideKeyboard(this)
            textView_trail_choose_trailName.setText("")
        }
    }

    /**
     * Inflates an outlined chip into the dialog's chip group and records it in chipList. Its close
     * icon removes it from both, so chipList always matches what the user sees when confirm reads
     * it.
     */
    private fun createNewChip(trailName: String?) {
        LogUtil.d("TrackRepairActivity createNewChip")
        val chipTemplate: Chip = layoutInflater.inflate(
            R.layout.chip_green_outline,
            chipGroup_trail_choose_choseTrail, false
        ) as Chip
        chipTemplate.text = trailName

        chipGroup_trail_choose_choseTrail.addView(chipTemplate)
        chipTemplate.setOnCloseIconClickListener {
            chipGroup_trail_choose_choseTrail.removeView(chipTemplate)
            chipList.remove(chipTemplate)
        }
        chipList.add(chipTemplate)
    }

    /**
     * Applies the mission picked from the list, hides the list and reruns check(), which then
     * moves on to the trail fields.
     */
    fun chooseMission(mission: GetMissionList) {
        LogUtil.d("TrackRepairActivity chooseMission")
        recordGpxEntity.missionId = mission.missionId
        recordGpxEntity.missionTitle = mission.title
        binding.recyclerViewTrackRepair.visibility = View.INVISIBLE
        this.check()
    }

    /**
     * Applies the trail picked from the list, setting both id and name, hides the list and reruns
     * check().
     */
    fun chooseTrail(trail: GetMissionPartTrail){
        LogUtil.d("TrackRepairActivity chooseTrail")
        recordGpxEntity.trailId = trail.trailId
        recordGpxEntity.trailTitle = trail.trailName
        binding.recyclerViewTrackRepair.visibility = View.INVISIBLE
        this.check()
    }

    /**
     * Adds to entity.trails a TrailEntity for the first row of trailDataList whose trail_name
     * equals name, then stops. Names with no matching row add nothing, and calling it twice with
     * the same name adds two entries.
     */
    fun insertTrails(name: String, entity: RecordGpxEntity) {
        LogUtil.d("TrackRepairActivity insertTrails $name")
        for (trailDataEntity in trailDataList) {
            if (trailDataEntity.trail_name != name) { continue }
            val newTrail: TrailEntity = TrailEntity().apply {
                id = trailDataEntity.trail_id
                this.name = trailDataEntity.trail_name
            }
            entity.trails.add(newTrail)
            break
        }
    }

    /**
     * Marks the result as RESULT_OK as soon as the dialog is shown. On confirm, an IO coroutine
     * opens its own Realm, saves the unmanaged copy with copyToRealmOrUpdate so the row with the
     * same id is replaced, closes that Realm through use, and then finishes the activity on the
     * main thread.
     */
    private fun initCheckCompletedView(){
        LogUtil.d("TrackRepairActivity initCheckCompletedView 顯示修復完成")
        setResult(RESULT_OK)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.notification_track_repaired))
            .setPositiveButton(R.string.confirm){
                _,_ ->
                LogUtil.d("TrackRepairActivity initCheckCompletedView : 確認按鈕 Clicked")
                CoroutineScope(Dispatchers.IO).launch {
                    // 將修復後的紀錄寫回資料庫並結束畫面
                    Realm.getDefaultInstance().use { backgroundRealm ->
                        backgroundRealm.executeTransaction { it.copyToRealmOrUpdate(recordGpxEntity) }
                    }
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
            }
            .show()
    }

}
