/*
 * Draws Google Maps markers for GMapClusterItem. Single items get their MapItem's bitmap, rotation
 * and position. Groups get a bitmap from the supplied MapClusterIconRenderer, built from the item
 * count. When no icon renderer is given, clustering is turned off.
 */
package com.melratec.braviria.map.gmap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.melratec.braviria.map.MapClusterIconRenderer

class CustomClusterRenderer(
    private val mContext: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<GMapClusterItem>,
    val iconRenderer: MapClusterIconRenderer?
) :
    DefaultClusterRenderer<GMapClusterItem>(mContext, map, clusterManager) {
    override fun onBeforeClusterItemRendered(item: GMapClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Flat markers lie on the map surface, so the MapItem's rotation is applied relative to
        // the map. The anchor centres the icon horizontally and puts the map point three quarters
        // down its height.
        markerOptions.position(LatLng(item.position.latitude, item.position.longitude))
        markerOptions.flat(true)
        markerOptions.rotation(item.mapItem.rotation)
        markerOptions.anchor(0.5f, 0.75f)
        val bmp = BitmapDescriptorFactory.fromBitmap(item.mapItem.icon)
        markerOptions.icon(bmp)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<GMapClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        val i: Int = 45
        // The !! depends on shouldRenderAsCluster returning false when iconRenderer is null, so no
        // cluster marker is drawn in that case.
        val bmpMarker = iconRenderer!!.renderClusterIcon(cluster.items.size, i, mContext)
        val bmpMarkerDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bmpMarker)
        markerOptions.icon(bmpMarkerDescriptor)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<GMapClusterItem>): Boolean {
        // With a renderer, two or more items form a cluster, and a single item is drawn on its
        // own.
        return if (iconRenderer == null) false else cluster.size > 1
    }
}
