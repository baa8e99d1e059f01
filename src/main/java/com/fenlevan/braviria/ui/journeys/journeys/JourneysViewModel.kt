/*
 * Hands JourneyManager's journeys LiveData to the UI and forwards range, filter and paging calls
 * to it, which all share the manager's stored range and filter.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.utils.DateRange
import com.melratec.utils.timestamp
import com.melratec.utils.timestampAddDays

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class JourneysViewModel @Inject constructor(
    journeyRepository: JourneyRepository,
    vehicleProvider: VehicleProvider
) : ViewModel() {
    private var journeyManager =
        JourneyManager(journeyRepository, vehicleProvider)

    val journeys = journeyManager.journeys

    init {
        // As soon as the view model is created, loads the range from one day before now up to now,
        // with no vehicle filter.
        viewModelScope.launch {
            val currentTimestamp = Date().timestamp
            rangeSelected(DateRange(currentTimestamp.timestampAddDays(-1), currentTimestamp))
        }
    }

    suspend fun rangeSelected(range: DateRange) {
        journeyManager.getJourneys(range.from, range.to)
    }

    suspend fun loadJourneysNextPage() {
        // Without this check, the manager would request a page past the last one, or page 0 before
        // anything has loaded.
        if (journeyManager.hasNext()) {
            journeyManager.getNextPage()
        }
    }

    suspend fun filterSelected(vehicle: Vehicle?) {
        // A null vehicle clears the filter and reloads the current range.
        journeyManager.getJourneys(vehicle?.id)
    }
}
