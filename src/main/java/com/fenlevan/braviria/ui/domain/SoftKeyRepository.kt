/*
 * Wraps the REST calls for vehicle soft keys: fetching one key or all keys, issuing a new key,
 * revoking one, and listing vehicles that can receive a key. Each method sends one request through
 * apiManager and returns the API's error as a Resource error when response.error is set. Otherwise
 * it decodes the JSON body with kotlinx.serialization into a Resource success. The phone id held
 * by softKeyProvider is shared state: generateKey sends it when present and stores any id the
 * server returns, so later generate calls reuse it.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Key
import com.fenlevan.braviria.data.models.models.KeyResponse
import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.settings.SoftKeyProvider
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class SoftKeyRepository(
    val apiManager: APIInterface,
    val softKeyProvider: SoftKeyProvider,
    val analytics: Analytics
) {
    suspend fun getKey(id: Long): Resource<Key> {
        try {
            val response = apiManager.request(
                method = APIRequestMethod.GET,
                path = "v1/vehicles/$id/key"
            )

            if (response.error != null) {
                return Resource.error(null, response.apiError)
            }

            // If the body lacks a "key" object, keyJSON is null, and the !! below throws a
            // NullPointerException. The outer catch turns that into the generic 500 error.
            val keyJSON = response.data?.let {
                if (!it.has("key")) {
                    null
                } else {
                    try {
                        it.getJSONOrNull("key")
                    } catch (e: Exception) {
                        println("Error on ${JSONObject::class.java.name}, key")
                        e.printStackTrace()
                        null
                    }
                }
            }

            // Json with default settings rejects unknown fields, so extra properties in the key
            // object also throw and land in the catch block below.
            val parsed = Json {
            }.decodeFromString(Key.serializer(), keyJSON!!.toString())

            return Resource.success(
                parsed
            )
        } catch (e: Exception) {
            // The exception message is recorded when there is one; the fixed text with the vehicle
            // id is only a fallback.
            analytics.recordError(
                e.message ?: "There was an error getting key $id"
            )
            // Every caught failure, whether network, parsing or a missing field, is reported to
            // the caller as the same 500 error with no data.
            return Resource.error(
                null,
                APIError(
                    "There was an error",
                    500
                )
            )
        }
    }


    suspend fun getKeys(): Resource<List<Key>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/keys"
        )

        if (response.error != null) {
            return Resource.error(null, response.apiError)
        }

        val keysJSON = response.data?.let {
            if (!it.has("keys")) {
                null
            } else {
                try {
                    it.getJSONArrayOrNull("keys")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, keys")
                    e.printStackTrace()
                    null
                }
            }
        }

        // This method has no try block, unlike getKey. A missing "keys" array or a decoding
        // failure throws straight to the caller instead of returning a Resource error.
        val parsed = Json {
        }.decodeFromString(ListSerializer(Key.serializer()), keysJSON!!.toString())

        return Resource.success(
            parsed
        )

    }

    suspend fun generateKey(id: Long): Resource<Key> {
        // The POST body is an empty JSON object until a phone id is known; after that it carries
        // only "phone_id".
        var body = jsonOf<Any?>()
        if (softKeyProvider.phoneId != null) {
            body = jsonOf("phone_id" to softKeyProvider.phoneId)
        }

        val response =
            apiManager.request(
                method = APIRequestMethod.POST,
                path = "v1/vehicles/$id/key",
                body = body
            )

        val res = if (response.error != null) {
            Resource.error<KeyResponse>(null, response.apiError)
        } else {
            // The whole response body is decoded as KeyResponse, not a nested field. A success
            // with a null body throws at the !!.
            Resource.success<KeyResponse>(
                Json {}.decodeFromString(KeyResponse.serializer(), response.data!!.toString())
            )
        }

        res.error?.let {
            return Resource.error(null, it)
        }

        // A null phoneId in the response leaves the stored id unchanged rather than clearing it.
        if (res.data!!.phoneId != null) {
            softKeyProvider.phoneId = res.data!!.phoneId
        }

        // If the response has no key, the !! throws to the caller even though the request
        // succeeded.
        return Resource.success(
            res.data!!.key!!
        )
    }

    suspend fun deleteKey(id: Long): Resource<Boolean> {
        val response =
            apiManager.request(
                authorized = true,
                method = APIRequestMethod.DELETE,
                path = "v1/vehicles/$id/key"
            )

        // Any response without an error counts as a successful deletion; the body is not parsed.
        val res = if (response.error != null) {
            Resource.error<Boolean>(null, response.apiError)
        } else {
            Resource.success(true)
        }

        return res
    }

    suspend fun availableVehicles(): Resource<List<SoftKeyAvailableVehicle>> {
        val response =
            apiManager.request(
                authorized = true,
                method = APIRequestMethod.GET,
                path = "v1/keys/available-vehicles"
            )


        if (response.error != null) {
            return Resource.error(null, response.apiError)
        }

        val vehiclesJSON = response.data?.let {
            if (!it.has("vehicles")) {
                null
            } else {
                try {
                    it.getJSONArrayOrNull("vehicles")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, vehicles")
                    e.printStackTrace()
                    null
                }
            }
        }

        // As in getKeys, a missing "vehicles" array or a bad entry throws instead of returning a
        // Resource error.
        val parsed = Json {
        }.decodeFromString(ListSerializer(SoftKeyAvailableVehicle.serializer()), vehiclesJSON!!.toString())

        return Resource.success(
            parsed
        )
    }
}
