/*
 * Lists the journey sort orders; each nextOrder call steps DEFAULT to HIGH_TO_LOW to LOW_TO_HIGH
 * and back.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

enum class VehicleJourneysOrderBy {
    HIGH_TO_LOW, LOW_TO_HIGH, DEFAULT;

    fun nextOrder(): VehicleJourneysOrderBy {
        return when (this) {
            DEFAULT -> HIGH_TO_LOW
            HIGH_TO_LOW -> LOW_TO_HIGH
            LOW_TO_HIGH -> DEFAULT
        }
    }


}
