// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// a tile layer on the map. It lives in its map's overlay list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {

    private final List<TileOverlay> mapOverlays;
    private final TileProvider tileProvider;
    private final float zIndex;
    private boolean visible;

    /** Made by GoogleMap.addTileOverlay, which passes its own overlay list. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> mapOverlays) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("a tile overlay needs a TileProvider");
        }
        this.mapOverlays = mapOverlays;
        this.tileProvider = options.getTileProvider();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        mapOverlays.add(this);
    }

    public void remove() {
        visible = false;
        mapOverlays.remove(this);
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        return "TileOverlay{provider=" + tileProvider + ", zIndex=" + zIndex + "}";
    }
}
