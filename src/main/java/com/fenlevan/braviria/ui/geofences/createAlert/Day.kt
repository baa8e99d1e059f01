package com.fenlevan.braviria.ui.geofences.createAlert

import com.melratec.utils.fromHoursMinutes
import java.util.Date

/**
 * One week day of an alert schedule; by default the alert is active for the whole day.
 */
data class Day(
    val startDate: Date = fromHoursMinutes(Date(), 0, 0),
    val endDate: Date = fromHoursMinutes(Date(), 23, 59),
    val weekDay: String
)
