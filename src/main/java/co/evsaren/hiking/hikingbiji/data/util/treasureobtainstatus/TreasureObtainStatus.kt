package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

/**
 * for response no Realm format data
 */
data class TreasureObtainStatus(var totalObtain: Int,
                                var totalTreasureCount: Int,
                                var treasureObtainList: List<TreasureState>) {

    /**
     * A treasure picked up: one more in the total and in the state of its jewel image.
     */
    @Suppress("UNUSED_PARAMETER")
    fun obtain(treasure: Treasure, recordMode: Int, perimeter: Int) {
        totalObtain += 1
        treasureObtainList.firstOrNull { it.imageUrl == treasure.jewelImgUrl }?.let { it.obtainCount += 1 }
    }
}
