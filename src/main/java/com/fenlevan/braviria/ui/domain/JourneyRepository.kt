/*
 * Fetches journey lists, calendar days and single journeys over HTTP and decodes the JSON into
 * models wrapped in Resource. Each method builds a path (the list methods also build a query),
 * sends a GET through apiManager, and returns Resource.error carrying result.apiError when
 * result.error is set. Otherwise it decodes one named field of result.data with a Json that
 * ignores unknown keys. Only the two list methods call tokenLifecycleHandler.refreshToken() on a
 * 403, before returning the error.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.JourneyCalendarDay
import com.fenlevan.braviria.data.models.models.JourneyList
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler
import com.melratec.utils.getUtc
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class JourneyRepository(
    val apiManager: APIInterface,
    val tokenLifecycleHandler: TokenLifecycleHandler
) {
    suspend fun getJourneys(
        vehicleId: Long,
        from: String,
        to: String,
        page: Int? = 0
    ): Resource<JourneyList> {
        val path = "v1/vehicles/${vehicleId}/journeys"
        // Page size is fixed at 100, and both bounds are converted with getUtc before sending. A
        // null page is sent as the text "null", because Int?.toString() returns that.
        val query = mapOf(
            "limit" to "100",
            "from" to from.getUtc(),
            "to" to to.getUtc(),
            "page" to page.toString()
        )

        val result = apiManager.request(
            path = path,
            query = query,
            method = APIRequestMethod.GET
        )

        if (result.error != null) {
            // Refreshing the token does not retry this request; the caller still gets the error
            // and must call again.
            if(result.statusCode == 403){
                tokenLifecycleHandler.refreshToken()
            }

            return Resource.error(
                apiError = result.apiError
            )
        }

        // This assumes data is non-null whenever error is null. The vehicle_journeys object is
        // turned back into a string so kotlinx.serialization can decode it.
        return Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                JourneyList.serializer(),
                result.data!!.getJSONObject("vehicle_journeys").toString()
            )
        )
    }

    suspend fun getJourneyCalendarDays(
        year: String,
        month: String
    ): Resource<List<JourneyCalendarDay>>{
        val path = "v1/journeys/calendar/${year}/${month}"
        val result = apiManager.request(
            method = APIRequestMethod.GET,
            path = path
        )

        // Unlike the list methods, a 403 here triggers no token refresh.
        if(result.error != null){
            return Resource.error(
                apiError = result.apiError
            )
        }

        // The !! makes a missing vehicle_journey_calendar array throw instead of returning an
        // error Resource.
        return Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                ListSerializer(JourneyCalendarDay.serializer()),
                result.data!!.getJSONArrayOrNull("vehicle_journey_calendar")!!.toString()
            )
        )
    }

    /**
     * Works the same way as the vehicle-scoped overload, but queries v1/journeys with no vehicle
     * in the path.
     */
    suspend fun getJourneys(
        from: String,
        to: String,
        page: Int? = 0
    ): Resource<JourneyList> {
        val path = "v1/journeys"

        val query = mapOf(
            "limit" to "100",
            "from" to from.getUtc(),
            "to" to to.getUtc(),
            "page" to page.toString()
        )

        val result = apiManager.request(
            method = APIRequestMethod.GET,
            path = path,
            query = query
        )

        if (result.error != null){
            if (result.statusCode == 403){
                tokenLifecycleHandler.refreshToken()
            }
            return Resource.error(
                apiError = result.apiError
            )
        }

        return Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                JourneyList.serializer(),
                result.data!!.getJSONObject("vehicle_journeys").toString()
            )
        )

    }

    suspend fun getJourney(
        vehicleId: Long,
        start: String,
        end: String
    ): Resource<Journey> {
        // start and end are placed into the path as they are given, with no getUtc conversion,
        // unlike the list queries.
        val path = "v1/vehicles/${vehicleId}/journeys/${start}/${end}"

        val result = apiManager.request(
            method = APIRequestMethod.GET,
            path = path
        )

        if (result.error != null) {
            return Resource.error(
                apiError = result.apiError
            )
        }

        // The !! makes a response without vehicle_journey throw rather than return an error.
        return Resource.success(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                Journey.serializer(),
                result.data!!.getJSONOrNull("vehicle_journey")!!.toString()
            )
        )
    }
}
