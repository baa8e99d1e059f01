/*
 * Loads a journey from the repository and maps the result into a new Resource. An error status
 * becomes an error Resource with no data that carries the repository's error. Any other status is
 * returned as success, after the journey is passed to reduce with half its positions count.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce

class GetJourneyPositionsUseCaseImpl(
    private val journeyRepository: JourneyRepository
) : GetJourneyPositionsUseCase {
    override suspend fun invoke(vehicleId: Long, start: String, end: String): Resource<Journey> {
        val resource = journeyRepository.getJourney(vehicleId, start, end)
        when (resource.status) {
            Status.ERROR -> {
                return Resource.error(
                    null,
                    resource.error!!
                )
            }

            else -> {
                // Non-error results must have non-null data and positions, or !! throws.
                val appCompatResource = resource.data!!
                val positions = appCompatResource.positions!!
                // Integer division rounds down, so 7 positions give 3 and 1 gives 0.
                val sizeIterations = positions.size / 2
                appCompatResource.reduce(sizeIterations)
                return Resource.success(
                    appCompatResource
                )
            }
        }
    }
}
