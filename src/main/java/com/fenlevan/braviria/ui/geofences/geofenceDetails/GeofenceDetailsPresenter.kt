/*
 * Drives the geofence details screen through three modes: creating when no geofence string is
 * given, otherwise viewing, with editing reached from viewing. The constructor picks the first
 * screen, and mapReady supplies a geofence to draw. optionPressed moves to the next mode on each
 * Save press.
 */
package com.fenlevan.braviria.ui.geofences.geofenceDetails

import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.ui.domain.GeofenceRepository

class GeofenceDetailsPresenter(private val view: GeofenceDetailsContract.View, geofenceString: String?): GeofenceDetailsContract.Presenter {

    enum class Mode{
        creating, editing, viewing
    }

    /**
     * For example, a null string (no extra) starts in creating, and any non-null string starts in
     * viewing.
     */
    var currentMode: Mode = if (geofenceString == null) { Mode.creating } else { Mode.viewing }
    var geofence: Geofence? = null

    init {
        if (geofenceString == null) {
            view.showCreateMode()
        } else {
            val geofence = decode<Geofence>(geofenceString)
            this.geofence = geofence
            // The decoded name must be non-null, or the !! throws here.
            view.showNormalMode(geofence.name!!)
        }
    }

    override fun mapReady() {
        if (geofence == null) {
            // Create mode has no decoded geofence, so a default one is made and kept for later
            // calls.
            geofence = Geofence()
        }
        view.drawGeofence(geofence!!)
    }

    override fun isDetailsMode(): Boolean {
        return currentMode == Mode.viewing
    }

    override fun optionPressed() {
        when (currentMode) {
            Mode.viewing -> {
                currentMode = Mode.editing
                view.showEditMode(geofence!!.name!!)
            }
            Mode.editing -> {
                currentMode = Mode.viewing
                updateGeofence()
            }
            Mode.creating -> {
                // isBlank rejects names made only of whitespace, such as "  ", as well as empty
                // ones.
                if (view.getName().isBlank()) {
                    view.showNameNeeded()
                } else {
                    // The mode changes before the repository reports back; success then closes the
                    // screen and error shows a message.
                    currentMode = Mode.viewing
                    val latLngAndRadius = view.getCurrentLatLngAndRadius()
                    GeofenceRepository.createGeofence(latLngAndRadius.first, latLngAndRadius.second, latLngAndRadius.third, view.getName(),
                        success = {
                            view.close()
                        },
                        error = {
                            view.showCreateError()
                        })
                }
            }
        }
    }

    private fun updateGeofence() {

    }
}
