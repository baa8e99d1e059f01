/*
 * Adapts a MapItem for the clustering library, taking its position from the item's lat and lng.
 */
package com.melratec.braviria.map.gmap

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.melratec.braviria.map.MapItem

class GMapClusterItem(
    val mapItem: MapItem
) : ClusterItem {

    override fun getPosition(): LatLng {
        return LatLng(mapItem.lat, mapItem.lng)
    }

    /**
     * An empty title and snippet and a null z-index give markers no info text and the default
     * stacking.
     */
    override fun getTitle(): String? = ""
    override fun getSnippet(): String? = ""
    override fun getZIndex(): Float? = null

}
