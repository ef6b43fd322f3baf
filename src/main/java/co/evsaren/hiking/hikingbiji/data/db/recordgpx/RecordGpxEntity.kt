/*
 * Stores one recorded GPX hike in Realm. Track points, waypoints, photos, linked trails and
 * mission and treasure progress are held in RealmLists owned by the entity. Most scalar values,
 * including distance, dates, time and altitudes, are plain strings that default to empty. Only
 * sortDate is a real Date.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureObtainStatus
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RecordGpxEntity: RealmObject() {
    /**
     * Realm primary key, so each stored record needs its own id.
     */
    @PrimaryKey
    var id: String = ""
    var trailId: String = ""
    var trailTitle: String = ""
    var gpxName: String = ""
    var totalDistance: String = ""
    var isPublic: String = ""
    var createDate: String = ""
    var gpxLocations = RealmList<GpxLocation>()
    var gpxFilePath: String = ""
    var gpxWayPoints = RealmList<WayPoint>()
    var gpxUrl: String = ""
    var isOnlineMission: Boolean = false // 是否為線上任務
    var missionId: String = ""
    var roundId: String = ""
    var mtId: String = ""
    var missionTitle: String = "" // 任務標題
    var missionType: String = "" // 任務類型
    /**
     * This field is nullable but starts as a fresh instance, so callers should still handle null
     * after it is loaded or reassigned.
     */
    var realmTreasureObtainStatus: RealmTreasureObtainStatus? = RealmTreasureObtainStatus()
    var isCompleted: Boolean = false // 一輪任務結束
    var obtainTreasureIdList = RealmList<String>() // 紀錄此趟紀錄佔領過的寶物ID
    var obtainDuplicateTreasuresList = RealmList<DuplicateTreasureEntity>() // 重複佔領的寶物列表
    /**
     * This count is stored on its own and is not derived from obtainTreasureIdList here, so
     * updates must keep the two in step.
     */
    var obtainTreasureCount:Int = 0 // 這一趟路線中，占領過幾個寶物
    var photoInfos = RealmList<PhotoInfo>()
    var isPhotoUpload: Boolean = false // 是否有上傳的照片
    var totalTime: String = ""
    var totalUpAltitude: String = ""
    var totalDownAltitude: String = ""
    /**
     * Defaults to the moment the entity object is constructed.
     */
    var sortDate = Date()
    var trails = RealmList<TrailEntity>()
}
