// Stand-in for mapsforge POI (not served here): which categories a POI search accepts.
package org.mapsforge.poi.storage;

import java.util.Collection;

/**
 * Declares only getAcceptedCategories; mapsforge's PoiCategoryFilter also declares addCategory and
 * getAcceptedSuperCategories.
 */
public interface PoiCategoryFilter {
    /** A POI is accepted when it belongs to one of these categories. */
    Collection<PoiCategory> getAcceptedCategories();
}
