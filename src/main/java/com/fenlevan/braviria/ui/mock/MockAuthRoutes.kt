/*
 * Answers authentication requests with canned data. A login scheme gets a fixed response holding a
 * placeholder auth token and a sample user, with the user's customer and an empty permissions
 * list. Method, token, query and body are never read, so every login succeeds whatever credentials
 * are sent.
 */
package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

object MockAuthRoutes {

    fun request(
        url: String,
        token: String?,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>?,
        body: JSONObject?,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        // Matching is by substring, so any scheme with "login" anywhere in it qualifies. For every
        // other scheme, neither success nor failure is invoked.
        if (scheme.contains("login")) {
            // The string is parsed on each call, so each caller gets a new JSONObject. It uses the
            // same status 200 and status_desc OK envelope that toAPIResponse builds.
            success?.invoke(
                APIResponse(
                    JSONObject("{ \"status\": 200, \"status_desc\": \"OK\", \"auth\": { \"data\": { \"token\": \"YOUR_AUTH_TOKEN\" } }, \"user\": { \"data\": { \"id\": 5236, \"customer_id\": 2956, \"dealership_id\": 0, \"type\": \"CustomerSuper\", \"first_name\": \"Data\", \"last_name\": \"tool\", \"full_name\": \"Data tool\", \"email\": \"user@mock.example\", \"active\": true, \"timezone\": \"Europe/London\", \"mobile_phone\": \"440000000000\", \"last_login\": 1643120273, \"last_active\": 1643120293, \"distance_units\": \"kilometers\", \"volume_units\": \"gallons\", \"security_question\": null, \"cookie_policy\": \"2020-06-05 09:46:11\", \"privacy_policy\": \"2020-01-09 05:14:43\", \"terms_policy\": \"2020-01-09 05:14:48\", \"brand_admin_for\": null, \"links\": { \"self\": \"http://mock-api.example/v1/users/5236\" }, \"customer\": { \"data\": { \"id\": 2956, \"dealership_id\": 1241, \"company\": \"Sample Company\", \"address\": \"1 Sample Street\", \"address2\": \"\", \"address3\": \"\", \"county\": \"Sample County\", \"postcode\": \"AB1 2CD\", \"country\": \"GB\", \"timezone\": \"Europe/London\", \"primary_phone\": \"0\", \"fax\": \"\", \"email\": \"customer@mock.example\", \"description\": null, \"texts\": 0, \"new_user_notify\": 0, \"new_driver_notify\": 0, \"show_map_speed\": true, \"gsense\": 0, \"invoiced_monthly\": 0 } }, \"permissions\": { \"data\": [] } } } }")
                )
            )
        }
    }

}
