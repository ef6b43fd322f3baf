// Stand-in for mapsforge POI (not served here): a node of the POI category tree (see
// AndroidPoiPersistenceManager for where categories come from).
package org.mapsforge.poi.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * PoiCategory is a class here with getId, while in mapsforge it is an interface with getID,
 * implemented by DoubleLinkedPoiCategory.
 */
public class PoiCategory {

    private final int id;
    private final String title;
    private final PoiCategory parent;
    private final List<PoiCategory> children = new ArrayList<>();

    public PoiCategory(int id, String title, PoiCategory parent) {
        this.id = id;
        this.title = title;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public PoiCategory getParent() {
        return parent;
    }

    /** The direct children, in id order. */
    public Collection<PoiCategory> getChildren() {
        return children;
    }

    /** All descendants: each child followed by its own descendants. */
    public Collection<PoiCategory> deepChildren() {
        List<PoiCategory> all = new ArrayList<>();
        for (PoiCategory child : children) {
            all.add(child);
            all.addAll(child.deepChildren());
        }
        return all;
    }

    @Override
    public String toString() {
        return title + " (" + id + ")";
    }
}
