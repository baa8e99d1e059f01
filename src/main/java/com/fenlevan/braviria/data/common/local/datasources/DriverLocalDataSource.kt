/*
 * Registers drivers as a cached list under the tag "driver", with cache duration 10 * 60 = 600.
 */
package com.fenlevan.braviria.data.common.local.datasources

import com.fenlevan.braviria.data.common.local.CacheableList
import com.fenlevan.braviria.data.models.models.Driver

object DriverLocalDataSource : CacheableList<Driver> {
    override val cacheDuration: Int = 10 * 60

    override val tag: String = "driver"
}
