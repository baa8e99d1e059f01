package com.melratec.braviria.feature.vehicles.details

/**
 * A single shared no-op callback: invoking it does nothing.
 */
internal object EmptyLambda13 : () -> Unit {
    override fun invoke() = Unit
}
