/*
 * Gives Google Maps tiles read from an MBTiles SQLite file and builds tiles deeper than the file
 * holds. getTile asks read() for the exact tile. read() opens the database once through open() and
 * turns the map's top-down y into the file's row number. When nothing is stored, getTile climbs
 * toward zoom 0 until it finds an ancestor, then crops the matching part and enlarges it.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Tiles from an .mbtiles file (SQLite, table tiles(zoom_level, tile_column, tile_row, tile_data), rows
 * counted from the south). Beyond the file's deepest zoom a tile is "expanded": cut out of its nearest
 * stored ancestor and scaled up to width x height.
 */
public class ExpandedMBTilesTileProvider implements TileProvider {

    private static final int MAX_EXPAND_LEVELS = 6;

    private final File file;
    private final int width;
    private final int height;
    private SQLiteDatabase database;

    public ExpandedMBTilesTileProvider(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    /**
     * Synchronized so that parallel tile requests share one read-only connection. While the file
     * is missing it returns null, and the next call tries again.
     */
    private synchronized SQLiteDatabase open() {
        if (database == null && file.exists()) {
            database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    private byte[] read(int x, int y, int zoom) {
        SQLiteDatabase db = open();
        if (db == null) return null;
        // Row flip: zoom 3 and y 1 give row 8 - 1 - 1 = 6.
        int row = (1 << zoom) - 1 - y;
        try (Cursor c = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
                new String[]{String.valueOf(zoom), String.valueOf(x), String.valueOf(row)})) {
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        byte[] data = read(x, y, zoom);
        if (data != null) return new Tile(width, height, data);
        for (int up = 1; up <= MAX_EXPAND_LEVELS && up <= zoom; up++) {
            // Ancestor coordinates come from shifting: x 13 and y 6 at zoom 10 with up 2 look up
            // (3, 1) at zoom 8, and x % 4 = 1 and y % 4 = 2 pick the part taken from it.
            byte[] parent = read(x >> up, y >> up, zoom - up);
            if (parent == null) continue;
            Bitmap bitmap = BitmapFactory.decodeByteArray(parent, 0, parent.length);
            // An ancestor that won't decode ends the search, and higher levels are not tried.
            if (bitmap == null) return NO_TILE;
            int parts = 1 << up;
            // A 256 px ancestor two levels up is cut into 64 px parts. max(1, ...) keeps a part at
            // least one pixel wide when the ancestor has fewer pixels than parts.
            int partW = Math.max(1, bitmap.getWidth() / parts);
            int partH = Math.max(1, bitmap.getHeight() / parts);
            Bitmap part = Bitmap.createBitmap(bitmap, (x % parts) * partW, (y % parts) * partH, partW, partH);
            Bitmap scaled = Bitmap.createScaledBitmap(part, width, height, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            return new Tile(width, height, out.toByteArray());
        }
        return NO_TILE;
    }
}
