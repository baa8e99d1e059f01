/*
 * Frames an osmdroid map around a set of points, or around every item of a cluster, by animating
 * to their bounding box; any failure during the zoom is swallowed.
 */
package com.melratec.braviria.map.osmmap

import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

fun MapView.zoomToShow(points: List<GeoPoint>) {
    try {
        // Points with equal latitude and longitude collapse to one before the box is built.
        val geoPoints = points.distinctBy { it.latitude to it.longitude }
        // The zoom is animated with a 100-pixel border, is capped at zoom level 16 and uses a 500
        // ms animation.
        zoomToBoundingBox(
            BoundingBox.fromGeoPointsSafe(geoPoints),
            true,
            100,
            16.0,
            500L
        )
    } catch (e: Exception) {
        // Zooming is best-effort; failures are ignored
    }
}

fun MapView.zoomToShow(cluster: StaticCluster) {
    val geoPoints = (0 until cluster.size).map { i -> cluster.getItem(i).position }
    zoomToShow(geoPoints)
}
