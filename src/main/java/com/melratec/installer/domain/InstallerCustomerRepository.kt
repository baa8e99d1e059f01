/*
 * Wraps the installer customer endpoints of an API client: searching customers, creating a
 * customer and creating a user for a customer. Each method sends one request through apiManager.
 * It returns Resource.error with the response's apiError when the response reports an error, and
 * otherwise decodes the JSON payload with kotlinx.serialization into Resource.success. Search and
 * user creation read a named field, "customers" or "user", from the response data, while customer
 * creation decodes the data as a whole.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUserRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.json.JSONArray
import org.json.JSONObject

/**
 * A new Json instance with ignoreUnknownKeys is built for each encode or decode, so response
 * fields that the models lack are skipped rather than failing the decode.
 */
class InstallerCustomerRepository(val apiManager: APIInterface) {

    /**
     * A null query is sent as an empty string, so getCustomers(null) still sends a query parameter
     * with an empty value.
     */
    suspend fun getCustomers(query: String?): Resource<List<InstallerCustomerSearchResult>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/customers/",
            query = mapOf("query" to (query ?: ""))
        )
        return when {
            // The error check comes first, so data is never read from a failed response.
            response.error != null -> Resource.error(apiError = response.apiError)
            List::class == List::class -> {
                // A missing or unreadable "customers" value fails with a NullPointerException below
                val customers = response.data?.takeIf { it.has("customers") }?.let { data ->
                    try {
                        // This runs only when data has a "customers" key. Any exception while
                        // reading it is printed with its stack trace and yields null instead of
                        // propagating.
                        data.getJSONArrayOrNull("customers")
                    } catch (e: Exception) {
                        println("Error on ${JSONArray::class.java.name}, customers")
                        e.printStackTrace()
                        null
                    }
                }
                // The array is turned back into JSON text and decoded as a list, giving one
                // InstallerCustomerSearchResult per element.
                Resource.success(
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        ListSerializer(InstallerCustomerSearchResult.serializer()),
                        "${customers!!}"
                    )
                ) as Resource<List<InstallerCustomerSearchResult>>
            }
            else -> {
                val customers = response.data?.takeIf { it.has("customers") }?.let { data ->
                    try {
                        data.getJSONOrNull("customers")
                    } catch (e: Exception) {
                        println("Error on ${JSONObject::class.java.name}, customers")
                        e.printStackTrace()
                        null
                    }
                }
                Resource.success(
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        ListSerializer(InstallerCustomerSearchResult.serializer()),
                        "${customers!!}"
                    )
                ) as Resource<List<InstallerCustomerSearchResult>>
            }
        }
    }

    /**
     * The request model is encoded to a JSON string and parsed into a JSONObject, which is the
     * body type passed to the client.
     */
    suspend fun createCustomer(request: InstallerCreateCustomerRequest): Resource<InstallerCreateCustomerResult> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/customers",
            body = JSONObject(Json { ignoreUnknownKeys = true }.encodeToString(
                InstallerCreateCustomerRequest.serializer(),
                request
            ))
        )
        return when {
            response.error != null -> Resource.error(apiError = response.apiError)
            else -> {
                // The branch is chosen by comparing the result model's class with List and
                // Boolean. Any other class falls through to decoding the whole response data as
                // one object.
                when (InstallerCreateCustomerResult::class) {
                    List::class -> {
                        Resource.success(
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                InstallerCreateCustomerResult.serializer(),
                                "${response.data!! as JSONArray}"
                            )
                        ) as Resource<InstallerCreateCustomerResult>
                    }
                    // Here the success value is the literal true, and the response data is not
                    // read.
                    Boolean::class -> {
                        Resource.success(true as InstallerCreateCustomerResult)
                    }
                    else -> Resource.success(
                        Json { ignoreUnknownKeys = true }.decodeFromString(
                            InstallerCreateCustomerResult.serializer(),
                            "${response.data!!}"
                        )
                    ) as Resource<InstallerCreateCustomerResult>
                }
            }
        }
    }

    /**
     * Posts the new user and returns the server's "user" entry decoded as an
     * InstallerCustomerSearchResult, following the same steps as getCustomers.
     */
    suspend fun createUser(request: InstallerCreateUserRequest): Resource<InstallerCustomerSearchResult> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/customers/user",
            body = JSONObject(Json { ignoreUnknownKeys = true }.encodeToString(
                InstallerCreateUserRequest.serializer(),
                request
            ))
        )
        return when {
            response.error != null -> Resource.error(apiError = response.apiError)
            // This branch is taken only when the result model's class is List, and it reads "user"
            // as an array. Otherwise the next branch reads it as an object.
            InstallerCustomerSearchResult::class == List::class -> {
                val user = response.data?.takeIf { it.has("user") }?.let { data ->
                    try {
                        data.getJSONArrayOrNull("user")
                    } catch (e: Exception) {
                        println("Error on ${JSONArray::class.java.name}, user")
                        e.printStackTrace()
                        null
                    }
                }
                Resource.success(
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        InstallerCustomerSearchResult.serializer(),
                        "${user!!}"
                    )
                ) as Resource<InstallerCustomerSearchResult>
            }
            else -> {
                // A missing or unreadable "user" value fails with a NullPointerException below
                val user = response.data?.takeIf { it.has("user") }?.let { data ->
                    try {
                        data.getJSONOrNull("user")
                    } catch (e: Exception) {
                        println("Error on ${JSONObject::class.java.name}, user")
                        e.printStackTrace()
                        null
                    }
                }
                // Decodes the user's JSON text into a single object, dropping any fields the model
                // does not declare.
                Resource.success(
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        InstallerCustomerSearchResult.serializer(),
                        "${user!!}"
                    )
                ) as Resource<InstallerCustomerSearchResult>
            }
        }
    }
}
