/*
 * Registers alert events as a cached list under "alert_events", with cache duration 59 / 2, which
 * integer division makes 29.
 */
package com.fenlevan.braviria.data.common.local.datasources

import com.fenlevan.braviria.data.common.local.CacheableList
import com.fenlevan.braviria.data.models.models.AlertEvent

object AlertEventsLocalDataSource : CacheableList<AlertEvent> {
    override val cacheDuration: Int = 59 / 2

    override val tag: String = "alert_events"
}
