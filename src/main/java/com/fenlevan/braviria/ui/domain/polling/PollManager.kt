/*
 * Runs two PollObject timers, one for vehicles at the configured interval and one for alert events
 * every 60 seconds. start stops any existing timers before it creates and starts new ones, and
 * stop cancels whichever timers exist.
 */
package com.fenlevan.braviria.ui.domain.polling

import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.VehiclePollRepository
import com.melratec.braviria.config.AppConfig

class PollManager(
    val vehicleRepository: VehiclePollRepository,
    val alertEventRepository: AlertEventRepository,
    val appConfig: AppConfig
) {
    private var vehiclesPollManager: PollObject? = null
    private var alertsPollManager: PollObject? = null

    fun start() {
        if(vehiclesPollManager != null || alertsPollManager != null) {
            stop()
        }
        vehiclesPollManager =
            PollObject(vehicleRepository, appConfig.VEHICLE_POLL_INTERVAL.toLong()).start()
        // 60L*1L is 60, which PollObject treats as seconds.
        alertsPollManager = PollObject(alertEventRepository, 60L*1L).start()
    }

    fun stop() {
        vehiclesPollManager?.stop()
        alertsPollManager?.stop()
    }

}
