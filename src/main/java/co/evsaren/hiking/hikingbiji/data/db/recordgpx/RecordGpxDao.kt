/*
 * Stores hiking records as RecordGpxEntity rows in the Realm passed to the constructor, and treats
 * the uncompleted record with the latest sortDate as the recording in progress. Most writers look
 * that record up again with getUnCompletedEntity inside executeTransaction. They then append
 * locations, waypoints, photos, trails or treasure data to its lists, or overwrite its totals.
 * completeRecord fills in the final fields, sets isCompleted and stamps sortDate with the current
 * time, so the record drops out of getUnCompletedEntity and sorts first among finished records.
 * Query results and returned objects are live Realm objects tied to the same instance, so callers
 * must finish with them before close(). Companion helpers convert treasure status into Realm
 * objects, copy an entity field by field, and check for any finished record through their own
 * default Realm.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import android.location.Location
import android.os.Build

import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureType
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import java.util.Date
import java.util.UUID

/**
 * Holds one Realm instance for its whole life, and close() closes that same instance, so nothing
 * from this DAO may be used after close().
 */
open class RecordGpxDao (private val db: Realm) {

    companion object {

        /**
         * These strings are passed straight to Realm queries, so they must match RecordGpxEntity
         * property names exactly or the query throws at runtime.
         */
        const val primaryKey = "id"
        const val IS_COMPLETED = "isCompleted"
        const val CREATE_DATE = "createDate"


        @JvmStatic
        fun convertObtainStatus2Realm(db: Realm, treasureObtainStatus: TreasureObtainStatus): RealmTreasureObtainStatus {
            LogUtil.d("RecordGpxDao convertObtainStatus2Realm begin")
            val result = RealmTreasureObtainStatus().apply {
                //結構相同，整個copy過去
                totalCount = treasureObtainStatus.totalTreasureCount
                totalObtain = treasureObtainStatus.totalObtain

                val treasureList = RealmList<RealmTreasureType>()
                treasureObtainStatus.treasureObtainList.forEach {
                    treasureList.add(RealmTreasureType().apply {
                        imageUrl = it.imageUrl
                        obtainCount = it.obtainCount
                        totalCount = it.totalCount
                    })
                }

                this.treasureObtainList = treasureList
            }
            LogUtil.d("RecordGpxDao convertObtainStatus2Realm End")
            return db.copyToRealm(result)
        }

        @JvmStatic
        fun haveCompletedRecord():Boolean{
            val db = Realm.getDefaultInstance()
            val realmResults = RecordGpxDao(db).searchSortAll("id")
            realmResults!!.let {
                var count = 0
                realmResults.forEach {
                    if (it.isCompleted) count++
                }
                db.close()
                return count > 0
            }
        }

        @JvmStatic
        fun copy(entity: RecordGpxEntity):RecordGpxEntity{
            return RecordGpxEntity().apply {
                id = entity.id
                gpxName = entity.gpxName
                gpxLocations = entity.gpxLocations
                gpxWayPoints = entity.gpxWayPoints
                gpxFilePath = entity.gpxFilePath
                createDate = entity.createDate
                photoInfos = entity.photoInfos
                trails = entity.trails
                totalDistance = entity.totalDistance
                totalTime = entity.totalTime
                totalUpAltitude = entity.totalUpAltitude
                totalDownAltitude = entity.totalDownAltitude
                isPublic = entity.isPublic
                isCompleted = entity.isCompleted
                missionId = entity.missionId
                mtId = entity.mtId
                missionType = entity.missionType
                missionTitle = entity.missionTitle
                trailId = entity.trailId
                trailTitle = entity.trailTitle
                isOnlineMission = entity.isOnlineMission
                gpxUrl = entity.gpxUrl
                obtainTreasureIdList = entity.obtainTreasureIdList
                obtainDuplicateTreasuresList = entity.obtainDuplicateTreasuresList
                obtainTreasureCount = entity.obtainTreasureCount
                realmTreasureObtainStatus = entity.realmTreasureObtainStatus
                isPhotoUpload = entity.isPhotoUpload
                roundId = entity.roundId
                sortDate = entity.sortDate
            }
        }
    }

