/*
 * Drives a mapsforge MapView through its lifecycle. onCreate builds a PreferencesFacade over
 * SharedPreferences, initializes the view model from it, then asks the MapViewerCreater to build
 * its tile caches. onPause writes the model back to the same preferences, and onDestroy releases
 * every cache in tileCaches, the view position, the view and the graphic factory's resource cache.
 * The preferences file is named after the class's simple name, so every instance reads and writes
 * the same stored map state. onCreate must run before onPause, since preferencesFacade is lateinit
 * and is first assigned there.
 */
package co.evsaren.hiking.hikingbiji.data.util.mapsforge

import android.content.Context
import android.util.Log

import co.evsaren.hiking.hikingbiji.data.util.map.mapsforge.MapViewerCreater

import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.MapPosition
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.util.AndroidPreferences
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.cache.TileCache
import org.mapsforge.map.layer.hills.HillsRenderConfig
import org.mapsforge.map.model.IMapViewPosition
import org.mapsforge.map.model.common.PreferencesFacade
import org.mapsforge.map.rendertheme.XmlRenderThemeStyleMenu

class MapViewerTemplate constructor(private val context: Context, private var mapView: MapView, private val mapViewerCreater: MapViewerCreater)  {
    private val TAG = MapViewerTemplate::class.simpleName
    private lateinit var preferencesFacade: PreferencesFacade
    private var renderThemeStyleMenu: XmlRenderThemeStyleMenu? = null
    /**
     * Public so other code can add caches; onDestroy destroys each entry and then empties the
     * list.
     */
    var tileCaches:MutableList<TileCache> = ArrayList()

    private fun CreateLayersAndControls() {
        createControls()
    }

    /**
     * Initializes the map model with the stored preferences.
     */
    private fun createMapViews() {
        val model = mapView.getModel()
        model.init(preferencesFacade)
    }

    /**
     * Creates and prepares preferences for this map view.
     */
    private fun createSharedPreferences() {
        // The file name comes from getPersistableId, e.g. "MapViewerTemplate", and MODE_PRIVATE
        // limits the file to this app.
        preferencesFacade = AndroidPreferences(context.getSharedPreferences(getPersistableId(), Context.MODE_PRIVATE))
        mapViewerCreater.createSharedPreferences()
    }

    /**
     * @return the default position when the map has no position yet.
     */
    private val defaultInitialPosition: MapPosition
        get() = MapPosition(LatLong(0.0, 0.0), getZoomLevelDefault())

    /**
     * @return the initial center position of the map.
     */
    private val initialPosition: MapPosition
        get() = defaultInitialPosition

    /**
     * Sets initial position, zoomLevelMax and zoomLevelMin in mapViewPosition and returns it.
     * @param mapViewPosition a mapPositionInterface.
     * @return the mapViewPosition passed.
     */
    private fun initializePosition(mapViewPosition: IMapViewPosition): IMapViewPosition {
        // A center of exactly 0,0 is read as having no stored position and is replaced by
        // initialPosition, which is also 0,0 but at zoom 16. The zoom bounds 0 to 24 are set in
        // either case.
        if (mapViewPosition.center.equals(LatLong(0.0, 0.0))) {
            mapViewPosition.mapPosition = initialPosition
        }
        mapViewPosition.zoomLevelMax = getZoomLevelMax()
        mapViewPosition.zoomLevelMin = getZoomLevelMin()
        return mapViewPosition
    }

    fun getZoomLevelDefault(): Byte {
        return 16
    }

    fun getHillsRenderConfig(): HillsRenderConfig? {
        return null
    }

    fun getPersistableId(): String {
        return TAG.toString()
    }

    fun getScreenRatio(): Float {
        return 1f
    }

    private fun getZoomLevelMax(): Byte {
        return 24
    }

    private fun getZoomLevelMin(): Byte {
        return 0
    }

    fun onCreate() {
        createSharedPreferences()
        createMapViews()
        mapViewerCreater.createTileCaches()
    }

    fun onDestroy() {
        Log.d(TAG, "onDestroy: map viewer template on destroy")
        for (tileCache in tileCaches) {
            tileCache.destroy()
        }
        tileCaches.clear()
        mapView.getModel().mapViewPosition.destroy()
        mapView.destroyAll()
        AndroidGraphicFactory.clearResourceMemoryCache()
    }

    fun onPause() {
        val model = mapView.getModel()
        // model.save only writes the values into the facade, and preferencesFacade.save then
        // persists them to storage.
        model.save(preferencesFacade)
        preferencesFacade.save()
    }

    private fun createControls() {
    }
}
