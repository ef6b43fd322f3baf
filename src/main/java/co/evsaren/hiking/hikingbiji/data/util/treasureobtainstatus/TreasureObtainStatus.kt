package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

/**
 * for response no Realm format data
 */
data class TreasureObtainStatus(var totalObtain: Int,
                                var totalTreasureCount: Int,
                                var treasureObtainList: List<TreasureState>)
