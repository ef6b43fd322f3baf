/*
 * Holds the state of a mission track recording and keeps it in step with Realm and the server. The
 * mission and trail identifiers come from one of two places: initRecordingData reads intent extras
 * for an online mission or parses an offline resource path, and recoverRecordingData reloads them
 * from an unfinished record. Those identifiers must be set first, because the Realm lookups key on
 * mission_id and trail_id through the DAO getKey helpers. initTreasureObtainStatus has to run
 * before insertNewRecordInstance, which reads the status it builds. The three injected use cases
 * run on viewModelScope, and their results are folded into handlers that post to the LiveData
 * fields, with an empty object signalling failure.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.Application
import android.content.Intent
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.platform.BaseAndroidViewModel
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourDao
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourEntity
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureEntity
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureListEntity
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResources
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasures
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasuresResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.SyncTreasuresRecord
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.realm.Realm
import io.realm.RealmList
import io.realm.exceptions.RealmException

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each injected use case is invoked with its Params, viewModelScope and a callback; the callback
 * folds the result into the matching failure or success handler below.
 */
@HiltViewModel
    class MissionRecordViewModel @Inject constructor(
    app: Application,

    private val syncTreasuresRecord: SyncTreasuresRecord,
    private val syncRepeatRecord: SyncRepeatTreasures,
    private val uploadTrackData: UploadTrackData
) : BaseAndroidViewModel(app){

    /**
     * These two strings are the only values mRecordMode takes; insertNewRecordInstance compares
     * against MODE_ONLINE to decide whether to store the gpx URL.
     */
    internal val MODE_OFFLINE = "MODE_OFFLINE"
    internal val MODE_ONLINE = "MODE_ONLINE"

    /**
     * Starts as offline and is overwritten by initRecordingData or recoverRecordingData.
     */
    internal var mRecordMode = MODE_OFFLINE
    /**
     * Read once from LocationUpdatesService when the view model is built; nothing here refreshes
     * it.
     */
    internal var isRecording = LocationUpdatesService.getIsRecording(app)
    internal var isPausing = LocationUpdatesService.getIsPausing(app)
    /**
     * Set to true by uploadGpx; this class never sets it back to false.
     */
    internal var isTrackUploading = false
    /**
     * Must be assigned before updateTreasureDatabase runs, which reads it; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var treasures : List<Treasure>
    /**
     * Assigned by initTreasureObtainStatus and read by insertNewRecordInstance, so that call order
     * is required.
     */
    internal lateinit var treasureObtainStatus : TreasureObtainStatus
    /**
     * Read from shared preferences at construction and falls back to an empty string; it is sent
     * as a request part in both treasure sync calls.
     */
    internal var eid = getApplication<Application>().getSharedPreferences("BijiNoteUserLoginInfo", 0).getString("EID", "") ?: ""
    internal var userid = getApplication<Application>().getSharedPreferences("BijiNoteUserLoginInfo", 0).getString("USERID", "") ?: ""

    /**
     * The handlers always post to this field, either the server payload or TreasuresRecord.empty,
     * so observers hear back on success and on failure.
     */
    private val _TreasuresRecord = MutableLiveData<TreasuresRecord>()
    val treasuresRecord: MutableLiveData<TreasuresRecord> = _TreasuresRecord
    private val _RepeatTreasures = MutableLiveData<RepeatTreasures>()
    val repeatTreasures: MutableLiveData<RepeatTreasures> = _RepeatTreasures
    private val _TrackData = MutableLiveData<TrackData>()
    val trackData: MutableLiveData<TrackData> = _TrackData

    /**
     * Comes from the intent when online or from the record on recovery, and syncRepeatTreasures
     * replaces it with the stored treasure list's round id.
     */
    internal var roundId = ""
    /**
     * Stays empty until insertNewRecordInstance or recoverRecordingData sets it; while empty,
     * getRecordGpxEntity falls back to the last completed record.
     */
    internal var primaryKey = ""
    internal var mission_id = ""
    internal var mtId = ""
    internal var mission_title = ""
    internal var mission_type = ""
    internal var trail_id = ""
    internal var trail_title = ""
    /**
     * A non-empty value is what puts initRecordingData into offline mode.
     */
    internal var offlineMissionPath = ""
    internal var gpx_url = ""

    /**
     * Filled lazily on first read. The directory is built from the offline path up to and
     * including the segment whose decoded form equals mission_title, and the first file there whose name contains
     * "map_pin" is kept. Once found, later reads skip the scan. If no such file exists, the field
     * stays empty and every read scans the directory again.
     */
    internal var locationMarkerUrl = ""
        get() {
            LogUtil.d("MissionRecordViewModel getLocationMarkerUrl")
            // Scans only while nothing has been found and an offline path exists, so online
            // missions always get an empty string.
            if(field.length <= 0 && offlineMissionPath.length != 0){
                val path = StringBuilder()

                // For example, with the path /x/MISSION_RESOURCE/12/My%20Hike/normal/7/900/Trail
                // and mission_title "My Hike", the loop stops after the My%20Hike segment, and the
                // search directory becomes the mission folder above the type and trail folders.
                for(name in offlineMissionPath.split("/")) {
                    path.append("/")
                    path.append(name)

                    // Both the raw segment and its decoded form are compared because path segments
                    // are stored URL-encoded. runCatching turns a decoding error into null, which
                    // simply counts as no match.
                    if(name == mission_title || runCatching { URLDecoder.decode(name, getApplication<Application>().getString(R.string.utf_8)) }.getOrNull() == mission_title)
                        break
                }

                // The built directory must exist: listFiles returns null for a missing path or a
                // non-directory, and the !! then throws.
                for (file in File(path.toString()).listFiles()!!) {
                    LogUtil.d("onCreate: file.getName(): " + file.name)
                    if (file.name.contains("map_pin")) {
                        field = file.absolutePath
                        break
                    }
                }
            }
            return field
        }
        private set

    internal var obtainedTreasures: MutableList<TreasureObtained> = java.util.ArrayList()

    /**
     * Opens and commits one write transaction per treasure, so it must be called while this realm
     * has no write transaction open. An empty input list returns an empty RealmList and writes
     * nothing.
     */
    private fun convertTreasureListToRealmList(realm: Realm, treasures:List<Treasure>): RealmList<TreasureEntity> {
        LogUtil.d("MissionRecordViewModel convertTreasureListToRealmList")
        val realmList = RealmList<TreasureEntity>()
        if (!treasures.isEmpty()) {
            for (x in treasures) {
                realm.beginTransaction()
                    val entity = realm.createObject(TreasureEntity::class.java)
                    entity.tpId = x.tpId
                    entity.lat = x.lat//緯度
                    entity.lng = x.lng//經度
                    entity.jewelImgUrl = x.jewelImgUrl
                    entity.isHidden = x.isHidden//是否為隱藏點
                    entity.isAchieved = x.isAchieved//是否達成活動
                    entity.earnedAt = x.earnedAt//活動達成時間
                    entity.isTimes = x.isTimes
                    entity.story = x.story
                    entity.jewelPath = x.jewelPath
                realm.commitTransaction()

                // The entity is a managed object created in the realm, so the returned list refers
                // to stored rows rather than detached copies.
                realmList.add(entity)
            }
        }
        return realmList
    }

    /**
     * A null failure means the call completed but returned an empty payload, so handleFailure is
     * skipped and only the empty marker is posted.
     */
    internal fun handleRepeatSyncTreasuresRecordFailure(failure: Failure?) {
        LogUtil.d("MissionRecordViewModel handleRepeatSyncTreasuresRecordFailure $failure")
        if(failure != null)
            handleFailure(failure)
        _RepeatTreasures.value = RepeatTreasures.empty
    }

    /**
     * A payload equal to RepeatTreasures.empty goes down the failure path, so observers see one
     * empty value whatever the cause.
     */
    internal fun handleRepeatSyncTreasuresRecordSuccess(data: SyncRepeatTreasuresResponse) {
        LogUtil.d("MissionRecordViewModel handleRepeatSyncTreasuresRecordSuccess")
        if(data.returnMessage == RepeatTreasures.empty)
            handleRepeatSyncTreasuresRecordFailure(null)
        else
            _RepeatTreasures.value = data.returnMessage
    }

    /**
     * Uses the same pattern as the repeat handler: handleFailure runs only for a real Failure, and
     * TreasuresRecord.empty is always posted.
     */
    internal fun handleSyncTreasuresRecordFailure(failure: Failure?) {
        LogUtil.d("MissionRecordViewModel handleSyncTreasuresRecordFailure $failure")
        if(failure != null)
            handleFailure(failure)
        _TreasuresRecord.value = TreasuresRecord.empty
    }

    /**
     * An empty returnMessage is treated as a failure without an error object.
     */
    internal fun handleSyncTreasuresRecordSuccess(data: TreasuresRecordResponse) {
        LogUtil.d("MissionRecordViewModel handleSyncTreasuresRecordSuccess")
        if(data.returnMessage == TreasuresRecord.empty)
            handleSyncTreasuresRecordFailure(null)
        else
            _TreasuresRecord.value = data.returnMessage
    }

    /**
     * Posts TrackData.empty first, then opens Realm only to log the id of the last record. The !!
     * throws if there is no record at all.
     */
    internal fun handleUploadGpxFailure(failure: Failure?){
        LogUtil.d("MissionRecordViewModel handleUploadGpxFailure $failure")
        if(failure != null)
            handleFailure(failure)
        _TrackData.value = TrackData.empty
        val realm = Realm.getDefaultInstance()
        val recordGpxDao = RecordGpxDao(realm)
        val recordGpxEntity  = recordGpxDao.getLastEntity()
        LogUtil.d("MissionRecordViewModel handleUploadGpxFailure RecordGpxEntity ${recordGpxEntity!!.id}")

        realm.close()
    }

    internal fun handleUploadGpxSuccess(response: TrackDataResponse) {
        LogUtil.d("MissionRecordViewModel handleUploadGpxSuccess")

        // Success needs both a return code of zero and a non-empty message; anything else goes to
        // the failure handler with no Failure object.
        if (response.returnCode.toInt() == 0 && response.returnMessage != TrackData.empty) {
            _TrackData.value = response.returnMessage
        } else {
            handleUploadGpxFailure(null)
        }
    }

    /**
     * Parses identifiers from the path segments after the first one containing MISSION_RESOURCE.
     * For example, .../MISSION_RESOURCE/55/My%20Hike/normal/7/900/Trail%20A gives mission_id 55,
     * title "My Hike", type normal, mtId 7, trail 900 and trail title "Trail A". A path with no
     * such segment leaves every field untouched and still returns true.
     */
    private fun initMissionInfoByPath() : Boolean
    {
        LogUtil.d("MissionRecordViewModel initMissionInfoByPath $offlineMissionPath")
        for(file in offlineMissionPath.split("/")) {

            if (file.contains("MISSION_RESOURCE")) {
                try {
                    // Each lookup re-splits the path and finds the marker with indexOf. This
                    // points to the same segment the loop stopped on, because the loop breaks at
                    // the first match.
                    mission_id = offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 1]
                    mission_title = URLDecoder.decode(offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 2], getApplication<Application>().getString(R.string.utf_8))
                    // The segment two places after the title decides the layout. Only the three
                    // listed type names are followed by an mtId and a trail id; any other value is
                    // taken as the trail id itself.
                    when (offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 3]) {
                        "normal", "repeat", "duplicate" -> {
                            mission_type = offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 3]
                            mtId = offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 4]
                            trail_id = offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 5]
                            // When the trail title segment is missing, the title becomes "N/A"
                            // instead of the lookup going out of range.
                            trail_title = if(offlineMissionPath.split("/").indexOf(file) + 6 < offlineMissionPath.split("/").size) {
                                URLDecoder.decode(offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 6], getApplication<Application>().getString(R.string.utf_8))
                            }
                            else {
                                "N/A"
                            }
                        }
                        else -> {
                            // In this layout mission_type and mtId are not assigned, so they keep
                            // whatever values they had before.
                            trail_id  = offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 3]
                            trail_title = if(offlineMissionPath.split("/").indexOf(file) + 4 < offlineMissionPath.split("/").size) {
                                URLDecoder.decode(offlineMissionPath.split("/")[offlineMissionPath.split("/").indexOf(file) + 4], getApplication<Application>().getString(R.string.utf_8))
                            }
                            else {
                                "N/A"
                            }
                        }
                    }
                    LogUtil.d("MissionRecordViewModel initRecordingData mRecordMode:$mRecordMode mission_id:$mission_id mtId:$mtId $mission_title")

                } catch (e: UnsupportedEncodingException){
                    e.printStackTrace()
                    LogUtil.d("MissionRecordViewModel initMissionInfoByPath $Unit")
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                    // Only an encoding error returns false. Too few segments after the marker
                    // raise IndexOutOfBoundsException, which this catch does not handle.
                    return false
                }
                LogUtil.d("MissionRecordViewModel initMissionInfoByPath $mission_id $mission_title $mission_type $mtId $trail_id $trail_title")
                break
            }

        }
        return true
    }

    /**
     * Deletes only plain files directly inside the online mission directory. Subdirectories are
     * left in place, and each delete result is ignored.
     */
    internal suspend fun deleteMissionResource() = withContext(Dispatchers.IO) {
        LogUtil.d("MissionRecordViewModel deleteMissionResource")
        val directoryPath = MissionRecordActivityKt.getMissionOnlineDirectory(getApplication<Application>())
        val directory = File(directoryPath)

        if (directory.isDirectory) {
            val children = directory.listFiles()
            if (children != null) {
                for (child in children) {
                    if(child.isFile){
                        child.delete()
                    }

                }
            }
        }
    }

    /**
     * Looks up the unfinished record and uses its obtainTreasureIdList to reset those treasures in
     * the list stored for the current mission and trail key. When there is no unfinished record,
     * nothing is reset.
     */
    suspend fun discardTreasureStatus() = withContext(Dispatchers.IO){
        val realm = Realm.getDefaultInstance()
        val treasureDao = TreasureDao(realm)

        LogUtil.d("MissionRecordViewModel discardTreasureStatus")
        val recordGpxDao = RecordGpxDao(realm)
        val recordEntity = recordGpxDao.getUnCompletedEntity()
        if (recordEntity == null) {

            realm.close()
        } else {
            val list = recordEntity.obtainTreasureIdList.toList()
            treasureDao.resetStatus(TreasureDao.getKey(mission_id, trail_id), list)
        }

        realm.close()
    }

    /**
     * Counts treasures marked achieved in the stored list for this mission and trail; gives 0 when
     * no list is stored.
     */
    internal suspend fun getObtainTreasureCount() : Int = withContext(Dispatchers.IO){
        getTreasureEntity()?.treasureEntities?.count { it.isAchieved } ?: 0
    }

    /**
     * Returns a detached copy made by copyFromRealm, so it stays readable after the realm closes.
     * Realm or other exceptions are logged and reported, and the method then returns null.
     */
    suspend fun getRecordGpxEntity(): RecordGpxEntity? = withContext(Dispatchers.IO) {
        var recordGpxEntity: RecordGpxEntity? = null
        val realm = Realm.getDefaultInstance()
        val recordGpxDao = RecordGpxDao(realm)
        // When no recording key is set, the most recently completed record is used instead.
        if (primaryKey.isEmpty()) {//無紀錄,取最新完成的紀錄
            LogUtil.d("MissionRecordViewModel getRecordGpxEntity primaryKey is EMPTY")
            val lastCompletedEntity = recordGpxDao.getLastCompletedEntity()
            if (lastCompletedEntity == null){
                LogUtil.d("MissionRecordViewModel getRecordGpxEntity primaryKey is EMPTY，getLastCompletedEntity is NULL")
                realm.close()
            }else{
                LogUtil.d("MissionRecordViewModel getRecordGpxEntity primaryKey is EMPTY，getLastCompletedEntity NOT NULL")
                recordGpxEntity = realm.copyFromRealm(lastCompletedEntity)
                realm.close()
            }

        } else {
            LogUtil.d("MissionRecordViewModel getRecordGpxEntity primaryKey:$primaryKey")
            try {
                // The id field is matched against primaryKey, and the first match is used if there
                // are several.
                val resultList = realm.copyFromRealm(recordGpxDao.searchData("id", primaryKey))
                realm.close()
                if (!resultList.isEmpty()) {
                    LogUtil.d("MissionRecordViewModel getRecordGpxEntity resultList isNotEmpty")
                    recordGpxEntity = resultList.first()

                } else {
                    LogUtil.d("MissionRecordViewModel getRecordGpxEntity resultList isEmpty")
                }
            } catch (e: RealmException) {
                LogUtil.d("MissionRecordViewModel getRecordGpxEntity RealmException: $e")
                DeviceController.sendCrashlytics(e)
            } catch (e: Exception) {
                LogUtil.d("MissionRecordViewModel getRecordGpxEntity Exception: $e")
                DeviceController.sendCrashlytics(e)
            }
        }
        recordGpxEntity
    }

    /**
     * Looks up the travel tour by the composite key TravelTourDao.getKey(mission_id, trail_id) and
     * returns a detached first match, or null when nothing matches or an exception is caught.
     */
    suspend fun getTravelTourEntity(): TravelTourEntity? = withContext(Dispatchers.IO) {

        var travelTourEntity: TravelTourEntity? = null
        val realm = Realm.getDefaultInstance()

        val travelTourDao = TravelTourDao(realm)
        LogUtil.dd("MissionRecordViewModel getTravelTourEntity ${TravelTourDao.getKey(mission_id, trail_id)}")
        try {
            val resultList = realm.copyFromRealm(travelTourDao.searchData(TravelTourDao.pirmaryKey, TravelTourDao.getKey(mission_id, trail_id)))
            realm.close()
            if (!resultList.isEmpty()) {
                LogUtil.d( "TrailContentPresenter getTravelTourEntity resultList isNotEmpty")
                travelTourEntity = resultList.first()

            } else {
                LogUtil.d( "TrailContentPresenter getTravelTourEntity resultList isEmpty")
            }
        } catch (e: RealmException) {
            LogUtil.d( "TrailContentPresenter getTravelTourEntity RealmException: $e")
            DeviceController.sendCrashlytics(e)
        } catch (e: Exception) {
            LogUtil.d( "TrailContentPresenter getTravelTourEntity Exception: $e")
            DeviceController.sendCrashlytics(e)
        }
        travelTourEntity
    }

    /**
     * Loads the treasure list stored under TreasureDao.getKey(mission_id, trail_id) and returns a
     * detached copy. getObtainTreasureCount and syncRepeatTreasures both depend on it.
     */
    suspend fun getTreasureEntity(): TreasureListEntity? = withContext(Dispatchers.IO) {

        val pirmaryKey = TreasureDao.getKey(mission_id, trail_id)

        var treasureListEntity: TreasureListEntity? = null
        val realm = Realm.getDefaultInstance()

        val treasureDao = TreasureDao(realm)

        LogUtil.d("MissionRecordViewModel getTreasureEntity Treasure-PK:$pirmaryKey")
        try {
            val resultList = realm.copyFromRealm(treasureDao.searchData("id", pirmaryKey))
            realm.close()
            if (!resultList.isEmpty()) {
                LogUtil.d("MissionRecordViewModel getTreasureEntity resultList isNotEmpty")
                treasureListEntity = resultList.first()

            } else {
                LogUtil.d("MissionRecordViewModel getTreasureEntity resultList isEmpty")
            }
        } catch (e: RealmException) {
            LogUtil.d("MissionRecordViewModel getTreasureEntity RealmException: $e")
            DeviceController.sendCrashlytics(e)
        } catch (e: Exception) {
            LogUtil.d("MissionRecordViewModel getTreasureEntity Exception: $e")
            DeviceController.sendCrashlytics(e)
        }
        treasureListEntity
    }

    /**
     * Returns false only when offline path parsing hits an encoding error; the online branch
     * always returns true, with any missing extra becoming an empty string.
     */
    fun initRecordingData(intent: Intent): Boolean
    {
        LogUtil.d("MissionRecordViewModel initRecordingData $eid")

        offlineMissionPath = intent.getStringExtra("offline_mission_path").let { it ?: "" }

        if(offlineMissionPath.isNotEmpty()){
            mRecordMode = MODE_OFFLINE
            return initMissionInfoByPath()
        }
        else{
            mRecordMode = MODE_ONLINE
            mission_id = intent.getStringExtra("mission_id").let { it ?: "" }
            mtId = intent.getStringExtra("mt_id").let { it ?: "" }
            roundId = intent.getStringExtra("round_id").let { it ?: "" }
            mission_type = intent.getStringExtra("mission_type").let { it ?: "" }
            mission_title = intent.getStringExtra("mission_title").let { it ?: "" }
            trail_id = intent.getStringExtra("trail_id").let { it ?: "" }
            trail_title = intent.getStringExtra("trail_title").let { it ?: "" }
            gpx_url = intent.getStringExtra("gpx_url").let { it ?: "" }
            LogUtil.d("MissionRecordViewModel initRecordingData mRecordMode:$mRecordMode mission_id:$mission_id mtId:$mtId $mission_title")

            return true
        }
    }

    /**
     * Groups treasures by jewelImgUrl, keeping the order in which each image first appears. For
     * example, A achieved, then B, then A gives [A: obtained 1 of 2, B: obtained 0 of 1],
     * totalObtain 1 and totalTreasureCount 3.
     */
    suspend fun initTreasureObtainStatus(treasureList: List<Treasure>) = withContext(Dispatchers.IO) {
        LogUtil.d("MissionRecordViewModel initTreasureObtainStatus")
        treasureObtainStatus = TreasureObtainStatus(0, 0, java.util.ArrayList())
        treasureObtainStatus.totalTreasureCount = treasureList.size

        val list = java.util.ArrayList<TreasureState>()
        var totalObtain = 0
        for (treasure: Treasure in treasureList){
            LogUtil.dd("MissionRecordViewModel initTreasureObtainStatus treasure:$treasure")
            when {
                // The first treasure always starts a new group; this case gives the same result as
                // the new-treasure branch below.
                list.isEmpty() -> {
                    val treasureState = TreasureState(treasure.jewelImgUrl, 0, 1)
                    if(treasure.isAchieved){
                        treasureState.obtainCount = treasureState.obtainCount + 1
                        totalObtain ++
                    }
                    list.add(treasureState)
                }
                else -> {
                    var isNewTreasure = true
                    // A matching image adds to that group's total, and to its obtained count if
                    // achieved; the break stops after the first match.
                    for (treasureState: TreasureState in list){
                        if(treasure.jewelImgUrl == treasureState.imageUrl){
                            treasureState.totalCount = treasureState.totalCount + 1
                            isNewTreasure = false
                            if(treasure.isAchieved){
                                treasureState.obtainCount = treasureState.obtainCount + 1
                                totalObtain ++
                            }
                            break
                        }
                    }

                    // A new group starts with a total of 1 and an obtained count of 0, or 1 if
                    // this treasure is already achieved.
                    if(isNewTreasure) {
                        val treasureState = TreasureState(treasure.jewelImgUrl, 0, 1)

                        if (treasure.isAchieved) {
                            treasureState.obtainCount = 1
                            totalObtain++
                        }
                        list.add(treasureState)
                    }
                }
            }
        }

        treasureObtainStatus.treasureObtainList = list
        LogUtil.d("MissionRecordViewModel initTreasureObtainStatus totalObtain:$totalObtain")
        treasureObtainStatus.totalObtain = totalObtain
    }

    /**
     * Takes a new key and creates the record inside one write transaction. The key is kept in
     * primaryKey so later lookups find this record.
     */
    internal suspend fun insertNewRecordInstance() = withContext(Dispatchers.IO) {
        LogUtil.d( "MissionRecordViewModel insertNewRecordInstance")
        val realm = Realm.getDefaultInstance()
        val recordGpxDao = RecordGpxDao(realm)
        realm.beginTransaction()
        primaryKey = recordGpxDao.newPrimaryKey
        if (primaryKey.isEmpty()){
            LogUtil.d( "MissionRecordViewModel insertNewRecordInstance primaryKey is EMPTY")
        }else{
            LogUtil.d( "MissionRecordViewModel insertNewRecordInstance primaryKey is $primaryKey")
        }

        val recordGpxEntity = realm.createObject(RecordGpxEntity::class.java, primaryKey)
        recordGpxEntity.missionId = mission_id
        recordGpxEntity.mtId = mtId
        recordGpxEntity.missionTitle = mission_title
        recordGpxEntity.missionType = mission_type
        recordGpxEntity.trailId = trail_id
        recordGpxEntity.trailTitle = trail_title
        recordGpxEntity.roundId = roundId
        LogUtil.d("MissionRecordViewModel: insertNewRecordInstance round-id: $roundId")
        // treasureObtainStatus must already be set by initTreasureObtainStatus; it is converted
        // into Realm objects inside the same transaction.
        recordGpxEntity.realmTreasureObtainStatus = RecordGpxDao.convertObtainStatus2Realm(realm, treasureObtainStatus)

        // Only online recordings store the gpx URL and the online flag; offline records leave them
        // at the entity defaults.
        if(mRecordMode == MODE_ONLINE){
            recordGpxEntity.isOnlineMission = true
            recordGpxEntity.gpxUrl = gpx_url
        }
        realm.commitTransaction()
        realm.close()

    }

    /**
     * Runs the waypoint insert on the IO dispatcher, with a null location name replaced by an
     * empty string.
     */
    internal suspend fun insertWaypointEntity(myLocation: Location, locationName: String?) = withContext(Dispatchers.IO) {
        InsertWaypointEntityCoroutine(myLocation, locationName ?: "")()
    }

    /**
     * Not a suspend function, so its Realm reads happen on whichever thread calls it. It returns
     * false when there is no unfinished record or when the offline path cannot be rebuilt.
     */
    fun recoverRecordingData() : Boolean{
        LogUtil.d("MissionRecordViewModel recoverRecordingData")
        val realm = Realm.getDefaultInstance()
        val recordGpxDao = RecordGpxDao(realm)
        val recordEntity = recordGpxDao.getUnCompletedEntity()
        if (recordEntity == null) {
            realm.close()
            LogUtil.d("MissionRecordViewModel recoverRecordingData：return false")
            return false
        } else {
            // The unfinished record is this recording's: its key reaches it, as insertNewRecordInstance's does.
            primaryKey = recordEntity.id
            mission_id = recordEntity.missionId
            mission_title = recordEntity.missionTitle
            trail_id = recordEntity.trailId
            trail_title = recordEntity.trailTitle
            mission_type = recordEntity.missionType
            mtId = recordEntity.mtId
            roundId = recordEntity.roundId
            // mission type 3 is recorded from offline mission resources
            if(LocationUpdatesService.getMissionType(getApplication<Application>()) == 3){
                mRecordMode = MODE_OFFLINE
                try {
                    // Rebuilds offlineMissionPath from the stored mission and trail fields, so
                    // that locationMarkerUrl can find the mission folder again after a restart.
                    val path = MissionResourceController.getMissionDirectory(getApplication<Application>(),
                            MissionResourceController.getMissionDirectoryName(getApplication<Application>(), recordEntity.missionId, recordEntity.missionTitle, recordEntity.missionType, recordEntity.mtId)
                                    + "/" + MissionResourceController.getTrailDirectoryName(getApplication<Application>(), recordEntity.trailId, recordEntity.trailTitle)
                    )
                    offlineMissionPath = path
                } catch (e: UnsupportedEncodingException){
                    LogUtil.d("MissionRecordViewModel recoverRecordingData：UnsupportedEncodingException $e")
                    realm.close()
                    LogUtil.d("MissionRecordViewModel recoverRecordingData：return false")
                    return false
                }
            }
            else{
                mRecordMode = MODE_ONLINE
                // Online recovery only needs the stored gpx URL; offlineMissionPath is left as it
                // was.
                gpx_url = recordEntity.gpxUrl
            }
        }

        // Both early returns already close the realm, so only this success path reaches this point
        // with it still open.
        if (!realm.isClosed) {
            realm.close()
        }

        LogUtil.d("MissionRecordViewModel recoverRecordingData：return true")
        return true

    }

    /**
     * Does nothing when no treasure list is stored for this mission and trail. Otherwise it sends
     * every obtained treasure, duplicates included, together with the round and gpx ids.
     */
    internal suspend fun syncRepeatTreasures(response: TrackData) = withContext(Dispatchers.IO) {
        LogUtil.d("MissionRecordViewModel syncRepeatTreasures")
        val recordGpxEntity = getTreasureEntity()
        if (recordGpxEntity?.id == null) {
            return@withContext
        }
        // The round id comes from the stored treasure list. getTreasureEntity returns a detached
        // copy, so setting a generated UUID on it changes only the in-memory object.
        roundId = recordGpxEntity.roundId
        if (roundId.isEmpty()) {
            LogUtil.d("MissionRecordViewModel syncRepeatTreasures round-ID regenerating")
            roundId = UUID.randomUUID().toString()
            recordGpxEntity.roundId = roundId
        }
        LogUtil.d("MissionRecordViewModel syncRepeatTreasures round-ID: $roundId")
        LogUtil.d("MissionRecordViewModel syncRepeatTreasures obtainedTreasures")
        val obtainedList: MutableList<TreasureObtained> = mutableListOf()

        for (x in obtainedTreasures) {
            val treasureObtained = TreasureObtained(x.tpId, x.earnedAt)
            obtainedList.add(treasureObtained)
            LogUtil.d("MissionRecordViewModel syncRepeatTreasures " + mission_id + " " + trail_id + " Treasure:" + x.tpId)
        }


        LogUtil.d("MissionRecordViewModel syncRepeatTreasures: $mission_id, $mtId, $roundId, $trail_id, ${response.gpxId}")
        val auth = AuthorizationController.getAuth()
        // Each local val shadows the property of the same name. Its initializer still reads the
        // property, because the local is not yet in scope in its own initializer.
        val mission_id = mission_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val mtId= mtId.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val roundId = roundId.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val trailId = trail_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val gpxId = response.gpxId.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val eid = eid.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val params = SyncRepeatTreasures.Params(auth, mission_id, mtId, roundId, trailId, gpxId, eid, obtainedList)
        LogUtil.d("MissionRecordViewModel syncRepeatTreasures params done")

        // Runs on viewModelScope, and the outcome ends up in repeatTreasures through the handlers
        // above.
        syncRepeatRecord(
            params,
            viewModelScope
        ) { it.fold(::handleRepeatSyncTreasuresRecordFailure, ::handleRepeatSyncTreasuresRecordSuccess) }
    }

    /**
     * Sends each tpId only once, keeping its first occurrence and marking it as acted. For
     * example, obtained [t1, t2, t1] becomes two entries, t1 and t2.
     */
    internal suspend fun syncTreasuresRecord() = withContext(Dispatchers.IO) {
        LogUtil.d("MissionRecordViewModel syncTreasuresRecord")
        LogUtil.d("MissionRecordViewModel syncTreasuresRecord obtainedTreasures")
        val list: MutableList<TreasureData> = mutableListOf()

        val uniqueContactSet: MutableSet<String> = mutableSetOf()
        for (x in obtainedTreasures) {
            if (!uniqueContactSet.contains(x.tpId)) {
                val treasureData = TreasureData()
                treasureData.tp_id = x.tpId
                treasureData.isIs_acted = true
                list.add(treasureData)
                uniqueContactSet.add(x.tpId)
                LogUtil.d("MissionRecordViewModel syncTreasuresRecord " + mission_id + " " + trail_id + " treasure:" + x.tpId)
            }
        }

        val auth = AuthorizationController.getAuth()
        val mission_id = mission_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val trail_id = trail_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val eid = eid.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
        val params = SyncTreasuresRecord.Params(auth, mission_id, trail_id, eid, list)

        syncTreasuresRecord.invoke(
            params,
            viewModelScope
        ) { it.fold(::handleSyncTreasuresRecordFailure, ::handleSyncTreasuresRecordSuccess) }
    }

    /**
     * A null resources object returns false and writes nothing. Otherwise the lateinit treasures
     * list is written for the current mission and trail, and the method returns true.
     */
    internal suspend fun updateTreasureDatabase(missionResources: MissionResources?, roundId: String): Boolean = withContext(Dispatchers.IO) {
        if (missionResources == null) {
            false
        } else {
            updateTreasureRealm(mission_id, trail_id, roundId, treasures)
            true
        }
    }

    /**
     * Updates only when a list already exists under the key; with no existing entry, nothing is
     * created. The conversion runs outside any transaction, which it needs because it opens its
     * own.
     */
    fun updateTreasureRealm(mission_id: String?, trail_id: String?, round_id: String, treasures: List<Treasure>){
        LogUtil.d("MissionRecordViewModel updateTreasureRealm")
        val realm = Realm.getDefaultInstance()
        val treasureDao = TreasureDao(realm)
        val treasurePK = TreasureDao.getKey(mission_id, trail_id)
        if(treasureDao.searchData("id", treasurePK).isNotEmpty()){
            // The new treasure entities are created before update is called, so they are written
            // even though only the round id and entity list are passed on.
            val treasureListEntity = TreasureListEntity()
            val treasuresRealmList = convertTreasureListToRealmList(realm, treasures)
            treasureListEntity.roundId = round_id
            treasureListEntity.treasureEntities = treasuresRealmList
            treasureDao.update(treasurePK, treasureListEntity)
        }
        realm.close()
    }

    /**
     * Builds the request with UploadTrackData.getParamsByLast using the label "online upload",
     * then runs it on viewModelScope; the result reaches trackData through the upload handlers.
     */
    internal suspend fun uploadGpx() = withContext(Dispatchers.IO) {
        LogUtil.d("MissionRecordViewModel uploadGpx")
        isTrackUploading = true
        var params = UploadTrackData.getParamsByLast(getApplication<Application>(), "online upload")
        uploadTrackData(params, viewModelScope) { it.fold(::handleUploadGpxFailure, ::handleUploadGpxSuccess) }

    }
}
