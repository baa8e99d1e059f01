/*
 * Wraps the geofence endpoints of the app's shared API manager. Each method sends one request
 * through the injected manager, decodes a named field of the response JSON into Geofence models,
 * and passes the result to the success callback. Failures go to the optional error callback.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.Injector

/**
 * Geofence API methods.
 */
object GeofenceRepository {

    /**
     * Asks for up to 100 geofences in a single request, and this code requests no further pages.
     */
    fun getGeofences(success: (List<Geofence>) -> Unit, error: ((APIError) -> Unit)?) {
        // The success lambda expects the response data to hold a "geofences" array, which it turns
        // back into text for decode.
        Injector.instance.apiManager.request(
            true, APIRequestMethod.GET, "v1/geofences",
            mapOf("limit" to "100"),
            { success(decode<List<Geofence>>(it.data!!.getJSONArray("geofences").toString())) },
            error
        )
    }

    /** Create a circle ("fixed") geofence. */
    fun createGeofence(
        lat: Double, lng: Double, radius: Double, name: String,
        success: (Geofence) -> Unit, error: ((APIError) -> Unit)?
    ) {
        // Sends lat and lng nested under "position" and the radius unchanged, with no unit
        // conversion. The reply's "geofence" object is decoded as the created geofence.
        Injector.instance.apiManager.request(
            true, APIRequestMethod.POST, "v1/geofences",
            jsonOf(
                "type" to "fixed", "name" to name,
                "position" to jsonOf("lat" to lat, "lng" to lng),
                "radius" to radius
            ),
            { success(decode<Geofence>(it.data!!.getJSONObject("geofence").toString())) },
            error
        )
    }
}
