/*
 * Returns the first group with id equal to groupId, or null when groupId is null or nothing
 * matches.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.data.models.models.VehicleGroup

fun <T : VehicleGroup> List<T>.findGroup(groupId: Long?): VehicleGroup? {
    return firstOrNull { it.id == groupId && groupId != null }
}
