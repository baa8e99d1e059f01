/*
 * Sends alert list, create, update and delete calls to the backend's v1/alerts endpoints and turns
 * each response into a Resource. getAlerts asks the token handler to refresh on a 403 but does not
 * retry, so that call still returns the error. The other calls return only a Boolean success
 * resource.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.encode
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler

class AlertRepository(val apiManager: APIInterface, val tokenLifecycleHandler: TokenLifecycleHandler) {

    suspend fun getAlerts() : Resource<List<Alert>> {
        // The limit parameter asks for at most 25 alerts per call.
        val response = apiManager.request(true, APIRequestMethod.GET, "v1/alerts", mapOf("limit" to "25"), false)

        // The list is read from the response's alerts key.
        val resource = response.resource<List<Alert>>("alerts")

        // A forbidden response means the session token needs to be renewed
        resource.error?.let {
            if(it.statusCode == 403) {
                tokenLifecycleHandler.refreshToken()
            }
        }

        return resource
    }

    suspend fun updateAlert(alert: Alert) : Resource<Boolean> {
        // The alert's id picks the record in the path, and the encoded alert is the body.
        val response = apiManager.request(true, APIRequestMethod.PUT, "v1/alerts/${alert.alertId}", alert.encode())

        return response.resource<Boolean>()
    }

    suspend fun createAlert(alert: Alert) : Resource<Boolean> {
        val response = apiManager.request(true, APIRequestMethod.POST, "v1/alerts/", alert.encode())

        return response.resource<Boolean>()
    }

    suspend fun deleteAlert(alertId: Long) : Resource<Boolean> {
        // Only the id in the path is sent, with no body.
        val response = apiManager.request(true, APIRequestMethod.DELETE, "v1/alerts/$alertId")

        return response.resource<Boolean>()
    }
}
