/*
 * Extension properties that turn a vehicle's MOT and tax due dates from "yyyy-MM-dd HH:mm:ss" text
 * into "yyyy-MM-dd" text, giving null for null or empty input.
 */
package com.melratec.braviria.core.modelextensions

import com.fenlevan.braviria.data.models.models.VehicleMeta
import com.melratec.utils.from
import com.melratec.utils.timestamp
import com.melratec.utils.timestampFormat
import java.util.Calendar

val VehicleMeta.motFormatted: String?
    get() = motDueDate?.getFormattedDate()

val VehicleMeta.taxFormatted: String?
    get() = taxDueDate?.getFormattedDate()

private fun String?.getFormattedDate(): String? {
    if (this.isNullOrEmpty()) return null
    val tax = Calendar.getInstance().from(this, "yyyy-MM-dd HH:mm:ss").timestamp
    // A negative timestamp is also treated as no date and gives null.
    if (tax < 0) return null
    return tax.timestampFormat("yyyy-MM-dd")
}
