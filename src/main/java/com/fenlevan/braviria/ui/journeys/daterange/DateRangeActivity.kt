/*
 * Lets the user pick a day or a span of days on a calendar and returns the choice to the caller as
 * a result. The calendar selects in range mode with 30 dp tiles and null masks for both arrows,
 * and it marks today with a dot. Save hands off to DateRangePresenter, which reads the selection
 * back through getSelectedDates and ends by calling close.
 */
package com.fenlevan.braviria.ui.journeys.daterange

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.melratec.utils.createIntent
import com.melratec.utils.sameDay
import kotlinx.android.synthetic.main.journey_date_range.*
import java.util.Date

class DateRangeActivity : BaseActivity(), DateRangeContract.View {

    private lateinit var presenter: DateRangeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.journey_date_range)

        presenter = DateRangePresenter(this)


        calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE
        calendarView.leftArrowMask = null
        calendarView.rightArrowMask = null
        calendarView.setTileHeightDp(30)
        calendarView.setTileWidthDp(30)

        // Captured once, so the dot stays on this day if the screen is left open past midnight.
        val today = Date()

        calendarView.addDecorator(object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                // Hides the dot once today is part of the selection, so the selection styling
                // shows instead.
                return sameDay(day.date, today) && ! calendarView.selectedDates.contains(day)
            }

            override fun decorate(view: DayViewFacade) {
                view.setBackgroundDrawable(ContextCompat.getDrawable(this@DateRangeActivity, R.drawable.bg_calendar_dot)!!)
            }

        })

        // Re-runs shouldDecorate so the today dot follows the new selection.
        calendarView.setOnRangeSelectedListener { widget, dates ->
            calendarView.invalidateDecorators()
        }

        calendarView.setOnDateChangedListener { view, date, selected ->
            calendarView.invalidateDecorators()
        }


        save.setOnClickListener {
            presenter.saveRange()
        }
    }


    override fun toolbar(): CustomToolbar? = null

    override fun getSelectedDates(): List<CalendarDay> {
        return calendarView.selectedDates
    }


    /**
     * Both values are milliseconds, or null when nothing was selected, and the result code is
     * RESULT_OK in every case.
     */
    override fun close(start: Long?, end: Long?) {
        setResult(Activity.RESULT_OK, createIntent(null, "start" to start, "end" to end))
        finish()
    }


}
