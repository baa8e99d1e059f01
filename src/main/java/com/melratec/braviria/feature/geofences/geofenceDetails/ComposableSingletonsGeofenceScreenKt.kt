/*
 * Builds a sample NewGeofenceScreen in editing mode and keeps it as one shared composable lambda.
 * The screen is backed by a GeofenceViewModel whose repository, geocoder and settings storage are
 * all mocks.
 */
package com.melratec.braviria.feature.geofences.geofenceDetails

import androidx.compose.runtime.Composable
import com.melratec.braviria.feature.geofences.geofences.GeofencesApiManagerMock
import com.melratec.braviria.feature.geofences.helpers.GeocoderHelperMock
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.helpers.MockStorageProvider
import com.melratec.braviria.feature.geofences.network.GeofenceRepositoryImpl

internal object ComposableSingletonsGeofenceScreenKt {
    /**
     * Passing a null geofence means that saving from this screen goes through createGeofence
     * rather than updateGeofence.
     */
    val sampleNewGeofenceScreen: @Composable () -> Unit = @Composable {
        NewGeofenceScreen(
            viewModel = GeofenceViewModel(
                geofence = null,
                repository = GeofenceRepositoryImpl(GeofencesApiManagerMock()),
                geocoderHelper = GeocoderHelperMock(),
                settings = GeofencesSettingsManager(MockStorageProvider()),
            ),
            editing = true,
            onBackPressed = {},
        )
    }
}
