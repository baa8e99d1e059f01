/*
 * onViewCreated restores any saved camera position and finds an OnMapReadyListener. Each onResume
 * runs updateMapProvider, which may create a GMapView or OSMMapView, add it to the root view group
 * and load it. When that view is ready, the fragment applies the map type, moves to the saved
 * position and notifies the listener. onSaveInstanceState stores the camera under "key", and every
 * forwarding method does nothing while no map view exists.
 */
package com.melratec.braviria.map

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melratec.braviria.core.map.R
import com.melratec.braviria.map.gmap.GMapView
import com.melratec.braviria.map.osmmap.OSMMapView
import com.melratec.utils.removeFromParent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts either a Google or an OSM map view, chosen from the map settings each time the fragment
 * resumes, and forwards camera and item calls to whichever one is showing.
 */
@AndroidEntryPoint(Fragment::class)
open class CustomMapFragment : Hilt_CustomMapFragment() {

    @Inject
    lateinit var settings: MapSettingsManager

    /**
     * Null until the first onResume picks a provider, so calls made before that are dropped.
     */
    private var mapView: MapView? = null
    /**
     * Applied each time a new map view becomes ready, including after a provider switch.
     */
    private var savedMapPosition: MapPosition? = null
    internal var onMapReadyListener: OnMapReadyListener? = null
    /**
     * Kept so that a map view created later gets the same clustering choice.
     */
    private var clustering: Boolean = true

    val zoomLevel: Float
        get() = mapView?.zoomLevel ?: 0.0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_custom_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same key that onSaveInstanceState writes.
        savedMapPosition = savedInstanceState?.getParcelable("key")

        // The activity is checked first, so it wins if both it and the parent fragment implement
        // the listener.
        when {
            activity is OnMapReadyListener -> onMapReadyListener = activity as OnMapReadyListener
            parentFragment is OnMapReadyListener -> onMapReadyListener = parentFragment as OnMapReadyListener
            else -> Log.e("ERROR", "The activity $activity must implement OnMapReadyListener")
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onresume()
        // Runs on every resume so a provider switched in settings takes effect on return.
        updateMapProvider()
    }

    private fun updateMapProvider() {
        // Returns while the fragment is detached, because requireContext would throw.
        if (context == null) return

        // Every style except OSM_NORMAL means Google, so GMAPS_TERRAIN gives a GMapView.
        val useGMaps = settings.mapStyle != FleetMapType.OSM_NORMAL
        when {
            // A view is only replaced when the provider differs. A resume with the same provider
            // keeps the existing view and its items.
            useGMaps && mapView !is GMapView -> showMapProvider(GMapView(requireContext()))
            !useGMaps && mapView !is OSMMapView -> showMapProvider(OSMMapView(requireContext()))
        }
    }

    private fun showMapProvider(mapView: MapView) {
        // The new view starts empty and no items are carried over. The owner repopulates it when
        // onMapReady fires again for the new view.
        this.mapView?.removeFromParent()
        this.mapView = mapView

        (view as? ViewGroup)?.addView(
            mapView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        mapView.setOnMapReadyListener {
            mapView.setMapType(getMapType(settings.mapStyle))
            savedMapPosition?.let { position -> mapView.moveTo(position) }
            onMapReadyListener?.onMapReady(this)
        }

        // Set before loadMap, because GMapView reads the renderer in onMapReady and OSMMapView
        // reads it in loadMap.
        mapView.clusterIconRenderer = if (clustering) FleetClusterIconRenderer() else null
        mapView.loadMap(this)
    }

    fun setClustering(clustering: Boolean) {
        this.clustering = clustering
        // The new choice is stored for any map view created later and also passed to the current
        // one.
        mapView?.clusterIconRenderer = if (clustering) FleetClusterIconRenderer() else null
    }

    fun refreshMapType() {
        mapView?.setMapType(getMapType(settings.mapStyle))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let {
            outState.putParcelable("key", it.currentPosition())
        }
    }

    fun resetCamera() {
        mapView?.resetPosition()
    }

    fun showItems(items: List<MapItem>) {
        mapView?.showItems(items)
    }

    fun moveCamera(lat: Double, lng: Double, zoom: Float) {
        mapView?.moveTo(MapPosition(lat, lng, zoom))
    }

    /**
     * Does nothing while no map view exists yet, so this has to be called after onMapReady. A tap
     * away from any item reports null.
     */
    open fun setOnItemClickListener(onItemClickedListener: (MapItem?) -> Unit) {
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

    fun moveToAddress(address: String) {
        mapView?.moveToAddress(address)
    }

    interface OnMapReadyListener {
        fun onMapReady(customMapFragment: CustomMapFragment)
    }

    companion object {
        /**
         * OSM_NORMAL and GMAPS_NORMAL both map to NORMAL.
         */
        fun getMapType(type: FleetMapType): MapType {
            return when (type) {
                FleetMapType.GMAPS_SATELLITE -> MapType.SATELLITE
                FleetMapType.GMAPS_HYBRID -> MapType.HYBRID
                FleetMapType.GMAPS_TERRAIN -> MapType.TERRAIN
                else -> MapType.NORMAL
            }
        }
    }
}
