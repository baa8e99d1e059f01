/*
 * Carries the map items and whether the provider held exactly one vehicle.
 */
package com.fenlevan.braviria.ui.home.home

import com.melratec.braviria.map.MapItem

data class HomeViewModelData(
  val mapItems: List<MapItem>,
  val singleVehicle: Boolean
)
