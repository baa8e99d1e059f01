package com.melratec.braviria.feature.geofences

import com.melratec.braviria.feature.geofences.geofenceDetails.GeofenceViewModel

import kotlin.Unit

internal class GeofenceSaveReference(
    private val receiver: GeofenceViewModel,
) : Function0<Unit> {
    /**
     * Calls the no-argument onSavePressed of the receiver, which asks the screen to save.
     */
    override fun invoke() = receiver.onSavePressed().let { Unit }
}
