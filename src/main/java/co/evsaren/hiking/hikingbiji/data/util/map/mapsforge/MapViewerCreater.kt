package co.evsaren.hiking.hikingbiji.data.util.map.mapsforge

import org.mapsforge.map.layer.renderer.TileRendererLayer
import org.mapsforge.map.rendertheme.XmlRenderTheme

/**
 * MapViewerTemplate.onCreate calls createSharedPreferences before createTileCaches.
 */
interface MapViewerCreater {
  fun createTileCaches()

/** Creates and prepares preferences.  */
  fun createSharedPreferences()

/** @return a tile layer with the given XML rendering theme.
 */
  fun createLayer(): TileRendererLayer?

/** @return the rendering theme for this MapView.
 */
  fun getRenderTheme(): XmlRenderTheme

}
