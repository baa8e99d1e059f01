/*
 * Shows a date picker dialog as soon as it is built, opened at today and limited by optional min
 * and max dates. The picked day goes to the callback as a Calendar with the time at 0:00:00, or at
 * 23:59:59 when endOfDay is set, and cancelling passes null. selectRange chains two of these
 * dialogs to pick a start and an end date.
 */
package com.braviria.components.views

import android.content.Context
import com.melratec.braviria.core.components.R
import com.melratec.utils.calendar
import com.melratec.utils.from
import com.melratec.utils.supportFragmentManager
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance
import java.util.Calendar
import java.util.Date

/**
 * The instance keeps nothing; all the work happens in init.
 */
class DatePickerDialog(context: Context, title : String, minDate : Calendar? = null, maxDate : Calendar?= null, endOfDay : Boolean = false, selected: (Calendar?) -> Unit) {
    init {
        // Today is both the initially selected day and the last year in the year range.
        val calendar = Calendar.getInstance()

        val datePicker = newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                if (endOfDay) {
                    // With endOfDay the time is 23:59:59, so an end date covers the whole picked
                    // day.
                    selected(Calendar.getInstance().from(year, monthOfYear, dayOfMonth, 23, 59, 59))
                } else {
                    selected(Calendar.getInstance().from(year, monthOfYear, dayOfMonth, 0, 0, 0))
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        datePicker.apply {
            if (minDate != null) {
                this.setMinDate(minDate)
            }

            if (maxDate != null) {
                this.setMaxDate(maxDate)
            }

            // Years from 2019 to this year can be picked, even when minDate or maxDate falls outside
            // that range.
            this.setYearRange(2019, calendar.get(Calendar.YEAR))

            // The !! makes this throw if no fragment manager is found for the context.
            show(context.supportFragmentManager!!, "")
            setOnCancelListener {
                selected(null)
            }
            setTitle(title)
        }
    }


    companion object {
        /**
         * Zobrazi dialog pro vyber rozsahu dat. Najskôr se vybere startDate, potom endDate
         * (nejvice 120 dni po startDate); obe data se predaju do onSelected.
         * Ak endDate chyba alebo je pred startDate, zobrazi sa chyba.
         */
        fun selectRange(context: Context, onSelected : (startDate : Date, endDate : Date) -> Unit) {
            val maxRange = 120
            // Both dates are captured by the nested callbacks and shared between the two dialogs.
            var startDate : Date? = null
            var endDate : Date? = null

            DatePickerDialog(context, R.string.modes_select_start_date.text,
                null,
                null, false,
                { calendar ->
                    if (calendar != null) {
                        startDate = calendar.time
                        val maxDate = startDate!!.calendar
                        // The end dialog allows from startDate up to maxRange days later: a start
                        // on day 1 gives a last allowed end on day 121.
                        maxDate.add(Calendar.DAY_OF_MONTH, maxRange)

                        DatePickerDialog(context, R.string.modes_select_end_date.text,
                            startDate!!.calendar,
                            maxDate, true,
                            { calendar: Calendar? ->
                                if (calendar != null && calendar.time >= startDate!!) {
                                    endDate = calendar.time

                                    onSelected(startDate!!, endDate!!)
                                } else {
                                    DropdownToast.show(2, R.string.modes_selected_dates_error.text)
                                }
                            })
                    }
                }
            )
        }
    }
}
