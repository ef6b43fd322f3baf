/*
 * Pairs a marker type tag with any payload; the companion constants are the tag values for each
 * kind of waypoint marker.
 */
package co.evsaren.hiking.hikingbiji.data.util.map

/**
 * data is nullable Any, so readers must check type before casting data.
 */
data class MarkerData (val type: String, val data: Any?){
    companion object{
        const val TAG_TREASURE_WAYPOINT = "tag_treasure_waypoint"
        const val TAG_IMAGE_WAYPOINT = "tag_image_waypoint"
        const val TAG_POI_WAYPOINT = "tag_poi_waypoint"
        const val TAG_TRAVEL_TOUR_WAYPOINT = "tag_travel_tour_waypoint"
        const val TAG_LOCATION_WAYPOINT = "tag_location_waypoint"
        const val TAG_IMPORTED_WAYPOINT = "tag_imported_waypoint"
    }
}
