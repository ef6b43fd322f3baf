/*
 * Builds tile URLs for Google Maps from a map id. getMapName turns the id into a path segment, and
 * getTileUrl appends zoom, x and y to it. Unknown ids and coordinates outside the grid for that
 * zoom get no URL.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Tiles of the online base maps, by the map id that MapSwitchDialog and the map screens use:
 * 1 OSM, 3 Rudy map, 4 WMTS, 5 JM1924, 10 JM1916, 8 eMap, 9 orthophoto. Tiles are 256 px,
 * fetched from MAP_TILE_URL + "name/zoom/x/y.png".
 */
public class OnlineTileProvider extends UrlTileProvider {

    /**
     * Read once when the class loads. getTileUrl reads the property again on every call and falls
     * back to this value.
     */
    public static final String MAP_TILE_URL = System.getProperty("hikingbiji.MAP_TILE_URL", "https://tiles.trails.example/");

    private final int mapType;

    public OnlineTileProvider(int mapType) {
        super(256, 256);
        this.mapType = mapType;
    }

    /**
     * Any id not listed returns null, which makes getTileUrl return no URL for every tile.
     */
    public static String getMapName(int mapType) {
        switch (mapType) {
            case 1: return "osm";
            case 3: return "rudy";
            case 4: return "wmts";
            case 5: return "jm1924";
            case 8: return "emap";
            case 9: return "orthophoto";
            case 10: return "jm1916";
            default: return null;
        }
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        String name = getMapName(mapType);
        // At zoom 2 the grid is 4 by 4, so only x and y from 0 to 3 pass. zoom is checked first,
        // so a negative zoom never reaches the shift.
        if (name == null || zoom < 0 || x < 0 || y < 0 || x >= (1 << zoom) || y >= (1 << zoom)) {
            return null;
        }
        try {
            // For example, osm at zoom 5, x 26, y 13 gives the base followed by osm/5/26/13.png.
            // Locale.US keeps the digits ASCII.
            return new URL(String.format(Locale.US, "%s%s/%d/%d/%d.png",
                    System.getProperty("hikingbiji.MAP_TILE_URL", MAP_TILE_URL), name, zoom, x, y));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
