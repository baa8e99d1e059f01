/*
 * Creates a VehicleMapItem bound to the stored Context, treating a null showSpeed as false.
 */
package com.melratec.braviria.map.markers

import android.content.Context
import com.fenlevan.braviria.data.models.models.Vehicle

open class VehicleMapItemFactory constructor(val context: Context) {
    fun getMapItem(vehicle: Vehicle, showSpeed: Boolean?) =
        VehicleMapItem(context, vehicle, showSpeed ?: false)
}
