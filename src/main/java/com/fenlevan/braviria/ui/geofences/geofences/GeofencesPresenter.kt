package com.fenlevan.braviria.ui.geofences.geofences

import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads both lists when created; a failed request leaves the list the view already shows.
 */
class GeofencesPresenter(
    private val view: GeofencesContract.View,
    private val geofenceRepository: GeofenceRepository,
    private val alertRepository: AlertRepository,
    private val scope: CoroutineScope
) : GeofencesContract.Presenter {

    /**
     * Both loads are launched together and may finish in either order; each sets only its own
     * list.
     */
    init {
        refreshGeofences()
        refreshAlerts()
    }

    override fun refreshGeofences() {
        // Every refresh is a new coroutine in scope, so cancelling scope stops any load still
        // running.
        scope.launch {
            geofenceRepository.getGeofences().data?.let { view.setGeofences(it) }
        }
    }

    override fun refreshAlerts() {
        scope.launch {
            alertRepository.getAlerts().data?.let { view.setAlerts(it) }
        }
    }

    /**
     * The alerts are reloaded only after the deletion succeeded.
     */
    override fun deleteAlert(alert: Alert) {
        scope.launch {
            val resource = alertRepository.deleteAlert(alert.alertId)
            if (resource.error == null) refreshAlerts()
        }
    }
}
