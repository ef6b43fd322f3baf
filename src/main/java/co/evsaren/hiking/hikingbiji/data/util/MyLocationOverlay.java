package co.evsaren.hiking.hikingbiji.data.util;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.model.DisplayModel;

/**
 * The user's position on a mapsforge map: a marker, over a circle as wide as the fix's accuracy. Nothing is
 * drawn until setPosition gives a position.
 */
public class MyLocationOverlay extends Layer {

    private final Marker marker;
    private final Circle circle;

    public MyLocationOverlay(Marker marker, Circle circle) {
        this.marker = marker;
        this.circle = circle;
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint, Rotation rotation) {
        if (circle != null) {
            circle.draw(boundingBox, zoomLevel, canvas, topLeftPoint, rotation);
        }
        marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint, rotation);
    }

    @Override
    public synchronized void setDisplayModel(DisplayModel displayModel) {
        super.setDisplayModel(displayModel);
        if (circle != null) circle.setDisplayModel(displayModel);
        marker.setDisplayModel(displayModel);
    }

    public synchronized void setPosition(double latitude, double longitude, float accuracy) {
        LatLong latLong = new LatLong(latitude, longitude);
        marker.setLatLong(latLong);
        if (circle != null) {
            circle.setLatLong(latLong);
            circle.setRadius(accuracy);
        }
        requestRedraw();
    }

    @Override
    public void onDestroy() {
        marker.onDestroy();
    }
}
