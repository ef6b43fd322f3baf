/*
 * Holds a treasure (里程碑) collection status as a Realm object and converts it to and from the plain
 * TreasureObtainStatus, mapping totalCount to totalTreasureCount and each RealmTreasureType to a
 * TreasureState.
 */
package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm needs the class open and a no-argument constructor so it can create and proxy instances.
 */
open class RealmTreasureObtainStatus() : RealmObject() {

    /**
     * 里程碑總數
     */
    var totalCount: Int = 0
    /**
     * 已收集數量
     */
    var totalObtain: Int = 0
    /**
     * 里程碑列表
     */
    var treasureObtainList: RealmList<RealmTreasureType> = RealmList()

    companion object {

        /**
         * Realm 格式轉成普通格式
         */
        @JvmStatic
        fun convertToList(realmTreasureObtainStatus: RealmTreasureObtainStatus) =
                TreasureObtainStatus(realmTreasureObtainStatus.totalObtain, realmTreasureObtainStatus.totalCount,
                        RealmTreasureType.convert2Normal(realmTreasureObtainStatus.treasureObtainList))

        /**
         * 普通格式轉成 Realm 格式: an unmanaged copy, which the caller stores with copyToRealm.
         */
        @JvmStatic
        fun convertToRealmList(treasureObtainStatus: TreasureObtainStatus) = RealmTreasureObtainStatus().apply {
            totalCount = treasureObtainStatus.totalTreasureCount
            totalObtain = treasureObtainStatus.totalObtain
            treasureObtainStatus.treasureObtainList.forEach {
                // Each TreasureState becomes a new RealmTreasureType, so the plain list is copied
                // entry by entry rather than shared.
                treasureObtainList.add(RealmTreasureType().apply { imageUrl = it.imageUrl; obtainCount = it.obtainCount; totalCount = it.totalCount })
            }
        }
    }
}
