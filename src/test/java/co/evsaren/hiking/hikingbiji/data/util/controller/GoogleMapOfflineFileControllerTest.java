/*
 * Exercises the offline-map path of GoogleMapOfflineFileController from end to end. getTileRegion
 * turns an area and a list of zooms into one tile range per zoom. saveTileRegionFile fetches every
 * tile in those ranges from StandInServer and stores them under a map name, and
 * OfflineTileProvider reads them back. Stored tiles must equal what OnlineTileProvider fetches,
 * and a tile outside the range must come back as NO_TILE. getOfflineMapCenter must return a point
 * in the region for a known name and null for an unknown one.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.BitmapFactory;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import co.evsaren.hiking.hikingbiji.data.util.data.OfflineMapData;
import co.evsaren.hiking.hikingbiji.data.util.data.TileRegionEntity;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OfflineTileProvider;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;
import standin.server.StandInServer;

/**
 * An offline map region: the tiles covering it are worked out, downloaded from the tile server (the stand-in)
 * and stored, then served by OfflineTileProvider, and the map centres on the region.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapOfflineFileControllerTest {

    /**
     * The map type passed to both the save and the providers; this value is what puts requests
     * under tiles/osm/.
     */
    private static final int OSM = 1;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void savedRegionIsServedOfflineAndCentred() {
        // South-west and north-east corners; their midpoint is (25.045, 121.53).
        List<LatLng> area = Arrays.asList(new LatLng(25.03, 121.50), new LatLng(25.06, 121.56));
        // One region per zoom, in the order given, so index 1 is zoom 14.
        List<TileRegionEntity> regions = GoogleMapOfflineFileController.getTileRegion(area, Arrays.asList(12, 14));
        assertEquals(2, regions.size());
        TileRegionEntity z14 = regions.get(1);
        assertEquals(14, z14.getZoom());
        // Both ranges are inclusive, hence the +1 on each axis.
        int tiles = (z14.getMaxX() - z14.getMinX() + 1) * (z14.getMaxY() - z14.getMinY() + 1);
        GoogleMapOfflineFileController.saveTileRegionFile(ApplicationProvider.getApplicationContext(), "taipei", regions, OSM);
        // Every zoom-14 tile is requested exactly once.
        assertEquals(tiles, StandInServer.get().received.stream().filter(r -> r.path.startsWith("tiles/osm/14/")).count());
        List<OfflineMapData> stored = GoogleMapOfflineFileController.getOfflineMapData();
        assertEquals(1, stored.size());
        assertEquals("taipei", stored.get(0).getMapName());
        assertEquals(OSM, stored.get(0).getMapType());

        TileProvider offline = new OfflineTileProvider("taipei", OSM);
        Tile tile = offline.getTile(z14.getMinX(), z14.getMinY(), 14);
        assertNotNull(BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length));
        // The offline bytes must equal a fresh online fetch of the same tile.
        assertArrayEquals(tile.data, new OnlineTileProvider(OSM).getTile(z14.getMinX(), z14.getMinY(), 14).data);
        // One column past maxX was never saved.
        assertSame(TileProvider.NO_TILE, offline.getTile(z14.getMaxX() + 1, z14.getMinY(), 14));

        LatLng center = GoogleMapOfflineFileController.getOfflineMapCenter("taipei", OSM);
        // Both coordinates are allowed 0.02 degrees either side of the corners' midpoint.
        assertEquals(25.045, center.latitude, 0.02);
        assertEquals(121.53, center.longitude, 0.02);
        assertNull(GoogleMapOfflineFileController.getOfflineMapCenter("nowhere", OSM));
    }
}
