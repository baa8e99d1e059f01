package com.fenlevan.braviria.ui.journeys.daterange

import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Contract between the date range picker screen and its presenter.
 */
interface DateRangeContract {

    interface View {
        /**
         * May be empty; close then gets null for both ends.
         */
        fun getSelectedDates(): List<CalendarDay>
        /**
         * Start and end are in milliseconds; both are null when no day is selected.
         */
        fun close(start: Long?, end: Long?)
    }

    interface Presenter {
        fun saveRange()
    }
}
