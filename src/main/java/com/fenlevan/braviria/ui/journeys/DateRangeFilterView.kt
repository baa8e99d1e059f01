/*
 * Shows three filter buttons (seven days, one day and a custom range) and reports the chosen
 * DateRange to a single listener. Tapping a button restyles all three buttons. It then either
 * builds a range ending now, or opens DateRangeActivity through CallbackFragment and builds the
 * range from that screen's result. One day is selected while the view is being built, before any
 * listener can be set.
 */
package com.fenlevan.braviria.ui.journeys

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.journeys.daterange.DateRangeActivity
import com.fenlevan.braviria.ui.util.CallbackFragment
import com.melratec.utils.DateRange
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.timestamp
import com.melratec.utils.timestampAddDays
import java.util.Date

class DateRangeFilterView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Order matters: select(index) uses 0 for seven days, 1 for one day and 2 for the custom
     * range. The list is lazy, so it resolves only after init has inflated the layout.
     */
    val buttons by lazy {
        listOf<TextView>(
                findViewById(R.id.sevenDays),
                findViewById(R.id.oneDay),
                findViewById(R.id.range))
    }

    private var onRangeSelected: ((DateRange) -> Unit)? = null


    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_date_range_filter, this)

        val defaultSelection = findViewById<TextView>(R.id.oneDay)

        // onRangeSelected is still null here, so this call only styles the button. A listener set
        // later gets no initial range unless select(index) is called.
        select(defaultSelection)

        buttons.forEach { item ->
            item.setOnClickListener {
                select(item)
            }
        }
    }

    fun setOnRangeSelected(listener: (DateRange) -> Unit) {
        onRangeSelected = listener
    }

    fun select(index: Int) {
        select(buttons[index])
    }

    private fun select(item: TextView) {

        // Only the chosen button gets white text on the filled red background, and the others are
        // reset to gray on the plain border.
        buttons.forEach { button ->
            button.setTextColor((if (item == button) R.color.md_white_1000 else R.color.theme_text_gray_dark).color)
            button.background = (if (item == button) R.drawable.bg_bordered_square_red_filled else R.drawable.bg_bordered_square).drawable
        }

        val now = Date().timestamp

        when (item) {
            findViewById<TextView>(R.id.sevenDays) -> onRangeSelected?.invoke(DateRange(now.timestampAddDays(-7), now))
            findViewById<TextView>(R.id.oneDay) -> onRangeSelected?.invoke(DateRange(now.timestampAddDays(-1), now))
            // The highlight has already moved to this button, so it stays selected even when the
            // picker returns no intent and no range is reported.
            findViewById<TextView>(R.id.range) -> {
                CallbackFragment(DateRangeActivity::class.java, arrayOf()) { resultCode: Int, intent: Intent? ->
                    if (intent != null) {
                        // The picker returns milliseconds; DateRange is built from seconds
                        val start = intent.getLongExtra("start", 0L)
                        val end = intent.getLongExtra("end", 0L)
                        onRangeSelected?.invoke(DateRange(start / 1000, end / 1000))
                    }
                }
            }
        }
    }

}
