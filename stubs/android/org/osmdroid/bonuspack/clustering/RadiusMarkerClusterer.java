// Stands in for osmbonuspack's RadiusMarkerClusterer (org.osmdroid.bonuspack.clustering), a library
// no registry serves: only the members this app calls, with a plain radius clustering.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Overlay that draws its markers, merging those within a screen radius of each other into one
 * cluster marker while the map zoom is at or below the maximum clustering zoom level.
 */
public class RadiusMarkerClusterer extends Overlay {
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected int mRadiusInPixels;
    protected int mMaxClusteringZoomLevel = 17;

    public RadiusMarkerClusterer(Context context) {
        super();
        mRadiusInPixels = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setMaxClusteringZoomLevel(int zoom) {
        mMaxClusteringZoomLevel = zoom;
    }

    /**
     * Builds the marker shown for a cluster of two or more items.
     */
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        // A plain default marker with no count, where the library draws its cluster icon with the
        // item count.
        marker.setPosition(cluster.getPosition());
        return marker;
    }

    /**
     * Greedy grouping: each marker not yet taken starts a cluster and takes every remaining marker
     * within the radius of it. Above the maximum zoom level every marker stands alone.
     */
    protected ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        boolean clustering = mapView.getZoomLevelDouble() <= mMaxClusteringZoomLevel;
        Projection projection = mapView.getProjection();
        ArrayList<Marker> remaining = new ArrayList<>(mItems);
        Point center = new Point();
        Point other = new Point();
        while (!remaining.isEmpty()) {
            Marker first = remaining.remove(0);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.add(first);
            if (clustering) {
                projection.toPixels(first.getPosition(), center);
                for (int i = remaining.size() - 1; i >= 0; i--) {
                    projection.toPixels(remaining.get(i).getPosition(), other);
                    double dx = other.x - center.x;
                    double dy = other.y - center.y;
                    if (dx * dx + dy * dy <= (double) mRadiusInPixels * mRadiusInPixels) {
                        cluster.add(remaining.remove(i));
                    }
                }
                cluster.setPosition(centerOf(cluster));
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static GeoPoint centerOf(StaticCluster cluster) {
        double lat = 0;
        double lng = 0;
        for (int i = 0; i < cluster.getSize(); i++) {
            lat += cluster.getItem(i).getPosition().getLatitude();
            lng += cluster.getItem(i).getPosition().getLongitude();
        }
        return new GeoPoint(lat / cluster.getSize(), lng / cluster.getSize());
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        // Re-clusters on every draw; the library only does so on a zoom change.
        mClusters = clusterer(mapView);
        Projection projection = mapView.getProjection();
        for (StaticCluster cluster : mClusters) {
            Marker marker = cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView);
            cluster.setMarker(marker);
            marker.draw(canvas, projection);
        }
    }

    /**
     * Taps go to the topmost drawn marker that takes them.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            Marker marker = mClusters.get(i).getMarker();
            if (marker != null && marker.onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }
}
