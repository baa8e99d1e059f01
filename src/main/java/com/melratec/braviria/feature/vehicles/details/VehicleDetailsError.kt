/*
 * Lists the error kinds for vehicle details: ModeStartBeforeEnd, plus a catch-all Generic.
 */
package com.melratec.braviria.feature.vehicles.details

enum class VehicleDetailsError {
    ModeStartBeforeEnd,

    Generic,
}
