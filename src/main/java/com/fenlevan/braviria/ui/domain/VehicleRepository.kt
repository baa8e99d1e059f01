/*
 * Wraps the vehicle endpoints of the authenticated REST API in callback-style calls, plus one path
 * served from local storage. Each method builds a path under "v1/vehicles", sends it through the
 * shared API manager from Injector and hands the parsed result to the caller's success lambda. Any
 * API failure goes to the caller's error lambda. Only getVehicles checks the local vehicle cache.
 * getVehicle builds on getVehicles, so a cached lookup falls back to the network when the vehicle
 * is missing.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.data.models.Coupon
import com.fenlevan.braviria.data.models.Immobiliser
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.VehicleMeta
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import com.fenlevan.braviria.ui.Injector

import org.json.JSONObject

/**
 * Has no state of its own: each call reads Injector.instance afresh, so the injector must be set
 * up before any method here runs.
 */
object VehicleRepository {

    /**
     * Returns the whole fleet, from the local data source when it reports itself cached and
     * otherwise from one GET whose limit of 100000 asks for every vehicle in a single page. A
     * response without data, or without a "vehicles" entry, gives success an empty list rather
     * than an error.
     */
    fun getVehicles(success: (List<Vehicle>) -> Unit, error: ((APIError) -> Unit)?)
    {
        // The settings object must implement CacheableStorage, or this cast throws before any
        // lookup happens.
        if(VehiclesLocalDataSource.isCached(Injector.instance.settings as CacheableStorage))
            // On this branch success runs inside this call, before getVehicles returns, with no
            // request made.
            success(VehiclesLocalDataSource.list)
        else
            Injector.instance.apiManager.request(
                authRequired = true,
                method = APIRequestMethod.GET,
                url = "v1/vehicles",
                parameters = mapOf("limit" to "100000"),
                success = {
                    success(it.data?.valueOf<List<Vehicle>>("vehicles") ?: listOf())
                },
                error = {
                    error?.invoke(it)
                }
            )
    }

    /**
     * With cached true, looks through getVehicles and matches on id widened to Long, so id 42
     * matches a vehicle whose id is 42L. On a miss it calls itself once with cached false, which
     * always takes the network branch, so the recursion stops after one step. With cached false it
     * fetches "v1/vehicles/{id}", and the !! throws if the response has no data or no "vehicle"
     * entry.
     */
    fun getVehicle(id: Int, cached: Boolean, success: (Vehicle) -> Unit, error: ((APIError) -> Unit)?)
    {
        if(cached)
            VehicleRepository.getVehicles({ vehicles ->
                val vehicle = vehicles.firstOrNull { it.id == id.toLong() }
                // Not in the cached list: load it from the API instead
                if (vehicle != null)
                    // Hands back the list's own instance, not a copy fetched fresh from the
                    // server.
                    success(vehicle)
                else
                    getVehicle(id, false, success, error)
            }, error)
        else
            Injector.instance.apiManager.request(
                authRequired = true,
                method = APIRequestMethod.GET,
                url = "v1/vehicles/$id",
                success = {
                    success(it.data?.valueOf<Vehicle>("vehicle")!!)
                },
                error = error
            )
    }

