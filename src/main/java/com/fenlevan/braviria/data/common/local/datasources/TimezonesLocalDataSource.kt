/*
 * Registers one cached Timezones object under "timezones", using the largest Int, 2147483647, as
 * its cache duration.
 */
package com.fenlevan.braviria.data.common.local.datasources

import com.fenlevan.braviria.data.common.local.CacheableObject
import com.fenlevan.braviria.data.models.models.Timezones

object TimezonesLocalDataSource : CacheableObject<Timezones> {
    override val cacheDuration: Int = Int.MAX_VALUE

    override val tag: String = "timezones"
}
