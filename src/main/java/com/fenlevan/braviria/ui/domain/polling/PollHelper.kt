/*
 * Runs two repeating polls, one for vehicles and one for alert events (given periods 30L and 60L),
 * and sends a one-off vehicle-groups request. Calling start again stops the existing polls and
 * invalidates both local caches before replacing them.
 */
package com.fenlevan.braviria.ui.domain.polling

import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.datasources.AlertEventsLocalDataSource
import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.polling.alertevent.AlertEventPoll
import com.fenlevan.braviria.ui.domain.polling.vehicle.VehiclePoll

class PollHelper {

    /**
     * Both stay null until the first start. Stop does not clear them, so any later start takes the
     * stop-and-invalidate branch.
     */
    private var vehiclesPollManager: PollObject? = null
    private var alertsPollManager: PollObject? = null

    /*
     Start the vehicles and alerts polling for vehicles and alert events, and load the vehicle groups
     */
    fun start() {
        if (vehiclesPollManager != null || alertsPollManager != null) {
            stop()
            VehiclesLocalDataSource.invalidateCache(Injector.instance.settings)
            AlertEventsLocalDataSource.invalidateCache(Injector.instance.settings)
        }
        vehiclesPollManager = PollObject(VehiclePoll(), 30L).start()
        alertsPollManager = PollObject(AlertEventPoll(), 60L).start()
        // Both callbacks are empty, so the response and any failure are ignored here.
        Injector.instance.apiManager.request(true, APIRequestMethod.GET, "v1/vehicle-groups", mapOf("limit" to "100"), {}, {})
    }

    /*
     Stop the vehicles and alerts polling
     */
    fun stop() {
        vehiclesPollManager?.stop()
        alertsPollManager?.stop()
    }
}
