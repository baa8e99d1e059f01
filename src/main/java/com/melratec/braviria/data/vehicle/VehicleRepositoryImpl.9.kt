package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Coupon
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.getJSONArrayOrNull

import kotlinx.serialization.json.Json

import org.json.JSONArray

class VehicleRepositoryImpl(private val apiManager: APIInterface) : VehicleRepository {

    // Requests the coupons available for a unit and decodes the "coupons" array of the response.
    override suspend fun getCoupons(unitId: Long): Resource<List<Coupon>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            endpoint = "v1/units/$unitId/available-coupons"
        )

        // An error response returns here, so the array is never read from it.
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data
        val coupons: JSONArray? = if (data != null && data.has("coupons")) {
            try {
                data.getJSONArrayOrNull("coupons")
            } catch (e: Exception) {
                println("Error on " + JSONArray::class.java.name + ", coupons")
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // ignoreUnknownKeys lets extra fields in each coupon object be skipped instead of failing
        // the decode.
        val format = Json { ignoreUnknownKeys = true }
        // Only a JSON array is converted to text here; a response with no "coupons" key, a null
        // data payload, or a failed array read leaves this null, and the !! then throws.
        return Resource.success(format.decodeFromString<List<Coupon>>(coupons!!.toString()))
    }

}
