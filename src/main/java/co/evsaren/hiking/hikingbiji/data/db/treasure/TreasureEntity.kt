/*
 * One treasure stored in Realm, also Serializable. Its text fields default to empty strings, its
 * flags default to false, and its coordinates may be null.
 */
package co.evsaren.hiking.hikingbiji.data.db.treasure

import io.realm.RealmObject

import java.io.Serializable

open class TreasureEntity : RealmObject(), Serializable {
    var tpId = ""
    var jewelImgUrl = ""
    var jewelPath = ""
    var earnedAt = ""
    var isHidden = false
    var isAchieved = false
    var isTimes = false
    var story = ""
    var lat: Double? = null
    var lng: Double? = null
}
