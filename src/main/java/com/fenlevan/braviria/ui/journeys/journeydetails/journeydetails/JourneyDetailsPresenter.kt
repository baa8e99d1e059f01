/*
 * Once the map is ready, loads one vehicle's journey for the time window in JourneyDetailsData,
 * then shows its details card, draws its positions as markers and fits the camera to them. The
 * journey is kept in a field that marker taps and the details button read later.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.map.MapItem
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.fenlevan.braviria.ui.util.Analytics

class JourneyDetailsPresenter(private val view: JourneyDetailsContract.View, val data: JourneyDetailsData) : JourneyDetailsContract.Presenter {

    private var journey: Journey? = null
    private var settings: SettingsManager = Injector.getInstance().settings

    init {
        view.initFragments()

        // Raised by 5 each time a presenter is created, so every opening of this screen adds to
        // the stored score.
        settings.askReviewScore += 5
    }

    override fun mapReady() {
        showPositions()
    }

    override fun itemPressed(item: MapItem) {
        val journey = journey
        view.showPositionCard(item.data as VehiclePosition, journey?.vehicle?.registration ?: "")
        // Never zooms out: at zoom 14 the camera goes to 16, and at 18 it stays at 18.
        val zoomLevel = if (view.zoomLevel > 16) view.zoomLevel else 16f
        view.moveToItem(item, zoomLevel)
    }

    override fun mapPressed() {
        view.hideCards()
    }

    override fun showDetailsPressed() {
        journey?.let {
            view.showJourneyDetailsCard(it)
        }
    }

    private fun showPositions() {

        view.showLoading()

        JourneyRepository.getJourney(data.vehicleId, data.from.toString(), data.to.toString(), {

            view.hideLoading()
            // Called with half the position count, so 40 positions gives 20.
            reduce(it, it.positions!!.size / 2)

            Analytics.getInstance().setCrashKey("journey_details", "${it.vehicleId} ${it.startTime} ${it.endTime}")
            // Stored before the cards are drawn so that showDetailsPressed and itemPressed can use
            // it.
            journey = it
            view.showJourneyDetailsCard(it)
            view.drawItems(buildMarkersList(it.positions ?: listOf()))

            view.moveToShowAllItems()
        }, {
            view.hideLoading()
            view.showErrorRetrievingJourney()
        })
    }

    private fun buildMarkersList(positions: List<VehiclePosition>): List<PositionMapItem> {

        val markers = mutableListOf<PositionMapItem>()

        // Index 0 is skipped here and added as START after the loop, and the last index becomes
        // END. For 3 positions the list is p1 POSITION, p2 END, p0 START.
        for (i in 1 until positions.size) {

            val position = positions[i]

            val marker = if (i == positions.size - 1) {
                PositionMapItem(position, PositionCustomMapMarkerType.END)
            } else {
                PositionMapItem(position, PositionCustomMapMarkerType.POSITION)
            }

            markers.add(marker)
        }

        markers.add(PositionMapItem(positions[0], PositionCustomMapMarkerType.START))

        return markers
    }
}
