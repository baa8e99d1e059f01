/*
 * Builds a two-step picker: a Material date dialog first, then a time dialog, merged into one
 * Calendar for onValueSelected. Two boolean states decide which step is visible. Both picker
 * states are remembered outside the steps, so the chosen day is still held when the time step
 * confirms. minDate both seeds the initial selection and, with maxDate, bounds the pickable days
 * through CustomSelectableDates. Dismissing at either step calls the same onDismissRequest.
 */
package com.braviria.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.braviria.core.components.R
import com.melratec.utils.addDays
import com.melratec.utils.getTimestampMilisCalendar
import java.util.Calendar

/**
 * Label for the date step's confirm button; the RowScope receiver matches TextButton's content
 * slot.
 */
private val okText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_ok),
            style = CustomTypography.titleNormal,
        )
    }

/**
 * Cancel label drawn in the theme's error color so it stands apart from the confirm label.
 */
private val cancelText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_cancel),
            color = MaterialTheme.colorScheme.error,
            style = CustomTypography.titleNormal,
        )
    }

/**
 * Example call that limits picking to a range from now until seven days ahead.
 */
private val sampleDialog: @Composable () -> Unit =
    {
        DateTimePickerDialog(
            title = "Set start date", Calendar.getInstance(),
            maxDate = Calendar.getInstance().addDays(7),
            onDismissRequest = {},
            onValueSelected = {} ,
        )
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePickerDialog(
    title: String,
    minDate: Calendar?,
    maxDate: Calendar?,
    onValueSelected: (Calendar) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The two flags make a one-way flow: confirming the date hides the date dialog and shows the
    // time dialog, and nothing switches back to the date step.
    var showingDatePicker by remember { mutableStateOf(true) }
    var showingTimePicker by remember { mutableStateOf(false) }
    // The initial selection is minDate's exact timestamp, or null, which leaves no day selected.
    // The start bound goes back one day because isSelectableDate requires strictly later times:
    // with minDate at 10:00 on the 5th, the bound becomes 10:00 on the 4th, so midnight of the 5th
    // passes and midnight of the 4th does not.
    val dateState =
        rememberDatePickerState(
            initialSelectedDateMillis = minDate?.timeInMillis,
            selectableDates =
                CustomSelectableDates(
                    startDate = minDate?.let { it.addDays(-1) },
                    endDate = maxDate,
                ),
        )
    // The clock starts at minDate's hour and minute, or at the current time when minDate is null.
    // is24Hour = false shows a 12-hour clock with AM/PM.
    val timeState =
        rememberTimePickerState(
            initialHour = (minDate ?: Calendar.getInstance()).get(Calendar.HOUR_OF_DAY),
            initialMinute = (minDate ?: Calendar.getInstance()).get(Calendar.MINUTE),
            is24Hour = false,
        )
    // Once the flag turns false, AnimatedVisibility removes the date dialog from composition after
    // its exit animation.
    AnimatedVisibility(visible = showingDatePicker) {
        DatePickerDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = {
                        showingDatePicker = false
                        showingTimePicker = true
                    },
                ) {
                    okText()
                }
            },
            dismissButton = {
                TextButton(onDismissRequest) {
                    cancelText()
                }
            },
            shape = RectangleShape,
            tonalElevation = 0.dp,
        ) {
            // The title slot replaces the picker's default heading with the caller's text.
            DatePicker(
                state = dateState,
                title = {
                    Text(
                        modifier = Modifier.padding(PaddingValues(start = 24.dp, end = 12.dp, top = 16.dp)),
                        text = title,
                    )
                },
            )
        }
    }
    AnimatedVisibility(visible = showingTimePicker) {
        // Keyed on both states and the callback, so a new onValueSelected from the caller is
        // picked up. The lambda reads the states when clicked, so it sees the latest hour and
        // minute.
        val onConfirm: () -> Unit =
            remember(dateState, timeState, onValueSelected) {
                {
                    // When no day is selected (minDate was null and the user confirmed without
                    // tapping one), confirming does not call onValueSelected.
                    dateState.selectedDateMillis?.let {
                        // Only HOUR_OF_DAY and MINUTE are then replaced, and other fields keep
                        // what the helper's Calendar holds. Example: picking the 5th and 3:30 PM
                        // gives timeState.hour 15, so the result is 15:30 on that day.
                        val calendar = getTimestampMilisCalendar(it)
                        calendar.set(Calendar.HOUR_OF_DAY, timeState.hour)
                        calendar.set(Calendar.MINUTE, timeState.minute)
                        onValueSelected(calendar)
                    }
                }
            }
        // The time step reuses CommonDialog with the same title, and its dismissal ends the whole
        // flow through onDismissRequest.
        CommonDialog(
            title = title,
            onDismissRequest = onDismissRequest,
            onConfirmPressed = onConfirm,
        ) {
            TimePickerContent(state = timeState)
        }
    }
}

/**
 * Both bounds are null here, so every day can be picked, no day is preselected and the clock
 * starts at the current time.
 */
@Composable
@Preview
fun DateTimePickerDialogPreview() {
    AppTheme {
        DateTimePickerDialog(
            title = "Title",
            minDate = null,
            maxDate = null,
            onValueSelected = {},
            onDismissRequest = {},
        )
    }
}

/**
 * Days after startDate and up to endDate can be picked; a null bound leaves that side open.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CustomSelectableDates(
    private val startDate: Calendar?,
    private val endDate: Calendar?,
) : SelectableDates {
    /**
     * The start check is strict and the end check inclusive, both against the picker's day
     * timestamps. With endDate at 18:00 on the 12th, midnight of the 12th passes and midnight of
     * the 13th does not.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        (startDate == null || utcTimeMillis > startDate.timeInMillis) &&
            (endDate == null || utcTimeMillis <= endDate.timeInMillis)

    /**
     * Years are compared by calendar year only and inclusively, so the start and end years stay in
     * the year list while isSelectableDate sets the day-level limits.
     */
    override fun isSelectableYear(year: Int): Boolean =
        (startDate == null || year >= startDate.get(Calendar.YEAR)) &&
            (endDate == null || year <= endDate.get(Calendar.YEAR))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerContent(state: TimePickerState) {
    // Centers the time picker horizontally across the full available width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TimePicker(state = state)
    }
}
