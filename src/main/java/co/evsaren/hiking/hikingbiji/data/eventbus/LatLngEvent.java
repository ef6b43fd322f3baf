/*
 * Mutable carrier that sends either one LatLng, or a list of LatLngs with its GPXRoute parts, to
 * the receiver named by the receiver code. eventCode tells what the payload means.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;

/**
 * Sticky EventBus message from the GPX preview: a point or a route (with its parts) for the receiver it names.
 */
public class LatLngEvent {
    private int eventCode;
    private int receiver;
    private LatLng latLng;
    private List<LatLng> latLngList;
    private List<GPXRoute> gpxPartList;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getReceiver() {
        return receiver;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getLatLngList.
     */
    public void setLatLngList(List<LatLng> latLngList) {
        this.latLngList = latLngList;
    }

    public List<GPXRoute> getGpxPartList() {
        return gpxPartList;
    }

    /**
     * The same reference rule as latLngList applies: the GPXRoute list stays shared with the
     * sender.
     */
    public void setGpxPartList(List<GPXRoute> gpxPartList) {
        this.gpxPartList = gpxPartList;
    }
}