    /**
     * Meta is always fetched from the network. A response without a "meta" entry makes the !!
     * throw inside the success callback.
     */
    fun getVehicleMeta(
        id: Int,
        success: (VehicleMeta) -> Unit,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/vehicles/$id/meta",
            success = {
                success(it.data?.valueOf<VehicleMeta>("meta")!!)
            },
            error = error
        )
    }

    /**
     * Sends the gSense value as a string, together with the SMS number. The response body is
     * ignored, so callers that need the stored state must fetch the vehicle again.
     */
    fun updateGSense(vehicle: Vehicle, success: (() -> Unit)?, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/gsense",
            parameters = jsonOf(
                "g_sense" to vehicle.gSense.value.toString(),
                "g_sense_number" to vehicle.gSenseNumber
            ),
            success = {
                success?.invoke()
            },
            error = error
        )
    }

    /**
     * Posts the note text as given, with no trimming or empty check. Success carries no data.
     */
    fun createNote(text: String, vehicleId: Int, success: (() -> Unit)?, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.POST,
            url = "v1/vehicles/$vehicleId/notes",
            parameters = jsonOf(
                "note" to text
            ),
            success = {
                success?.invoke()
            },
            error = error
        )
    }

    /**
     * Partial update of the main vehicle resource: only the odometer field is sent, so the other
     * fields are left as the request states them.
     */
    fun updateOdometer(vehicle: Vehicle, success: (() -> Unit)?, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}",
            parameters = jsonOf(
                "odometer" to vehicle.odometer
            ),
            success = {
                success?.invoke()
            },
            error = error
        )
    }

    /**
     * Sends the battery type's string form. When batteryType is null, the safe call passes null
     * for "battery_type".
     */
    fun updateBattery(
        vehicle: Vehicle,
        success: (() -> Unit)?,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}",
            parameters = jsonOf(
                "battery_type" to vehicle.batteryType?.string
            ),
            success = {
                success?.invoke()
            },
            error = error
        )
    }

    /**
     * Sends the early-warning command with its enabled value and SMS number, and returns the
     * vehicle as the server now holds it.
     */
    fun updateEWM(vehicle: Vehicle, success: (Vehicle) -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/command",
            parameters = jsonOf(
                "type" to "ewm",
                "status" to vehicle.eWMEnabled.value,
                "sms_number" to vehicle.eWMSMSNumber
            ),
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * When success is null, the safe call skips its argument too, so the response is not parsed
     * and the !! cannot throw.
     */
    fun updateZeroSpeed(
        vehicle: Vehicle,
        success: ((Vehicle) -> Unit)?,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}",
            parameters = jsonOf(
                "zero_speed_mode_enabled" to vehicle.zeroSpeedMode
            ),
            success = {
                success?.invoke(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Same shape as updateZeroSpeed, but for the privacy flag; the response is parsed only when
     * success is given.
     */
    fun updatePrivacyMode(
        vehicle: Vehicle,
        success: ((Vehicle) -> Unit)?,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}",
            parameters = jsonOf(
                "privacy_mode_enabled" to vehicle.privacyMode
            ),
            success = {
                success?.invoke(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Cancels a pending command of type "ewm" and passes the server's updated vehicle to success.
     */
    fun cancelEWM(vehicle: Vehicle, success: (Vehicle) -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/command/cancel",
            parameters = jsonOf(
                "type" to "ewm"
            ),
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Builds the mode keys from the mode names. For example, activateMode "garage" with start 1000
     * and end 2000, plus deactivateMode "transport", sends {"garage_mode_begin":1000,
     * "garage_mode_end":2000, "clear_transport_mode":true}. Both parts may go in one request. With
     * neither part given, an empty object is sent.
     */
    fun updateModes(
        vehicle: Vehicle,
        activateMode: String?,
        start: Long?,
        end: Long?,
        deactivateMode: String? = null,
        success: (Vehicle) -> Unit,
        error: ((APIError) -> Unit)?
    )
    {
        val parameters = JSONObject()

        if (activateMode != null)
        {
            // org.json's put with a null value removes the key, so a null start or end leaves that
            // bound out of the body instead of sending null.
            parameters.put("${activateMode}_mode_begin", start)
            parameters.put("${activateMode}_mode_end", end)
        }

        if (deactivateMode != null)
            parameters.put("clear_${deactivateMode}_mode", true)

        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/modes",
            parameters = parameters,
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Always clears both garage and transport modes in one request, whichever of them is active.
     */
    fun deactivateModes(
        vehicle: Vehicle,
        success: (Vehicle) -> Unit,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/modes",
            parameters = jsonOf(
                "clear_garage_mode" to true,
                "clear_transport_mode" to true
            ),
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Start and end are passed on as given, including nulls. How an open bound is treated is up to
     * the server.
     */
    fun enableNoAlerts(
        vehicle: Vehicle,
        start: Long?,
        end: Long?,
        success: (Vehicle) -> Unit,
        error: ((APIError) -> Unit)?
    ) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/no-alerts/enable",
            parameters = jsonOf(
                "start" to start,
                "end" to end
            ),
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * Sends no body at all: the path alone turns the no-alerts window off.
     */
    fun disableNoAlerts(vehicle: Vehicle, success: (Vehicle) -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/no-alerts/disable",
            success = {
                success(it.data?.valueOf<Vehicle>("vehicle")!!)
            },
            error = error
        )
    }

    /**
     * As with getVehicles, a missing "coupons" entry gives an empty list rather than an error.
     */
    fun getCoupons(vehicle: Vehicle, success: (List<Coupon>) -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/vehicles/${vehicle.id}/coupons",
            success = {
                success(it.data?.valueOf<List<Coupon>>("coupons") ?: listOf())
            },
            error = error
        )
    }

    /**
     * Reads the immobiliser state. The !! throws if the response has no "immobiliser" entry.
     */
    fun getImmobiliserState(vehicle: Vehicle, success: (Immobiliser) -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/vehicles/${vehicle.id}/immobiliser/state",
            success = {
                success(it.data?.valueOf<Immobiliser>("immobiliser")!!)
            },
            error = error
        )
    }

    /**
     * Sends the requested state as a boolean and calls success without reading the response, so
     * callers must call getImmobiliserState to confirm the result.
     */
    fun setImmobiliserState(vehicle: Vehicle, state: Boolean, success: () -> Unit, error: ((APIError) -> Unit)?)
    {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/${vehicle.id}/immobiliser/state",
            parameters = jsonOf(
                "state" to state
            ),
            success = {
                success()
            },
            error = error
        )
    }
}
