// Stand-in for mapsforge POI (not served here): one POI read from a POI file: its id, position and
// tags; its name is the value of its "name" tag.
package org.mapsforge.poi.storage;

import org.mapsforge.core.model.Tag;

import java.util.Set;

public class PointOfInterest {

    private final long id;
    private final double latitude;
    private final double longitude;
    private final Set<Tag> tags;

    public PointOfInterest(long id, double latitude, double longitude, Set<Tag> tags) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tags = tags;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The POI's tags; the set can be added to. */
    public Set<Tag> getTags() {
        return tags;
    }

    /** The value of the "name" tag, or null when there is none. */
    public String getName() {
        for (Tag tag : tags) {
            if ("name".equals(tag.key)) {
                return tag.value;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "PointOfInterest(id=" + id + ", lat=" + latitude + ", lon=" + longitude + ", tags=" + tags + ")";
    }
}
