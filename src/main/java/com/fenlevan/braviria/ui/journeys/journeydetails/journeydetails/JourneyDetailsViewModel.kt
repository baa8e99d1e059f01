/*
 * Loads one vehicle's journey between two times once the map reports it is ready, turns its
 * positions into marker items, and publishes loading, error or success through `status`. `data`
 * must be set before `mapReady` is called. `mapReady` runs the use case in `viewModelScope`, maps
 * the positions with `buildMarkersList`, and posts the combined result.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.ReviewScoreProvider
import com.melratec.braviria.settings.UserProvider

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class JourneyDetailsViewModel @Inject constructor(
    val journeyRepository: JourneyRepository,
    val analytics: Analytics,
    val userProvider: UserProvider,
    val appConfig: AppConfig,
    val scoreProvider: ReviewScoreProvider
) : ViewModel() {

    /**
     * Must be assigned before `mapReady` runs; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var data: JourneyDetailsData

    val getVehicleUseCase = GetJourneyPositionsUseCaseImpl(journeyRepository)

    private val mutableStatus = MutableLiveData<Resource<JourneyDetailsViewModelData>>()

    init {
        // Each new instance raises the shared review score by 5.
        scoreProvider.askReviewScore += 5
    }

    val status: LiveData<Resource<JourneyDetailsViewModelData>>
        get() = mutableStatus

    fun mapReady() {
        viewModelScope.launch {
            mutableStatus.postValue(Resource.loading())

            val res = getVehicleUseCase.invoke(
                data.vehicleId,
                data.from.toString(),
                data.to.toString()
            )

            // On error, the view gets null data plus the repository error and no markers are
            // built; `res.error!!` throws if an error result carries no error.
            if (res.status == Status.ERROR) {
                mutableStatus.postValue(Resource.error(null, res.error!!))
                return@launch
            }

            // A non-error result is assumed to carry a journey with non-null positions; otherwise
            // these `!!` throw inside the coroutine.
            val journey = res.data!!

            val markers = buildMarkersList(journey.positions!!)

            // Tags crash reports with the vehicle id and the journey times.
            analytics.setCrashKey("journey_details", "${journey.vehicleId} ${journey.startTime} ${journey.endTime}")

            mutableStatus.postValue(Resource.success(JourneyDetailsViewModelData(journey, markers)))
        }
    }

    private fun buildMarkersList(positions: List<VehiclePosition>): List<PositionMapItem> {
        // Tags the first position START and the last END, then reverses the list, so 3 positions
        // give END, POSITION, START.
        return positions
            .mapIndexed { index, position ->
                val type = when (index) {
                    0 -> PositionCustomMapMarkerType.START
                    // Index 0 is matched first, so a single-position list gets START only and no
                    // END.
                    positions.lastIndex  -> PositionCustomMapMarkerType.END
                    else -> PositionCustomMapMarkerType.POSITION
                }

                // Computed again for every position but the same for all of them; it is false when
                // there is no user.
                val showSpeed = userProvider.user?.showSpeed(appConfig.SHOW_SPEED_OPTION) ?: false

                PositionMapItem(position, type, showSpeed)
            }.reversed()
    }

}
