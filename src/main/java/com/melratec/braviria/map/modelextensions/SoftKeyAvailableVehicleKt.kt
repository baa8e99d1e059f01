/*
 * True only when unitType is exactly "STM100", with case counted.
 */
package com.melratec.braviria.map.modelextensions

import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle

fun SoftKeyAvailableVehicle.isSTM100(): Boolean = unitType == "STM100"
