/*
 * Fills a card with one vehicle position's date, registration, ignition, satellites, type, engine,
 * bearing, aux input, speed and address. The host calls setPosition after the view exists, since
 * it uses the view binding and the view lifecycle scope. When the position has no address, one is
 * fetched in a coroutine through geocodingRepository.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.databinding.JourneyDetailsPositionCardBinding
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.feature.vehicles.network.GeocodingRepository
import com.melratec.braviria.map.modelextensions.firstWithVehicleId
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.isVisible
import com.melratec.utils.timestampToDay
import com.melratec.utils.timestampToFullDate
import com.melratec.utils.timestampToWeekDay
import com.fenlevan.braviria.ui.util.extensions.toOnOff
import com.melratec.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job

@AndroidEntryPoint(Fragment::class)
class JourneyDetailsPositionCardFragment : Hilt_JourneyDetailsPositionCardFragment() {

    @Inject lateinit var geocodingRepository: GeocodingRepository
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var userProvider: UserProvider
    @Inject lateinit var vehicleProvider: VehicleProvider

    private val binding by viewBinding(JourneyDetailsPositionCardBinding::bind)

    /**
     * Pending address lookup for the last position set; null until a lookup starts.
     */
    private var addressJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.journey_details_position_card, container, false)
    }

    /**
     * Precondition: position.timestamp must be non-null, or the !! checks throw a
     * NullPointerException.
     */
    fun setPosition(position : VehiclePosition, reg: String){
        binding.date.text = position.timestamp!!.timestampToDay()
        binding.weekDay.text = position.timestamp!!.timestampToWeekDay()
        binding.fullDate.text = position.timestamp!!.timestampToFullDate()
        binding.registration.text = reg
        binding.ignition.text = position.ignition.toOnOff()
        // Satellite count and HDOP joined by a dash, e.g. 8 and 1.2 give "8 - 1.2".
        binding.sats.text = "${position.gpsSatellites} - ${position.hdop}"
        // Stays null when no vehicle in vehicleProvider.vehicles matches the id.
        binding.type.text = vehicleProvider.vehicles.firstWithVehicleId(position.vehicleId)?.type?.string
        // Any nonzero engine value counts as on, e.g. 0 gives off and 2 gives on.
        binding.engine.text = (position.engine != 0).toOnOff()
        binding.bearing.text = position.direction.name
        // A null aux0Value leaves the text null rather than showing off.
        binding.aux.text = position.aux0Value?.let { (it != 0).toOnOff() }

        // Speed is shown only when enabled for the current user
        if (userProvider.user?.showSpeed(appConfig.SHOW_SPEED_OPTION) == true){
            binding.speed.isVisible = true
            binding.speed.text = "${UnitsUtils.convert(position.speed).toInt()}"
            binding.speedUnit.text = UnitsUtils.getSpeedUnit().uppercase(Locale.getDefault())
        } else {
            binding.speed.isVisible = false
            binding.speedUnit.isVisible = false
        }

        // When AUX is true the aux row is hidden, though its text was set above.
        if (appConfig.AUX) {
            binding.aux.isVisible = false
            binding.auxTitle.isVisible = false
        }

        // Cancelling first keeps an earlier lookup from writing its address over this position.
        addressJob?.cancel()
        if (position.address.isNullOrEmpty()){
            binding.address.text = ""
            // The field is cleared so no old address shows while waiting; the view lifecycle scope
            // stops the lookup when the view is destroyed.
            addressJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val gpsAddressData = geocodingRepository.getAddress(position.lat, position.lng).data
                binding.address.text = gpsAddressData?.address
            }
        } else {
            binding.address.text = position.address
        }
    }
}
