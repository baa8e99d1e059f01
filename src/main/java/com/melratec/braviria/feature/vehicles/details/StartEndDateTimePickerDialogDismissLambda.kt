/*
 * On dismissal, first sets the end alert state to false, then runs the dismiss callback supplied
 * by the caller.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class StartEndDateTimePickerDialogDismissLambda(
    private val onDismissRequest: () -> Unit,
    private val endAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEndAlert(endAlert, false)
        onDismissRequest()
    }
}
