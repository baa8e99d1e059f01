/*
 * Shows a tray for one selected vehicle, made of a header, an alert banner and a collapsible
 * three-column grid of menu options. Assigning `vehicle` refreshes the header, the option list and
 * the banner, then fades the tray in. Tapping the header or the arrow opens or closes the grid.
 * Choosing an option launches a coroutine that may fetch fresh details from the repository before
 * opening an activity or sending a broadcast. `vehicle` should only be assigned once the view
 * exists, because its setter uses `binding` and `requireContext()`.
 */
package com.melratec.braviria.feature.vehicles.card.vehicletray

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.alertcommand.AlertCommandFeatureActivity
import com.melratec.braviria.feature.vehicles.databinding.VehicleTrayBinding
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity
import com.melratec.braviria.settings.Settings
import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.utils.BroadcastSender
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.fadeIn
import com.melratec.utils.fadeOut
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.toPx
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills the three injected fields below, and the setter and option handler read them.
 */
@AndroidEntryPoint(Fragment::class)
class VehicleTrayFragment : Hilt_VehicleTrayFragment() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.vehicle_tray, container, false)

    /**
     * Binds to the view inflated in onCreateView; this does not inflate a layout of its own.
     */
    private val binding by viewBinding(VehicleTrayBinding::bind)

    /**
     * The adapter hands back the option's label string. That string is compared with the text of
     * each resource, so a label matching none of them does nothing.
     */
    private val optionsAdapter = VehicleOptionsAdapter(ArrayList()) { optionLabel ->
        lifecycleScope.launch {
            when (optionLabel) {
                R.string.vehicle_details_g_sense.text -> {
                    // Details are fetched again rather than reusing `vehicle`. On error a generic
                    // dropdown appears and the coroutine returns before any activity starts.
                    // Otherwise `data` is asserted non-null.
                    val result = vehicleRepository.getVehicleDetails(vehicle.id)
                    if (result.error != null) {
                        DropdownToast.showGenericError()
                        return@launch
                    }
                    startActivity(
                        Intent(requireContext(), AlertCommandFeatureActivity::class.java).fillIntentArguments(
                            result.data!!.getIntentParam(),
                            "type" to "gsense",
                        ),
                    )
                }
                R.string.vehicle_details_ewm.text -> {
                    // Because `subscriptionExpired` is compared with `false`, a null value falls
                    // into the else branch and shows the expired-subscription toast.
                    if (vehicle.subscriptionExpired == false) {
                        val result = vehicleRepository.getVehicleDetails(vehicle.id)
                        if (result.error != null) {
                            DropdownToast.showGenericError()
                            return@launch
                        }
                        startActivity(
                            Intent(requireContext(), AlertCommandFeatureActivity::class.java).fillIntentArguments(
                                result.data!!.getIntentParam(),
                                "type" to "ewm",
                            ),
                        )
                    } else {
                        Toast.makeText(activity, R.string.error_subscription_expired, Toast.LENGTH_SHORT).show()
                    }
                }
                // This option does not navigate. It broadcasts the open-subscriptions action
                // through the application context, which must implement BroadcastSender or the
                // cast throws.
                R.string.vehicle_details_subscription.text -> {
                    (requireContext().applicationContext as BroadcastSender).sendBroadcast(
                        appConfig.BROADCAST_OPEN_SUBSCRIPTIONS,
                        vehicle.getIntentParam() as Pair<String, Any>,
                    )
                }
                R.string.vehicle_details_vehicle_details.text -> {
                    startActivity(
                        Intent(requireContext(), VehicleDetailsActivity::class.java).fillIntentArguments(
                            vehicle.getIntentParam(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Backing field for `vehicle`. Reading `vehicle` before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentVehicle: Vehicle

    /**
     * Records the result of the last showOptions call. It starts true, so `hide` skips collapsing
     * until the tray has been expanded once.
     */
    private var collapsed = true

    var vehicle: Vehicle
        get() = currentVehicle
        set(value) {
            currentVehicle = value
            // The header's callback assigns `vehicle` again, so an update coming from the header
            // reruns this whole setter.
            binding.header.setVehicle(value) { vehicle = it }
            // The option list is rebuilt for each vehicle, so its size can change, and showOptions
            // sizes the expanded grid from that size.
            optionsAdapter.set(VehicleMenuOptions.list(appConfig.SHOW_SUBS, settings.isDriverMode, vehicle))
            binding.alertContainer.isVisible = value.isInAlertMode
            if (value.isInAlertMode) {
                // A state of "ALM" gives a red banner with the alarm text. Any other state while
                // in alert mode gives orange with the alert text.
                binding.alertContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        when (value.state) {
                            "ALM" -> R.color.alarm_red
                            else -> R.color.alert_orange
                        },
                    ),
                )
                binding.alertText.text = requireContext().getString(
                    when (value.state) {
                        "ALM" -> R.string.alarm_notification
                        else -> R.string.alert_notification
                    },
                )
            }
            fadeIn()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both toggles read the container's own `isCollapsed` rather than the `collapsed` field.
        binding.arrowContainer.setOnClickListener {
            if (binding.optionsContainer.isCollapsed) {
                expand()
            } else {
                collapse()
            }
        }

        binding.header.setOnClickListener {
            if (binding.optionsContainer.isCollapsed) {
                expand()
            } else {
                collapse()
            }
        }

        // Three columns, which matches the row height rule in showOptions.
        binding.optionsRecyclerView.layoutManager = GridLayoutManager(view.context, 3)
        binding.optionsRecyclerView.adapter = optionsAdapter
    }

    private fun collapse() = showOptions(false)

    private fun expand() = showOptions(true)

    /**
     * Collapses any open options first, so the tray fades out closed.
     */
    fun hide() {
        if (!collapsed) collapse()
        fadeOut()
    }

    private fun showOptions(show: Boolean) {
        if (show) {
            // Each row of three options gets 90 units. For example, 4 options fill two rows and
            // get 180, while 3 or fewer fit one row and get 90.
            val dimenPx = if (optionsAdapter.list.size > 3) {
                180.toPx()
            } else {
                90.toPx()
            }
            binding.optionsContainer.expandTo(dimenPx.toInt())
            binding.optionsRecyclerView.invalidate()
            // The arrow turns to 180 degrees while the grid is open and back to 0 when it closes.
            binding.arrow.rotate(0f, 180f)
        } else {
            binding.optionsContainer.collapse()
            binding.arrow.rotate(180f, 0f)
        }
        collapsed = !show
    }
}
