/*
 * Puts a Google map inside this view and drives it through the MapView interface. loadMap adds a
 * SupportMapFragment to this view using the host fragment's child fragment manager and asks for
 * the map asynchronously. onMapReady then sets up the map UI, stores gMap, builds the
 * ClusterManager and calls the ready listener. Until that point gMap and clusterManager are null,
 * so their safe calls do nothing. Taps reach one shared listener: a tap on the bare map passes
 * null, and a tap on a cluster item passes its MapItem.
 */
package com.fenlevan.braviria.ui.map.gmap

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.fenlevan.braviria.ui.map.MapClusterIconRenderer
import com.fenlevan.braviria.ui.map.MapItem
import com.fenlevan.braviria.ui.map.MapPosition
import com.fenlevan.braviria.ui.map.MapType
import com.fenlevan.braviria.ui.map.MapView
import com.fenlevan.braviria.ui.util.GoogleAPIClientWrapper

class GMapView : MapView, OnMapReadyCallback {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Set only in loadMap. moveToCurrentLocation and zoomToShowAllItems(true) throw
     * UninitializedPropertyAccessException if they are called before loadMap.
     */
    private lateinit var googleApiClientWrapper: GoogleAPIClientWrapper

    override var clusterIconRenderer: MapClusterIconRenderer? = null
    val gMapFragment = SupportMapFragment()

    /**
     * Becomes this view's id in loadMap, so the fragment transaction can use this view as its
     * container.
     */
    val randomId = 999

    var gMap: GoogleMap? = null
    private var clusterManager: ClusterManager<GMapClusterItem>? = null
    /**
     * Holds the last list given to showItems, so zoomToShowAllItems can fit the original
     * coordinates.
     */
    private var items: List<MapItem> = emptyList()
    private var listener: ((MapItem?) -> Unit)? = null
    private var onMapReadyListener: (() -> Unit)? = null

    /**
     * Reads 0f while the map is not ready.
     */
    override val zoomLevel: Float
        get() = gMap?.cameraPosition?.zoom ?: 0f


    override fun loadMap(fragment: Fragment) {
        // The id must be set before replace, because replace looks up the container by this id.
        id = randomId
        fragment.childFragmentManager.beginTransaction().replace(id, gMapFragment).commit()
        gMapFragment.getMapAsync(this)
        // The callback turns on the my-location layer. It has no effect if it fires before
        // onMapReady, because setLocationEnabled goes through gMap?.
        googleApiClientWrapper =
            GoogleAPIClientWrapper(context) {
                setLocationEnabled()
            }
    }

