// Stand-in for android-maps-utils (its real classes are built against play-services-maps, which
// is replaced here because the Play services app is not present under Robolectric): groups items
// by screen distance at the camera zoom (NonHierarchicalDistanceBasedAlgorithm) and has the
// renderer show the clusters. cluster() does the grouping on the main looper (several calls in a
// row make one pass); the camera becoming idle at another zoom regroups. Set as the map's marker
// click, info window click and camera idle listener, it hands clicks on its markers to the
// cluster and item listeners.
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final GoogleMap map;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    /**
     * Used bare here; by default the real manager wraps this algorithm in caching and screen-based
     * adapters, so its getAlgorithm returns the wrapper.
     */
    private final Algorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClusterRenderer<T> renderer;
    private boolean clusterPending;
    private Float clusteredZoom;

    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        MarkerManager markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The old renderer's markers leave the map and the new renderer shows the clusters. */
    public void setRenderer(ClusterRenderer<T> renderer) {
        // The real setRenderer also clears both marker collections, calls onAdd on the new
        // renderer and passes it the click listeners; this stub does none of that, and clicks
        // still reach the listeners through onMarkerClick.
        this.renderer.onRemove();
        this.renderer = renderer;
        cluster();
    }

    public boolean addItem(T item) {
        return algorithm.addItem(item);
    }

    public void clearItems() {
        algorithm.clearItems();
    }

    public void cluster() {
        synchronized (this) {
            if (clusterPending) {
                return;
            }
            clusterPending = true;
        }
        // The real manager groups on a background thread and cancels a pass still running, instead
        // of dropping the new call as this stub does.
        mainHandler.post(() -> {
            synchronized (ClusterManager.this) {
                clusterPending = false;
            }
            float zoom = map.getCameraPosition().zoom;
            clusteredZoom = zoom;
            renderer.onClustersChanged(algorithm.getClusters(zoom));
        });
    }

    @Override
    public void onCameraIdle() {
        if (clusteredZoom == null || clusteredZoom != map.getCameraPosition().zoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            if (onClusterInfoWindowClickListener != null) {
                onClusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
            }
            return;
        }
        T item = renderer.getClusterItem(marker);
        if (item != null && onClusterItemInfoWindowClickListener != null) {
            onClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        onClusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
    }
}
