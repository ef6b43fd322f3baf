/*
 * Mutable carrier describing an offline-map download request: a name, a map type code, the LatLng
 * corners of the area, and the zoom levels that were picked.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * EventBus message for an offline-map download picked on the map screen: name, type, area corners and zoom levels.
 */
public class OfflineMapEvent {
    private int eventCode;
    private String mapName;
    private int mapType;
    /**
     * Holds one flag for each zoom level. The getter returns this same array, so a receiver that
     * edits it also changes the event.
     */
    private boolean[] zoomLevels;
    /**
     * Keeps the ArrayList reference the sender supplied; it is not copied.
     */
    private ArrayList<LatLng> latLngList;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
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

    public boolean[] getZoomLevels() {
        return zoomLevels;
    }

    public void setZoomLevels(boolean[] zoomLevels) {
        this.zoomLevels = zoomLevels;
    }

    public ArrayList<LatLng> getLatLngList() {
        return latLngList;
    }

    public void setLatLngList(ArrayList<LatLng> latLngList) {
        this.latLngList = latLngList;
    }
}
