/*
 * Wraps a GoogleApiClient set up for the location services API and connects it at construction.
 * Once the connection succeeds, the wrapper passes itself to onClientConnected. The caller then
 * uses getCurrentLocation to get a single location through a completion callback.
 */
package com.fenlevan.braviria.ui.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class GoogleAPIClientWrapper(val context: Context,
                             val onClientConnected: (GoogleAPIClientWrapper) -> Unit) : GoogleApiClient.ConnectionCallbacks{

    /**
     * The wrapper registers itself as the connection callbacks, which is how onConnected reaches
     * onClientConnected.
     */
    var googleApiClient: GoogleApiClient? = GoogleApiClient.Builder(context)
        .addConnectionCallbacks(this)
        .addApi(LocationServices.API)
        .build()
        private set

    init {
        // Connection is asynchronous, so location calls are only meaningful after
        // onClientConnected has fired.
        googleApiClient!!.connect()
    }

    override fun onConnected(bundle: Bundle?) {
        onClientConnected(this)
    }

    override fun onConnectionSuspended(i: Int) {

    }

    /**
     * Checks fine-location permission first, then tries the last known fix. Only if there is none
     * does it make a one-shot high-accuracy request. completion is called with null when
     * permission is missing or the client is disconnected.
     */
    fun getCurrentLocation(context: Context,
                           completion: (Location?) -> Unit ) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient!!)
            if (location == null) {
                // The request is for a single update, with a 10000 ms interval and a 1000 ms
                // fastest interval. The listener is not removed here.
                val request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10000)
                    .setFastestInterval(1000)
                    .setNumUpdates(1)
                // Reports null rather than requesting updates on a disconnected client.
                if (googleApiClient?.isConnected == false) completion(null)
                else LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient!!, request) { update -> completion(update) }
            }
            else completion(location)
        }
        else completion(null)
    }
}
