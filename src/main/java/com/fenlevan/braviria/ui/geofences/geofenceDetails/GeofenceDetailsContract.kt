/*
 * Contract for a geofence screen with a create mode and a details mode that can switch to editing.
 * The view supplies the drawn circle as a Triple of latitude, longitude and radius, along with the
 * typed name, for the presenter to use.
 */
package com.fenlevan.braviria.ui.geofences.geofenceDetails

import com.fenlevan.braviria.data.models.models.Geofence

interface GeofenceDetailsContract {

    interface View {
        fun drawGeofence(geofence: Geofence)
        fun showEditMode(name: String)
        fun showNormalMode(name: String)
        fun showCreateMode()
        fun getCurrentLatLngAndRadius(): Triple<Double, Double, Double>
        fun getName(): String
        fun showCreateError()
        fun showNameNeeded()
        fun close()
    }

    interface Presenter {
        fun mapReady()
        fun isDetailsMode(): Boolean
        fun optionPressed()
    }
}
