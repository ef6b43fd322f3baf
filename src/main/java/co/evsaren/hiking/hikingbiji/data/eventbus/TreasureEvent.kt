package co.evsaren.hiking.hikingbiji.data.eventbus

import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

/**
 * Sticky EventBus message: treasures just obtained during a mission recording and the new obtain totals.
 */
class TreasureEvent(
    var eventCode: Int,
    var treasures: List<Treasure>,
    var treasureObtainStatus: TreasureObtainStatus
)
