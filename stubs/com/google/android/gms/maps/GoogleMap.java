// Stand-in for play-services-maps (the Play services app is not present under Robolectric; the
// real library reports SERVICE_INVALID there and never calls onMapReady). The map keeps what is
// added to it (markers, polylines, tile overlays), the camera, map type, style, zoom limits,
// padding, UI settings and listeners as plain state. Camera changes take effect at once; the
// camera listeners are then told on the main looper (move started, move, idle). Nothing is drawn.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    /**
     * The library also defines MAP_TYPE_SATELLITE (2), which this stub lacks.
     */
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private String styleJson;
    private boolean myLocationEnabled;
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private final int[] padding = new int[4];

    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // ---- shapes and overlays ----

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options, tileOverlays);
    }

    /** Removes every marker, polyline and tile overlay. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        for (Polyline p : new ArrayList<>(polylines)) {
            p.remove();
        }
        for (TileOverlay t : new ArrayList<>(tileOverlays)) {
            t.remove();
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.step.apply(this, camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Goes straight to the end of the animation; the listeners hear the move as for moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public float getMaxZoomLevel() {
        return Math.min(MAX_ZOOM, maxZoomPreference);
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = minZoomPreference;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = maxZoomPreference;
    }

    public void resetMinMaxZoomPreference() {
        minZoomPreference = MIN_ZOOM;
        maxZoomPreference = MAX_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding.clone(), density());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    // ---- map settings ----

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** Takes a JSON style array; returns false, keeping the old style, when it does not parse. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            styleJson = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        styleJson = style.getJson();
        return true;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the my-location layer on needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            Context context = view.getContext();
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
        }
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- listeners ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    // ---- used by CameraUpdateFactory and MapView ----

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** Sets the camera within the zoom limits and tells the camera listeners on the main looper. */
    private void setCamera(CameraPosition next, final int reason) {
        camera = clampZoom(next);
        mainHandler.post(() -> {
            if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(reason);
            if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    private CameraPosition clampZoom(CameraPosition c) {
        float lower = Math.max(MIN_ZOOM, minZoomPreference);
        float upper = Math.min(MAX_ZOOM, maxZoomPreference);
        float zoom = Math.max(lower, Math.min(upper, c.zoom));
        return zoom == c.zoom ? c : new CameraPosition(c.target, zoom, c.tilt, c.bearing);
    }

    /** A drag: the first step tells move-started, every step tells move. */
    void dragBy(float dx, float dy, boolean first) {
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(
                new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (first && onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    void dragEnded() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /**
     * A tap at view pixel (x, y): an open info window under it is clicked first, then the topmost
     * visible marker whose icon box (touchWidth x touchHeight above its point) holds it. A marker
     * click the listener does not consume centres the marker and opens its info window. A tap on
     * neither closes the info window and goes to the map click listener.
     */
    void tap(float x, float y, float touchWidth, float touchHeight, float windowWidth, float windowHeight) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isInfoWindowShown()) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            float bottom = p.y - touchHeight;
            if (Math.abs(x - p.x) <= windowWidth / 2 && y <= bottom && y >= bottom - windowHeight) {
                if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(m);
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible()) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.abs(x - p.x) <= touchWidth / 2 && y <= p.y && y >= p.y - touchHeight) {
                boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(m);
                if (!consumed) {
                    setCamera(new CameraPosition(m.getPosition(), camera.zoom, camera.tilt, camera.bearing),
                            OnCameraMoveStartedListener.REASON_API_ANIMATION);
                    m.showInfoWindow();
                }
                return;
            }
        }
        for (Marker m : markers) {
            m.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    @Override
    public String toString() {
        return "GoogleMap{camera=" + camera + ", mapType=" + mapType + ", markers=" + markers.size()
                + ", polylines=" + polylines.size() + ", tileOverlays=" + tileOverlays.size()
                + ", styled=" + (styleJson != null) + "}";
    }
}
