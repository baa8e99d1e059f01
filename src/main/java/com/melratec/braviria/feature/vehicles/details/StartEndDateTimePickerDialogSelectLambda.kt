/*
 * Stores a picked end date-time, clears the end alert, then reports start and end together to the
 * caller.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState
import java.util.Calendar

internal class StartEndDateTimePickerDialogSelectLambda(
    private val onValueSelected: (Calendar?, Calendar?) -> Unit,
    private val end: MutableState<Calendar?>,
    private val endAlert: MutableState<Boolean>,
    private val start: MutableState<Calendar?>
) : (Calendar?) -> Unit {
    override fun invoke(value: Calendar?) {
        setEndDateTime(end, value)
        setEndAlert(endAlert, false)
        // End is read back after the write above, so the new value, possibly null, reaches the
        // callback.
        onValueSelected(getStartDateTime(start), getEndDateTime(end))
    }
}
