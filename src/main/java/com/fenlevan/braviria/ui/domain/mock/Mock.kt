/*
 * Builds fixed sample models, mostly by apply on default-constructed objects, and wraps values in
 * APIResponse objects shaped like server replies. Ids drive the varying fields, so calls with the
 * same id give equal values apart from timestamps, which follow the clock. List builders number
 * their items from 1 to amount.
 */
package com.fenlevan.braviria.ui.domain.mock

import com.fenlevan.braviria.data.models.Config
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.JourneyList
import com.fenlevan.braviria.data.models.models.Meta
import com.fenlevan.braviria.data.models.models.Site
import com.fenlevan.braviria.data.models.models.Timezones
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleGroup
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Sample models for the mock APIs and previews: one customer's user, vehicles near London, their
 * groups, journeys and alert events, a geofence, a site, timezones and the config.
 */
object Mock {

    /**
     * ignoreUnknownKeys lets decoding skip fields the models lack, and encodeDefaults writes
     * properties left at their defaults, so encoded mocks carry every field.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Unix time in seconds, read again at every access, so models built at different moments get
     * different timestamps.
     */
    private val now: Long get() = System.currentTimeMillis() / 1000

    /**
     * A successful response holding value under key, encoded as the server sends it.
     */
    inline fun <reified T> apiResponse(key: String, value: T): APIResponse =
        APIResponse(
            JSONObject()
                .put("status", 200)
                .put("status_desc", "OK")
                .put(key, JSONTokener(json.encodeToString(value)).nextValue())
        )

    /**
     * Status-only success for calls whose reply carries no data.
     */
    fun apiResponse(): APIResponse =
        APIResponse(JSONObject().put("status", 200).put("status_desc", "OK"))

    fun user(id: Long): User = User().apply {
        this.id = id
        customerId = 1
        type = "customersuper"
        firstName = "Demo"
        lastName = "User"
        email = "demo@example.com"
        mobilePhone = "+447700900000"
        timezone = "Europe/London"
    }

    /**
     * Fields derive from id: for id 1, unitId 1001, alias Van 1, registration LN11 ABC and
     * position 51.5172, -0.1176; each further id moves 0.01 degrees north and east.
     */
    fun vehicle(id: Long = 1): Vehicle = Vehicle(
        id = id,
        customerId = 1,
        unitId = 1000 + id,
        timestamp = now,
        alias = "Van $id",
        registration = "LN${10 + id} ABC",
        make = "Ford",
        model = "Transit",
        subscriptionExpired = false,
        lat = 51.5072 + id * 0.01,
        lng = -0.1276 + id * 0.01,
        speed = 0.0,
        ignition = false
    )

    /**
     * amount 0 or less gives an empty list, since the range 1..amount is then empty.
     */
    fun vehicles(amount: Int): List<Vehicle> = (1..amount).map { vehicle(it.toLong()) }

    /**
     * Alias, registration and unitId follow the same id rules as vehicle, so a list entry and its
     * details match for the same id.
     */
    fun vehicleDetails(id: Long = 1): VehicleDetails = VehicleDetails().apply {
        this.id = id
        customerId = 1
        unitId = 1000 + id
        timestamp = now
        alias = "Van $id"
        registration = "LN${10 + id} ABC"
        make = "Ford"
        model = "Transit"
        colour = "White"
        fuelType = "Diesel"
        odometer = 12500.0
        privacyMode = false
        zeroSpeedMode = false
    }

    fun vehicleGroup(id: Long = 1): VehicleGroup = VehicleGroup().apply {
        this.id = id
        customerId = 1
        name = "Group $id"
        description = "Vehicles of group $id"
        vehicleCount = 0
    }

    fun vehicleGroups(amount: Int): List<VehicleGroup> = (1..amount).map { vehicleGroup(it.toLong()) }

    /**
     * Event n lies n hours back and only even ids are read: amount 3 gives events at now minus
     * 3600, 7200 and 10800 seconds, with only event 2 read; all belong to alert 1.
     */
    fun alertEvents(amount: Int): List<AlertEvent> = (1..amount).map {
        AlertEvent(
            id = it.toLong(),
            alertId = 1,
            customerId = 1,
            timestamp = now - it * 3600L,
            markRead = it % 2 == 0,
            name = "Ignition on"
        )
    }

    fun journeyList(amount: Int): JourneyList = JourneyList().apply {
        // Journey n starts n*7200 seconds ago and ends 1800 seconds later, so journeys never
        // overlap and come newest first; all share vehicle 1 and one route.
        journeys = (1..amount).map {
            Journey().apply {
                vehicleId = 1
                customerId = 1
                startTime = now - it * 7200L
                endTime = now - it * 7200L + 1800
                startLat = 51.5072
                startLng = -0.1276
                endLat = 51.5155
                endLng = -0.0922
                startAddress = "Trafalgar Square, London"
                endAddress = "Bank, London"
                averageSpeed = 18.0
                topSpeed = 40.0
            }
        }
        // totalItems equals amount, the number of journeys built.
        meta = Meta().apply { totalItems = amount }
    }

    fun geofence(id: Long = 1): Geofence = Geofence().apply {
        this.id = id
        name = "Depot $id"
        type = "fixed"
        lat = 51.5072
        lng = -0.1276
        radius = 200
    }

    fun site(): Site = Site().apply {
        service = "fleet.mock.example-customer"
        name = "Sample Fleet Service"
        apiUrl = "https://api.fleet.mock.example"
        webUrl = "https://fleet.mock.example"
        brand = "fleet"
        userType = "customersuper"
    }

    fun timezones(): Timezones = Timezones().apply {
        // Keys are IANA zone ids and values are their display names.
        timezones = mapOf("Europe/London" to "London", "Europe/Dublin" to "Dublin", "Europe/Paris" to "Paris")
    }

    /**
     * Only min_app_version is set; every other config value is absent.
     */
    fun config(): Config = Config(JSONObject().put("min_app_version", 1.0))
}
