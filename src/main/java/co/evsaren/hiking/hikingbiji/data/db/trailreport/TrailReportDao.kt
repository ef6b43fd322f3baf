/*
 * Reads and writes TrailReportEntity rows in the Realm it is given. Every write runs in
 * executeTransaction, so an exception in the block cancels the write. Callers get a fresh key from
 * newPrimaryKey, which checks candidates against stored ids, and then pass that key to insert.
 * Index-based deletes use either unsorted order or order by a named field, and that order must
 * match the list the caller holds.
 */
package co.evsaren.hiking.hikingbiji.data.db.trailreport

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

import java.util.UUID

class TrailReportDao(private val db: Realm) {
    companion object {
        const val primaryKey: String = "id"
    }

    private fun where(): RealmQuery<TrailReportEntity> {
        return this.db.where(TrailReportEntity::class.java)
    }

    // Draws new UUIDs until one is not yet stored as an id
    private fun getNotUsedPrimaryKey(): String {
        val newPrimaryKey = UUID.randomUUID().toString()
        val searchResults = this.searchData(primaryKey, newPrimaryKey)
        if (null != searchResults && searchResults.isNotEmpty()) {
            return this.getNotUsedPrimaryKey()
        }
        return newPrimaryKey
    }

    fun close() {
        this.db.close()
    }

    /**
     * position indexes the unsorted findAll results, as returned by searchAll().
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
     * Deletes every row with this id, which is at most one because id is the primary key. An
     * unknown id deletes nothing and raises no error.
     */
    fun deleteByPrimaryKey(id: String) {
        this.db.executeTransaction {
            this.where().equalTo(primaryKey, id).findAll().deleteAllFromRealm()
        }
    }

    /**
     * Computed on every read, so two reads give two different candidates. When the table is empty,
     * the first UUID is returned without a lookup. Otherwise it is looked up, and a clash hands
     * over to getNotUsedPrimaryKey.
     */
    val newPrimaryKey: String get() {
        var newPrimaryKey = UUID.randomUUID().toString()
        val searchResults = this.searchAll()
        if (
            null != searchResults &&
            searchResults.isNotEmpty()
        ) {
            val searchDataResult = this.searchData(primaryKey, newPrimaryKey)
            if (null != searchDataResult && searchDataResult.isNotEmpty()) {
                newPrimaryKey = this.getNotUsedPrimaryKey()
            }
        }
        return newPrimaryKey
    }

    /**
     * Nothing catches a duplicate key here. createObject throws, the transaction is cancelled, and
     * the exception reaches the caller. Keys taken from newPrimaryKey have already been checked
     * against stored ids.
     */
    fun insert(newPrimaryKey: String, newTrailReportEntity: TrailReportEntity) {
        this.db.executeTransaction {
            val trailReportEntity = it.createObject(TrailReportEntity::class.java, newPrimaryKey)
            trailReportEntity.eid = newTrailReportEntity.eid
            trailReportEntity.type_id = newTrailReportEntity.type_id
            trailReportEntity.trail_id = newTrailReportEntity.trail_id
            trailReportEntity.trail_name = newTrailReportEntity.trail_name
            trailReportEntity.content = newTrailReportEntity.content
            trailReportEntity.photos = newTrailReportEntity.photos
            trailReportEntity.lat = newTrailReportEntity.lat
            trailReportEntity.lng = newTrailReportEntity.lng
            trailReportEntity.create_time = newTrailReportEntity.create_time
        }
    }

    fun searchAll(): RealmResults<TrailReportEntity>? {
        return this.where().findAll()
    }

    fun searchAllAsync(): RealmResults<TrailReportEntity>? {
        return this.where().findAllAsync()
    }

    fun searchData(searchType: String, searchEqual: String): RealmResults<TrailReportEntity>? {
        return this.where().equalTo(searchType, searchEqual).findAll()
    }

    fun searchSortAll(fileName: String): RealmResults<TrailReportEntity>? {
        return this.where().sort(fileName).findAll()
    }

    /**
     * position counts in ascending order of fileName, matching searchSortAll(fileName) called with
     * the same field.
     */
    fun sortDelete(position: Int, fileName: String) {
        this.db.executeTransaction {
            this.where().sort(fileName).findAll().deleteFromRealm(position)
        }
    }

    fun update(searchPrimaryKey: String, newTrailReportEntity: TrailReportEntity) {
        this.db.executeTransaction {
            // findFirst returns null for an unknown key. The !! then throws, which cancels the
            // transaction and rethrows to the caller.
            val trailReportEntity = this.where().equalTo(
                primaryKey, searchPrimaryKey
            ).findFirst()
            trailReportEntity!!.eid = newTrailReportEntity.eid
            trailReportEntity.type_id = newTrailReportEntity.type_id
            trailReportEntity.trail_id = newTrailReportEntity.trail_id
            trailReportEntity.trail_name = newTrailReportEntity.trail_name
            trailReportEntity.content = newTrailReportEntity.content
            trailReportEntity.photos = newTrailReportEntity.photos
            trailReportEntity.lat = newTrailReportEntity.lat
            trailReportEntity.lng = newTrailReportEntity.lng
            trailReportEntity.create_time = newTrailReportEntity.create_time
        }
    }
}
