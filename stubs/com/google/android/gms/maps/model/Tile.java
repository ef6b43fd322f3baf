// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// one map tile, its size in pixels and its encoded image bytes (PNG or JPEG).
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
