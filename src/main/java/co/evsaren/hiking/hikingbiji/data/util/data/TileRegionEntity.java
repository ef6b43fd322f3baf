package co.evsaren.hiking.hikingbiji.data.util.data;

/** The tile rectangle (inclusive) that covers a region at one zoom level. */
public class TileRegionEntity {
    private final int minX, maxX, minY, maxY, zoom;

    public TileRegionEntity(int minX, int maxX, int minY, int maxY, int zoom) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.zoom = zoom;
    }

    public int getMinX() { return minX; }
    public int getMaxX() { return maxX; }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }
    public int getZoom() { return zoom; }
}
