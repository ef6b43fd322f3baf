// Stand-in for android-maps-utils (its real classes are built against play-services-maps, which
// is replaced here because the Play services app is not present under Robolectric): a cluster at
// a fixed position holding the items put into it.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Equality is identity here, while the real class defines equals and hashCode from its centre and
 * items.
 */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final LatLng center;
    private final List<T> items = new ArrayList<>();

    public StaticCluster(LatLng center) {
        this.center = center;
    }

    public boolean add(T item) {
        return items.add(item);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    @Override
    public LatLng getPosition() {
        return center;
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StaticCluster{center=" + center + ", items.size=" + items.size() + "}";
    }
}
