/*
 * Serves a saved offline region to Google Maps, one file per tile, found through
 * GoogleMapOfflineFileController.getTileFile from the region name, x, y, zoom and map type. A
 * missing or unreadable file yields NO_TILE.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;

/** Tiles of an offline map region saved by GoogleMapOfflineFileController.saveTileFile. */
public class OfflineTileProvider implements TileProvider {

    private final String mapName;
    private final int mapType;

    public OfflineTileProvider(String mapName, int mapType) {
        this.mapName = mapName;
        this.mapType = mapType;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        File file = GoogleMapOfflineFileController.getTileFile(mapName, x, y, zoom, mapType);
        if (!file.exists()) {
            return NO_TILE;
        }
        try {
            // The whole file is loaded into memory and declared as 256 by 256 whatever the image
            // holds.
            return new Tile(256, 256, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return NO_TILE;
        }
    }
}
