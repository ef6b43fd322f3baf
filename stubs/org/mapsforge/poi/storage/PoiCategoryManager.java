// Stand-in for mapsforge POI (not served here): gives the category tree of a POI file.
package org.mapsforge.poi.storage;

/**
 * Has only getRootCategory; mapsforge's PoiCategoryManager also looks categories up by id and by
 * title.
 */
public interface PoiCategoryManager {
    /** The category without a parent; every other category is below it. */
    PoiCategory getRootCategory();
}
