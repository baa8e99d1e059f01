package com.melratec.braviria.map.osmmap

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melratec.braviria.map.MapClusterIconRenderer
import com.melratec.braviria.map.MapItem
import com.melratec.braviria.map.MapPosition
import com.melratec.braviria.map.MapType
import com.melratec.braviria.map.MapView
import dagger.hilt.android.AndroidEntryPoint
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay

/**
 * MapView backed by osmdroid, drawing tiles from OSMMapURL and grouping markers with
 * OSMCustomClusterOverlay.
 */
@AndroidEntryPoint(MapView::class)
class OSMMapView : Hilt_OSMMapView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Read only when loadMap builds the cluster overlay, so set it before loadMap; later changes
     * do not reach that overlay.
     */
    override var clusterIconRenderer: MapClusterIconRenderer? = null

    private var map: org.osmdroid.views.MapView? = null
    private var clusterOverlay: OSMCustomClusterOverlay? = null
    private var myLocationOverlay: MyLocationNewOverlay? = null
    /**
     * Kept so items passed before loadMap are shown once the map exists, and so zoomToShowAllItems
     * has points to fit.
     */
    private var items: List<MapItem> = emptyList()
    private var listener: ((MapItem?) -> Unit)? = null
    private var onMapReadyListener: (() -> Unit)? = null

    /**
     * Reports 0 until the map is loaded.
     */
    override val zoomLevel: Float
        get() = map?.zoomLevelDouble?.toFloat() ?: 0f

    /**
     * Order matters: the tile source needs the map to exist, and showItems needs the cluster
     * overlay, so those steps come after each is built.
     */
    override fun loadMap(fragment: Fragment) {
        // osmdroid requires a user agent before it fetches any tile.
        Configuration.getInstance().userAgentValue = context.packageName

        val map = org.osmdroid.views.MapView(context)
        this.map = map
        // The toolbar moves the screen's content into its own layout: a detach must not tear the map down
        map.setDestroyMode(false)
        map.setMultiTouchControls(true)
        map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // Scales the 256 px tiles by screen density, so tile content keeps its size on dense
        // screens.
        map.isTilesScaledToDpi = true
        map.minZoomLevel = 3.0
        // Does nothing while map is null, so it must follow the assignment above.
        setMapType(MapType.NORMAL)
        addView(map, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // A tap on the map itself, away from any marker, reports null.
        map.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
                listener?.invoke(null)
                // Returning false leaves the tap unconsumed, so other overlays still see it.
                return false
            }

            override fun longPressHelper(p: GeoPoint?): Boolean = false
        }))

        val locationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(context), map)
        // Location updates start as soon as the map loads, not only when moveToCurrentLocation is
        // called.
        locationOverlay.enableMyLocation()
        map.overlays.add(locationOverlay)
        myLocationOverlay = locationOverlay

        val cluster = OSMCustomClusterOverlay(context, clusterIconRenderer)
        // Added after the events overlay, so osmdroid offers it a tap first; a marker click
        // returns true, so it never also reports null.
        map.overlays.add(cluster)
        clusterOverlay = cluster

        map.controller.setZoom(appConfig.ZOOM_LEVEL_DEFAULT.toDouble())
        // Applies items given before the map existed.
        showItems(items)
        // Ready once laid out, so camera moves made by the listener have a size to work with.
        map.post {
            onMapReadyListener?.invoke()
        }
    }

    override fun moveTo(position: MapPosition) {
        // Animates for 500 ms to the given centre and zoom.
        map?.controller?.animateTo(GeoPoint(position.lat, position.lng), position.zoom.toDouble(), 500L)
    }

    override fun moveToCurrentLocation() {
        val overlay = myLocationOverlay ?: return
        // Without a fix yet, the move happens once the first one arrives.
        overlay.runOnFirstFix {
            // osmdroid runs the first-fix callback off the main thread, so the camera move is
            // posted back to the view's thread.
            overlay.myLocation?.let { location ->
                post {
                    moveTo(MapPosition(location.latitude, location.longitude, appConfig.ZOOM_LEVEL_DEFAULT))
                }
            }
        }
    }

    /**
     * A tap away from any marker reports null.
     */
    override fun setOnItemClickListener(listener: (item: MapItem?) -> Unit) {
        this.listener = listener
    }

    /**
     * Only the zoom is reset; the centre stays where it is.
     */
    override fun resetPosition() {
        map?.controller?.zoomTo(appConfig.ZOOM_LEVEL_DEFAULT.toDouble())
    }

    /**
     * Before the map is loaded this reports 0,0 at zoom 0.
     */
    override fun currentPosition(): MapPosition {
        val map = map ?: return MapPosition(0.0, 0.0, 0f)
        return MapPosition(map.mapCenter.latitude, map.mapCenter.longitude, map.zoomLevelDouble.toFloat())
    }

    override fun setMapType(mapType: MapType) {
        val url = OSMMapURL.fromMaptype(mapType)
        // Zoom levels 0 to 19 with 256 px PNG tiles; osmdroid also keys its tile cache by
        // url.name.
        map?.setTileSource(XYTileSource(url.name, 0, 19, 256, ".png", arrayOf(url.url)))
    }

    override fun showItems(items: List<MapItem>) {
        this.items = items
        // Items are stored even without a map, and loadMap shows them later.
        val map = map ?: return
        val cluster = clusterOverlay ?: return
        // Every call replaces all markers rather than adding to them.
        cluster.clearMarkers(map)
        items.forEach { item ->
            val marker = Marker(map)
            marker.position = GeoPoint(item.lat, item.lng)
            marker.icon = BitmapDrawable(resources, item.icon)
            marker.rotation = -item.rotation
            marker.isFlat = true
            // Same anchor as the Google markers: centred, three quarters down the bitmap.
            marker.setAnchor(0.5f, 0.75f)
            marker.setOnMarkerClickListener { _, _ ->
                listener?.invoke(item)
                // Consumes the tap so the map-level handler does not also report null.
                true
            }
            cluster.items.add(marker)
        }
        // Markers are added to the overlay's list directly, so a redraw is requested here.
        map.invalidate()
    }

    override fun zoomToShowAllItems(includeOwnLocation: Boolean) {
        // With no items nothing moves, even when includeOwnLocation is true.
        if (items.isEmpty()) return
        val points = items.map { GeoPoint(it.lat, it.lng) }.toMutableList()
        if (includeOwnLocation) {
            // Without a location fix, the own position is left out and no error is raised.
            myLocationOverlay?.myLocation?.let { points.add(it) }
        }
        map?.zoomToShow(points)
    }

    override fun setOnMapReadyListener(onMapReady: () -> Unit) {
        // Read when the callback posted by loadMap runs; a listener set after that is not called
        // for that load.
        onMapReadyListener = onMapReady
    }

    override fun onPause() {
        map?.onPause()
    }

    override fun onresume() {
        map?.onResume()
    }
}
