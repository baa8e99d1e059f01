/*
 * Suspending callable contract that loads a vehicle's journey between start and end, wrapped in a
 * Resource.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.resource.Resource

interface GetJourneyPositionsUseCase {
    suspend operator fun invoke(vehicleId: Long, start: String, end: String): Resource<Journey>
}
