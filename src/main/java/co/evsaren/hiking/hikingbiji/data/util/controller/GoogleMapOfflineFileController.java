/*
 * Stores online base-map tiles for offline use and finds stored regions again. Points are turned
 * into per-zoom tile rectangles with the Web Mercator tile formulas, each tile is downloaded into
 * a folder tree keyed by region name, map type, zoom and x, and later the folder tree is read back
 * to list regions or compute a region's centre. Folder names are the only index; no database
 * record is written here.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.data.util.data.OfflineMapData;
import co.evsaren.hiking.hikingbiji.data.util.data.TileRegionEntity;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;
import io.realm.Realm;

/**
 * Offline tile regions of the online base maps: which tiles cover a region, downloading and storing them
 * under files/offline_map/NAME/TYPE/ZOOM/X/Y.png, and where a stored region is.
 */
public class GoogleMapOfflineFileController {

    public static final String OFFLINE_MAP_DIRECTORY = "offline_map";

    /**
     * Uses the application context Realm was initialised with, so Realm.init must have run first.
     */
    public static File getOfflineMapRoot() {
        return new File(Realm.getApplicationContext().getFilesDir(), OFFLINE_MAP_DIRECTORY);
    }

    public static File getTileFile(String mapName, int x, int y, int zoom, int type) {
        // Example: region "trip", type 1, zoom 10, x 857, y 438 gives
        // offline_map/trip/1/10/857/438.png under the files folder.
        return new File(getOfflineMapRoot(), mapName + "/" + type + "/" + zoom + "/" + x + "/" + y + ".png");
    }

    /**
     * Example: lng 121.5 at zoom 10 gives n 1024 and (301.5 / 360) * 1024 = 857.6, floored to 857.
     * Longitude 180 would give 1024, so the clamp keeps x within 0..n-1.
     */
    static int lngToTileX(double lng, int zoom) {
        int n = 1 << zoom;
        int x = (int) Math.floor((lng + 180) / 360 * n);
        return Math.max(0, Math.min(n - 1, x));
    }

    /**
     * Example: lat 25 at zoom 10 gives (1 - ln(tan + sec) / π) / 2 * 1024 = 438.5, floored to 438.
     * y grows southward, and latitudes near the poles are clamped to 0..n-1.
     */
    static int latToTileY(double lat, int zoom) {
        int n = 1 << zoom;
        double rad = Math.toRadians(lat);
        int y = (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * n);
        return Math.max(0, Math.min(n - 1, y));
    }

    /**
     * Inverse of lngToTileX; a fractional x gives a point inside the tile, for example 857.6 at
     * zoom 10 gives about 121.5.
     */
    static double tileXToLng(double x, int zoom) {
        return x / (1 << zoom) * 360 - 180;
    }

    /**
     * Inverse of latToTileY through atan(sinh); an integer y gives the tile's north edge.
     */
    static double tileYToLat(double y, int zoom) {
        double n = Math.PI - 2 * Math.PI * y / (1 << zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** The tile rectangle covering the bounding box of the points, one per zoom level. */
    public static List<TileRegionEntity> getTileRegion(List<LatLng> latLngList, List<Integer> zoomLevelList) {
        List<TileRegionEntity> regions = new ArrayList<>();
        if (latLngList == null || latLngList.isEmpty()) return regions;
        // Starts at the opposite extremes so the first point sets all four bounds.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng latLng : latLngList) {
            minLat = Math.min(minLat, latLng.latitude);
            maxLat = Math.max(maxLat, latLng.latitude);
            minLng = Math.min(minLng, latLng.longitude);
            maxLng = Math.max(maxLng, latLng.longitude);
        }
        for (int zoom : zoomLevelList) {
            // Because tile y grows southward, maxLat gives the smaller y and minLat the larger
            // one. A single point gives a one-tile region at each zoom.
            regions.add(new TileRegionEntity(lngToTileX(minLng, zoom), lngToTileX(maxLng, zoom),
                    latToTileY(maxLat, zoom), latToTileY(minLat, zoom), zoom));
        }
        return regions;
    }

    /** Downloads one tile of map type into the region mapName; false when it could not be had. */
    public static boolean saveTileFile(String mapName, int x, int y, int zoom, int type) {
        URL url = new OnlineTileProvider(type).getTileUrl(x, y, zoom);
        // A null URL from OnlineTileProvider for this type or tile means nothing is downloaded.
        if (url == null) return false;
        File file = getTileFile(mapName, x, y, zoom, type);
        File dir = file.getParentFile();
        // Fails when the folder cannot be created; an existing folder is reused.
        if (!dir.exists() && !dir.mkdirs()) return false;
        try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            // The partial file is removed so a failed download leaves no truncated tile for
            // getOfflineMapCenter to count.
            file.delete();
            return false;
        }
    }

