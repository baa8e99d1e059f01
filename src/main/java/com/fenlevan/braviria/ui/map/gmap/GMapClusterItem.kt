/*
 * Wraps a MapItem for the clusterer, reading its position from the item's current coordinates.
 */
package com.fenlevan.braviria.ui.map.gmap

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.fenlevan.braviria.ui.map.MapItem

class GMapClusterItem(
        val mapItem: MapItem
) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(mapItem.lat, mapItem.lng)
    /**
     * Empty title and snippet mean the marker shows no info text.
     */
    override fun getTitle(): String = ""

    override fun getSnippet(): String = ""

    override fun getZIndex(): Float? = null
}
