/*
 * Sets the head-up display, then redraws a saved recording on the map: its track polyline, one
 * marker per waypoint and one photo marker per photo.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity

fun recoverRecordMarkers(activity: MissionRecordActivityKt, recordGpxData: RecordGpxEntity?) {
    activity.setHeadUpDisplay()

    // recordGpxData must be non-null, as must each waypoint's lat, lng and name, or the !! throws.
    recordGpxData!!.let {
        val recordingLocations = it.gpxLocations
        // A polyline needs at least two points, so zero or one location draws no line.
        if (recordingLocations.size > 1) {
            activity.mMapController.drawRecordingPolyline(recordingLocations)
        }

        val gpxWayPoints = it.gpxWayPoints
        if (gpxWayPoints.isNotEmpty()) {
            for (wayPoint in gpxWayPoints) {
                activity.addLocationMarker(
                    wayPoint.lat!!.toDouble(),
                    wayPoint.lng!!.toDouble(),
                    wayPoint.name!!
                )
            }
        }

        for (photoInfo in it.photoInfos) {
            activity.mMapController.addPhotoMarker(
                activity,
                photoInfo.lat.toDouble(),
                photoInfo.lng.toDouble(),
                photoInfo.path,
                activity.isShowPhotoMarker()
            )
        }
    }
}
