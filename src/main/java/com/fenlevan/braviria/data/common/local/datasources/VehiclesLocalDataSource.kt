package com.fenlevan.braviria.data.common.local.datasources

import com.fenlevan.braviria.data.common.local.CacheableList
import com.fenlevan.braviria.data.models.Vehicle

/**
 * Holds the vehicle list; its expiry lies cacheDuration seconds ahead.
 */
object VehiclesLocalDataSource : CacheableList<Vehicle> {
    /**
     * Just under the 30-second vehicle poll, so every poll loads the list afresh.
     */
    override val cacheDuration: Int = 29

    override val tag: String = "vehicles"
}
