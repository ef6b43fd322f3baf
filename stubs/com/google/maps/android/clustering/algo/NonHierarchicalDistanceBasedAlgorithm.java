// Stand-in for android-maps-utils (its real classes are built against play-services-maps, which
// is replaced here because the Play services app is not present under Robolectric): the default
// grouping. Positions are put on the Web-Mercator world (256 dp wide at zoom 0, doubling each
// whole zoom level). Going through the items in the order they were added, each item not yet in
// a cluster starts one at its own position, and every item within 100 dp of it on both axes
// joins that cluster unless it already sits in one whose centre is nearer.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final double MAX_DISTANCE_DP = 100.0;

    private final List<T> items = new ArrayList<>();

    @Override
    public synchronized boolean addItem(T item) {
        return items.add(item);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized Collection<T> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(float zoom) {
        double half = MAX_DISTANCE_DP / (256.0 * Math.pow(2.0, Math.floor(zoom))) / 2.0;
        int n = items.size();
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = (items.get(i).getPosition().longitude + 180.0) / 360.0;
            double s = Math.sin(Math.toRadians(items.get(i).getPosition().latitude));
            s = Math.max(-0.9999, Math.min(0.9999, s));
            y[i] = 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        }

        Map<Integer, StaticCluster<T>> clusterOf = new HashMap<>();
        Map<Integer, Double> distanceOf = new HashMap<>();
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < n; i++) {
            if (clusterOf.containsKey(i)) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(items.get(i).getPosition());
            clusters.add(cluster);
            for (int j = 0; j < n; j++) {
                double dx = Math.abs(x[j] - x[i]);
                // Distances wrap across the antimeridian here, while the real algorithm searches a
                // quadtree of unwrapped points, so items on either side of longitude 180 do not
                // group there.
                dx = Math.min(dx, 1.0 - dx);
                double dy = Math.abs(y[j] - y[i]);
                if (dx > half || dy > half) {
                    continue;
                }
                double d = dx * dx + dy * dy;
                StaticCluster<T> current = clusterOf.get(j);
                if (current != null) {
                    // On a tie the item stays in its first cluster here, while the real algorithm
                    // moves it to the newer cluster.
                    if (distanceOf.get(j) <= d) {
                        continue;
                    }
                    current.remove(items.get(j));
                }
                cluster.add(items.get(j));
                clusterOf.put(j, cluster);
                distanceOf.put(j, d);
            }
        }
        return clusters;
    }
}
