// Stand-in for mapsforge POI (not served here): reads POIs and categories out of a POI file (see
// org.mapsforge.poi.android.storage.AndroidPoiPersistenceManager for the file layout).
package org.mapsforge.poi.storage;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Tag;

import java.util.Collection;
import java.util.List;

/**
 * Declares no close(), unlike mapsforge's PoiPersistenceManager, whose close() shuts the POI
 * database.
 */
public interface PoiPersistenceManager {

    PoiCategoryManager getCategoryManager();

    /**
     * The POIs inside bb that the filter accepts (all when filter is null) and whose tags match
     * every pattern (a pattern's key and value are SQL LIKE patterns over "key=value"), at most
     * limit of them.
     */
    Collection<PointOfInterest> findInRect(BoundingBox bb, PoiCategoryFilter filter, List<Tag> patterns, int limit);
}
