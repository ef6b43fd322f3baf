// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// a map style given as JSON text.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        if (json == null) {
            throw new NullPointerException("json must not be null");
        }
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
