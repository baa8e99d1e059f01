/*
 * Shows a date picker and, once a day is picked, a time picker, then passes a timestamp to
 * selected. The value is the timeInMillis of the Calendar that from builds out of the picked
 * fields, divided by 1000; selected gets null if either dialog is cancelled. Everything runs in
 * the constructor, so creating an instance shows the dialogs. Both pickers start at the current
 * date and time.
 */
package com.fenlevan.braviria.ui.util.views

import android.content.Context
import com.melratec.utils.from
import com.melratec.utils.supportFragmentManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

class DateTimePickerDialog(
    context: Context,
    title: String,
    minDate: Calendar? = null,
    maxDate: Calendar? = null,
    selected: (timestamp: Long?) -> Unit
) {

    init {
        val cal = Calendar.getInstance()

        val startDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->

                fun openTimePicker() {
                    // Dividing by 1000 drops the milliseconds, e.g. 1500 ms becomes 1.
                    val endDialog = TimePickerDialog.newInstance(
                        { view, hourOfDay, minute, second ->
                            selected(Calendar.getInstance().from(year, monthOfYear, dayOfMonth, hourOfDay, minute, second).timeInMillis / 1000)
                        },
                        cal[Calendar.HOUR_OF_DAY],
                        cal[Calendar.MINUTE], true
                    )
                    // The time limits apply only when the picked day equals the bound's own day;
                    // on any other day all times stay open.
                    if (minDate?.get(Calendar.YEAR) == year && minDate[Calendar.MONTH] == monthOfYear && minDate[Calendar.DAY_OF_MONTH] == dayOfMonth)
                        endDialog.setMinTime(minDate[Calendar.HOUR_OF_DAY], minDate[Calendar.MINUTE], minDate[Calendar.SECOND])
                    if (maxDate?.get(Calendar.YEAR) == year && maxDate[Calendar.MONTH] == monthOfYear && maxDate[Calendar.DAY_OF_MONTH] == dayOfMonth)
                        endDialog.setMaxTime(maxDate[Calendar.HOUR_OF_DAY], maxDate[Calendar.MINUTE], maxDate[Calendar.SECOND])
                    endDialog.show(context.supportFragmentManager!!, "")
                    endDialog.setOnCancelListener { selected(null) }
                    endDialog.setTitle(title)
                }
                openTimePicker()
            },
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH]
        )

        // minDate and maxDate restrict which days the date picker offers.
        minDate?.let { startDialog.setMinDate(minDate) }
        maxDate?.let { startDialog.setMaxDate(maxDate) }
        startDialog.show(context.supportFragmentManager!!, "")
        startDialog.setOnCancelListener { selected(null) }
        startDialog.setTitle(title)

    }
}
