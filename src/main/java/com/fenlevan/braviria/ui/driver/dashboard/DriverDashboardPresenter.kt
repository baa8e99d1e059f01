/*
 * Backs the driver dashboard: on construction it fires three independent repository requests, for
 * stats, the vehicle and recent journeys, and pushes each result into the view or shows the
 * generic error. User actions then call back in: a journey tap fetches the journey before opening
 * its details, the vehicle tap opens the vehicle screen, and the privacy toggle goes through the
 * repository. The privacy flag lives on the driver cached in driverRepository.driverProvider,
 * which updatePrivacyMode writes and updatePrivacyModeView reads.
 */
package com.fenlevan.braviria.ui.driver.dashboard

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.timestamp
import com.melratec.utils.secondsRangeToTime
import java.util.Date

class DriverDashboardPresenter(
    private val view: DriverDashboardContract.View,
    val driverRepository: DriverRepository,
    val analytics: Analytics
) : DriverDashboardContract.Presenter {

    /**
     * The requests start in the constructor, so the view must accept set, showJourneys and error
     * calls as soon as the presenter exists, and the callbacks may arrive in any order.
     */
    init {
        val now = Date()

        driverRepository.getStats(
            { stats ->
                view.set(
                    score = stats.score,
                    journeyCount = stats.currentMonth!!.journeyCount.toString(),
                    totalTime = stats.currentMonth!!.journeyTotalDuration.toLong().secondsRangeToTime()
                )
            },
            {
                view.showGenericError()
            }
        )

        driverRepository.getVehicle(
            {
                if (it == null) {
                    view.showGenericError()
                    return@getVehicle
                }

                view.set(
                    registration = it.registration!!
                )
                // The privacy indicator is refreshed only after the vehicle loads, and it reads
                // the cached driver, not the vehicle.
                updatePrivacyModeView()
            },
            {
                view.showGenericError()
            }
        )

        // Journeys of the last seven days
        driverRepository.getJourneys(
            from = (now.timestamp - 7*24*60*60).toString(),
            to = now.timestamp.toString(),
            page = 0,
            success = { journeys ->
                view.showJourneys(journeys.journeys!!.take(5))
            },
            error = {
                view.showGenericError()
            })
    }

    /**
     * Both callbacks hide the loading state. The crash key records the vehicle and time range
     * before the details screen opens, so a crash there carries them.
     */
    override fun journeyPressed(journey: Journey) {
        view.showLoading()

        driverRepository.getJourney(
            start = journey.startTime.toString(),
            end = journey.endTime.toString(),
            success = {
                view.hideLoading()

                it.reduce(30)
                analytics.setCrashKey("journey_details", "${it.vehicleId} ${it.startTime} ${it.endTime}")

                view.openJourneyDetails(
                    journeyDetailsData = JourneyDetailsData(
                        vehicleId = it.vehicleId,
                        from = it.startTime!!,
                        to = it.endTime!!
                    )
                )
            },
            error = {
                view.hideLoading()
                view.showGenericError()
            })
    }

    override fun vehicleLocationPressed() {
        driverRepository.getVehicle(
            {
                if (it == null) {
                    view.showGenericError()
                    return@getVehicle
                }

                view.openVehicleScreen(it)
            },
            {
                view.showGenericError()
            }
        )
    }

    /**
     * Privacy mode on is turned off at once; off, the privacy popup asks first and its enable
     * button comes back as updatePrivacyMode(true).
     */
    override fun privacyModePressed() {
        if (driverRepository.driverProvider.driver?.privacyMode == true) {
            updatePrivacyMode(false)
        } else {
            view.openPrivacyPopup()
        }
    }

    override fun updatePrivacyMode(enable: Boolean) {
        // On success, the vehicle's returned privacyMode is copied into the cached driver, not the
        // requested enable value. With no cached driver nothing is stored, and the view then shows
        // privacy mode as off.
        driverRepository.updatePrivacyMode(
            enable,
            { vehicle ->
                driverRepository.driverProvider.driver?.let {
                    it.privacyMode = vehicle.privacyMode
                    driverRepository.driverProvider.driver = it
                }
                updatePrivacyModeView()
            },
            {
                view.showGenericError()
            }
        )
    }

    private fun updatePrivacyModeView() {
        view.showPrivacyMode(driverRepository.driverProvider.driver?.privacyMode == true)
    }
}
