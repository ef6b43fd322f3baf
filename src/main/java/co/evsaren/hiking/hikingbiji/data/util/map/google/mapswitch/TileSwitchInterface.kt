package co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch

interface TileSwitchInterface {
    /**
     * Only the signature is fixed here; implementations decide how mapName and mapType select an
     * offline source.
     */
    fun setOfflineMapProvider(mapName: String, mapType:Int)

    /**
     * Sets the specified online map as the map source. The possible
     * constants are defined in the companion object of this interface.
     *
     * @param mapProvider the source to use
     */
    fun setOnlineMapProvider(mapProvider: Int)

    // Interface constants
    companion object {
        /**
         * Value for google maps terrain theme.
         */
        const val GOOGLE_TERRAIN = 0

        /**
         * Value for open street map theme.
         */
        const val OPEN_STREET_MAP = 1

        /**
         * value for offline mapsforge theme
         */
        const val OFFLINE_MAPSFORGE = 2
        // Callers pass and compare these as bare Ints, so each value must stay distinct and
        // unchanged.
        const val RUDY_MAP = 3
        const val WMTS_MAP = 4
        const val JM1924_MAP = 5
        const val OFFLINE_TILE = 6
        const val GOOGLE_SATELLITE = 7
        const val EMAP = 8
        const val ORTHOPHOTO = 9
        const val JM1916_MAP = 10

        /**
         * Value for offline mbtiles map.
         */
        const val OFFLINE_MBTILES = 11
    }
}
