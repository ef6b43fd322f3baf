// Stand-in for mapsforge POI (not served here): reads the category tree out of the
// poi_categories table of a POI file (layout in AndroidPoiPersistenceManager).
package org.mapsforge.poi.android.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.mapsforge.poi.storage.PoiCategory;
import org.mapsforge.poi.storage.PoiCategoryManager;

import java.util.ArrayList;
import java.util.List;

class AndroidPoiCategoryManager implements PoiCategoryManager {

    /** One row of poi_categories; parent is null for the root. */
    private static final class Row {
        final int id;
        final String name;
        final Integer parent;

        Row(int id, String name, Integer parent) {
            this.id = id;
            this.name = name;
            this.parent = parent;
        }
    }

    private final PoiCategory root;

    AndroidPoiCategoryManager(SQLiteDatabase db) {
        List<Row> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id, name, parent FROM poi_categories ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                rows.add(new Row(cursor.getInt(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getInt(2)));
            }
        }
        PoiCategory rootCategory = null;
        for (Row row : rows) {
            if (row.parent == null) {
                rootCategory = new PoiCategory(row.id, row.name, null);
                addChildren(rootCategory, rows);
                break;
            }
        }
        root = rootCategory;
    }

    /** Adds parent's children from the rows, in id order, each with its own children. */
    private static void addChildren(PoiCategory parent, List<Row> rows) {
        for (Row row : rows) {
            if (row.parent != null && row.parent == parent.getId()) {
                addChildren(new PoiCategory(row.id, row.name, parent), rows);
            }
        }
    }

    @Override
    public PoiCategory getRootCategory() {
        return root;
    }
}