    /**
     * Every query in this class starts here, scoped to RecordGpxEntity on the DAO's own Realm.
     */
    private fun where():RealmQuery<RecordGpxEntity>{
        return db.where(RecordGpxEntity::class.java)
    }

    /**
     * Sorts descending, so first() is the largest value of fieldName, for example the newest
     * sortDate. The size log line runs one extra full query on each call.
     */
    fun searchSortAll(fieldName:String): RealmResults<RecordGpxEntity>?{
        LogUtil.d("RecordGpxDao searchSortAll: $fieldName")
        LogUtil.d("RecordGpxDao searchSortAll: SearchAll.size=${searchAll().size}")
        return this.where().sort(fieldName, Sort.DESCENDING).findAll()
    }

    fun searchAll(): RealmResults<RecordGpxEntity> {
        return this.where().findAll()
    }

    /**
     * Async results start out unloaded and fill in later on Realm's background machinery, so
     * callers must check isLoaded or register a change listener before reading them.
     */
    fun searchAllAsync(): RealmResults<RecordGpxEntity>? {
        return this.where().findAllAsync()
    }

    /**
     * The value is compared as a String, so searchType must name a String field. The key generator
     * and updateGpxFilePath call it with primaryKey to find one record by id.
     */
    fun searchData(searchType: String, searchEqual: String): RealmResults<RecordGpxEntity> {
        LogUtil.d("RecordGpxDao searchData: $searchType $searchEqual")
        return this.where().equalTo(searchType, searchEqual).findAll()
    }

    val lastEntity: RecordGpxEntity? @JvmName("lastEntity") get() = getLastEntity()

    /**
     * Prefers the recording in progress, even if it is older, and otherwise returns the record
     * with the newest sortDate. Example: with no open record, A completed on Monday and B
     * completed on Tuesday, it returns B. It returns null only when the table is empty.
     */
    fun getLastEntity(): RecordGpxEntity? {
        LogUtil.d("RecordGpxDao getLastEntity: SearchAll.size=${searchAll().size}")
        if (searchAll().isEmpty()){
            return null
        }
        var result = getUnCompletedEntity()
        if (result == null) {
            LogUtil.d("RecordGpxDao getLastEntity: 沒有未完成，傳回最新一筆完成資料")
            //沒有未完成記錄則傳回最後一筆已完成記錄
            val recordList = this.searchSortAll("sortDate")
            if (recordList != null) {
                if (!recordList.isEmpty()) {
                    result = recordList.first()
                }
            }
        }else{
            LogUtil.d("RecordGpxDao getLastEntity: 有未完成，直接傳回")
        }

        return result
    }

    /**
     * Only completed rows are considered, and the one with the largest sortDate wins. Returns null
     * when the table is empty or nothing is completed yet.
     */
    fun getLastCompletedEntity(): RecordGpxEntity? {
        var result: RecordGpxEntity? = null

        if (searchAll().isEmpty()){
            return null
        }
        val recordList = this.where().equalTo(IS_COMPLETED, true).findAll()

        if (!recordList.isEmpty()) {
            result = recordList.sort("sortDate",Sort.DESCENDING).first()
        }
        return result
    }

    /**
     * Returns the recording in progress, meaning the uncompleted row with the largest sortDate. If
     * several rows are uncompleted, every writer below touches only this one.
     */
    fun getUnCompletedEntity(): RecordGpxEntity? {
        if (searchAll().isEmpty()){
            LogUtil.d("RecordGpxDao getUnCompletedEntity: return NULL")
            return null
        }
        val recordList = this.where().equalTo(IS_COMPLETED, false).findAll()
        return if (recordList.isEmpty()) {
            LogUtil.d("RecordGpxDao getUnCompletedEntity: return NULL")
            null
        } else {
            recordList.sort("sortDate",Sort.DESCENDING).first()
        }
    }

