/*
 * Stores one treasure kind's image URL and counts as nullable Realm fields, and converts a Realm
 * list of them into plain TreasureState values.
 */
package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

import io.realm.RealmList
import io.realm.RealmObject

open class RealmTreasureType : RealmObject() {

    var imageUrl: String? = null
    var obtainCount: Int? = null
    var totalCount: Int? = null

    companion object {

        /**
         * Realm 格式轉成普通格式
         */
        @JvmStatic
        fun convert2Normal(realmTreasureTypes: RealmList<RealmTreasureType>): List<TreasureState> {
            val list = mutableListOf<TreasureState>()
            realmTreasureTypes.forEach {
                // A null field becomes an empty string or 0, since TreasureState takes non-null
                // values.
                list.add(TreasureState(it.imageUrl ?: "", it.obtainCount ?: 0, it.totalCount ?: 0))
            }
            return list
        }
    }
}
