/*
 * Lists map display styles, each with a fixed integer code.
 */
package com.fenlevan.braviria.ui.map

enum class MapType(val int: Int) {
    NORMAL(0),
    SATELLITE(1),
    HYBRID(2),
    TERRAIN(3)
}
