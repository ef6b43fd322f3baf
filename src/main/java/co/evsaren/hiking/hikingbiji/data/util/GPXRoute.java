package co.evsaren.hiking.hikingbiji.data.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity;

/**
 * One part (track) of a parsed GPX file: its points as map coordinates and as locations, and its waypoints.
 */
public class GPXRoute {
    private ArrayList<LatLng> routes = new ArrayList<>();
    private List<Location> locationList = new ArrayList<>();
    private ArrayList<WaypointEntity> waypointEntities = new ArrayList<>();

    public ArrayList<LatLng> getRoutes() {
        return routes;
    }

    public void setRoutes(ArrayList<LatLng> routes) {
        this.routes = routes;
    }

    public List<Location> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<Location> locationList) {
        this.locationList = locationList;
    }

    public ArrayList<WaypointEntity> getWaypointEntities() {
        return waypointEntities;
    }

    public void setWaypointEntities(ArrayList<WaypointEntity> waypointEntities) {
        this.waypointEntities = waypointEntities;
    }
}
