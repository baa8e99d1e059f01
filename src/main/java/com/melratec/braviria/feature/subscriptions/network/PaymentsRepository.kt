/*
 * Wraps the backend's payments endpoints in suspend calls that each return a Resource: either a
 * success with a decoded model or value, or an error carrying the API error. Each method sends one
 * request through apiManager and checks the response's error field before reading the data object.
 * Nested objects are decoded with a lenient Json decoder that skips unknown keys. Failures from
 * the customer, subscription, setup-intent and charge calls are sent to analytics through
 * logError, which tags the report with a SHA-256 fingerprint of the stored token. The class keeps
 * no state of its own between calls.
 */
package com.melratec.braviria.feature.subscriptions.network

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.ChargeResult
import com.fenlevan.braviria.data.models.models.PaymentsAddress
import com.fenlevan.braviria.data.models.models.PaymentsCustomer
import com.fenlevan.braviria.data.models.models.PaymentsPlansResponse
import com.fenlevan.braviria.data.models.models.PaymentsSetupIntent
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.analytics.Analytics
import kotlinx.serialization.json.Json
import org.json.JSONObject
import java.security.MessageDigest

/**
 * apiManager sends every request, while analytics and settings are read only by logError, for the
 * crash key and the recorded error.
 */
class PaymentsRepository(
    val apiManager: APIInterface,
    val analytics: Analytics,
    val settings: APIManagerDataProvider
) {

    //GET
    suspend fun ephemerealKey(apiVersion: String, stripeId: String): Resource<String> {
        // The request carries no body, and the key is read from the ephemeral_key string field of
        // the returned object.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/payments/ephemeral"
        )
        // A null data field or an error answer yields an error resource carrying the API error.
        return response.data?.takeIf { response.error == null }?.let { json ->
            val key = if (json.has("ephemeral_key")) {
                // A failure while reading the field is printed and turned into a null key instead
                // of being thrown from this block.
                try {
                    json.getStringOrNull("ephemeral_key")
                } catch (e: Exception) {
                    println("Error on ${String::class.java.name}, ephemeral_key")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(key!!)
        } ?: Resource.error(null, response.apiError)
    }

    //GET
    suspend fun getPlans(unitId: String): Resource<PaymentsPlansResponse> {
        // unitId is placed in the path, so a unit id of 42 requests v1/payments/units/42/prices.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/payments/units/$unitId/prices"
        )
        // The error check comes first, and only when it is null is the whole data object decoded
        // as the plans response.
        return response.error?.let {
            Resource.error(apiError = response.apiError)
        } ?: Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PaymentsPlansResponse.serializer(),
                response.data!!.toString()
            )
        )
    }

    //GET
    suspend fun getCustomer(): Resource<PaymentsCustomer> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/payments/customers/"
        )
        // The customer model is decoded from the nested customer object rather than from the
        // top-level data.
        return (response.error?.let {
            Resource.error(apiError = response.apiError)
        } ?: Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PaymentsCustomer.serializer(),
                response.data
                    ?.takeIf { it.has("customer") }
                    ?.let { readJSON(it, "customer") }!!
                    .toString()
            )
        )).also {
            // The also block sees the resource that was built, so it logs only when the error
            // branch was taken.
            if (it.error != null) logError(it.error!!.message)
        }
    }

    //POST
    suspend fun createCustomer(address: PaymentsAddress): Resource<PaymentsCustomer> {
        // The address fields are mapped to the body keys line_1, line_2, city, postcode and
        // country.
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/payments/customers/",
            body = jsonOf(
                "line_1" to address.address,
                "line_2" to address.address2,
                "city" to address.city,
                "postcode" to address.postcode,
                "country" to address.country
            )
        )
        return (response.error?.let {
            Resource.error(apiError = response.apiError)
        } ?: Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PaymentsCustomer.serializer(),
                response.data
                    ?.takeIf { it.has("customer") }
                    ?.let { readJSON(it, "customer") }!!
                    .toString()
            )
        )).also {
            if (it.error != null) logError(it.error!!.message)
        }
    }

    //POST
    suspend fun newSubscription(planStripeId: String, unitId: Long, coupon: String?): Resource<Boolean> {
        // planStripeId is sent as plan_id, and coupon is passed into the body as coupon_code even
        // when it is null.
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/payments/subscribe",
            body = jsonOf(
                "plan_id" to planStripeId,
                "unit_id" to unitId,
                "coupon_code" to coupon
            )
        )
        return (response.error?.let {
            Resource.error(apiError = response.apiError)
        } ?: Resource.success(true)).also {
            if (it.error != null) logError(it.error!!.message)
        }
    }

    //POST
    suspend fun createSetupIntent(): Resource<PaymentsSetupIntent> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/payments/setup-intents"
        )
        // The setup intent is decoded from the nested intent object of the response.
        return (response.error?.let {
            Resource.error(apiError = response.apiError)
        } ?: Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PaymentsSetupIntent.serializer(),
                response.data
                    ?.takeIf { it.has("intent") }
                    ?.let { readJSON(it, "intent") }!!
                    .toString()
            )
        )).also {
            if (it.error != null) logError(it.error!!.message)
        }
    }

    //POST
    suspend fun newCharge(chargeId: Int, unitId: Long): Resource<ChargeResult> {
        // chargeId and unitId go into the body as charge_id and unit_id, and the whole data object
        // is decoded as the charge result.
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/payments/charge",
            body = jsonOf(
                "charge_id" to chargeId,
                "unit_id" to unitId
            )
        )
        // Success needs data and no error field, as in the other calls.
        return response.data?.takeIf { response.error == null }?.let { json ->
            Resource.success(
                Json { ignoreUnknownKeys = true }.decodeFromString(ChargeResult.serializer(), json.toString())
            )
        } ?: Resource.error(null, response.apiError).also {
            // Unlike the other calls, this one logs the raw error field from the response rather
            // than the resource's error message.
            logError(response.error!!)
        }
    }

    // Reads a nested JSON object, printing the failure and yielding null if it cannot be read
    private fun readJSON(data: JSONObject, key: String): JSONObject? =
        try {
            data.getJSONOrNull(key)
        } catch (e: Exception) {
            println("Error on ${JSONObject::class.java.name}, $key")
            e.printStackTrace()
            null
        }

    private fun logError(message: String) {
        // The crash key holds the token's hex fingerprint, so reports can be grouped by token
        // without the token itself being recorded.
        analytics.setCrashKey("token", settings.token.let { fingerprint(it) } ?: "")
        analytics.recordError(message)
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields a
     * 64-character string; for example, a byte of 10 gives 0a.
     */
    private fun fingerprint(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

}
