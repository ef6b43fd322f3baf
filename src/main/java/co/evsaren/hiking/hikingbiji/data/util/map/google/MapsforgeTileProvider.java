/*
 * Renders Google Maps tiles on demand from an offline mapsforge map. The constructor builds a
 * DatabaseRenderer and starts parsing the render theme, but only when the options carry both a map
 * store and a theme. getTile turns each request into a RendererJob, encodes the rendered bitmap
 * and releases it. close() releases the theme and the map store, and after that every tile is
 * NO_TILE.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google;

import android.app.Application;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import org.mapsforge.core.graphics.TileBitmap;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.layer.cache.InMemoryTileCache;
import org.mapsforge.map.layer.renderer.DatabaseRenderer;
import org.mapsforge.map.layer.renderer.RendererJob;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.rendertheme.rule.RenderThemeFuture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Google map tiles drawn from an offline mapsforge vector map (.map) with a render theme, 256 px each.
 * Without a map file or a render theme there are no tiles.
 */
public class MapsforgeTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;

    /**
     * Set these before constructing the provider; the constructor decides from these values alone
     * whether rendering is possible.
     */
    public static class MapsforgeTileProviderOptions {
        MapDataStore mapDataStore;
        XmlRenderTheme renderTheme;
        boolean transparent;

        public void setMapDataStore(MapDataStore mapDataStore) {
            this.mapDataStore = mapDataStore;
        }

        public void setRenderTheme(XmlRenderTheme renderTheme) {
            this.renderTheme = renderTheme;
        }

        public void setTransparent(boolean transparent) {
            this.transparent = transparent;
        }
    }

    private final MapsforgeTileProviderOptions options;
    private final DisplayModel displayModel = new DisplayModel();
    private DatabaseRenderer renderer;
    private RenderThemeFuture renderThemeFuture;

    public MapsforgeTileProvider(Application application, MapsforgeTileProviderOptions options) {
        this.options = options;
        // The graphic factory is process-wide and is created here only if nothing else has created
        // it.
        if (AndroidGraphicFactory.INSTANCE == null) {
            AndroidGraphicFactory.createInstance(application);
        }
        displayModel.setFixedTileSize(TILE_SIZE);
        if (options.mapDataStore != null && options.renderTheme != null) {
            renderer = new DatabaseRenderer(options.mapDataStore, AndroidGraphicFactory.INSTANCE,
                    new InMemoryTileCache(2), null, true, false, null);
            renderThemeFuture = new RenderThemeFuture(AndroidGraphicFactory.INSTANCE, options.renderTheme, displayModel);
            // The theme is parsed on its own thread, so the constructor returns before the theme
            // is ready.
            new Thread(renderThemeFuture).start();
        }
    }

    @Override
    public synchronized Tile getTile(int x, int y, int zoom) {
        if (renderer == null) {
            return NO_TILE;
        }
        // Google's x, y and zoom pass to mapsforge unchanged, with zoom narrowed to a byte.
        org.mapsforge.core.model.Tile tile = new org.mapsforge.core.model.Tile(x, y, (byte) zoom, TILE_SIZE);
        RendererJob job = new RendererJob(tile, options.mapDataStore, renderThemeFuture, displayModel, 1.0f,
                options.transparent, false);
        TileBitmap bitmap = renderer.executeJob(job);
        if (bitmap == null) {
            return NO_TILE;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(out);
            return new Tile(TILE_SIZE, TILE_SIZE, out.toByteArray());
        } catch (IOException e) {
            return NO_TILE;
        } finally {
            // Runs whether or not compressing fails, and gives back the render's reference to the
            // bitmap.
            bitmap.decrementRefCount();
        }
    }

    public synchronized void close() {
        if (renderThemeFuture != null) {
            renderThemeFuture.decrementRefCount();
            renderThemeFuture = null;
        }
        if (options.mapDataStore != null) {
            options.mapDataStore.close();
        }
        renderer = null;
    }
}
