/*
 * Groups osmdroid markers by screen radius and draws each group as one marker, with a bitmap from
 * the optional renderer that shows the item count. Tapping that marker zooms the map to fit the
 * group's items. Without a renderer, clustering is switched off and only bare markers are built.
 */
package com.melratec.braviria.map.osmmap

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.melratec.braviria.map.MapClusterIconRenderer
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class OSMCustomClusterOverlay(
    val context: Context,
    val iconRenderer: MapClusterIconRenderer?,
) : RadiusMarkerClusterer(context) {

    init {
        // Without an icon renderer, clustering is effectively disabled at every zoom level
        if (iconRenderer == null)
            setMaxClusteringZoomLevel(Int.MIN_VALUE)
    }

    /**
     * Each marker is detached from the given map before the list is emptied, so none stays drawn
     * after clearing.
     */
    fun clearMarkers(mapView: MapView?) {
        items.forEach {
            it.remove(mapView)
        }
        items.clear()
    }

    override fun buildClusterMarker(
        cluster: StaticCluster?,
        mapView: MapView?
    ): Marker {
        if (iconRenderer == null)
            // This bare marker gets no position or icon.
            return Marker(mapView)

        val icon = iconRenderer.renderClusterIcon(cluster?.size ?: 0, 120, context)
        val mapIcon = BitmapDrawable(icon)

        val marker = Marker(mapView)
        marker.position = GeoPoint(cluster!!.position.latitude, cluster.position.longitude)
        marker.icon = mapIcon
        // Returning false leaves the tap unconsumed, so other handlers can still react after the
        // zoom.
        marker.setOnMarkerClickListener { _, p1 ->
            p1!!.zoomToShow(cluster)
            return@setOnMarkerClickListener false
        }

        return marker
    }
}