    /**
     * Draws a random UUID and looks it up under id. Only on a match does it fall through to
     * getNotUsedPrimaryKey. Each read of this property runs queries and yields a different key, so
     * callers should read it once and keep the value.
     */
    val newPrimaryKey: String get() {
        LogUtil.d("RecordGpxDao getNewPrimaryKey")
        var newPrimaryKey = UUID.randomUUID().toString()
        if (searchAll().isEmpty()) {
            LogUtil.d("RecordGpxDao getNewPrimaryKey: searchAll is Empty, return $newPrimaryKey")
        } else {
            LogUtil.d("RecordGpxDao getNewPrimaryKey: searchAll not Empty")
            val oldPrimaryKeyList = searchData(primaryKey, newPrimaryKey)

            if (oldPrimaryKeyList.isEmpty()) {
                LogUtil.d("RecordGpxDao getNewPrimaryKey: searchAll not Empty, return $newPrimaryKey")
            } else {
                LogUtil.d("RecordGpxDao getNewPrimaryKey: searchAll not Empty, $newPrimaryKey is the same")
                newPrimaryKey = getNotUsedPrimaryKey()
            }
        }

        return newPrimaryKey
    }

    /**
     * Keeps drawing UUIDs, recursing on each match, until one is not found under id.
     */
    private fun getNotUsedPrimaryKey(): String {
        LogUtil.d("RecordGpxDao getNotUsedPrimaryKey")
        val newPrimaryKey = UUID.randomUUID().toString()
        val oldPrimaryKeyList = searchData(primaryKey, newPrimaryKey)

        if (oldPrimaryKeyList.isEmpty()) {
            LogUtil.d("RecordGpxDao getNotUsedPrimaryKey: return $newPrimaryKey")
        } else {
            return getNotUsedPrimaryKey()
        }

        return newPrimaryKey
    }

    /**
     * Renames only the first waypoint of the current recording whose lat, lng and name all equal
     * currentWayPoint. Coordinates are compared with exact Double equality, and only the name is
     * taken from updatedWayPoint. It requires a recording in progress, because the !! throws when
     * there is none.
     */
    fun updateWaypoint(currentWayPoint: WayPoint, updatedWayPoint: WayPoint) {
        LogUtil.d("RecordGpxDao updateWaypoint")
        db.executeTransaction { realm ->
            val gpxRealm = getUnCompletedEntity()
            gpxRealm!!.let {
                val waypointsList = it.gpxWayPoints

                //是要拿來改名的
                for (waypoint in waypointsList) {
                    if (waypoint.lat == currentWayPoint.lat
                            && waypoint.lng == currentWayPoint.lng
                            && waypoint.name == currentWayPoint.name) {
                        waypoint.name = updatedWayPoint.name
                        break
                    }
                }

            }
        }
    }

