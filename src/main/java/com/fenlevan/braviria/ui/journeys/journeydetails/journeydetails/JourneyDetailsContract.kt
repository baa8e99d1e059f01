/*
 * Pairs a view and a presenter for the journey details map. The presenter drives camera moves,
 * markers, loading state and info cards through View, and View reports map and card taps through
 * Presenter.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.ui.map.MapItem

interface JourneyDetailsContract {

    interface View {

        fun moveToItem(item: MapItem, zoom: Float)
        fun moveToShowAllItems()
        /**
         * Read by the presenter when it picks the zoom for moveToItem.
         */
        val zoomLevel: Float
        fun drawItems(items: List<PositionMapItem>)
        fun hideCards()
        fun showLoading()
        fun hideLoading()
        fun showErrorRetrievingJourney()
        fun showPositionCard(vehiclePosition: VehiclePosition, registration: String)
        fun showJourneyDetailsCard(journey: Journey)
        fun initFragments()
    }

    interface Presenter {

        fun mapReady()
        fun itemPressed(item: MapItem)
        fun mapPressed()
        fun showDetailsPressed()
    }
}
