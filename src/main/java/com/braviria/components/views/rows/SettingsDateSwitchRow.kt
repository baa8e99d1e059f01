/*
 * Adds a start and end date range to the switch row. The range is chosen through two date pickers
 * whenever the switch is turned on. Turning the switch off clears both dates and reports false
 * with null dates. Turning it on opens a start picker at the current time. A chosen start opens an
 * end picker that begins at the start and is limited by maxRange days when that is set. A valid
 * end reports true with both dates. A cancelled start, a cancelled end or an end before the start
 * turns the switch back off.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braviria.components.views.DateTimePickerDialog
import com.melratec.braviria.core.components.R
import com.melratec.braviria.core.components.databinding.SettingsDateSelectorRowBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.calendar
import com.melratec.utils.text
import com.melratec.utils.getTimestampCalendar
import com.melratec.utils.timestampToFullDate
import com.melratec.utils.views.DropdownToast
import java.util.Calendar
import java.util.Date

class SettingsDateSwitchRow : SettingsSwitchRow, Attributeable {

    /**
     * This is inflated into the base binding's subContainer as a property initializer, so the date
     * labels exist before init installs the listener.
     */
    private val dateSelectorBinding = SettingsDateSelectorRowBinding.inflate(
        LayoutInflater.from(this.context), binding.subContainer as ViewGroup, true
    )

    var startDate: Long? = null
        set(value) {
            // A null date shows the common_none text. The label is updated before the field is
            // stored.
            dateSelectorBinding.start.text = value?.timestampToFullDate() ?: R.string.common_none.text
            field = value
        }
    var endDate: Long? = null
        set(value) {
            dateSelectorBinding.end.text = value?.timestampToFullDate() ?: R.string.common_none.text
            field = value
        }

    /**
     * Counted in days. When it is null, maxEndDate is null and the end picker gets no upper limit.
     */
    var maxRange: Int? = null

    private var onValueChangeListener: ((hasValue: Boolean, startDate: Long?, endDate: Long?) -> Unit)? =
        null

    constructor(context: Context) : super(context) {
        this.init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        setOnCheckedChangeListener {
            if (!it) {
                // Clearing through the setters also resets both labels to the none text.
                startDate = null
                endDate = null
                onValueChangeListener?.invoke(false, startDate, endDate)
            } else {
                DateTimePickerDialog(
                    context,
                    R.string.modes_select_start_date.text,
                    Date().calendar
                ) { newDate ->
                    if (newDate == null) {
                        // A null date means the start picker gave no date, so the switch is turned
                        // back off.
                        setValue(false)
                    } else {
                        // The start is stored before the limit is worked out, because maxEndDate
                        // is computed from startDate.
                        startDate = newDate

                        // Latest selectable end date: start date plus maxRange days
                        val maxEndDate = maxRange?.let { range ->
                            startDate?.getTimestampCalendar()?.also { calendar ->
                                calendar.add(Calendar.DAY_OF_MONTH, range)
                            }
                        }

                        // startDate was just set from a non-null newDate, so the !! holds. The end
                        // picker opens at the start date.
                        DateTimePickerDialog(
                            context,
                            R.string.modes_select_end_date.text,
                            startDate!!.getTimestampCalendar(),
                            maxEndDate
                        ) { newEndDate ->
                            if (newEndDate != null && newEndDate >= (startDate ?: 0L)) {
                                // An end equal to the start is accepted, so a range of a single
                                // moment is allowed.
                                endDate = newEndDate
                                onValueChangeListener?.invoke(true, startDate, endDate)
                            } else {
                                // This is reached when the end picker returns null or an end
                                // before the start. The start date stays stored while the switch
                                // is turned off.
                                DropdownToast.show(
                                    2,
                                    R.string.modes_selected_dates_error.text
                                )
                                setValue(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dates, and with them the labels, are reset directly, so they are cleared whether or not
     * the switch changes state.
     */
    fun clear() {
        setValue(false)
        startDate = null
        endDate = null
    }

    /**
     * Only one listener is kept, so setting a new one replaces the previous one.
     */
    fun setOnValueChangeListener(listener: (hasValue: Boolean, startDate: Long?, endDate: Long?) -> Unit) {
        onValueChangeListener = listener
    }
}
