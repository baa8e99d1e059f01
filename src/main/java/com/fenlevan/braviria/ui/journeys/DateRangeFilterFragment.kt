/*
 * Shows three range buttons (last seven days, last day, custom range), highlights the chosen one
 * and reports the resulting DateRange to a single listener. onViewCreated preselects the one-day
 * button and wires the click listeners. A caller can also pick a button by position through
 * select(index). The result is kept in selectedRange, which stays null until the view has been
 * created.
 */
package com.fenlevan.braviria.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.ViewDateRangeFilterBinding
import com.braviria.components.views.DatePickerDialog
import com.melratec.utils.DateRange
import com.melratec.utils.color
import com.melratec.utils.timestamp
import com.melratec.utils.timestampAddDays
import com.melratec.utils.viewBinding
import java.util.Date

class DateRangeFilterFragment : Fragment() {

    private val binding by viewBinding(ViewDateRangeFilterBinding::bind)

    /**
     * Read from the current view's binding on each use, so a view made again (back from the back
     * stack) gets its own buttons; touching buttons before onViewCreated fails.
     */
    val buttons
        get() = listOf(binding.sevenDays, binding.oneDay, binding.range)

    private var onRangeSelected: ((DateRange) -> Unit)? = null
    var selectedRange: DateRange? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_date_range_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the click listeners are wired, and usually before any caller has set
        // onRangeSelected. The one-day default is stored in selectedRange, but it reaches a
        // listener only if one was set earlier.
        select(binding.oneDay)
        for (button in buttons) {
            button.setOnClickListener {
                select(button)
            }
        }
    }

    /**
     * The index follows the order of the buttons list: 0 is seven days, 1 is one day and 2 is the
     * custom range. Any other index throws IndexOutOfBoundsException.
     */
    fun select(index: Int) {
        select(buttons[index])
    }

    private fun select(item: TextView) {
        for (i in buttons) {
            i.setTextColor(if (item == i) {
                R.color.theme_journey_range_selector_text_selected.color
            } else {
                R.color.theme_journey_range_selector_text_unselected.color
            })
            i.setBackgroundColor(if (item == i) {
                R.color.theme_journey_range_selector_bg_selected.color
            } else {
                R.color.theme_journey_range_selector_bg_unselected.color
            })
        }

        // Both fixed ranges end at the current time and start that many days earlier; for example,
        // seven days gives (to minus seven days, to).
        val to = Date().timestamp
        if (item == binding.sevenDays) {
            selectedRange = DateRange(to.timestampAddDays(-7), to)
            onRangeSelected?.invoke(selectedRange!!)
        }
        else if (item == binding.oneDay) {
            selectedRange = DateRange(to.timestampAddDays(-1), to)
            onRangeSelected?.invoke(selectedRange!!)
        }
        else if (item == binding.range) {
            // The custom range is asynchronous: the button is highlighted at once, but
            // selectedRange and the listener change only when the dialog returns start and end.
            DatePickerDialog.selectRange(requireContext()) { start, end ->
                selectedRange = DateRange(start.timestamp, end.timestamp)
                onRangeSelected?.invoke(selectedRange!!)
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnRangeSelected(listener: (DateRange) -> Unit) {
        onRangeSelected = listener
    }
}
