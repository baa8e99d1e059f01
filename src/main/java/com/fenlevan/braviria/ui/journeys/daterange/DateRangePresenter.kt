package com.fenlevan.braviria.ui.journeys.daterange

import com.melratec.utils.endOfDayTimestamp
import com.melratec.utils.nextDay
import com.melratec.utils.startOfDayTimestamp
import com.melratec.utils.timestampAddDays

class DateRangePresenter(private val view: DateRangeContract.View) : DateRangeContract.Presenter {

    /**
     * Timestamps are in seconds and converted to milliseconds for the result intent.
     */
    override fun saveRange() {
        val dates = view.getSelectedDates().map { it.date }
        when {
            dates.isEmpty() -> view.close(null, null)
            // A single day covers its start of day through the next day's start.
            dates.size == 1 -> {
                val start = dates.first().startOfDayTimestamp
                view.close(start * 1000, start.timestampAddDays(1) * 1000)
            }
            else -> {
                val start = dates.first().startOfDayTimestamp * 1000
                // The end is the start of the day after the last selected date, so the range
                // covers the final selected day in full.
                val end = dates.last().nextDay.startOfDayTimestamp * 1000
                view.close(start, end)
            }
        }
    }
}
