/*
 * Reformats MOT and tax due dates from yyyy-MM-dd HH:mm:ss to a date-only yyyy-MM-dd string. Null
 * or empty input gives null.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.data.models.VehicleMeta
import com.melratec.utils.from
import com.melratec.utils.timestamp
import com.melratec.utils.timestampFormat
import java.util.Calendar

val VehicleMeta.motFormatted: String? get() = motDueDate.getFormattedDate()

val VehicleMeta.taxFormatted: String? get() = taxDueDate.getFormattedDate()

private fun String?.getFormattedDate(): String? {
    this ?: return null
    if (isNullOrEmpty()) return null

    // A negative timestamp, meaning a date before the epoch, makes the whole function return null
    // through the non-local return inside also.
    return Calendar.getInstance().from(this, "yyyy-MM-dd HH:mm:ss")
        .timestamp
        .also { if (it < 0) return null }
        .timestampFormat("yyyy-MM-dd")
}
