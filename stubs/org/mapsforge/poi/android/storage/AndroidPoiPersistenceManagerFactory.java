// Stand-in for mapsforge POI (not served here): opens a POI file (layout in
// AndroidPoiPersistenceManager).
package org.mapsforge.poi.android.storage;

import org.mapsforge.poi.storage.PoiPersistenceManager;

public final class AndroidPoiPersistenceManagerFactory {

    private AndroidPoiPersistenceManagerFactory() {
    }

    /**
     * Always opens the file read-only; mapsforge's factory also has an overload that takes a
     * readOnly flag.
     */
    public static PoiPersistenceManager getPoiPersistenceManager(String poiFilePath) {
        return new AndroidPoiPersistenceManager(poiFilePath);
    }
}
