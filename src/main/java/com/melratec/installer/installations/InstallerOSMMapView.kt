/*
 * A map view that shows one vehicle as a single centred marker. showVehicle moves that marker on
 * each call, and zoomToVehicle is applied separately. Callers can therefore update the position
 * without changing the user's zoom.
 */
package com.melratec.installer.installations

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import com.fenlevan.braviria.data.models.models.installer.InstallerVehiclePosition
import com.melratec.installer.extensions.mapIcon
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class InstallerOSMMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MapView(context, attrs) {

    private var marker: Marker? = null

    init {
        setMultiTouchControls(true)
    }

    fun showVehicle(position: InstallerVehiclePosition) {
        // The marker is created and added to the overlays only on the first call, then reused, so
        // repeated updates never stack markers.
        val vehicleMarker = marker ?: Marker(this).also {
            it.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
            overlays.add(it)
            marker = it
        }
        vehicleMarker.position = GeoPoint(position.lat, position.lng)
        // When mapIcon returns null the marker keeps the icon it already had.
        position.mapIcon(context)?.let { vehicleMarker.icon = BitmapDrawable(resources, it) }
        invalidate()
    }

    fun zoomToVehicle(position: InstallerVehiclePosition) {
        controller.setZoom(ZOOM_LEVEL)
        controller.setCenter(GeoPoint(position.lat, position.lng))
    }

    companion object {
        private const val ZOOM_LEVEL = 16.0
    }
}
