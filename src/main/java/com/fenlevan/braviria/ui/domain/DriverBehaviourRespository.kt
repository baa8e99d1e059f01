/*
 * Wraps two driver behaviour GET endpoints; each sends page as a string with the from and to
 * bounds passed unchanged and returns a Resource parsed from the reply.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.BehaviourJourneyResponse
import com.fenlevan.braviria.data.models.models.BehaviourScore
import com.fenlevan.braviria.data.models.resource.Resource

/**
 * Driver behaviour scores per vehicle, and the scored journeys of one vehicle, for a date range.
 */
class DriverBehaviourRespository(val apiManager: APIInterface) {

    suspend fun getScores(page: Int, from: String, to: String): Resource<List<BehaviourScore>> {
        // The score list is read from the scores key of the response.
        return apiManager.request(
            true,
            APIRequestMethod.GET,
            "v1/driver-behaviour/scores",
            mapOf("page" to page.toString(), "from" to from, "to" to to)
        ).resource<List<BehaviourScore>>("scores")
    }

    suspend fun getJourneys(vehicleId: Long, page: Int, from: String, to: String): Resource<BehaviourJourneyResponse> {
        // The whole response body is parsed as one BehaviourJourneyResponse rather than read from
        // a single key.
        return apiManager.request(
            true,
            APIRequestMethod.GET,
            "v1/driver-behaviour/vehicles/$vehicleId/journeys",
            mapOf("page" to page.toString(), "from" to from, "to" to to)
        ).resource<BehaviourJourneyResponse>()
    }
}
