/*
 * Fetches journeys page by page from the repository, optionally for one vehicle, and posts
 * loading, error and success states to the journeys LiveData. The last date range and vehicle
 * filter are kept in fields, so changing either restarts at page 0 with the other unchanged, and
 * getNextPage reuses both. Each success stores the returned list, whose meta drives hasNext and
 * the next page number.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import androidx.lifecycle.MutableLiveData

import com.fenlevan.braviria.data.models.models.JourneyList
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.firstWithVehicleId

class JourneyManager(
    val journeyRepository: JourneyRepository,
    val vehicleProvider: VehicleProvider
) {
    private var journeyList: JourneyList? = null
    val journeys: MutableLiveData<Resource<JourneysResponse>> =
        MutableLiveData<Resource<JourneysResponse>>()

    private var currentRangeStart: Long = 0L
    private var currentRangeEnd: Long = 0L
    /**
     * Null means no vehicle filter; only getJourneys(vehicleId) changes it.
     */
    private var currentFilter: Long? = null

    suspend fun getJourneys(startTimestamp: Long, endTimestamp: Long) {
        currentRangeStart = startTimestamp
        currentRangeEnd = endTimestamp
        getFilteredJourneys(
            currentFilter,
            currentRangeStart,
            currentRangeEnd,
            0
        )
    }

    suspend fun getJourneys(vehicleId: Long?) {
        currentFilter = vehicleId
        getFilteredJourneys(
            currentFilter,
            currentRangeStart,
            currentRangeEnd,
            0
        )
    }

    suspend fun getNextPage() {
        // Before any success this asks for page 0; after currentPage 2 it asks for 3.
        val nextPage = if (journeyList != null) journeyList!!.meta!!.currentPage + 1 else 0
        getFilteredJourneys(currentFilter, currentRangeStart, currentRangeEnd, nextPage)
    }

    fun hasNext(): Boolean {
        return journeyList?.let {
            // For example, currentPage 3 of totalPages 3 gives false, as does having no list yet.
            it.meta!!.currentPage < it.meta!!.totalPages
        } ?: false
    }

    private suspend fun getFilteredJourneys(
        vehicleId: Long?,
        startTimestamp: Long,
        endTimestamp: Long,
        page: Int
    ) {
        if (vehicleId == null) {
            getUnfilteredJourneys(startTimestamp, endTimestamp, page)
            return
        }
        // The id is checked against the provider's vehicles; an unknown id makes !! throw before
        // loading is posted.
        with(vehicleProvider.vehicles.firstWithVehicleId(vehicleId)!!.id) {
            journeys.postValue(Resource.loading())
            // this@with is the vehicle id found above, passed before the range, which is sent as
            // strings.
            with(journeyRepository.getJourneys(this@with, startTimestamp.toString(), endTimestamp.toString(), page)) {
                if (this.error != null) {
                    journeys.postValue(Resource.error(error = this.error!!))
                } else {
                    manageSuccess(this.data!!)
                }
            }
        }
    }

    private suspend fun getUnfilteredJourneys(
        startTimestamp: Long,
        endTimestamp: Long,
        page: Int?
    ) {
        journeys.postValue(Resource.loading())
        with(journeyRepository.getJourneys(startTimestamp.toString(), endTimestamp.toString(), page)) {
            if (this.error != null) {
                journeys.postValue(Resource.error(error = this.error!!))
            } else {
                manageSuccess(this.data!!)
            }
        }
    }

    private fun manageSuccess(journeyList: JourneyList) {
        this.journeyList = journeyList
        // newList is true only when meta reports page 1.
        journeys.postValue(
            Resource.success(
                JourneysResponse(
                    journeyList.meta!!.currentPage == 1,
                    journeyList.journeys!!
                )
            )
        )
    }

}
