/*
 * Keeps the last list of behaviour scores fetched for a date range and publishes filtered, ordered
 * views of it through the scores LiveData. getVehicles stores the range, posts loading and asks
 * the repository for page one. On success the list replaces the cache and is posted after
 * applyFilters. Filter setters and most order changes re-post from the cache without fetching.
 * Returning to DEFAULT order fetches again with the stored range, so getVehicles should run first.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import androidx.lifecycle.MutableLiveData
import com.fenlevan.braviria.data.models.models.BehaviourScore
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.DriverBehaviourRespository

class VehicleScoresManager(
    val driverBehaviourRespository: DriverBehaviourRespository
) {

    /**
     * Unfiltered result of the last successful fetch; every filter and order change reads from it.
     */
    private var scoreList: MutableList<BehaviourScore> = mutableListOf()
    /**
     * Cleared on the first empty first-page result and never set back, so that retry happens once
     * per manager.
     */
    private var isFirstTime = true

    private var currentRangeStart = 0L
    private var currentRangeEnd = 0L
    private var currentOrder: VehicleScoresOrderBy = VehicleScoresOrderBy.DEFAULT

    private var groupFilter: String? = null
    private var vehicleFilter: String? = null
    /**
     * Observers see loading, then success or error; each success posted here has newList true.
     */
    val scores = MutableLiveData<Resource<VehicleScoresResponse>>()
    private val initialPage = 1

    suspend fun getVehicles(startDate: Long, endDate: Long) {
        currentRangeStart = startDate
        currentRangeEnd = endDate
        getFilteredVehicles(startDate, endDate, initialPage)
    }

    suspend fun getNextPage() {
        getFilteredVehicles(currentRangeStart, currentRangeEnd, initialPage)
    }

    fun hasNext(): Boolean {
        return false
    }

    fun setGroupFilter(groupName: String?) {
        groupFilter = groupName
        scores.postValue(Resource.success(VehicleScoresResponse(true, applyFilters(scoreList))))
    }

    fun setVehicleFilter(vehicleName: String?) {
        vehicleFilter = vehicleName
        scores.postValue(Resource.success(VehicleScoresResponse(true, applyFilters(scoreList))))
    }

    suspend fun updateOrder() {
        currentOrder = currentOrder.nextOrder()
        // Only the step back to DEFAULT refetches; e.g. DEFAULT, HIGH_TO_LOW, LOW_TO_HIGH, DEFAULT
        // makes one fetch, on the third call.
        if (currentOrder == VehicleScoresOrderBy.DEFAULT) {
            getFilteredVehicles(currentRangeStart, currentRangeEnd, initialPage)
        } else {
            scores.postValue(Resource.success(VehicleScoresResponse(true, applyFilters(scoreList))))
        }
    }

    private suspend fun getFilteredVehicles(startDate: Long, endDate: Long, page: Int) {
        scores.postValue(Resource.loading())
        val response = driverBehaviourRespository.getScores(page, startDate.toString(), endDate.toString())
        // An error posts null data and leaves the cached list unchanged.
        if (response.error != null) scores.postValue(Resource.error(null, response.error!!))
        else if (response.data?.isEmpty() == true && page == initialPage && isFirstTime) {
            // The first empty result of the first page is retried once
            isFirstTime = false
            getFilteredVehicles(startDate, endDate, page)
        } else {
            manageSuccess(response.data!!)
        }
    }

    private fun manageSuccess(vehicleScoreList: List<BehaviourScore>) {
        scoreList = vehicleScoreList.toMutableList()
        scores.postValue(Resource.success(VehicleScoresResponse(true, applyFilters(scoreList))))
    }


    private fun applyFilters(list: List<BehaviourScore>): List<BehaviourScore> {
        // Apply group filter
        var filteredList = list
        // Exact match against the groups collection; vehicles with null groups are dropped
        // whenever a group filter is set.
        groupFilter?.let { group ->
            filteredList = filteredList.filter { vehicle ->
                vehicle.groups?.contains(group) ?: false
            }
        }

        // Apply vehicle filter
        vehicleFilter?.let { vehicleName ->
            filteredList = filteredList.filter { vehicle ->
                vehicle.registration?.contains(vehicleName, ignoreCase = true) ?: false
            }
        }

        // Apply current order
        filteredList = when (currentOrder) {
            VehicleScoresOrderBy.HIGH_TO_LOW -> filteredList.sortedByDescending { it.score }
            // Descending sort then reversed view, e.g. [3, 7, 5] becomes [7, 5, 3] then [3, 5, 7].
            VehicleScoresOrderBy.LOW_TO_HIGH -> filteredList.sortedByDescending { it.score }.asReversed()
            VehicleScoresOrderBy.DEFAULT -> filteredList
        }

        return filteredList
    }


}
