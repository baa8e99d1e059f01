/*
 * Marker kinds: ordinary track point, journey start, or journey end.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

enum class PositionCustomMapMarkerType {
    POSITION, START, END
}
