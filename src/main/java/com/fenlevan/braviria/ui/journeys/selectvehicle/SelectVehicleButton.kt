/*
 * A compound view used as the journey list's vehicle filter. The filter button starts
 * SelectVehicleActivity; the chosen vehicle arrives as JSON in a broadcast, which the receiver
 * decodes and passes to select. select swaps the button for the vehicle name and clear icon, then
 * notifies the listener. The receiver is registered only while the view is attached to a window.
 */
package com.fenlevan.braviria.ui.journeys.selectvehicle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.databinding.JourneySelectVehicleButtonBinding
import com.melratec.utils.isVisible
import com.melratec.utils.registerReceiver
import com.melratec.utils.startActivity

/**
 * Filter button of the journey list: opens SelectVehicleActivity and shows the vehicle picked
 * there, which it hears of through the "broadcast_vehicle_selected" broadcast; clear removes the
 * filter again.
 */
class SelectVehicleButton : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = JourneySelectVehicleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Nullable, so a selection made before any listener is set only updates the display.
     */
    private var onVehicleSelected: ((Vehicle?) -> Unit)? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other pickers send the same broadcast with their own model; only vehicles apply here.
            val json = intent.getStringExtra(Vehicle::class.java.name) ?: return
            select(decode<Vehicle>(json))
        }
    }

    init {
        // The initial empty state is drawn without notifying, so no listener hears a null at
        // construction.
        select(null, notify = false)
        binding.filterButton.setOnClickListener {
            context.startActivity<SelectVehicleActivity>()
        }
        binding.clear.setOnClickListener {
            // Clearing does notify, so the listener receives null and can drop its filter.
            select(null)
        }
    }

    fun setOnVehicleSelectedListener(listener: (Vehicle?) -> Unit) {
        onVehicleSelected = listener
    }

    private fun select(vehicle: Vehicle?, notify: Boolean = true) {
        // Exactly one of the filter button and the vehicle row is visible. A vehicle shows its
        // name and the clear icon; null shows only the filter button.
        binding.vehicleName.text = vehicle?.searchTitle ?: ""
        binding.vehicleContainer.isVisible = vehicle != null
        binding.vehicleName.isVisible = vehicle != null
        binding.clear.isVisible = vehicle != null
        binding.filterButton.isVisible = vehicle == null
        if (notify) onVehicleSelected?.invoke(vehicle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keep the calls paired, so a view
        // attached repeatedly never holds the receiver twice.
        context.registerReceiver(receiver, listOf("broadcast_vehicle_selected"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(receiver)
    }
}
