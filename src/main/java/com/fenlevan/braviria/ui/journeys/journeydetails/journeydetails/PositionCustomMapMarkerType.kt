package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

/**
 * START exists but the view model never produces it.
 */
enum class PositionCustomMapMarkerType {
    POSITION, START, END
}
