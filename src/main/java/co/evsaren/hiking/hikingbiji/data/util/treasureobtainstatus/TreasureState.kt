package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

/**
 * 里程碑ui格式
 */
data class TreasureState(var imageUrl: String, var obtainCount: Int, var totalCount: Int)
