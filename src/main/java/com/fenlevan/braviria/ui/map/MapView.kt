/*
 * Defines the map widget that concrete map implementations extend as a RelativeLayout. Callers
 * load it through a fragment, then show and cluster items, move the camera, switch styles and
 * track item clicks. Lifecycle events are passed in through onPause and onresume.
 */
package com.fenlevan.braviria.ui.map

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment

abstract class MapView : RelativeLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    abstract fun resetPosition()
    abstract fun loadMap(fragment: Fragment)
    abstract fun showItems(items: List<MapItem>)
    abstract fun moveTo(position: MapPosition)
    abstract fun setMapType(mapType: MapType)
    abstract fun moveToCurrentLocation()
    /**
     * A default argument in an abstract function carries over to overrides, so callers may omit it
     * and get false.
     */
    abstract fun zoomToShowAllItems(includeOwnLocation: Boolean = false)
    abstract fun setOnMapReadyListener(onMapReady: () -> Unit)
    /**
     * The listener's argument is nullable, so handlers must allow a click that has no item.
     */
    abstract fun setOnItemClickListener(listener: (MapItem?) -> Unit)
    abstract fun currentPosition(): MapPosition?
    open fun onPause() {
    }

    /**
     * These are no-op hooks; subclasses override them and owners must call them, because the base
     * class does not watch the lifecycle itself.
     */
    open fun onresume() {
    }

    /**
     * In the Google Maps renderer, a null value turns clustering off.
     */
    abstract var clusterIconRenderer: MapClusterIconRenderer?

    abstract val zoomLevel: Float
}
