/*
 * Turns a latitude and longitude into an Address with one GET request to the geocode host from
 * AppConfig.
 */
package com.melratec.braviria.feature.vehicles.network

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Address
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.UserProvider
import org.json.JSONObject

/**
 * Reverse geocoding on the geocode host set in AppConfig: a position becomes a street address.
 */
class GeocodingRepository(
    private val apiManager: APIInterface,
    private val appConfig: AppConfig,
    private val userProvider: UserProvider
) {

    /**
     * Coordinates go into the query as Double.toString, so 52.5 and 13.4 give lat=52.5 and
     * lng=13.4. The request body is an empty JSON object, and the result is read from the
     * response's "address" key as a Resource<Address>.
     */
    suspend fun getAddress(lat: Double, lng: Double): Resource<Address> {
        val response = apiManager.request(
            url = appConfig.API_GEOCODE_HOST_SHORT,
            method = APIRequestMethod.GET,
            path = "v1/address/reverse",
            query = mapOf("lat" to lat.toString(), "lng" to lng.toString()),
            body = JSONObject()
        )
        return response.resource<Address>("address")
    }
}
