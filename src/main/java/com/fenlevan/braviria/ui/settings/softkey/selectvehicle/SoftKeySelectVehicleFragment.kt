/*
 * Keeps the picked vehicle in a state flow. A receiver, registered only while the view exists,
 * decodes the vehicle's JSON from the broadcast into the flow. Callers observe vehicle or read
 * selectedVehicle, and clear resets the value to null. The vehicle row opens the picking activity;
 * its title and the version label are set from current values when the view is created.
 */
package com.fenlevan.braviria.ui.settings.softkey.selectvehicle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.databinding.SoftKeySelectVehicleBinding
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.utils.registerReceiver
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * First soft key screen: the user picks the vehicle to use the phone as a key for. The pick is
 * made in SoftKeySelectVehicleActivity and arrives here as a "broadcast_vehicle_selected"
 * broadcast; the host activity collects vehicle to move on.
 */
@AndroidEntryPoint(BaseDrawerFragment::class)
class SoftKeySelectVehicleFragment : Hilt_SoftKeySelectVehicleFragment() {

    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    @Inject
    lateinit var appConfig: AppConfig

    private val binding by viewBinding(SoftKeySelectVehicleBinding::bind)

    /**
     * Starts as null; only this class writes it, and callers see the read-only vehicle. As a
     * StateFlow, assigning a value equal to the current one emits nothing.
     */
    private val _vehicle = MutableStateFlow<SoftKeyAvailableVehicle?>(null)
    val vehicle: StateFlow<SoftKeyAvailableVehicle?> = _vehicle

    /**
     * A snapshot of the current value: null until a pick arrives, and again after clear.
     */
    val selectedVehicle: SoftKeyAvailableVehicle?
        get() = _vehicle.value

    private val vehicleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The JSON is stored under the model class's fully qualified name; a broadcast without
            // that extra leaves the flow unchanged.
            val json = intent.getStringExtra(SoftKeyAvailableVehicle::class.java.name) ?: return
            _vehicle.value = decode<SoftKeyAvailableVehicle>(json)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.soft_key_select_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so picks are received only while the view
        // exists; broadcasts sent at other times are not seen.
        requireContext().registerReceiver(vehicleReceiver, listOf("broadcast_vehicle_selected"))

        binding.subtitle.text = R.string.soft_key_available_vehicles_subtitle.text
        // Shows an empty title when no vehicle has been picked yet.
        binding.vehicle.setTitle(selectedVehicle?.registration ?: "")
        binding.vehicle.setOnClickListener {
            startActivity(Intent(requireContext(), SoftKeySelectVehicleActivity::class.java))
        }
        binding.version.text = appConfig.getVersionString()
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while the fragment still has its context.
        requireContext().unregisterReceiver(vehicleReceiver)
        super.onDestroyView()
    }

    override fun toolbar(): CustomToolbar {
        // Needs the fragment to be attached to an AppCompatActivity; if activity is null, the cast
        // throws.
        return CustomToolbar(
            activity as AppCompatActivity,
            R.string.menu_soft_key.text,
            BackToolbarButton(activity as AppCompatActivity)
        )
    }

    /**
     * Forgets the picked vehicle, so the screen starts empty when shown again.
     */
    fun clear() {
        // Collectors of vehicle receive null.
        _vehicle.value = null
    }
}
