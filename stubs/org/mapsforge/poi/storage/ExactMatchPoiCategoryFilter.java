// Stand-in for mapsforge POI (not served here): accepts exactly the categories added (not their
// children).
package org.mapsforge.poi.storage;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ExactMatchPoiCategoryFilter implements PoiCategoryFilter {

    private final Set<PoiCategory> categories = new LinkedHashSet<>();

    public ExactMatchPoiCategoryFilter() {
    }

    public void addCategory(PoiCategory category) {
        categories.add(category);
    }

    @Override
    public Collection<PoiCategory> getAcceptedCategories() {
        return categories;
    }
}
