package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The driver's score and current-month figures.
 */
@Serializable
class DriverStats : ModelV2 {
    /**
     * Stays 0 when the key is absent.
     */
    var score: Int = 0

    /**
     * Journey count and time of the current month; null when the key is absent.
     */
    @SerialName("current_month")
    var currentMonth: DriverStatsCurrentMonth? = null
}
