/*
 * Declares the common map widget, a Hilt-injected RelativeLayout. Concrete subclasses supply
 * loading, camera movement, item display, clustering, map type and listeners. The only shared
 * logic turns a free-text address into coordinates and passes them to the subclass's moveTo at the
 * configured default zoom.
 */
package com.melratec.braviria.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.melratec.braviria.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(RelativeLayout::class)
abstract class MapView : Hilt_MapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Inject
    lateinit var appConfig: AppConfig

    abstract var clusterIconRenderer: MapClusterIconRenderer?
    abstract val zoomLevel: Float
    abstract fun currentPosition(): MapPosition
    abstract fun loadMap(fragment: Fragment)
    abstract fun moveTo(position: MapPosition)

    /**
     * Calls Geocoder synchronously on the calling thread and uses only the first match. If there
     * is no match, the map stays where it is.
     */
    fun moveToAddress(address: String) {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val addressList: List<Address>? = geocoder.getFromLocationName(address, 1)
            if (addressList != null && addressList.size > 0) {
                val newPos = MapPosition(
                    lat = addressList[0].latitude,
                    lng = addressList[0].longitude,
                    zoom = appConfig.ZOOM_LEVEL_DEFAULT
                )
                moveTo(newPos)
            }
        } catch (e: IOException) {
            // An IOException, such as a missing network or geocoding service, is only logged, so
            // the camera does not move.
            e.printStackTrace()
        }
    }

    abstract fun moveToCurrentLocation()
    open fun onresume() {}
    open fun onPause() {}
    abstract fun resetPosition()
    abstract fun setMapType(mapType: MapType)
    abstract fun setOnItemClickListener(listener: (item: MapItem?) -> Unit)
    abstract fun setOnMapReadyListener(onMapReady: () -> Unit)
    abstract fun showItems(items: List<MapItem>)
    abstract fun zoomToShowAllItems(includeOwnLocation: Boolean = false)
}
