/*
 * Drives creating or editing one geofence and publishes the results as a StateFlow of
 * GeofenceUIState. Each handler builds a fresh state object, so error, moveToLatLng and
 * savePressed last only until the next change, while mapType is copied forward by hand. The
 * parameterless onSavePressed only raises savePressed. The suspending overload then validates the
 * input, calls the repository, and either reports an error or stores the returned geofence and
 * asks the screen to close.
 */
package com.melratec.braviria.feature.geofences.geofenceDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.fenlevan.braviria.data.models.models.Geofence
import com.melratec.braviria.feature.geofences.components.GeofenceMapType
import com.melratec.braviria.feature.geofences.extensions.toGeofencePosition
import com.melratec.braviria.feature.geofences.helpers.GeocoderHelperInterface
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GeofenceViewModel(
    var geofence: Geofence?,
    val repository: GeofenceRepository,
    val geocoderHelper: GeocoderHelperInterface,
    val settings: GeofencesSettingsManager,
) : ViewModel() {
    init {
        geofence?.let {
            // Adds a hash prefix to a colour that lacks one, so "FF0000" becomes "#FF0000". A null
            // colour makes the comparison false and is left as null.
            if (geofence?.colour?.contains("#") == false) {
                geofence?.colour = "#${geofence?.colour}"
            }
        }
    }

    private val _uiState: MutableStateFlow<GeofenceUIState> =
        MutableStateFlow(GeofenceUIState())

    val uiState: StateFlow<GeofenceUIState>
        get() = _uiState

    /**
     * Whenever the geocoder helper delivers a result, the new state moves the map there and clears
     * any earlier error or savePressed flag.
     */
    fun onSearchPressed(query: String) {
        geocoderHelper.getLocationFromAddress(
            strAddress = query,
        ) { latLng ->
            _uiState.value = GeofenceUIState(
                moveToLatLng = latLng,
                mapType = _uiState.value.mapType,
            )
        }
    }

    /**
     * Only tells the screen that a save was requested; it does no validation or saving itself.
     */
    fun onSavePressed() {
        _uiState.value = GeofenceUIState(
            savePressed = true,
            mapType = _uiState.value.mapType,
        )
    }

    suspend fun onSavePressed(geofence: Geofence, positions: List<LatLng>): Boolean {
        if (positions.isEmpty()) {
            _uiState.value = GeofenceUIState(
                error = NewGeofenceError.NotEnoughPoints,
                mapType = _uiState.value.mapType,
            )
            return false
        }
        // Only a non-null blank name is rejected here. The calls below assert that name,
        // description and colour are non-null.
        if (geofence.name?.isBlank() == true) {
            _uiState.value = GeofenceUIState(
                error = NewGeofenceError.EmptyName,
                mapType = _uiState.value.mapType,
            )
            return false
        }
        // The geofence held by the view model, not the argument, decides between create and
        // update. After a successful create, the stored response makes later saves go to update.
        val response = if (this.geofence == null) {
            repository.createGeofence(
                name = geofence.name!!,
                description = geofence.description!!,
                positions = positions.map { it.toGeofencePosition() },
                radius = geofence.radius,
                colour = geofence.colour!!,
            )
        } else {
            repository.updateGeofence(
                id = geofence.id,
                name = geofence.name!!,
                description = geofence.description!!,
                positions = positions.map { it.toGeofencePosition() },
                radius = geofence.radius,
                colour = geofence.colour!!,
            )
        }

        if (response.error != null) {
            _uiState.value = GeofenceUIState(
                error = NewGeofenceError.Generic,
                mapType = _uiState.value.mapType,
            )
            return false
        } else {
            this.geofence = response.data!!
            // This state omits mapType, so it falls back to NORMAL.
            _uiState.value = GeofenceUIState(
                screenShouldClose = true,
            )
            return true
        }
    }

    /**
     * Stores the chosen style in settings and resets every other state field to its default.
     */
    fun selectedMapType(type: GeofenceMapType) {
        settings.geofencesMapStyle = type
        _uiState.value = GeofenceUIState(
            mapType = type,
        )
    }

    companion object {
        /**
         * Lets a ViewModelProvider build the view model with these dependencies. It returns a
         * GeofenceViewModel for any requested modelClass, cast to T.
         */
        fun provideFactory(
            geofence: Geofence?,
            repository: GeofenceRepository,
            geocoderHelper: GeocoderHelperInterface,
            settings: GeofencesSettingsManager,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GeofenceViewModel(
                        geofence = geofence,
                        repository = repository,
                        geocoderHelper = geocoderHelper,
                        settings = settings,
                    ) as T
            }
    }
}
