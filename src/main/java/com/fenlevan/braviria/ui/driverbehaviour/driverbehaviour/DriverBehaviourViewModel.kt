/*
 * Exposes vehicle scores from VehicleScoresManager as LiveData and passes date range changes,
 * paging and reordering on to it. Construction starts a load in viewModelScope for the range from
 * one day before now up to now, so observers of scores get data without any call from the UI.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.DriverBehaviourRespository
import com.melratec.utils.DateRange
import com.melratec.utils.timestamp
import com.melratec.utils.timestampAddDays
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DriverBehaviourViewModel @Inject constructor(
    val driverBehaviourRespository: DriverBehaviourRespository
) : ViewModel() {

    private var vehicleScoresManager = VehicleScoresManager(driverBehaviourRespository)
    /**
     * Holds the manager's own LiveData instance, so results from every manager call reach
     * observers.
     */
    val scores: MutableLiveData<Resource<VehicleScoresResponse>> = vehicleScoresManager.scores
    init {
        // Initially load the scores of the last day
        val timestamp = Date().timestamp
        viewModelScope.launch {
            rangeSelected(
                DateRange(timestamp.timestampAddDays(-1), timestamp)
            )
        }
    }

    suspend fun rangeSelected(range: DateRange) {
        vehicleScoresManager.getVehicles(range.from, range.to)
    }

    /**
     * Does nothing once the manager reports no further page.
     */
    suspend fun loadVehicleScoresNextPage() {
        if (vehicleScoresManager.hasNext()) {
            vehicleScoresManager.getNextPage()
        }
    }

    suspend fun scorePressed() {
        vehicleScoresManager.updateOrder()
    }

}
