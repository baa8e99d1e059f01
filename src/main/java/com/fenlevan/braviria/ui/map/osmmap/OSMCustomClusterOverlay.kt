/*
 * Clusters markers by radius and draws each cluster icon through an optional
 * MapClusterIconRenderer. Each cluster marker is placed at the cluster's position, and tapping it
 * zooms the map to fit the cluster's items. When there is no renderer, cluster markers come back
 * as plain Markers with no icon.
 */
package com.fenlevan.braviria.ui.map.osmmap

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.fenlevan.braviria.ui.map.MapClusterIconRenderer
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class OSMCustomClusterOverlay (val context: Context, val iconRenderer: MapClusterIconRenderer?): RadiusMarkerClusterer(context) {


    init {
        // Without a renderer, clustering is disabled at every zoom level
        if(iconRenderer == null)
        setMaxClusteringZoomLevel(Int.MIN_VALUE)
    }

    /**
     * Each marker is removed from the map before the list is cleared, so none stays drawn once it
     * is untracked.
     */
    fun clearMarkers(mapView: MapView){
        items.forEach {
            it.remove(mapView)
        }
        items.clear()
    }

    override fun buildClusterMarker(cluster: StaticCluster?, mapView: MapView): Marker {
        if(iconRenderer == null) return Marker(mapView)
        // A null cluster gives the renderer a size of 0, but the position read below still needs a
        // non-null cluster.
        val bitmap = iconRenderer.renderClusterIcon(cluster?.size ?: 0, context)

        val bitmapDrawable = BitmapDrawable(bitmap)

        val marker = Marker(mapView)
        marker.setPosition(GeoPoint(cluster!!.position.latitude,cluster!!.position.longitude))
        marker.icon = bitmapDrawable
        marker.setOnMarkerClickListener { marker, mapView ->
              mapView.zoomToShow(cluster)
            return@setOnMarkerClickListener false
        }

        return marker
    }
}
