/*
 * The view shows alert events and resets the unread count; the presenter reacts when the list
 * resumes and when an event is marked read.
 */
package com.fenlevan.braviria.ui.notifications.notifications

import com.fenlevan.braviria.data.models.models.AlertEvent

/**
 * Contract between the notifications list and its presenter.
 */
interface NotificationsContract {

    interface View {
        fun showAlertEvents(alertEvents: List<AlertEvent>)
        fun setNotificationsToZero()
    }

    interface Presenter {
        fun onViewResumed()
        fun markAsRead(alertEvent: AlertEvent)
    }
}
