/*
 * Resolves the tile style base URL for a map type; every map type returns BASIC.
 */
package com.melratec.braviria.map.osmmap

import com.melratec.braviria.map.MapType

enum class OSMMapURL(val url: String) {
    BASIC("https://tiles.maptiles.example/styles/osm-bright/");

    companion object {
        fun fromMaptype(mapType: MapType): OSMMapURL {
            return BASIC
        }
    }
}
