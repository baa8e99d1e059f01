/*
 * Customises marker drawing for the maps-utils clusterer. Single items become flat markers that
 * use their MapItem's icon and rotation. Groups of two or more get a bitmap from iconRenderer
 * sized by their item count. If iconRenderer is null, no group is ever drawn as a cluster, so
 * every item shows on its own. Because of that, the cluster drawing path only runs when a renderer
 * exists.
 */
package com.fenlevan.braviria.ui.map.gmap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.fenlevan.braviria.ui.map.MapClusterIconRenderer

class CustomClusterRenderer(
        private val mContext: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<GMapClusterItem>,
        val iconRenderer: MapClusterIconRenderer?
) : DefaultClusterRenderer<GMapClusterItem>(mContext, map, clusterManager) {

    /**
     * 클러스터 아이템 렌더링.
     * @param item 클러스터 아이템.
     * @param markerOptions 마커 옵션.
     */
    override fun onBeforeClusterItemRendered(item: GMapClusterItem, markerOptions: MarkerOptions) {
        // The parent's defaults are set first so the options below replace them.
        super.onBeforeClusterItemRendered(item, markerOptions)

        markerOptions?.let {
            // A flat marker lies on the map and turns with it. The anchor centres the icon across
            // and puts the point three quarters of the way down the bitmap.
            it.position(LatLng(item!!.position.latitude, item.position.longitude))
                    .flat(true)
                    .rotation(item.mapItem.rotation)
                    .anchor(0.5f, 0.75f)
                    .icon(BitmapDescriptorFactory.fromBitmap(item.mapItem.icon))
        }
    }

    /**
     * 클러스터 렌더링.
     * @param cluster 클러스터.
     * @param markerOptions 마커 옵션.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<GMapClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)

        // The forced non-null is reached only for groups that shouldRenderAsCluster accepted, and
        // that needs a renderer.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconRenderer!!.renderClusterIcon(cluster.items.size, mContext)))
    }

    /**
     * 클러스터 모양일 경우.
     * @param cluster 클러스터.
     * @return 2개 이상의 아이템이 모여있고 iconRenderer 가 있을때.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<GMapClusterItem>): Boolean {
        if (iconRenderer == null) {
            return false
        }
        // A group of one is drawn as a plain item; a group of two or more is drawn as a cluster.
        return cluster!!.size > 1
    }
}
