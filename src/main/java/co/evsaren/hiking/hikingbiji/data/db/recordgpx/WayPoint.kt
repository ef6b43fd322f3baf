/*
 * Stores a waypoint in Realm, with its time, name and coordinates all kept as nullable strings.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity
import io.realm.RealmObject

open class WayPoint: RealmObject() {
    var time: String? = null
    var name: String? = null
    var lat: String? = null
    var lng: String? = null
    var ele: String? = null

    companion object {
        @JvmStatic
        fun copyFromWaypointEntity(waypointEntity: WaypointEntity): WayPoint {
            val wayPoint = WayPoint()
            wayPoint.lat = waypointEntity.lat
            wayPoint.lng = waypointEntity.lng
            wayPoint.ele = waypointEntity.ele
            wayPoint.time = waypointEntity.time
            wayPoint.name = waypointEntity.name
            return wayPoint
        }
    }
}
