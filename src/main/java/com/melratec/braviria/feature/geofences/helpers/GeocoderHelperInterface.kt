/*
 * Contract for resolving an address to coordinates through a callback, with null meaning no
 * location.
 */
package com.melratec.braviria.feature.geofences.helpers

import com.google.android.gms.maps.model.LatLng

interface GeocoderHelperInterface {
    fun getLocationFromAddress(strAddress: String?, onResult: (LatLng?) -> Unit)
}
