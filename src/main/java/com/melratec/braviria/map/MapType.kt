/*
 * Lists the map display types, each paired with a fixed integer code.
 */
package com.melratec.braviria.map

enum class MapType(val int: Int) {
    NORMAL(0),
    SATELLITE(1),
    HYBRID(2),
    TERRAIN(3),
}
