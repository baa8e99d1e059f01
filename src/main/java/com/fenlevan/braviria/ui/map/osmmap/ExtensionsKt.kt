/*
 * Zooms a MapView to fit a list of points or a cluster's items. Zoom failures are caught and sent
 * to Analytics, with the points as a crash key, so they are not rethrown.
 */
package com.fenlevan.braviria.ui.map.osmmap

import com.fenlevan.braviria.ui.util.Analytics
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

fun MapView.zoomToShow(points: List<GeoPoint>) {
    try {
        // Animated, with a 100 pixel border, a zoom cap of 16.0 and a 500 ms animation.
        zoomToBoundingBox(BoundingBox.fromGeoPointsSafe(points),true,100,16.0,500)
    } catch (ex: Exception) {
        Analytics.getInstance().setCrashKey("bounds", points.joinToString("|"){ "lat:${it.latitude},lng:${it.longitude}"})
        Analytics.getInstance().recordError(ex.localizedMessage ?: ex.toString())
    }
}

fun MapView.zoomToShow(cluster: StaticCluster) {
    val points =
        List(cluster.size) {cluster.getItem(it).position }

    zoomToShow(points)
}
