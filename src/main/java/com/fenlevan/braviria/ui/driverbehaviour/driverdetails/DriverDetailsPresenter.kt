/*
 * Drives the journey screen for one vehicle id. Range choices and paging go to a
 * VehicleJourneysManager, whose first-page callback fills both the journey list and the header
 * from the summary and the vehicle. Tapping a journey fetches it by its start and end dates
 * through JourneyRepository, reduces it and opens its details, with loading shown until the
 * request answers.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import com.fenlevan.braviria.data.models.BehaviourVehicleJourney
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.fenlevan.braviria.ui.util.Analytics
import com.melratec.utils.DateRange
import com.melratec.utils.secondsRangeToTime

@Suppress("MagicNumber")
class DriverDetailsPresenter(private val view: DriverDetailsContract.View, private val vehicleId: Int) :
    DriverDetailsContract.Presenter {

    private var vehicleScoresManager: VehicleJourneysManager = VehicleJourneysManager(
        onShow = { behaviourVehicleJourneys, summary, vehicle ->
            view.hideLoading()
            view.showVehicleJourneys(behaviourVehicleJourneys)
            val driverName = vehicle.driverName ?: ""
            val journeysCount = summary.journeyCount?.toString() ?: "0"
            view.showMainInfo(
                driver = driverName,
                registration = vehicle.registration ?: "",
                journeysCount = journeysCount,
                totalJourneyTime = (summary.totalJourneyTime?.toLong() ?: 0L).secondsRangeToTime(),
                score = summary.score?.toInt() ?: 0
            )
        },
        onAdd = {
            view.hideLoading()
            view.addVehicleJourneys(it)
        },
        onLoading = {
            view.showLoading()
        },
        onError = {
            view.hideLoading()
            view.showErrorRetrievingVehicleScore()
        }
    )

    override fun vehicleJourneyPressed(vehicleScore: BehaviourVehicleJourney) {
        view.showLoading()
        JourneyRepository.getJourney(
            vehicleId,
            vehicleScore.startDate.toString(),
            vehicleScore.endDate.toString(),
            {
                view.hideLoading()
                it.reduce(30)
                // Stores the vehicle id and time window being opened as a crash key, so a later
                // crash report can be tied to this journey.
                Analytics.instance.setCrashKey("journey_details", "${it.vehicleId} ${it.startTime} ${it.endTime}")
                // startTime and endTime are force-unwrapped, so a journey without them throws here
                // and does not open.
                view.openJourneyDetails(
                    JourneyDetailsData(it.vehicleId, it.startTime!!, it.endTime!!)
                )
            },
            { _ ->
                view.hideLoading()
                view.showErrorRetrievingVehicleScore()
            }
        )
    }

    override fun scorePressed() {

        vehicleScoresManager.updateOrder()
    }

    override fun rangeSelected(range: DateRange) {

        vehicleScoresManager.getJourneys(vehicleId, range.from, range.to)
    }

    override fun loadVehicleJourneysNextPage() {

        if (vehicleScoresManager.hasNext()) {
            vehicleScoresManager.getNextPage()
        }
    }


}