    override fun moveTo(position: MapPosition) {
        gMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(position.lat, position.lng),
                position.zoom
            )
        )
    }

    override fun moveToCurrentLocation() {
        // A null location leaves the camera where it is. A real fix zooms to 16.
        googleApiClientWrapper.getCurrentLocation(context) { position ->
            position?.let {
                moveTo(
                    MapPosition(
                        position.latitude,
                        position.longitude,
                        16.0f
                    )
                )
            }
        }
    }

    override fun setOnItemClickListener(listener: (MapItem?) -> Unit) {
        this.listener = listener
        // Registers the tap directly if the map already exists. Otherwise onMapReady registers a
        // tap handler that reads the stored listener.
        gMap?.setOnMapClickListener {
            listener(null)
        }
    }

    override fun resetPosition() {
        // Changes only the zoom level and keeps the current target.
        gMap?.animateCamera(
            CameraUpdateFactory.zoomTo(16f)
        )
    }

   override fun currentPosition(): MapPosition? {
        return gMap?.cameraPosition?.let { position ->
            MapPosition(
                position.target.latitude,
                position.target.longitude,
                zoom = position.zoom
            )
        }
    }

    override fun setMapType(mapType: MapType) {
        val newType = getGMapType(mapType)
        // When gMap is null, null never equals newType, so the next line runs as a no-op safe
        // call.
        if (gMap?.mapType == newType) return
        gMap?.mapType = newType
    }

    override fun showItems(items: List<MapItem>) {
        // Items are stored even before the map is ready, but onMapReady does not add them to the
        // cluster manager later.
        this.items = items
        clusterManager?.clearItems()
        clusterManager?.addItems(
            items.map {
                GMapClusterItem(it)
            }
        )
        clusterManager?.cluster()
    }

    override fun zoomToShowAllItems(includeOwnLocation: Boolean) {
        // Returns early because LatLngBounds.Builder.build throws when no point was included.
        if (items.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        items.forEach { mapItem ->
            bounds.include(
                LatLng(
                    mapItem.lat,
                    mapItem.lng
                )
            )
        }
        if (includeOwnLocation) {
            // The bounds are built inside the callback. A null location fits only the items.
            googleApiClientWrapper.getCurrentLocation(context) { position ->
                position?.let { bounds.include(LatLng(it.latitude, it.longitude)) }
                zoomToBounds(bounds.build())
            }
        } else {
            zoomToBounds(bounds.build())
        }
    }

    override fun setOnMapReadyListener(onMapReady: () -> Unit) {
        onMapReadyListener = onMapReady
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap ?: return

        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setIndoorEnabled(false)

        gMap = googleMap
        googleMap.setOnMapClickListener {
            listener?.invoke(null)
        }
        // customize map for app
        clusterManager = ClusterManager(context, googleMap)
        clusterManager?.let {
            // The renderer gets the clusterIconRenderer value held at this moment. Assigning the
            // property later does not reach this renderer.
            it.renderer = CustomClusterRenderer(context, googleMap, it, clusterIconRenderer)
            // The cluster manager gets camera-idle events so it can recluster after zooming. It
            // gets marker clicks so it can pass them on to the cluster and item listeners below.
            googleMap.setOnCameraIdleListener(it)
            googleMap.setOnMarkerClickListener(it)
            it.setOnClusterClickListener {cluster ->
                // zoom to surround items
                val builder = LatLngBounds.Builder()
                cluster.items.forEach { item ->
                    builder.include(item.position)
                }
                // The padding is a quarter of the screen width. For example, 1080 px wide gives
                // 270 px.
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        width,
                        height,
                        (width * 0.25).toInt()
                    )
                )

                // Returning true consumes the click, so the map's default marker handling does not
                // run.
                true
            }
            it.setOnClusterItemClickListener { gClusterItem ->
                listener?.invoke(gClusterItem.mapItem)

                // Returning false lets the map's default marker handling run after the listener.
                false
            }
        }
        // The listener runs after gMap and clusterManager are both set, so a showItems call made
        // from it adds its items straight away.
        onMapReadyListener?.invoke()


    }


    @SuppressLint("MissingPermission")
    private fun setLocationEnabled() {
        // The my-location layer is enabled only when fine location is granted. That check is why
        // the lint warning is suppressed.
        if (ContextCompat.checkSelfPermission(context ?: return, ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            gMap?.isMyLocationEnabled = true
        }
    }

    private fun zoomToBounds( bounds: LatLngBounds) {
        // The padding is a tenth of the screen width. For example, 1080 px gives 108 px.
        val width = context.resources.displayMetrics.widthPixels
        val update = CameraUpdateFactory.newLatLngBounds(
            bounds,
            width,
            context.resources.displayMetrics.heightPixels,
            (width * 0.10).toInt()
        )
        gMap?.animateCamera(update)
    }

    private fun getGMapType(type: MapType?): Int {
        return when (type) {
            MapType.TERRAIN -> GoogleMap.MAP_TYPE_TERRAIN
            MapType.HYBRID -> GoogleMap.MAP_TYPE_HYBRID
            MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
            MapType.NORMAL -> GoogleMap.MAP_TYPE_NORMAL
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * Every constructor calls this, and it has an empty body.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
    }
}
