package com.melratec.braviria.feature.geofences

import com.melratec.braviria.feature.geofences.geofenceDetails.GeofenceViewModel

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GeofenceSaveReference(
    receiver: GeofenceViewModel,
) : FunctionReferenceImpl(
        0,
        receiver,
        GeofenceViewModel::class.java,
        "onSavePressed",
        "onSavePressed()V",
        0,
    ),
    Function0<Unit> {
    /**
     * The receiver is cast back to GeofenceViewModel, so the class only works with that receiver
     * type. The metadata passed to the superclass names onSavePressed with no arguments and a void
     * return.
     */
    override fun invoke() = (receiver as GeofenceViewModel).onSavePressed().let { Unit }
}
