/*
 * Runs as one PollRepository step in which the data and the error of the same resource are handled
 * separately: storage and broadcast need data, and the token refresh needs a 403.
 */
package com.fenlevan.braviria.ui.domain.polling.alertevent

import com.fenlevan.braviria.data.common.APIAsyncManager
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.datasources.AlertEventsLocalDataSource
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.polling.PollRepository
import com.fenlevan.braviria.ui.domain.token.refreshToken

/**
 * Each poll loads the latest 100 alert events, stores them and broadcasts the unread count; a 403
 * refreshes the token.
 */
class AlertEventPoll : PollRepository {
    override suspend fun poll() {
        val resource = APIAsyncManager(Injector.instance.settings, false)
            .request(true, APIRequestMethod.GET, "v1/alert-events", mapOf("limit" to "100"))
            .resource<List<AlertEvent>>("alert_events")

        resource.data?.let { alertEvents ->
            AlertEventsLocalDataSource.setObject(alertEvents, Injector.instance.settings)
            // markRead true counts as read while false and null both count as unread, so events
            // marked true, false and null give an unread count of 2, sent as a string.
            App.instance.sendBroadcast("broadcast_notifications", "unread" to alertEvents.count {
                it.markRead != true
            }.toString())
        }
        // Checked after the data step, so a 403 without data stores and broadcasts nothing.
        if (resource.error?.statusCode == 403) refreshToken()
    }
}
