/*
 * A switch row that, when turned on, asks for a start date and then an end date through two
 * DateTimePickerDialogs. It shows both dates in its sub-row and reports the result to a listener.
 * Cancelling either picker, or choosing an end before the start, turns the switch back off with
 * setValue(false). Turning the switch off clears both dates and reports false with nulls.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.fenlevan.braviria.ui.util.views.DateTimePickerDialog
import com.melratec.utils.*
import com.melratec.utils.views.DropdownToast
import java.util.Calendar
import java.util.Date

class SettingsDateSwitchRow : SettingsSwitchRow, Attributeable {


    var startDate: Long? = null
        set(value) {
            // A null value shows the none string. The text view exists only after init has
            // inflated the date layout, which a setter call made earlier would not find.
            findViewById<TextView>(R.id.start).text = value?.timestampToFullDate() ?: R.string.common_none.text
            field = value
        }

    var endDate: Long? = null
        set(value) {
            findViewById<TextView>(R.id.end).text = value?.timestampToFullDate() ?: R.string.common_none.text
            field = value
        }

    /**
     * The number of days after today, not after the start date, that the end picker allows. Null
     * means no limit. For example, 7 allows an end date up to seven days after the moment the
     * start date was chosen.
     */
    var maxRange: Int? = null

    private var onValueChangeListener: ((Boolean, Long?, Long?) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflates the start and end labels into the sub container that the parent switch row
        // provides.
        inflate(context, R.layout.settings_date_selector_row, findViewById<RelativeLayout>(R.id.subContainer))
        setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                DateTimePickerDialog(context,
                        R.string.modes_select_start_date.text,
                        Date().calendar) { its ->
                            if (its == null) {
                                // A cancelled start picker turns the switch back off without
                                // storing any date.
                                setValue(false)
                            } else {
                                startDate = its
                                // Select end date
                                val maxDate = this.maxRange?.let {
                                    val calendar = Date().calendar
                                    calendar.add(Calendar.DATE, it)
                                    calendar
                                }
                                // The end picker opens at the chosen start date. When maxRange is
                                // set, it receives maxDate as its upper limit.
                                DateTimePickerDialog(context,
                                        R.string.modes_select_end_date.text,
                                        startDate?.timestampDate?.calendar ?: Date().calendar,
                                        maxDate,
                                        { its ->
                                            if (its != null && its >= (startDate ?: 0L)) {
                                                endDate = its
                                                onValueChangeListener?.invoke(true, startDate, endDate)
                                            } else {
                                                // No end date, or end date before start
                                                DropdownToast.show(2, R.string.modes_selected_dates_error.text)
                                                setValue(false)
                                            }
                                        })
                            }
                        }
            } else {
                startDate = null
                endDate = null
                // The listener is told that the switch is off with both dates cleared, matching
                // the labels that now show none.
                onValueChangeListener?.invoke(false, null, null)
            }
        }
    }

    fun setOnValueChangeListener(listener: (Boolean, Long?, Long?) -> Unit) {
        onValueChangeListener = listener
    }

    /**
     * Turns the switch off and also clears both dates and their labels directly.
     */
    fun clear() {
        setValue(false)
        startDate = null
        endDate = null
    }
}
