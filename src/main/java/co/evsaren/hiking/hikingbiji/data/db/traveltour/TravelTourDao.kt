package co.evsaren.hiking.hikingbiji.data.db.traveltour

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Wraps queries and transactional writes on TravelTourEntity for a Realm supplied and closed by
 * the caller; rows are keyed by the string built in getKey.
 */
class TravelTourDao(private var db: Realm) {

    private fun where(): RealmQuery<TravelTourEntity> {
        return db.where(TravelTourEntity::class.java)
    }

    fun close() {
        db.close()
    }

    /**
     * position is a decimal index into the unsorted findAll results; a non-numeric string throws
     * NumberFormatException inside the transaction, so nothing is deleted.
     */
    fun delete(position: String) {
        db.executeTransaction {
            it.where(TravelTourEntity::class.java).findAll().deleteFromRealm(position.toInt())
        }
    }

    fun deleteAll() {
        db.executeTransaction {
            where().findAll().deleteAllFromRealm()
        }
    }

    fun insert(newPrimaryKey: String, newTravelTourEntity: TravelTourEntity) {
        db.executeTransaction {
            // Realm throws if newPrimaryKey is already stored, which is not caught here, so
            // callers check with searchData first as TravelTourController does.
            val entity = it.createObject(TravelTourEntity::class.java, newPrimaryKey)
            entity.travelTourList = newTravelTourEntity.travelTourList
        }

    }

    fun searchAll(): RealmResults<TravelTourEntity> {
        return db.where(TravelTourEntity::class.java).findAll()
    }

    fun searchData(searchType: String, searchEqual: String): RealmResults<TravelTourEntity> {
        return where().equalTo(searchType, searchEqual).findAll()
    }

    fun update(primaryKey: String, newTravelTourEntity: TravelTourEntity) {
        db.executeTransaction {
            val item = where().equalTo(pirmaryKey, primaryKey).findFirst()
            item!!.travelTourList = newTravelTourEntity.travelTourList
        }
    }

    /**
     * Removes every row whose searchType field equals searchEqual, possibly none.
     */
    fun delete(searchType: String, searchEqual: String) {
        db.executeTransaction {
            where().equalTo(searchType, searchEqual).findAll().deleteAllFromRealm()
        }
    }

    companion object {
        @JvmField
        val pirmaryKey = "id"
        @JvmStatic
        fun getKey(mission_id: String, trail_id: String): String {
            return "${mission_id}_$trail_id"
        }
    }


}
