package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import io.realm.RealmObject

/**
 * A treasure occupied again in a repeat mission, with the time it was earned.
 */
open class DuplicateTreasureEntity : RealmObject() {
    var tpId: String = ""
    var earnedAt: String = ""
}
