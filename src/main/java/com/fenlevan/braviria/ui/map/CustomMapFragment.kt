/*
 * Hosts a map inside a fragment and picks between a Google-backed and an OSM-backed MapView from
 * the settings each time the fragment resumes. The chosen view is added to the fragment's root
 * view and then loaded. When it reports that it is ready, it gets its style and any restored
 * camera position, and the listener found on the host activity or parent fragment is told. The
 * camera position goes into the instance state bundle and is restored on the next map load. The
 * public action methods pass calls to the current MapView and do nothing while there is none, so
 * callers should wait for onMapReady.
 */
package com.fenlevan.braviria.ui.map

import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.map.gmap.GMapView
import com.fenlevan.braviria.ui.map.osmmap.OSMMapView
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.fenlevan.braviria.ui.util.GoogleAPIClientWrapper
import com.melratec.utils.text
import com.melratec.utils.removeFromParent
import org.jetbrains.anko.doAsync
import java.io.IOException
import java.util.Locale

open class CustomMapFragment : Fragment() {

    // Internal properties
    private var mapView: MapView? = null
    /**
     * Applied in the ready callback of every provider that showMapProvider shows, not only the
     * first one.
     */
    private var savedMapPosition: MapPosition? = null
    internal val settings: SettingsManager = Injector.instance.settings
    /**
     * Set in onViewCreated and stays null when neither host implements the interface.
     */
    internal var onMapReadyListener: OnMapReadyListener? = null
    private var locationPermissionChecker: LocationPermissionChecker? = null
    /**
     * Read only in showMapProvider, so a change takes effect on the next provider swap, not on the
     * map already shown.
     */
    var clustering: Boolean = true

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_custom_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null on first creation, so the first map opens at its own default position.
        savedMapPosition = savedInstanceState?.getParcelable("key")

        // The activity is checked first, so if both the activity and the parent fragment implement
        // the listener, the activity gets the callbacks.
        when {
            activity is OnMapReadyListener -> onMapReadyListener = activity as CustomMapFragment.OnMapReadyListener
            parentFragment is OnMapReadyListener -> onMapReadyListener = parentFragment as CustomMapFragment.OnMapReadyListener
            else -> Log.e("ERROR", "The activity $activity must implement OnMapReadyListener")
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the old view before updateMapProvider may replace it. On the first resume
        // mapView is null, so only the provider step runs.
        mapView?.onresume()
        updateMapProvider()
    }

    // Map setup
    private fun updateMapProvider() {
        // Guards the requireContext calls below, which throw when the fragment is detached.
        if (context == null) return

        // Swaps only when the setting and the current view type disagree. For example, turning
        // useGMaps off while a GMapView is shown brings in an OSMMapView. A matching view is kept
        // across resumes.
        when {
            settings.useGMaps && mapView !is GMapView ->
                showMapProvider(GMapView(requireContext()))
            !settings.useGMaps && mapView !is OSMMapView ->
                showMapProvider(OSMMapView(requireContext()))
        }
    }

    private fun showMapProvider(mapView: MapView) {
        // Detaches the old view before the reference is overwritten, so only one map stays in the
        // layout.
        this.mapView?.removeFromParent()
        this.mapView = mapView

        // Attaches only when the root view is a ViewGroup. The map still loads below either way.
        view?.let { ((it as? ViewGroup)?.addView((mapView as View), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))) }

        // The ready listener and the cluster renderer are set before loadMap is called.
        mapView.setOnMapReadyListener {
            mapView.setMapType(getMapStyle(settings.mapStyle))
            savedMapPosition?.let { position -> mapView.moveTo(position) }
            onMapReadyListener?.onMapReady(this)
        }

        mapView.clusterIconRenderer = if (clustering) FleetClusterIconRenderer() else null
        mapView.loadMap(this)
    }

    /**
     * Re-applies the style after a settings change without recreating the view.
     */
    fun refreshMapType() {
        mapView?.setMapType(getMapStyle(settings.mapStyle))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let {
            // Read back in onViewCreated when the fragment is recreated.
            outState.putParcelable("key", it.currentPosition())
        }
    }

    // Actions
    fun resetCamera() {
        mapView?.resetPosition()
    }

    fun showItems(items: List<MapItem>) {
        mapView?.showItems(items)
    }

    fun moveCamera( lat: Double, lng: Double, zoom: Float) {
        mapView?.moveTo(MapPosition(lat, lng, zoom))
    }

    /**
     * Registers only on the MapView present now. A view created later by updateMapProvider does
     * not get this listener.
     */
    open fun setOnItemClickListener(onItemClickedListener: (MapItem?) -> (Unit)) {
        mapView?.setOnItemClickListener {
            onItemClickedListener(it)
        }
    }

    fun zoomToCurrentLocation() {
        mapView?.moveToCurrentLocation()
    }

    fun moveToShowAllItems() {
        mapView?.zoomToShowAllItems()
    }

    fun getZoomLevel(): Float{
        // Returns 0 when no map is shown.
        return mapView?.zoomLevel ?: 0.0f
    }

    /**
     * Geocodes on the calling thread and moves to the first match at zoom 16. An empty result
     * leaves the camera unchanged, and an IOException is only printed.
     */
    fun moveToAddress(address: String){
        val gcd = Geocoder(context, Locale.getDefault())
        try {
            val addresses = gcd.getFromLocationName(address, 1)
            if (addresses.size > 0) {
                mapView?.moveTo(MapPosition(addresses[0].latitude, addresses[0].longitude, 16f))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Gets the current location through GoogleAPIClientWrapper and reverse-geocodes it inside
     * doAsync, so the completion can run off the main thread. It receives null when there is no
     * location, and also when geocoding fails or finds nothing, since first() throws on an empty
     * list and the catch turns that into null.
     */
    fun getCountryCode(completion: (String?) -> (Unit)) {

        val context = Injector.instance.context

        GoogleAPIClientWrapper(context) { googleAPIClientWrapper ->

            googleAPIClientWrapper.getCurrentLocation(context) { location ->

                if (location != null) {

                    doAsync {

                        val address = try {
                            Geocoder(context)
                                    .getFromLocation(location.latitude, location.longitude, 1)
                                    .first()
                        } catch (e: Exception) {
                            null
                        }

                        completion(address?.countryCode)
                    }
                } else {
                    completion(null)
                }
            }
        }
    }

    // Nested classes
    interface OnMapReadyListener {
        fun onMapReady(customMapFragment: CustomMapFragment)
    }

    // Companion objects
    companion object {
        /**
         * Compares the stored style name with each resource string in turn. Names that match none
         * fall back to NORMAL.
         */
        fun getMapStyle(name: String): MapType {
            return when (name) {
                R.string.account_maps_normal.text -> MapType.NORMAL
                R.string.account_maps_satellite.text -> MapType.SATELLITE
                R.string.account_maps_hybrid.text -> MapType.HYBRID
                R.string.account_maps_terrain.text -> MapType.TERRAIN
                R.string.account_maps_dark.text -> MapType.TERRAIN
                else -> MapType.NORMAL
            }
        }
    }
}
