// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// the source of a tile overlay's images. getTile returns NO_TILE where there is no tile, or null
// when the tile cannot be had right now.
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
