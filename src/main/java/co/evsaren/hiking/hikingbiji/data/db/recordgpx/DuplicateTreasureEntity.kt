/*
 * Turns a picked-up Treasure into a Realm row holding its tpId and earnedAt. The companion builder
 * always returns a one-element list that copies both strings as they are.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import io.realm.RealmObject

/**
 * A treasure occupied again in a repeat mission, with the time it was earned.
 */
open class DuplicateTreasureEntity : RealmObject() {
    var tpId: String = ""
    var earnedAt: String = ""

    companion object {
        /**
         * The rows a pick-up of the treasure adds: its id with the time it was earned.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getTreasureObtainList(treasure: Treasure, recordMode: Int, obtainedNumber: Int): List<DuplicateTreasureEntity> =
            listOf(DuplicateTreasureEntity().apply { tpId = treasure.tpId; earnedAt = treasure.earnedAt })
    }
}
