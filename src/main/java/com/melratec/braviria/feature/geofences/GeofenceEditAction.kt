/*
 * Toolbar right-button action that turns editing on at the first press and asks the view model to
 * save on every press after that.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.runtime.MutableState

import com.melratec.braviria.feature.geofences.geofenceDetails.GeofenceViewModel

import kotlin.Unit

internal class GeofenceEditAction(
    private val mainVM: GeofenceViewModel,
    private var isEditing: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        when {
            // Editing is never turned back off here.
            !isEditing.value -> isEditing.value = true
            else -> mainVM.onSavePressed()
        }
    }
}
