/*
 * Names the error states of a vehicle view, with NONE meaning no error.
 */
package com.melratec.braviria.feature.vehicles.vehicle

enum class VehicleViewError { NO_SUBSCRIPTION, NO_POSITION, PRIVACY, NONE }
