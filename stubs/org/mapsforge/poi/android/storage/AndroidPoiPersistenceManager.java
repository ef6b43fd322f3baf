// Stand-in for mapsforge POI (not served here): reads a POI file, an SQLite database, through
// android.database.sqlite, opened read-only.
//
// File layout (the plainest form of the mapsforge POI layout):
//   poi_index        (id INTEGER PRIMARY KEY, minLat REAL, maxLat REAL, minLon REAL, maxLon REAL)
//                    the POI's box; for a point minLat = maxLat and minLon = maxLon. May also be an
//                    rtree virtual table with these columns. The POI's position is the box centre.
//   poi_data         (id INTEGER PRIMARY KEY, data TEXT)
//                    the POI's tags as "key=value" entries separated by '\r', e.g. "name=Peak\rele=3952".
//   poi_categories   (id INTEGER PRIMARY KEY, name TEXT, parent INTEGER)
//                    the category tree: name is the title, parent the parent's id; the root's
//                    parent is NULL (the first such row by id is the root).
//   poi_category_map (id INTEGER, category INTEGER)
//                    which categories each POI (poi_index.id) belongs to.
package org.mapsforge.poi.android.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Tag;
import org.mapsforge.poi.storage.PoiCategory;
import org.mapsforge.poi.storage.PoiCategoryFilter;
import org.mapsforge.poi.storage.PoiCategoryManager;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.mapsforge.poi.storage.PointOfInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AndroidPoiPersistenceManager implements PoiPersistenceManager {

    private final SQLiteDatabase db;
    private PoiCategoryManager categoryManager;

    AndroidPoiPersistenceManager(String poiFilePath) {
        db = SQLiteDatabase.openDatabase(poiFilePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized PoiCategoryManager getCategoryManager() {
        if (categoryManager == null) {
            categoryManager = new AndroidPoiCategoryManager(db);
        }
        return categoryManager;
    }

    @Override
    public Collection<PointOfInterest> findInRect(BoundingBox bb, PoiCategoryFilter filter, List<Tag> patterns, int limit) {
        StringBuilder sql = new StringBuilder()
                .append("SELECT i.id, i.minLat, i.maxLat, i.minLon, i.maxLon, d.data")
                .append(" FROM poi_index i JOIN poi_data d ON d.id = i.id")
                .append(" WHERE i.maxLat >= ").append(bb.minLatitude)
                .append(" AND i.minLat <= ").append(bb.maxLatitude)
                .append(" AND i.maxLon >= ").append(bb.minLongitude)
                .append(" AND i.minLon <= ").append(bb.maxLongitude);
        if (filter != null) {
            sql.append(" AND i.id IN (SELECT m.id FROM poi_category_map m WHERE m.category IN (");
            String separator = "";
            for (PoiCategory category : filter.getAcceptedCategories()) {
                sql.append(separator).append(category.getId());
                separator = ",";
            }
            sql.append("))");
        }
        List<String> args = new ArrayList<>();
        if (patterns != null) {
            for (Tag pattern : patterns) {
                sql.append(" AND d.data LIKE ?");
                args.add("%" + pattern.key + "=" + pattern.value + "%");
            }
        }
        sql.append(" LIMIT ").append(limit);

        List<PointOfInterest> pois = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                double latitude = (cursor.getDouble(1) + cursor.getDouble(2)) / 2;
                double longitude = (cursor.getDouble(3) + cursor.getDouble(4)) / 2;
                pois.add(new PointOfInterest(cursor.getLong(0), latitude, longitude, parseTags(cursor.getString(5))));
            }
        }
        return pois;
    }

    private static Set<Tag> parseTags(String data) {
        Set<Tag> tags = new LinkedHashSet<>();
        if (data == null) {
            return tags;
        }
        for (String entry : data.split("\r")) {
            int separator = entry.indexOf('=');
            if (separator > 0) {
                tags.add(new Tag(entry.substring(0, separator), entry.substring(separator + 1)));
            }
        }
        return tags;
    }
}
