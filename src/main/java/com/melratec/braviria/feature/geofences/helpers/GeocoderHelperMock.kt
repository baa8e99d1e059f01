package com.melratec.braviria.feature.geofences.helpers

import com.google.android.gms.maps.model.LatLng

class GeocoderHelperMock : GeocoderHelperInterface {

    /**
     * This never calls onResult, so callers waiting for a result never receive one.
     */
    override fun getLocationFromAddress(strAddress: String?, onResult: (LatLng?) -> Unit) {
        // Empty
    }
}
