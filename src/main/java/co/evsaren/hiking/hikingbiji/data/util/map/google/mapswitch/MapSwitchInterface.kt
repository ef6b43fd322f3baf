/*
 * Callback that receives the chosen map view, as one of the two companion string constants.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch

interface MapSwitchInterface {
    fun changeMap(currentMapView :String)
    companion object {
        const val GOOGLE_MAP = "google_map"
        const val MAPSFORGE = "mapsforge"
    }
}
