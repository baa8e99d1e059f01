/*
 * Resolves a free-text address to map coordinates with the platform Geocoder and reports the first
 * match, or null, through onResult. On Android 13 (TIRAMISU) and later the answer comes through a
 * GeocodeListener. On older versions the blocking lookup runs on the caller's thread, and the
 * callback fires before the method returns.
 */
package com.melratec.braviria.feature.geofences.helpers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import java.io.IOException

class GeocoderHelper(val context: Context) : GeocoderHelperInterface {

    private val coder: Geocoder = Geocoder(context)
    override fun getLocationFromAddress(strAddress: String?, onResult: (LatLng?) -> Unit) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Because of the !! here, a null address throws NullPointerException, which the
                // IOException catch does not handle. Max results is 1, so at most one address
                // comes back.
                coder.getFromLocationName(strAddress!!, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // An empty result list gives null rather than an error.
                        val address = addresses.firstOrNull()
                        onResult(
                            address?.toLatLng()
                        )
                    }

                    override fun onError(errorMessage: String?) {
                        onResult(null)
                    }
                })
            } else {
                @Suppress("DEPRECATION")
                val address = coder.getFromLocationName(strAddress!!, 1)?.firstOrNull()
                onResult(
                    address?.toLatLng()
                )
            }
        } catch (e: IOException) {
            // Among thrown exceptions, only IOException is mapped to a null result.
            onResult(null)
        }
    }

    private fun Address.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
