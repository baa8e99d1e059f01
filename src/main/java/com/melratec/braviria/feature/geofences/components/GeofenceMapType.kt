/*
 * Map display modes, each tied to a fixed integer code.
 */
package com.melratec.braviria.feature.geofences.components

enum class GeofenceMapType(val int: Int) {
    NORMAL(0),
    SATELLITE(1),
    HYBRID(2),
    TERRAIN(3)
}
