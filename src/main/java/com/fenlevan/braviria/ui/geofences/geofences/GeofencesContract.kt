/*
 * Contract for the two-tab geofences screen. The presenter pushes complete geofence and alert
 * lists to the view, and a successful deleteAlert is followed by an alert reload.
 */
package com.fenlevan.braviria.ui.geofences.geofences

import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Geofence

interface GeofencesContract {

    interface View {
        fun setGeofences(geofences: List<Geofence>)
        fun setAlerts(alerts: List<Alert>)
        fun isGeofencesTabActive(): Boolean
    }

    interface Presenter {
        fun refreshGeofences()
        fun refreshAlerts()
        fun deleteAlert(alert: Alert)
    }
}