    /** Downloads every tile of the regions (see getTileRegion) of map type into the region mapName. */
    public static void saveTileRegionFile(Context context, String mapName, List<TileRegionEntity> regions, int type) {
        // Downloads one tile at a time on the calling thread, so this must not run on the Android
        // main thread. A region holds (maxX - minX + 1) * (maxY - minY + 1) tiles per zoom. Failed
        // tiles are skipped without retry, and context is not used.
        for (TileRegionEntity region : regions) {
            for (int x = region.getMinX(); x <= region.getMaxX(); x++) {
                for (int y = region.getMinY(); y <= region.getMaxY(); y++) {
                    saveTileFile(mapName, x, y, region.getZoom(), type);
                }
            }
        }
    }

    /** The offline regions stored on the device, one per name and map type, by name. */
    public static List<OfflineMapData> getOfflineMapData() {
        List<OfflineMapData> list = new ArrayList<>();
        File[] names = getOfflineMapRoot().listFiles();
        if (names == null) return list;
        // Regions are sorted by path; the map types within one region keep listFiles order, which
        // is unspecified.
        java.util.Arrays.sort(names);
        for (File name : names) {
            File[] types = name.listFiles();
            // A plain file at the top level lists as null and is skipped.
            if (types == null) continue;
            for (File type : types) {
                try {
                    // Only folders with numeric names count as map types.
                    list.add(new OfflineMapData(name.getName(), Integer.parseInt(type.getName())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return list;
    }

    /** The centre of the stored tiles at the region's deepest zoom, or null when nothing is stored. */
    public static LatLng getOfflineMapCenter(String mapName, int type) {
        File typeDir = new File(getOfflineMapRoot(), mapName + "/" + type);
        File[] zooms = typeDir.listFiles();
        if (zooms == null) return null;
        int zoom = -1;
        // The deepest zoom is the largest numeric folder name; other names are ignored.
        for (File z : zooms) {
            try {
                zoom = Math.max(zoom, Integer.parseInt(z.getName()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (zoom < 0) return null;
        File[] xs = new File(typeDir, String.valueOf(zoom)).listFiles();
        if (xs == null) return null;
        int minX = Integer.MAX_VALUE, maxX = -1, minY = Integer.MAX_VALUE, maxY = -1;
        for (File xDir : xs) {
            File[] ys = xDir.listFiles();
            if (ys == null) continue;
            for (File yFile : ys) {
                // Tile x comes from the folder name and y from the file name without ".png".
                int x = Integer.parseInt(xDir.getName());
                int y = Integer.parseInt(yFile.getName().replace(".png", ""));
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // maxX still -1 means no tile file was found at that zoom.
        if (maxX < 0) return null;
        // A tile n spans n to n+1, hence the +1. Example: x tiles 857 and 858 give (857 + 858 + 1)
        // / 2 = 858.0, the border between them.
        return new LatLng(tileYToLat((minY + maxY + 1) / 2.0, zoom), tileXToLng((minX + maxX + 1) / 2.0, zoom));
    }
}
