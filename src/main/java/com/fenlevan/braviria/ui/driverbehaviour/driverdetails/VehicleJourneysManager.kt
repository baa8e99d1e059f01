/*
 * Fetches a vehicle's journeys for a time range page by page and posts each state (loading, error,
 * success) to the journeys LiveData. getJourneys must run first, because it stores the vehicle id
 * and range that getNextPage and updateOrder reuse. Loaded pages build up in journeyList, so
 * changing the sort order re-sorts them locally, while cycling back to DEFAULT reloads page 0.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import androidx.lifecycle.MutableLiveData
import com.fenlevan.braviria.data.models.models.BehaviourJourney
import com.fenlevan.braviria.data.models.models.BehaviourJourneyList
import com.fenlevan.braviria.data.models.models.BehaviourJourneyResponse
import com.fenlevan.braviria.data.models.models.BehaviourJourneyVehicle
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.DriverBehaviourRespository

class VehicleJourneysManager (val driverBehaviourRespository: DriverBehaviourRespository) {

    /**
     * Paging metadata of the most recent successful response; hasNext and getNextPage read its
     * page numbers.
     */
    private var journeysData: BehaviourJourneyList? = null
    private var vehicle: BehaviourJourneyVehicle? = null
    /**
     * All journeys loaded since the last first page, kept so updateOrder can re-sort them.
     */
    private var journeyList: MutableList<BehaviourJourney> = mutableListOf()
    /**
     * Cleared after the first empty page-0 result and never set again, so at most one retry
     * happens per manager.
     */
    private var isFirstTime = true
    private var currentOrder = VehicleJourneysOrderBy.DEFAULT
    val journeys = MutableLiveData<Resource<VehicleJourneysResponse>>()
    private var vehicleId : Long = 0L
    private var currentRangeStart = 0L
    private var currentRangeEnd = 0L

    suspend fun getJourneys(vehicleId : Long, start : Long, end : Long){
        currentRangeStart = start
        currentRangeEnd = end
        this.vehicleId = vehicleId
        getFilteredJourneys(
            vehicleId, start,end, 0
        )
    }

    suspend fun getNextPage(){
        getFilteredJourneys(
            vehicleId, currentRangeStart,currentRangeEnd, journeysData?.currentPage?.plus(1) ?: 0
        )
    }

    /**
     * Null page numbers count as 0; for example, currentPage 2 and lastPage 5 give true, while
     * currentPage 5 gives false.
     */
    fun hasNext() : Boolean {
        return journeysData != null && (journeysData?.currentPage ?: 0) < (journeysData!!.lastPage ?: 0)
    }

    suspend fun updateOrder(){
        currentOrder = currentOrder.nextOrder()
        if(currentOrder == VehicleJourneysOrderBy.DEFAULT){
            getFilteredJourneys(vehicleId, currentRangeStart,currentRangeEnd, 0)
        } else  {
            // No vehicle means no first page has loaded yet, so there is nothing to re-sort.
            vehicle?: return
            journeys.postValue(Resource.success(VehicleJourneysResponse(
                true,
                applyFilters(journeyList),
                journeysData!!,
                vehicle!!
            )))
        }
    }

    private suspend fun getFilteredJourneys(vehicleId : Long,start : Long, end : Long, page : Int) {
        journeys.postValue(Resource.loading())
        val response = driverBehaviourRespository.getJourneys(vehicleId, page,start.toString(), end.toString())
        if(response.error!= null) {
            journeys.postValue(Resource.error(null, response.error!!))
        }else {
            if(response.data?.getJourneys()?.size == 0 && page == 0 && isFirstTime) {
                isFirstTime = false
                // First request came back empty: retry it once
                getFilteredJourneys(vehicleId, start, end, page)
            }else {
                manageSuccess(response.data!!)
            }
        }
    }

    private fun manageSuccess(response : BehaviourJourneyResponse) {
        this.journeysData = response.journeysData
        val list = response.getJourneys() ?: listOf()
        // A currentPage of 1 starts a fresh list that replaces journeyList and vehicle; any other
        // page is appended, and only its own items are posted, sorted by the current order.
        if(response.journeysData?.currentPage == 1)  {
            this.journeyList = list.toMutableList()
            this.vehicle = response.vehicle
            journeys.postValue(Resource.success(VehicleJourneysResponse(true, applyFilters(list),journeysData!!, vehicle!!)))
        }else {
            this.journeyList.addAll(list)
            journeys.postValue(Resource.success(VehicleJourneysResponse(false, applyFilters(list),journeysData!!)))
        }
    }

    private fun applyFilters(list : List<BehaviourJourney>) : List<BehaviourJourney> {
        var filteredList = list
        val newList = ArrayList(filteredList)
        if(currentOrder == VehicleJourneysOrderBy.HIGH_TO_LOW)  filteredList = newList.sortedByDescending { it.score }
        if(currentOrder == VehicleJourneysOrderBy.LOW_TO_HIGH) {
            val newList2 = ArrayList(filteredList)
            // Reversing the descending sort gives ascending scores: scores 3,1,2 become 1,2,3 here
            // and 3,2,1 for HIGH_TO_LOW, and DEFAULT returns the list untouched.
            filteredList = newList2.sortedByDescending { it.score }.asReversed()
        }
        return filteredList
    }
}
