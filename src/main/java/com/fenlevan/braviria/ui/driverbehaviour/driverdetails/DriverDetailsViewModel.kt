/*
 * Loads one vehicle's behaviour journeys through a VehicleJourneysManager and publishes them in
 * scores, which is the manager's own LiveData. It also fetches one full journey to build
 * navigation data for the journey-details screen. That request posts its loading and error states
 * to the same scores stream. vehicleId must be assigned before any call, because every request
 * reads it.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevan.braviria.data.models.models.BehaviourJourney
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.ui.domain.DriverBehaviourRespository
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.DateRange
import com.melratec.utils.timestamp
import com.melratec.utils.timestampAddDays
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DriverDetailsViewModel @Inject constructor(
    val driverBehaviourRespository: DriverBehaviourRespository,
    val journeyRepository: JourneyRepository,
    val analytics: Analytics,
) : ViewModel() {

    /**
     * Every journey and page request reads this value; the default 0 is sent unless the caller
     * assigns an id first.
     */
    var vehicleId = 0L
    private var vehicleJourneysManager = VehicleJourneysManager(driverBehaviourRespository)
    /**
     * This is the manager's LiveData itself, so the manager's posts reach observers without being
     * copied here.
     */
    val scores: MutableLiveData<Resource<VehicleJourneysResponse>> = vehicleJourneysManager.journeys

    /**
     * Uses a range that runs from one day before the current timestamp up to that timestamp.
     */
    suspend fun load() {
        val today = Date().timestamp
        rangeSelected(DateRange(today.timestampAddDays(-1), today))
    }

    suspend fun rangeSelected(range: DateRange) {
        vehicleJourneysManager.getJourneys(
            vehicleId,
            range.from,
            range.to
        )
    }

    /**
     * Does nothing once the manager reports no further page.
     */
    suspend fun loadVehicleJourneysNextPage() {
        if (vehicleJourneysManager.hasNext()) {
            vehicleJourneysManager.getNextPage()
        }
    }

    /**
     * Returns null on failure after posting the error to scores, so observers of the list also see
     * this request's state.
     */
    suspend fun getJourneyDetailsData(vehicleJourney: BehaviourJourney): JourneyDetailsData? {
        scores.postValue(Resource.loading())
        val vehicleJourneyResponse = journeyRepository.getJourney(
            vehicleId,
            vehicleJourney.startTime?.timestamp.toString(),
            vehicleJourney.endTime?.timestamp.toString()
        )
        return if (vehicleJourneyResponse.status == Status.ERROR) {
            // The error is force-unwrapped, so an ERROR response is expected to carry one.
            scores.postValue(Resource.error(null, vehicleJourneyResponse.error!!))
            null
        } else {
            val journey = vehicleJourneyResponse.data!!
            // reduce(30) runs before the journey's fields are read and logged.
            journey.reduce(30)
            // Sets a crash-report key to the vehicle id and time span, so a later crash report
            // identifies the journey being opened.
            analytics.setCrashKey(
                "journey_details",
                "${journey.vehicleId} ${journey.startTime} ${journey.endTime}"
            )
            return JourneyDetailsData(
                journey.vehicleId,
                journey.startTime!!,
                journey.endTime!!
            )
        }
    }

    suspend fun scorePressed() {
        vehicleJourneysManager.updateOrder()
    }
}
