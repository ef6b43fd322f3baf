package co.evsaren.hiking.hikingbiji.data.util;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.model.DisplayModel;

/**
 * Mapsforge layer that shows the user's position: an accuracy circle with a marker in its middle.
 * Nothing is drawn until setPosition has given a position.
 */
public class MyLocationOverlay extends Layer {
    private final Marker marker;
    private final Circle circle;

    public MyLocationOverlay(Marker marker, Circle circle) {
        this.marker = marker;
        this.circle = circle;
    }

    public synchronized void setPosition(double latitude, double longitude, float accuracy) {
        LatLong latLong = new LatLong(latitude, longitude);
        marker.setLatLong(latLong);
        circle.setLatLong(latLong);
        circle.setRadius(accuracy);
        requestRedraw();
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        if (marker.getLatLong() == null) return;
        circle.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
    }

    @Override
    public synchronized void setDisplayModel(DisplayModel displayModel) {
        super.setDisplayModel(displayModel);
        marker.setDisplayModel(displayModel);
        circle.setDisplayModel(displayModel);
    }

    @Override
    public void onDestroy() {
        marker.onDestroy();
    }
}
