/*
 * Wraps the alert-event REST endpoints in suspend calls that each return a Resource. Fetching
 * events stores the list in the shared AlertEventProvider and broadcasts the unread count. poll()
 * reruns that fetch, so a poller keeps both current. The other calls each send one request and
 * parse a Boolean result without touching the stored list.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.domain.polling.PollRepository
import com.melratec.braviria.settings.AlertEventProvider
import com.melratec.utils.BroadcastSender

class AlertEventRepository(
    val apiManager: APIInterface,
    val alertEventProvider: AlertEventProvider,
    val broadcastSender: BroadcastSender,
) : PollRepository {
    /**
     * Asks for at most 100 events. Only a response that carries data updates the provider and the
     * broadcast, so a failed fetch leaves the last stored list in place.
     */
    suspend fun getAlertEvents(): Resource<List<AlertEvent>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/alert-events",
            query = mapOf("limit" to "100"),
        )

        return response.resource<List<AlertEvent>>("alert_events").apply {
            data?.let { alertEvents ->
                alertEventProvider.alertEvents = alertEvents
                // Publish the number of events that are not yet marked as read
                broadcastSender.sendBroadcast("broadcast_notifications", "unread" to alertEvents.filter {
                    // The != true test counts both false and null as unread: for example, [true,
                    // false, null] broadcasts "2".
                    it.markRead != true
                }.size.toString())
            }
        }
    }

    suspend fun markRead(ids: List<Long>?): Resource<Boolean> {
        return apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/alert-events/mark-read",
            body = jsonOf("alert_event_ids" to ids?.let { jsonOf(it) })
        ).resource<Boolean>()
    }

    suspend fun vehicleCrashConfirm(vehicleId: Long, password: String?): Resource<Boolean> {
        return apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicle-crash/${vehicleId}/confirm",
            body = jsonOf("password" to password)
        ).resource<Boolean>()
    }

    /**
     * Uses the same body shape as vehicleCrashConfirm and differs only in the path suffix.
     */
    suspend fun vehicleCrashFalseAlarm(vehicleId: Long, password: String?): Resource<Boolean> {
        return apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicle-crash/${vehicleId}/false-alarm",
            body = jsonOf("password" to password)
        ).resource<Boolean>()
    }

    suspend fun acknowledgeNotification(notificationId: String?, status: String?): Resource<Boolean> {
        return apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/comms-webhooks/fcm/${notificationId}",
            body = jsonOf("FcmStatus" to status)
        ).resource<Boolean>()
    }

    /**
     * Discards the returned Resource, since polling relies only on the provider update and
     * broadcast done inside getAlertEvents.
     */
    override suspend fun poll() {
        getAlertEvents()
    }
}
