/*
 * Shows the live position and status of one vehicle on a map, refreshing every ten seconds while
 * the screen is started. The vehicle arrives as an encoded string in the intent. onStart starts a
 * timer job that calls loadPosition, and onStop cancels it. Each load fills the status texts and
 * moves the marker, zooming only on the first successful load. It then fetches signal strength for
 * the reported coordinates.
 */
package com.melratec.installer.installations

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicle
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerVehicleMapViewBinding
import com.melratec.installer.domain.InstallerRepository
import com.melratec.utils.from
import com.melratec.utils.text
import com.melratec.utils.timer
import com.melratec.utils.timestamp
import com.melratec.utils.timestampToFullDate
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job

@AndroidEntryPoint(BaseActivity::class)
class InstallerVehicleMapViewActivity : Hilt_InstallerVehicleMapViewActivity() {

    @Inject
    lateinit var repository: InstallerRepository

    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerVehicleMapViewBinding.inflate(layoutInflater) }

    /**
     * Stays true until a position has been shown, so later refreshes move the marker without
     * resetting the user's zoom.
     */
    var firstLoad = true
    var job: Job? = null
    lateinit var vehicle: InstallerVehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The extra is keyed by the InstallerVehicle class name; if it is absent, the !! throws a
        // NullPointerException.
        vehicle = decode(intent.getStringExtra(InstallerVehicle::class.java.name)!!)

        title = R.string.installer_m_series_vehicles.text
    }

    override fun onStart() {
        super.onStart()
        job = lifecycleScope.timer(10.seconds) { loadPosition() }
    }

    private suspend fun loadPosition() {
        val result = repository.getVehiclePosition(vehicle.id)
        val vehiclePosition = result.data
        // A null result with no error shows nothing; either way the screen keeps its last values.
        if (vehiclePosition == null) {
            if (result.error != null) DropdownToast.showGenericError()
            return
        }

        // The timestamp is parsed with the dd-MM-yyyy HH:mm:ss pattern and shown as a full date.
        // With no timestamp the previous date text stays.
        vehiclePosition.timestamp?.let {
            binding.date.text = Calendar.getInstance().from(it, "dd-MM-yyyy HH:mm:ss").timestamp.timestampToFullDate()
        }
        binding.state.text = vehiclePosition.state
        binding.ignition.text = if (vehiclePosition.ignition) "ON" else "OFF"
        // engine counts as ON only when it equals 1, while ignition is a boolean.
        binding.engine.text = if (vehiclePosition.engine == 1) "ON" else "OFF"
        binding.gps.text = vehiclePosition.gpsSatellites.toString()
        binding.hdop.text = vehiclePosition.hdop.toString()
        binding.mapView.showVehicle(vehiclePosition)

        if (firstLoad) {
            binding.mapView.zoomToVehicle(vehiclePosition)
            firstLoad = false
        }

        // The signal texts are left unchanged when this lookup returns no data.
        repository.getSignalStrength(vehiclePosition.lat, vehiclePosition.lng).data?.let { signalStrength ->
            binding.indoor2g.text = signalStrength.inside3G
            binding.outdoor2g.text = signalStrength.outside3G
            binding.indoor4g.text = signalStrength.inside4G
            binding.outdoor4g.text = signalStrength.outside4G
        }
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        job = null
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
