/*
 * Persists trail report types in Realm through one Realm instance handed in by the caller, who
 * also ends it with close. Web-service items are mapped to entities by convertToEntity and then
 * written with insert or update, each copying the five non-key fields inside a transaction. Every
 * query starts from where(), and the positional deletes rely on the same result order as the
 * matching search call.
 */
package co.evsaren.hiking.hikingbiji.data.db.trailreporttype

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype.GetTrailReportType

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.exceptions.RealmPrimaryKeyConstraintException

open class TrailReportTypeDao(private val db: Realm) {


    fun close() = db.close()

    /**
     * Builds an unmanaged entity; type_id stays empty because insert takes the key separately, and
     * a null example becomes an empty string.
     */
    fun convertToEntity(getTrailReportType: GetTrailReportType): TrailReportTypeEntity {
        val trailReportTypeEntity = TrailReportTypeEntity()

        trailReportTypeEntity.type_icon = getTrailReportType.typeIcon
        trailReportTypeEntity.type_name = getTrailReportType.typeName
        trailReportTypeEntity.type_example = getTrailReportType.typeExample ?: ""
        trailReportTypeEntity.background = getTrailReportType.backgroundColor
        trailReportTypeEntity.type_marker = getTrailReportType.type_marker

        return trailReportTypeEntity
    }
    /**
     * SEARCH FUNCTIONS
     */
    fun searchAll(): RealmResults<TrailReportTypeEntity>? = where().findAll()

    fun searchAllAsync(): RealmResults<TrailReportTypeEntity>? = where().findAllAsync()

    /**
     * searchType is a field name such as primaryKey, matched for exact equality, e.g.
     * searchData(primaryKey, "3") returns the type whose type_id is "3".
     */
    fun searchData(searchType: String, searchEqual: String): RealmResults<TrailReportTypeEntity>? =
            where().equalTo(searchType, searchEqual).findAll()

    fun searchSortAll(fileName: String): RealmResults<TrailReportTypeEntity>? = where().sort(fileName).findAll()

    /**
     * INSERT/DELETE/UPDATE FUNCTIONS
     */
    fun deleteAll() =
            db.executeTransaction { where().findAll().deleteAllFromRealm() }
    /**
     * position indexes the unsorted findAll results, so it matches the order of searchAll;
     * sortDelete does the same over results sorted by fileName, matching searchSortAll.
     */
    fun delete(position: Int) = db.executeTransaction { where().findAll().deleteFromRealm(position) }

    fun sortDelete(position: Int, fileName: String) =
            db.executeTransaction { where().sort(fileName).findAll().deleteFromRealm(position) }

    /**
     * A key with no stored row makes the !! throw inside the transaction, which Realm then
     * cancels, so nothing is changed.
     */
    fun update(searchPrimaryKey: String, newTrailReportTypeEntity: TrailReportTypeEntity) {
        db.executeTransaction {
            val trailReportTypeEntity = where().equalTo(primaryKey, searchPrimaryKey).findFirst()

            trailReportTypeEntity!!.type_name = newTrailReportTypeEntity.type_name
            trailReportTypeEntity.type_example = newTrailReportTypeEntity.type_example
            trailReportTypeEntity.type_icon = newTrailReportTypeEntity.type_icon
            trailReportTypeEntity.background = newTrailReportTypeEntity.background
            trailReportTypeEntity.type_marker = newTrailReportTypeEntity.type_marker
        }
    }

    fun insert(newPrimaryKey: String, newTrailReportTypeEntity: TrailReportTypeEntity) {

        // Creating an object with a key that already exists makes Realm throw the constraint
        // exception; it is reported through DeviceController and not rethrown, so the stored row
        // stays as it was.
        try {
            db.executeTransaction {
                val trailReportTypeEntity = it.createObject(TrailReportTypeEntity::class.java, newPrimaryKey)
                trailReportTypeEntity.type_name = newTrailReportTypeEntity.type_name
                trailReportTypeEntity.type_example = newTrailReportTypeEntity.type_example
                trailReportTypeEntity.type_icon = newTrailReportTypeEntity.type_icon
                trailReportTypeEntity.background = newTrailReportTypeEntity.background
                trailReportTypeEntity.type_marker = newTrailReportTypeEntity.type_marker
            }
        } catch (e: RealmPrimaryKeyConstraintException) {
            val error = "exist trail report type_id: ${newTrailReportTypeEntity.type_id} , exist trail_name: ${newTrailReportTypeEntity.type_name} , exception: $e"
            DeviceController.sendCrashlytics(error)
        }
    }

    fun where(): RealmQuery<TrailReportTypeEntity> = db.where(TrailReportTypeEntity::class.java)

    companion object {
        const val primaryKey = "type_id"
    }
}
