package com.braviria.components.views

import android.content.Context
import com.melratec.utils.from
import com.melratec.utils.supportFragmentManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

/**
 * Custom view of a dialog used for picking both date and time.
 *
 * @param context Current view context.
 * @param title Dialog custom title.
 * @param selected Action invoked on selecting date.
 */
class DateTimePickerDialog(context: Context, title: String,
                           minDate: Calendar? = null,
                           maxDate: Calendar? = null,
                           selected: (time: Long?) -> Unit) {

    /**
     * The chosen value is passed to the action in whole seconds, not milliseconds, and the action
     * gets null when either dialog is cancelled. The time picker opens preset to the current hour
     * and minute in 24-hour mode.
     */
    init {
        /** Create a calendar instance and set to current date. */
        val calendar = Calendar.getInstance()

        /**
         * Create the actual dialog. Simply show it on call, so do not assign to a variable.
         * On date picked call time picker dialog.
         */
        DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->

            /** Create time picker dialog. Once time selected pass full date time to action. */
            val tpd = TimePickerDialog.newInstance({ _, hourOfDay, minute, second ->

                selected.invoke(Calendar.getInstance().from(year, monthOfYear,
                    dayOfMonth, hourOfDay, minute, second).timeInMillis / 1000)

            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)

            /**
             * Set time picker minimum time and restrict selection of date to
             * not be less then this minimum. This means if user picks date equal
             * to min date, he need to pick time as well as it should not enable
             * selection of time before min date and time.
             */
            if (minDate != null && minDate.get(Calendar.YEAR) == year && minDate.get(Calendar.MONTH) == monthOfYear &&
                minDate.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                // Time bounds apply only when the picked day is the boundary day itself; on any
                // other day every time stays selectable.
                tpd.setMinTime(minDate.get(Calendar.HOUR_OF_DAY),
                    minDate.get(Calendar.MINUTE),
                    minDate.get(Calendar.SECOND))
            }

            /**
             * Set time picker maximum time and restrict selection of date to
             * be less then this maximum will enable selection of time.
             */
            if (maxDate != null && maxDate.get(Calendar.YEAR) == year && maxDate.get(Calendar.MONTH) == monthOfYear &&
                maxDate.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                // Same rule as the minimum: only the day equal to the maximum date limits the
                // hour, minute and second.
                tpd.setMaxTime(maxDate.get(Calendar.HOUR_OF_DAY),
                    maxDate.get(Calendar.MINUTE),
                    maxDate.get(Calendar.SECOND))
            }

            // Throws if the context gives no fragment manager, since the dialog cannot be shown
            // without one.
            tpd.show(context.supportFragmentManager!!, "")
            // Cancelling the time step after a date was picked still reports null, so the action
            // never receives a date without a time.
            tpd.setOnCancelListener { selected.invoke(null) }
            tpd.setTitle(title)

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Date bounds are set before the dialog is shown so the first rendering already hides
            // days outside the range.
            if (minDate != null) {
                setMinDate(minDate)
            }

            if (maxDate != null) {
                setMaxDate(maxDate)
            }
        }.also { picker ->
            picker.show(context.supportFragmentManager!!, "")
            picker.setOnCancelListener { selected.invoke(null) }
            picker.setTitle(title)
        }
    }
}
