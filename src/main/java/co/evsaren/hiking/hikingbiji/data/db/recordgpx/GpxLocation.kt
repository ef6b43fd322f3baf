/*
 * Realm row for one GPS fix of a recorded track, holding position, altitude, motion and accuracy
 * values. Every field has a default, so Realm can create the row empty.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import io.realm.RealmObject

/**
 * One recorded fix of a track. time is UTC milliseconds since the epoch; the accuracy fields keep
 * 0.0 where the device does not report them.
 */
open class GpxLocation : RealmObject() {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var altitude: Double = 0.0
    var time: Long = 0
    var accuracy: Double = 0.0
    var bearing: Double = 0.0
    var speed: Double = 0.0
    var bearingAccuracyDegrees: Double = 0.0
    var speedAccuracy: Double = 0.0
    var verticalAccuracy: Double = 0.0
    var isPausePoint: Boolean = false // 暫停點，畫線時跳過
}
