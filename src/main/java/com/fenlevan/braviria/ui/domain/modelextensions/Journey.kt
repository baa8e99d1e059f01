package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.core.modelextensions.distance

// Thins out the positions so that each kept one lies further than (journey distance / size) from the previous one
fun Journey.reduce(size: Int) {
    if (positions.isNullOrEmpty()) {
        return
    }
    // Journey distance is scaled by 1000, so 12.0 over size 100 gives a 120 step; size 0 gives
    // infinity and keeps only the first position.
    val distance: Double = (distance ?: 0.0) * 1000 / size

    var position: VehiclePosition? = positions!!.first()
    val positions: MutableList<VehiclePosition> = mutableListOf()
    while (position != null) {
        positions.add(position)
        position = this.positions?.firstPosition(position, distance)
    }

    this.positions = positions
}

fun List<VehiclePosition>.firstPosition(from: VehiclePosition, distance: Double): VehiclePosition? {
    var position: VehiclePosition? = from
    var index = indexOf(from)
    while (position != null) {
        if (from.distance(position) > distance) {
            return position
        }
        // The scan advances by index, so equal duplicate positions do not make it revisit earlier entries.
        index++
        position = getOrNull(index)
    }
    return null
}

/**
 * Missing start or end times count as 0, which can give a meaningless or negative duration.
 */
val Journey.duration: Long
    get() = (endTime ?: 0) - (startTime ?: 0)

val Journey.movement: Long
    get() = duration - (totalIdleTime ?: 0L)

val Journey.fuelFormatted: String
    get() = fuelUsedLitres?.let { "$it ltr" } ?: "N/A"

val Journey.co2Formatted: String
    get() = co2?.let { "$it kg" } ?: "N/A"