    /**
     * Runs its own beginTransaction and commitTransaction, so it must be called while no write
     * transaction is open. Realm does not allow nesting, which is why the callers create the
     * location before entering executeTransaction. The returned GpxLocation is already managed.
     */
    fun convertGpxLocation(location: Location): GpxLocation {
        db.beginTransaction()
        return db.createObject(GpxLocation::class.java).apply {
            lat = location.latitude
            lng = location.longitude
            altitude = location.altitude
            time = location.time
            // Location reports these values as Float, and they are widened to Double for storage.
            accuracy = location.accuracy.toDouble()
            bearing = location.bearing.toDouble()
            speed = location.speed.toDouble()
            // The bearing, speed and vertical accuracy getters exist only from API 26 (O), so on
            // older devices these fields keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bearingAccuracyDegrees = location.bearingAccuracyDegrees.toDouble()
                speedAccuracy = location.speedAccuracyMetersPerSecond.toDouble()
                verticalAccuracy = location.verticalAccuracyMeters.toDouble()
            }
        }.also {
            db.commitTransaction()
        }
    }

    /**
     * Attaches the new point only when the current recording has no locations yet, which makes it
     * the first point. If there is no recording, nothing is attached.
     */
    fun insertGpxLocation(location: Location){
        val gpxLocation = convertGpxLocation(location)
        db.executeTransaction { realm ->
            val gpxRealm = getUnCompletedEntity()

            gpxRealm?.let {
                if (it.gpxLocations.isEmpty()){
                    it.gpxLocations.add(gpxLocation)
                }
            }

        }
    }

    /**
     * position must lie in 0..size of gpxLocations, because RealmList.add(index, …) throws
     * otherwise. It requires a recording in progress.
     */
    fun insertGpxLocation(position:Int ,gpxLocation: GpxLocation){
        db.executeTransaction { realm ->
            val gpxRealm = getUnCompletedEntity()

            gpxRealm!!.let {
                it.gpxLocations.add(position, gpxLocation)
            }

        }
    }

    /**
     * Appends at the end of the current recording's track, and requires a recording in progress.
     */
    fun insertGpxLocation(gpxLocation: GpxLocation){
        db.executeTransaction { realm ->
            val gpxRealm = getUnCompletedEntity()

            gpxRealm!!.let {
                it.gpxLocations.add(gpxLocation)
            }

        }
    }


    /**
     * Overwrites the four totals, kept as strings, and appends the new point in one transaction,
     * so they change together. When no recording exists the call silently does nothing.
     */
    fun updateRecordInfo(totalTime: String, totalDistance: String, totalUpAltitude: String, totalDownAltitude: String,location:Location){
        val gpxLocation = convertGpxLocation(location)
        db.executeTransaction { realm ->
            val recordObj = getUnCompletedEntity()

            recordObj?.let{
                if (!it.isCompleted){
                    it.totalTime = totalTime
                    it.totalDistance = totalDistance
                    it.totalUpAltitude = totalUpAltitude
                    it.totalDownAltitude = totalDownAltitude
                    it.gpxLocations.add(gpxLocation)
                }
            }

        }
    }

    /**
     * Same as the Location overload but takes a ready GpxLocation, and it throws instead of
     * skipping when no recording exists.
     */
    fun updateRecordInfo(totalTime: String, totalDistance: String, totalUpAltitude: String, totalDownAltitude: String,gpxLocation:GpxLocation){
        LogUtil.d("RecordGpxDao updateRecordInfo: $totalTime $totalDistance $totalUpAltitude")
        db.executeTransaction { realm ->
            val recordObj = getUnCompletedEntity()

            recordObj!!.let{
                if (!it.isCompleted){
                    it.totalTime = totalTime
                    it.totalDistance = totalDistance
                    it.totalUpAltitude = totalUpAltitude
                    it.totalDownAltitude = totalDownAltitude
                    it.gpxLocations.add(gpxLocation)
                }
            }

        }
    }

    /**
     * Works on any record by id, completed or not. first() throws when no row has that id, which
     * aborts the transaction.
     */
    fun updateGpxFilePath(id: String, gpxFilePath: String) {
        LogUtil.d("RecordGpxDao updateGpxFilePath")
        db.executeTransaction {
            val item = searchData(primaryKey, id).first()

            item!!.let {
                it.gpxFilePath = gpxFilePath
            }

        }

    }


    /**
     * Overwrites only the totals and adds no track point. It requires a recording in progress.
     */
    fun updateTotalInfos(totalTime: String, totalDistance: String, totalUpAltitude: String, totalDownAltitude: String){
        db.executeTransaction { realm ->
            val recordObj = getUnCompletedEntity()

            recordObj!!.let{
                if (!it.isCompleted){
                    it.totalTime = totalTime
                    it.totalDistance = totalDistance
                    it.totalUpAltitude = totalUpAltitude
                    it.totalDownAltitude = totalDownAltitude
                }
            }

        }
    }

    /**
     * Appends to the current recording's photo list, and requires a recording in progress.
     */
    fun insertPhoto(photoInfo: PhotoInfo) {
        LogUtil.d("RecordGpxDao insertPhoto")
        db.executeTransaction { realm ->
            val recordGpxRealm = getUnCompletedEntity()

            recordGpxRealm!!.let {
                it.photoInfos.add(photoInfo)
            }

        }
    }

    /**
     * Appends to the current recording's trail list, and requires a recording in progress.
     */
    fun insertTrail(trailEntity: TrailEntity) {
        LogUtil.d("RecordGpxDao insertTrail")
        db.executeTransaction { realm ->
            val recordGpxRealm = getUnCompletedEntity()

            recordGpxRealm!!.let {
                it.trails.add(trailEntity)
            }

        }
    }

    /**
     * Appends to the current recording's waypoint list, and requires a recording in progress.
     */
    fun insertWaypoint(wayPoint: WayPoint) {
        LogUtil.d("RecordGpxDao insertWaypoint")
        db.executeTransaction { realm ->
            val recordGpxRealm = getUnCompletedEntity()

            recordGpxRealm!!.let {
                it.gpxWayPoints.add(wayPoint)
            }

        }
    }

    /**
     * Deletes every row whose id matches, which is at most one when ids are unique.
     */
    fun deleteByPrimaryKey(id: String) {
        LogUtil.d("RecordGpxDao deleteByPrimaryKey 刪除GPX $id")
        db.executeTransaction {
            where().equalTo(primaryKey, id).findAll().deleteAllFromRealm()
        }
    }

    /**
     * Empties the whole record table, completed records included.
     */
    fun deleteAll() {
        LogUtil.d("RecordGpxDao deleteAll 刪除GPX")
        db.executeTransaction {
            db.where(RecordGpxEntity::class.java).findAll().deleteAllFromRealm()
        }
    }

    /**
     * Unlike deleteByPrimaryKey, this removes only the first matching row and does nothing when
     * none matches.
     */
    fun searchDelete(searchType: String, searchEqual: String) {
        LogUtil.d("RecordGpxDao searchDelete $searchType $searchEqual 刪除GPX")
        db.executeTransaction {
            where().equalTo(searchType, searchEqual).findFirst()?.deleteFromRealm()
        }
    }

    /**
     * Removes only the recording in progress, and completed records are untouched.
     */
    fun deleteRecording() {
        LogUtil.d("RecordGpxDao deleteRecording 刪除GPX")
        db.executeTransaction {
            getUnCompletedEntity()?.deleteFromRealm()
        }
    }

    /**
     * Closes the instance given to the constructor, after which all results and objects obtained
     * through this DAO are invalid.
     */
    fun close() {
        db.close()
    }

    /**
     * Finds the recording outside the transaction, then sets the final metadata and isCompleted
     * inside it. sortDate becomes the current time, so getLastCompletedEntity and getLastEntity
     * (when nothing is open) return this record. Afterwards the writers that use !! throw until an
     * uncompleted record exists again.
     */
    fun completeRecord(gpxName: String, gpxPath: String, createDate: String,
                       isPublic: String,
                       totalDistance: String, totalTime: String, totalUpAltitude: String,
                       totalDownAltitude: String,
                       isPhotoUpload: Boolean,
                       roundID: String,
                       mtID :String){
        LogUtil.d("RecordGpxDao completeRecord: ")
        val recordGpxEntity = getUnCompletedEntity()
        if (recordGpxEntity == null){
            LogUtil.d("RecordGpxDao completeRecord: recordGpxEntity is NULL")
        }else{
            LogUtil.d("RecordGpxDao completeRecord: recordGpxEntity ${recordGpxEntity.id} isCompleted = true")
            LogUtil.d("RecordGpxDao completeRecord: SearchAll.size=${searchAll().size}")


            db.executeTransaction { realm ->
                recordGpxEntity.apply {
                    this.gpxName = gpxName
                    this.gpxFilePath = gpxPath
                    this.createDate = createDate

                    this.isPublic = isPublic
                    this.isCompleted = true
                    this.totalDistance = totalDistance
                    this.totalTime = totalTime
                    this.totalUpAltitude = totalUpAltitude
                    this.totalDownAltitude = totalDownAltitude
                    this.isPhotoUpload = isPhotoUpload

                    this.roundId = roundID
                    this.mtId = mtID

                    this.sortDate = Date()
                }
            }

            LogUtil.d("RecordGpxDao completeRecord: SearchAll.size=${searchAll().size}")
        }
    }

    /**
     * Appends the id and increments obtainTreasureCount in the same transaction, so a list of 2
     * ids with count 2 becomes 3 and 3. The count is not derived from the list:
     * addObtainTreasureIdList changes only the list, and updateRealmTreasureObtainId changes only
     * the count.
     */
    fun insertObtainTreasure(treasureId:String){
        LogUtil.d("RecordGpxDao insertObtainTreasure: treasureId:$treasureId")
        db.executeTransaction {

            val recordGpxEntity = getUnCompletedEntity()
            LogUtil.d("RecordGpxDao insertObtainTreasure: roundId:${recordGpxEntity!!.roundId}")

            recordGpxEntity.obtainTreasureIdList.add(treasureId)
            recordGpxEntity.obtainTreasureCount += 1
        }
    }

    /**
     * The new DuplicateTreasureEntity is unmanaged, and adding it to the managed list copies it
     * into the Realm.
     */
    fun insertObtainDuplicateTreasure(duplicateTreasureData:DuplicateTreasureData){
        LogUtil.d("RecordGpxDao insertObtainDuplicateTreasure: treasureId:${duplicateTreasureData.tp_id}")
        db.executeTransaction {

            val recordGpxEntity = getUnCompletedEntity()
            LogUtil.d("RecordGpxDao insertObtainDuplicateTreasure: roundId:${recordGpxEntity!!.roundId}")

            DuplicateTreasureEntity().apply {
                tpId = duplicateTreasureData.tp_id
                earnedAt = duplicateTreasureData.earned_at
                recordGpxEntity.obtainDuplicateTreasuresList.add(this)
            }
        }
    }

    /**
     * copyToRealm inside the transaction makes the given status managed and links it to the
     * current recording in place of the old link.
     */
    fun updateRealmTreasureObtainStatus(realmTreasureObtainStatus: RealmTreasureObtainStatus) {
        LogUtil.d("RecordGpxDao updateRealmTreasureObtainStatus")
        db.executeTransaction { getUnCompletedEntity()!!.realmTreasureObtainStatus = db.copyToRealm(realmTreasureObtainStatus) }
    }

    /**
     * Adds the number of treasures just obtained, given as text ("1"), to the record's count.
     */
    fun updateRealmTreasureObtainId(obtainCount: String) {
        // toInt() throws NumberFormatException for text such as "abc", and executeTransaction then
        // rolls back and rethrows, leaving the count unchanged. For "2", a count of 4 becomes 6.
        db.executeTransaction { getUnCompletedEntity()!!.obtainTreasureCount += obtainCount.toInt() }
    }

    /**
     * Appends every id as given, so duplicates are kept, and obtainTreasureCount is not changed.
     */
    fun addObtainTreasureIdList(treasureIdList: List<String>) {
        LogUtil.d("RecordGpxDao addObtainTreasureIdList: $treasureIdList")
        db.executeTransaction { getUnCompletedEntity()!!.obtainTreasureIdList.addAll(treasureIdList) }
    }

    /**
     * Unmanaged entities in the list are copied into the Realm as they are added to the managed
     * list.
     */
    fun addObtainDuplicateTreasure(duplicateTreasures: List<DuplicateTreasureEntity>) {
        LogUtil.d("RecordGpxDao addObtainDuplicateTreasure")
        db.executeTransaction { getUnCompletedEntity()!!.obtainDuplicateTreasuresList.addAll(duplicateTreasures) }
    }

    /**
     * Converts and links the status in one transaction, which copyToRealm inside
     * convertObtainStatus2Realm requires. Any exception, including a missing recording, is caught
     * and logged here, so the caller sees no error and the transaction has been rolled back.
     */
    fun treasureObtainStatusChange(treasureObtainStatus: TreasureObtainStatus){
        LogUtil.d("RecordGpxDao treasureObtainStatusChange")
        try {
            db.executeTransaction {
                val recordGpxEntity = getUnCompletedEntity()
                recordGpxEntity!!.realmTreasureObtainStatus = convertObtainStatus2Realm(db, treasureObtainStatus)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d("RecordGpxDao treasureObtainStatusChange: Exception:" + Unit)
            e.printStackTrace()
        }
    }
}
