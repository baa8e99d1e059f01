package com.fenlevan.braviria.ui.notifications.notifications

import com.fenlevan.braviria.data.common.APIAsyncManager
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.datasources.AlertEventsLocalDataSource
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.Injector
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shows the alert events the poll stored last and marks swiped ones as read on the server.
 */
class NotificationsPresenter(private val view: NotificationsContract.View) : NotificationsContract.Presenter {

    /**
     * This class never cancels the scope, so a mark-read request that has started still finishes
     * after the screen closes.
     */
    private val scope = MainScope()

    override fun onViewResumed() {
        // Opening the list counts every event as seen.
        view.setNotificationsToZero()
        // An event whose markRead is null counts as unread; only true hides it.
        view.showAlertEvents(AlertEventsLocalDataSource.list.filter { it.markRead != true })
    }

    override fun markAsRead(alertEvent: AlertEvent) {
        // The flag is set locally first, so the next resume hides the event even if the request
        // fails. The request sends a list holding one id.
        alertEvent.markRead = true
        scope.launch {
            APIAsyncManager(Injector.instance.settings, false).request(
                true,
                APIRequestMethod.POST,
                "v1/alert-events/mark-read",
                jsonOf("alert_event_ids" to jsonOf(listOf(alertEvent.id)))
            )
        }
    }
}
