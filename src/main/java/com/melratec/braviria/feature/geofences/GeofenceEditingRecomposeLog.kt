/*
 * Supplies a log message that reads the editing flag only when the message is invoked.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.runtime.MutableState


internal class GeofenceEditingRecomposeLog(
    private val isEditing: MutableState<Boolean>,
) : Function0<String> {
    override fun invoke() = "Recompose Geofences Screen editing ${isEditing.value}"
}
