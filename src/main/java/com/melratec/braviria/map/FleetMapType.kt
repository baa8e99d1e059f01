package com.melratec.braviria.map

import com.melratec.braviria.core.map.R
import com.melratec.utils.text

/**
 * The map styles offered in the app settings: OpenStreetMap, or one of the Google map types. int is
 * stored as the setting and equals the ordinal.
 */
enum class FleetMapType(val int: Int) {
    /**
     * These values are what gets stored. Renumbering or reordering them changes what a saved
     * setting means.
     */
    OSM_NORMAL(0),
    GMAPS_NORMAL(1),
    GMAPS_SATELLITE(2),
    GMAPS_HYBRID(3),
    GMAPS_TERRAIN(4),
}

/**
 * The when lists every constant, so a new map type needs a label here before this compiles.
 */
fun FleetMapType.getLocalized(): String = when (this) {
    FleetMapType.OSM_NORMAL -> R.string.account_maps_osm_normal.text
    FleetMapType.GMAPS_NORMAL -> R.string.account_maps_gmaps_normal.text
    FleetMapType.GMAPS_SATELLITE -> R.string.account_maps_gmaps_satellite.text
    FleetMapType.GMAPS_HYBRID -> R.string.account_maps_gmaps_hybrid.text
    FleetMapType.GMAPS_TERRAIN -> R.string.account_maps_gmaps_terrain.text
}
