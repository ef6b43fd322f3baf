/*
 * Immutable value set once in the constructor. The five ints are stored exactly as given, with no
 * check that min is not above max or that the zoom is valid.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

/**
 * A block of map tiles at one zoom level: tile x from minX to maxX and y from minY to maxY.
 */
public class TileRegionEntity {
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;
    private final int zoom;

    public TileRegionEntity(int minX, int maxX, int minY, int maxY, int zoom) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.zoom = zoom;
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getZoom() {
        return zoom;
    }
}
