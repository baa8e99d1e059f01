/*
 * Checks that server JSON becomes the app's models. Older models are built straight from a
 * JSONObject, newer ones go through decode, and APIResponse.resource wraps either outcome in a
 * Resource with a status and data or error. It also checks that an older Vehicle survives a trip
 * through toJSON and through a Parcel, and that bearings map to compass points.
 */
package com.fenlevan.braviria.data

import android.app.Application
import android.os.Parcel
import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.map.modelextensions.getDirection
import com.fenlevan.braviria.data.models.resource.Status
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// org.json is Android's: the models are parsed on Robolectric, without the app's start
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelParsingTest {

    /**
     * One vehicle position, used twice as the journey's list items and, with its bearing
     * rewritten, in the direction test.
     */
    private val position = """{"vehicle_id": 7, "customer_id": 3, "health_check_id": 1, "gps_type": 1,
        "gps_satellites": 9, "lat": 51.5, "lng": -0.12, "accuracy": 5, "speed": 30.5, "engine": 1,
        "hdop": 0.9, "bearing": 90}"""

    @Test
    fun buildsAnOlderModelWithItsNestedList() {
        val journey = Journey(JSONObject("""{"vehicle_id": 7, "customer_id": 3, "start_time": 1000,
            "end_time": 4600, "distance": 12.5, "total_price": 2.4, "positions": [$position, $position]}"""))

        assertEquals(7, journey.vehicleId)
        // totalTime is end_time minus start_time: 4600 - 1000 = 3600.
        assertEquals(3600L, journey.totalTime)
        assertEquals(2.4, journey.totalCost!!, 0.0)
        assertEquals(2, journey.positions!!.size)
        assertEquals(51.5, journey.positions!![0].lat, 0.0)
        // start_address is absent from the JSON, so the field stays null instead of failing the
        // parse.
        assertNull(journey.startAddress)
    }

    @Test
    fun decodesANewerModelIgnoringUnknownKeys() {
        // not_a_field has no matching property, and decoding must still succeed.
        val vehicle = decode<Vehicle>("""{"id": 12, "customer_id": 3, "alias": "Van", "sub_expired": false,
            "not_a_field": 1}""")

        assertEquals(12L, vehicle.id)
        assertEquals("Van", vehicle.alias)
        assertEquals(false, vehicle.subscriptionExpired)
    }

    @Test
    fun mapsAResponseToResource() {
        // A success body holds the model under the key passed to resource.
        val ok = APIResponse(JSONObject("""{"vehicle": {"id": 12, "customer_id": 3}}""")).resource<Vehicle>("vehicle")
        assertEquals(Status.SUCCESS, ok.status)
        assertEquals(12L, ok.data!!.id)

        // A body with status and error makes an ERROR resource carrying that code and message,
        // with no data.
        val denied = APIResponse(JSONObject("""{"status": 403, "error": "Forbidden"}""")).resource<Vehicle>("vehicle")
        assertEquals(Status.ERROR, denied.status)
        assertEquals(403, denied.error!!.statusCode)
        assertEquals("Forbidden", denied.error!!.message)
        assertNull(denied.data)

        // Here the error is a JSON string nested in errors[0].detail, and apiError parses that
        // inner string for its status and message.
        val detail = APIResponse(JSONObject("""{"errors": [{"detail": "{\"status\": 422, \"message\": \"Bad\"}"}]}"""))
        assertEquals(422, detail.apiError.statusCode)
        assertEquals("Bad", detail.apiError.message)

        // a success without the key asked for is an error, not a crash
        assertEquals(Status.ERROR, APIResponse(JSONObject("""{"other": 1}""")).resource<Vehicle>("vehicle").status)
        // The same holds when the target is a list.
        assertEquals(Status.ERROR, APIResponse(JSONObject("""{"other": 1}""")).resource<List<Vehicle>>("vehicles").status)
    }

    @Test
    fun pointsABearingToTheNearestCompassPoint() {
        // On 16 points of 22.5 degrees, 40 lies between 33.75 and 56.25 and so gives NE. The
        // tray's 20 lies between 11.25 and 33.75 and so gives NNE.
        val position = decode<VehiclePosition>(position.replace("\"bearing\": 90", "\"bearing\": 40"))
        assertEquals(VehiclePosition.VehicleDirection.NE, position.direction)
        // the map tray's vehicle
        assertEquals(VehiclePosition.VehicleDirection.NNE, decode<Vehicle>("""{"id": 12, "customer_id": 3, "bearing": 20}""").getDirection())
    }

    @Test
    fun keepsAnOlderVehiclesEwmAndGSenseThroughItsJson() {
        // The older Vehicle is named in full because the newer one is imported as Vehicle.
        // ewm_enabled true and g_sense 1 are expected to read as the ACTIVE values of its enums.
        val vehicle = com.fenlevan.braviria.data.models.Vehicle(JSONObject("""{"id": 5, "customer_id": 3, "ewm_enabled": true, "g_sense": 1}"""))

        // Rebuilding from its own toJSON output checks that the enums are written back in a form
        // the constructor reads again.
        val passedOn = com.fenlevan.braviria.data.models.Vehicle(vehicle.toJSON())

        assertEquals(com.fenlevan.braviria.data.models.Vehicle.EWM.ACTIVE, passedOn.eWMEnabled)
        assertEquals(com.fenlevan.braviria.data.models.Vehicle.GSense.ACTIVE, passedOn.gSense)
    }

    @Test
    fun keepsAnOlderVehiclesFieldsThroughAParcel() {
        val vehicle = com.fenlevan.braviria.data.models.Vehicle(JSONObject("""{"id": 5, "customer_id": 3, "registration": "AB12 CDE"}"""))
        // The data position is rewound to 0 so the read starts where the write began.
        val parcel = Parcel.obtain().apply { writeParcelable(vehicle, 0); setDataPosition(0) }

        val passedOn = parcel.readParcelable<com.fenlevan.braviria.data.models.Vehicle>(javaClass.classLoader)!!

        assertEquals(5L, passedOn.id)
        assertEquals("AB12 CDE", passedOn.registration)
    }

    @Test
    fun aListAskedForWithoutAKeyIsAnError() {
        // Without a key there is nothing to look the list up under, so even a body holding
        // vehicles gives ERROR.
        assertEquals(Status.ERROR, APIResponse(JSONObject("""{"vehicles": []}""")).resource<List<Vehicle>>().status)
    }
}
