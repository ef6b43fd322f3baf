/*
 * Realm row for a GPX waypoint; each field stays an empty string until the parsed text is set.
 */
package co.evsaren.hiking.hikingbiji.data.db.waypoint

import io.realm.RealmObject

/**
 * A waypoint (wpt) read from a GPX file. Values are kept as the file's text; WayPoint
 * copyFromWaypointEntity copies them into a recording.
 */
open class WaypointEntity : RealmObject() {
    var lat: String = ""
    var lng: String = ""
    var name: String = ""
    var ele: String = ""
    var time: String = ""
}
