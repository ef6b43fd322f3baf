/*
 * Reads and writes TrailDataEntity rows in the Realm it is given, and close() closes that Realm.
 * Every write runs inside executeTransaction, so an exception in the block cancels the whole
 * write. The index-based deletes rely on the same row order that the caller saw from searchAll or
 * searchSortAll.
 */
package co.evsaren.hiking.hikingbiji.data.db.traildata

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getalltraildata.GetAllTrailData

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.exceptions.RealmPrimaryKeyConstraintException

class TrailDataDao (private val db: Realm) {
    companion object {
        const val primaryKey: String = "trail_id"
    }

    private fun where(): RealmQuery<TrailDataEntity> {
        return this.db.where(TrailDataEntity::class.java)
    }

    fun close() {
        this.db.close()
    }

    /**
     * Copies only name and location, not the key, since insert takes the key as a separate
     * argument.
     */
    fun convertToEntity(getAllTrailData: GetAllTrailData): TrailDataEntity {
        val trailDataEntity = TrailDataEntity()
        trailDataEntity.trail_name = getAllTrailData.trailName
        trailDataEntity.location = getAllTrailData.location
        return trailDataEntity
    }

    /**
     * position indexes the unsorted findAll results, for example index 2 of the list from
     * searchAll().
     */
    fun delete(position: Int) {
        this.db.executeTransaction {
            this.where().findAll().deleteFromRealm(position)
        }
    }

    fun deleteAll() {
        this.db.executeTransaction {
            this.where().findAll().deleteAllFromRealm()
        }
    }

    /**
     * If the key is already stored, createObject throws. The catch reports this through
     * DeviceController and returns, so the caller sees no error and the stored row stays as it
     * was.
     */
    fun insert(newPrimaryKey: String, newTrailDataEntity: TrailDataEntity) {
        try {
            this.db.executeTransaction {
                val trailDataEntity = it.createObject(TrailDataEntity::class.java, newPrimaryKey)
                trailDataEntity.trail_name = newTrailDataEntity.trail_name
                trailDataEntity.location = newTrailDataEntity.location
            }
        } catch (e: RealmPrimaryKeyConstraintException) {
            DeviceController.sendCrashlytics(
                "exist trail_id: " + newTrailDataEntity.trail_id + " , exist trail_name: "
                    + newTrailDataEntity.trail_name + " , exception: " + e
            )
        }
    }

    fun searchAll(): RealmResults<TrailDataEntity>? {
        return this.where().findAll()
    }

    fun searchAllAsync(): RealmResults<TrailDataEntity>? {
        return this.where().findAllAsync()
    }

    fun searchData(searchType: String, searchEqual: String): RealmResults<TrailDataEntity>? {
        return this.where().equalTo(searchType, searchEqual).findAll()
    }

    fun searchSortAll(fileName: String): RealmResults<TrailDataEntity>? {
        return this.where().sort(fileName).findAll()
    }

    /**
     * position counts in ascending order of the field fileName, the order searchSortAll(fileName)
     * returns, so both calls need the same field.
     */
    fun sortDelete(position: Int, fileName: String) {
        this.db.executeTransaction {
            this.where().sort(fileName).findAll().deleteFromRealm(position)
        }
    }

    fun update(searchPrimaryKey: String, newTrailDataEntity: TrailDataEntity) {
        this.db.executeTransaction {
            // findFirst returns null when no row has this key. The !! then throws, which cancels
            // the transaction and passes the exception to the caller.
            val trailDataEntity = this.where().equalTo(
                primaryKey, searchPrimaryKey
            ).findFirst()
            trailDataEntity!!.trail_name = newTrailDataEntity.trail_name
            trailDataEntity.location = newTrailDataEntity.location
        }
    }
}
