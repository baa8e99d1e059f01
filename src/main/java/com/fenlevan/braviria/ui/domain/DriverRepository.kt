/*
 * Wraps the backend's driver, journey, stats and vehicle endpoints, turning each JSON reply into a
 * typed Resource by decoding one named sub-object with kotlinx serialization, ignoring unknown
 * keys. The suspend methods return that Resource to the caller. The callback methods pass the same
 * work to deliver, which runs it on the main dispatcher and calls either success or error. Some
 * calls share state held in driverProvider: getDriver caches the driver, and suspendGetVehicle
 * reads that cached driver, so a driver must already be stored before suspendGetVehicle runs.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Driver
import com.fenlevan.braviria.data.models.models.DriverStats
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.JourneyCalendarDay
import com.fenlevan.braviria.data.models.models.JourneyList
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.toList
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.toVehicle
import com.melratec.braviria.settings.DriverProvider
import com.melratec.utils.BroadcastSender

import org.json.JSONObject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

open class DriverRepository(
    val apiManager: APIInterface,
    val driverProvider: DriverProvider,
    val broadcastSender: BroadcastSender,
    val appConfig: AppConfig,
    val vehicleProvider: VehicleProvider
) {
    /**
     * Looks up one driver and, only on success, stores it in driverProvider.driver; an error
     * result has no data, so the cached driver stays as it was. A reply without a "driver" object
     * fails at json!! and, with no deliver wrapper, the exception reaches the caller.
     */
    suspend fun getDriver(id: Long): Resource<Driver> {
        val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/drivers/$id")

        val resource = if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            val json = response.data?.getJSONOrNull("driver")
            Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<Driver>(json!!.toString()))
        }

        resource.data?.let {
            driverProvider.driver = it
        }

        return resource
    }

    /**
     * Requests at most 100 journeys per page between from and to. Because page is nullable,
     * passing null sends the literal text "null" as the page value.
     */
    fun getJourneys(from: String, to: String, page: Int? = 0, success: (journeyList: JourneyList) -> Unit, error: ((apiError: APIError) -> Unit)?) {
        deliver(success, error) {
            val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/journeys", query = mapOf(
                "limit" to "100",
                "from" to from,
                "to" to to,
                "page" to page.toString()
            ))
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                val json = response.data?.getJSONOrNull("vehicle_journeys")
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<JourneyList>(json!!.toString()))
            }
        }
    }

    /**
     * Sends five profile fields. distanceUnits becomes "miles" only for MILES, and any other value
     * is sent as "kilometers". The returned driver is not written to driverProvider, unlike in
     * getDriver.
     */
    suspend fun updateUser(user: Driver): Resource<Driver> {
        val response = apiManager.request(method = APIRequestMethod.PUT, path = "api/v1/drivers/", body = jsonOf(
            "first_name" to user.firstName,
            "last_name" to user.lastName,
            "email" to user.email,
            "timezone" to user.timezone,
            "distance_units" to if (user.distanceUnits == User.DistanceUnits.MILES) "miles" else "kilometers",
        ))
        return if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            val json = response.data?.getJSONOrNull("driver")
            Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<Driver>(json!!.toString()))
        }
    }

    /**
     * start and end are placed into the path as given, so they must already be in the form the
     * endpoint expects.
     */
    fun getJourney(start: String, end: String, success: (journey: Journey) -> Unit, error: ((apiError: APIError) -> Unit)?) {
        deliver(success, error) {
            val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/journeys/$start/$end")
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                val json = response.data?.getJSONOrNull("vehicle_journey")
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<Journey>(json!!.toString()))
            }
        }
    }

    fun getJourneyCalendarDays(year: String, month: String, success: (calendarDays: List<JourneyCalendarDay>) -> Unit, error: ((apiError: APIError) -> Unit)?) {
        deliver(success, error) {
            val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/journeys/calendar/$year/$month")
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                // This endpoint's payload is a JSON array, so it is read with getJSONArrayOrNull
                // and decoded as a list rather than a single object.
                val json = response.data?.getJSONArrayOrNull("vehicle_journey_calendar")
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<List<JourneyCalendarDay>>(json!!.toString()))
            }
        }
    }

    fun getStats(success: (stats: DriverStats) -> Unit, error: ((apiError: APIError) -> Unit)?) {
        deliver(success, error) {
            val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/drivers/stats")
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                val json = response.data?.getJSONOrNull("stats")
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<DriverStats>(json!!.toString()))
            }
        }
    }

    fun getVehicle(
        success: (viewer: VehicleDetails) -> Unit,
        error: ((apiError: APIError) -> Unit)?
    ) {
        // Uses the cached driver's vehicleId, falling back to 0 when there is no driver or no
        // vehicle id.
        deliver(success, error) { suspendGetVehicle(driverProvider.driver?.vehicleId?.toLong() ?: 0) }
    }

    /**
     * Reads the vehicle list at data.vehicles.data and uses only its first entry. For example,
     * with two vehicles A and B, only A is returned and stored. If the list is missing or empty,
     * the result is an error with code 400 and an empty message. On success it changes shared
     * state: it copies privacyMode onto the cached driver, replaces vehicleProvider's list with
     * that one vehicle, and sends BROADCAST_VEHICLES_UPDATED.
     */
    suspend fun suspendGetVehicle(vehicleId: Long): Resource<VehicleDetails> {
        val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/vehicles")

        if (response.error != null) {
            return Resource.error(null, response.apiError)
        }

        val json = response.data?.getJSONOrNull("data")?.getJSONOrNull("vehicles")
        // Each array element is cast to JSONObject, so an element of any other kind throws before
        // decoding.
        val vehicles = json?.getJSONArray("data")?.toList<Any?>()?.map { Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>((it as JSONObject).toString()) }

        return vehicles?.firstOrNull()?.let {
            // Requires a cached driver; with none, this throws, and deliver then reports it as the
            // generic 400 error.
            val driver = driverProvider.driver!!
            driver.privacyMode = it.privacyMode
            // The changed driver is assigned back through the provider, the same way getDriver
            // stores it.
            driverProvider.driver = driver

            // The whole list is replaced, so it holds exactly one vehicle afterwards.
            vehicleProvider.vehicles = mutableListOf(it.toVehicle())
            broadcastSender.sendBroadcast(appConfig.BROADCAST_VEHICLES_UPDATED, null)

            Resource.success(it)
        } ?: Resource.error(null, APIError("", 400))
    }

    fun getVehiclePosition(
        vehicleId: Int,
        success: (vehicleDetails: VehiclePosition) -> Unit,
        error: ((apiError: APIError) -> Unit)?
    ) {
        deliver(success, error) { suspendGetVehiclePosition(vehicleId.toLong()) }
    }

    suspend fun suspendGetVehiclePosition(vehicleId: Long): Resource<VehiclePosition> {
        val response = apiManager.request(method = APIRequestMethod.GET, path = "api/v1/vehicles/$vehicleId/position")

        val resource = if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            val json = response.data?.getJSONOrNull("position")
            Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<VehiclePosition>(json!!.toString()))
        }

        return resource
    }

    fun updatePrivacyMode(
        enabled: Boolean,
        success: (vehicleDetails: VehicleDetails) -> Unit,
        error: ((apiError: APIError) -> Unit)?
    ) {
        deliver(success, error) {
            // The vehicle id comes from the cached driver; if that id or the driver is null, the
            // string "null" becomes part of the path. This call does not update the cached
            // driver's privacyMode.
            val response = apiManager.request(method = APIRequestMethod.PUT, path = "api/v1/vehicles/${driverProvider.driver?.vehicleId}", body = jsonOf(
                "privacy_mode_enabled" to enabled
            ))
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                val json = response.data?.getJSONOrNull("vehicle")
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(json!!.toString()))
            }
        }
    }

    /**
     * Runs request in GlobalScope on Dispatchers.Main, so callbacks run on the main thread, and
     * the work is not tied to the caller's lifecycle. Apart from cancellation, every exception,
     * including a json!! failure or a decoding error, becomes APIError("", 400).
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> deliver(success: (T) -> Unit, error: ((apiError: APIError) -> Unit)?, request: suspend () -> Resource<T>) {
        GlobalScope.launch(Dispatchers.Main) {
            val resource: Resource<T> = try {
                request()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine stops it instead of being reported as
                // an API error.
                throw e
            } catch (e: Exception) {
                Resource.error(null, APIError("", 400))
            }
            // When error is null, failures are dropped silently. The success path requires
            // non-null data, so a Resource with neither error nor data throws here.
            if (resource.error != null) error?.invoke(resource.error) else success(resource.data!!)
        }
    }
}
