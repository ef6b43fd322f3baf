/*
 * Saves a named waypoint built from an Android Location. It opens the default Realm and creates a
 * WayPoint inside a write transaction, storing latitude, longitude, altitude and a UTC timestamp
 * as strings. It then hands the waypoint to RecordGpxDao and closes the Realm.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.location.Location
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class InsertWaypointEntityCoroutine(private val location: Location, private val name: String)
{
    suspend operator fun invoke()
    {
        LogUtil.d("MissionRecordViewModel insertWaypointEntity")
        val db: Realm = Realm.getDefaultInstance()
        // The pattern writes a literal Z instead of an offset, so the zone is set to UTC below to
        // keep that suffix true; location.time 0 formats as 1970-01-01T00:00:00Z.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN)
        format.timeZone = TimeZone.getTimeZone("UTC")

        val time = location.time

        val date = Date(time)

        // Realm only allows createObject inside an open write transaction, so every field is set
        // between begin and commit.
        db.beginTransaction()
        // 將位置資料寫入資料庫
        val wayPoint = db.createObject(WayPoint::class.java)
        wayPoint.lat = location.latitude.toString()
        wayPoint.lng = location.longitude.toString()
        wayPoint.ele = location.altitude.toString()

        wayPoint.time = format.format(date)

        wayPoint.name = name

        db.commitTransaction()

        // The DAO gets the committed, Realm-managed waypoint, which is only usable while this
        // instance is open, so this runs before close.
        val dao = RecordGpxDao(db)
        dao.insertWaypoint(wayPoint)

        db.close()
    }
}
