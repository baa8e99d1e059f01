/*
 * Fetches vehicle makes, the models of a make and the variants of a model over GET requests,
 * returning each as a Resource holding a list. Each public method follows the same path: it
 * returns an error Resource if the response reports an error, then reads the endpoint's array key
 * with readArray, and only then passes that array to decode. decode asserts the array is non-null,
 * so it must only be reached after readArray has returned a value.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.seriess.SeriesSMake
import com.fenlevan.braviria.data.models.models.seriess.SeriesSModel
import com.fenlevan.braviria.data.models.models.seriess.SeriesSVariant
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

/**
 * Installer-scoped S-Series repository for vehicle makes, models and variants.
 */
class InstallerSSeriesRepository(val apiManager: APIInterface) {

    suspend fun getMakes(): Resource<List<SeriesSMake>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/s-series/makes",
        )
        // The error Resource carries no data, only response.apiError; the data is not inspected at
        // all when an error is set.
        if (response.error != null) return Resource.error(null, response.apiError)

        // A missing or unreadable array also gives an error Resource, even when the request itself
        // reported no error.
        val vehicleMakes = response.data.readArray("vehicle_makes")
            ?: return Resource.error(null, response.apiError)
        return Resource.success(vehicleMakes.decode(SeriesSMake.serializer()))
    }

    suspend fun getModels(vehicleMakeId: Long): Resource<List<SeriesSModel>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/s-series/makes/$vehicleMakeId/models",
        )
        if (response.error != null) return Resource.error(null, response.apiError)

        val vehicleMakeModels = response.data.readArray("vehicle_make_models")
            ?: return Resource.error(null, response.apiError)
        return Resource.success(vehicleMakeModels.decode(SeriesSModel.serializer()))
    }

    suspend fun getVariants(vehicleModelId: Long): Resource<List<SeriesSVariant>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/s-series/models/$vehicleModelId/variants",
        )
        if (response.error != null) return Resource.error(null, response.apiError)

        // Each endpoint wraps its list under its own key, so a wrong key here makes every call
        // fail.
        val variants = response.data.readArray("vehicle_model_year_variants")
            ?: return Resource.error(null, response.apiError)
        return Resource.success(variants.decode(SeriesSVariant.serializer()))
    }

    // Reads an array under the given key; read failures are logged and yield null.
    private fun JSONObject?.readArray(key: String): JSONArray? {
        // A null body or absent key returns null silently; only exceptions thrown while reading
        // are logged.
        if (this == null || !has(key)) return null
        return try {
            getJSONArrayOrNull(key)
        } catch (e: Exception) {
            println("Error on ${JSONArray::class.java.name}, $key")
            e.printStackTrace()
            null
        }
    }

    // A missing array is an error: decoding requires the value to be present.
    private fun <T> JSONArray?.decode(serializer: KSerializer<T>): List<T> {
        // ignoreUnknownKeys lets items carry fields the model classes lack without failing
        // decoding.
        val format = Json { ignoreUnknownKeys = true }
        // Callers return an error Resource for a missing or unreadable array, so the value is
        // present when it reaches here.
        return format.decodeFromString(ListSerializer(serializer), this!!.toString())
    }
}
