/*
 * Mutable holder of a name and an int map type, both set in the constructor and changed only
 * through setters, with no validation or other logic.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

/**
 * An offline map region kept on the device: its name and map type.
 */
public class OfflineMapData {
    private String mapName;
    private int mapType;

    public OfflineMapData(String mapName, int mapType) {
        this.mapName = mapName;
        this.mapType = mapType;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }
}
