/*
 * Serves canned configuration responses, chosen by substring checks on the scheme: a site-accounts
 * lookup, a timezone list, or a general configuration object as the fallback. The site-accounts
 * answer varies only with the email query parameter. The other two come from Mock fixtures,
 * wrapped by toAPIResponse under a key that names the payload. Method, token and body are not
 * read, and every branch reports through success, never failure.
 */
package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.ui.domain.mock.Mock
import org.json.JSONObject

object MockConfigRoutes {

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

        // Logs the scheme and the query map before routing; a null query prints as null.
        println("scheme $scheme $query")
        when {
            // This branch is checked first, so a scheme containing both user/sites and timezones
            // lands here. An email value containing dealer.com yields user_type dealer. A missing
            // email or a null query yields customersuper, because the null-propagating chain gives
            // null, and null == true is false.
            scheme.contains("user/sites") -> {
                // Emails on the dealer domain get a dealer account, everyone else a customer super account
                if (query?.get("email")?.contains("dealer.com") == true)
                    // The two responses differ only in user_type, and each lists a single site
                    // account.
                    success?.invoke(
                        APIResponse(
                            JSONObject(
                                "{\n" +
                                        "    \"status\": 200,\n" +
                                        "    \"status_desc\": \"OK\",\n" +
                                        "    \"site_accounts\": [\n" +
                                        "        {\n" +
                                        "            \"service\": \"fleet.mock.example-customer\",\n" +
                                        "            \"name\": \"Sample Fleet Service\",\n" +
                                        "            \"api_url\": \"https://api.fleet.mock.example\",\n" +
                                        "            \"url\": \"https://fleet.mock.example\",\n" +
                                        "            \"logo_url\": \"https://storage.googleapis.com/mock_bucket/mock_logo.png\",\n" +
                                        "            \"brand\": \"fleet\",\n" +
                                        "            \"user_type\": \"dealer\"\n" +
                                        "        }" +
                                        "    ]\n" +
                                        "}\n"
                            )
                        )
                    )
                else
                    success?.invoke(
                        APIResponse(
                            JSONObject(
                                "{\n" +
                                        "    \"status\": 200,\n" +
                                        "    \"status_desc\": \"OK\",\n" +
                                        "    \"site_accounts\": [\n" +
                                        "        {\n" +
                                        "            \"service\": \"fleet.mock.example-customer\",\n" +
                                        "            \"name\": \"Sample Fleet Service\",\n" +
                                        "            \"api_url\": \"https://api.fleet.mock.example\",\n" +
                                        "            \"url\": \"https://fleet.mock.example\",\n" +
                                        "            \"logo_url\": \"https://storage.googleapis.com/mock_bucket/mock_logo.png\",\n" +
                                        "            \"brand\": \"fleet\",\n" +
                                        "            \"user_type\": \"customersuper\"\n" +
                                        "        }" +
                                        "    ]\n" +
                                        "}\n"
                            )
                        )
                    )
            }
            // Reached only when the scheme does not contain user/sites.
            scheme.contains("timezones") -> {
                success?.invoke(Mock.timezones().toAPIResponse("timezones"))
            }
            else -> {
                // Any other scheme gets the general configuration under the config key. This
                // includes one that MockRouter forwarded only because it contains config.
                success?.invoke(Mock.config().toAPIResponse("config"))
            }
        }
    }
}
