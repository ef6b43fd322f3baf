/*
 * Redraws a saved recording on the map: sets the heads-up display, then draws the track line,
 * waypoint markers and photo markers from the entity.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity

internal suspend fun RecordFragment.recoverRecordMapDetails(
    entity: RecordGpxEntity?
) {
    setHeadUpDisplay()

    // A null entity throws here, after the display has already been set.
    val locations = entity!!.gpxLocations
    // A line needs two or more points, so a single location is skipped.
    if (locations.size > 1) {
        mMapController.drawRecordingPolyline(locations)
    }

    val waypoints = entity.gpxWayPoints
    if (waypoints.isNotEmpty()) {
        // Each waypoint needs lat, lng and name, or the !! throws.
        for (wayPoint in waypoints) {
            addLocationMarker(
                wayPoint.lat!!.toDouble(),
                wayPoint.lng!!.toDouble(),
                wayPoint.name!!
            )
        }
    }

    val photos = entity.photoInfos
    for (photo in photos) {
        mMapController.addPhotoMarker(
            requireContext(),
            photo.lat.toDouble(),
            photo.lng.toDouble(),
            photo.path,
            isShowPhotoMarker
        )
    }
}
