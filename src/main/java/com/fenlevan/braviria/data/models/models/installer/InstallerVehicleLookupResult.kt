/*
 * Holds a vehicle lookup result as a kotlinx-serializable ModelV2 whose string fields are all
 * nullable and default to null, plus a mock() factory that fills some of them with random values.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
class InstallerVehicleLookupResult: ModelV2 {
    var registration: String? = null
    var make: String? = null
    var model: String? = null
    var firstUsedDate: String? = null
    var fuelType: String? = null
    var primaryColour: String? = null

    companion object {
        fun mock(): InstallerVehicleLookupResult {
            return InstallerVehicleLookupResult().apply {
                // nextInt's upper bound is exclusive, so the middle number runs from 99 to 998,
                // giving e.g. "AB123CDE".
                this.registration = "AB" + Random.nextInt(99, 999) + "CDE"
                this.make = Random.nextInt(0, 999).toString()
                this.model = Random.nextInt(0, 999).toString()
                // firstUsedDate and primaryColour stay null in the mock.
                this.fuelType = "Petrol"
            }
        }
    }
}
