/*
 * Shows one vehicle's details as a list of label rows, and lets the user change its battery type
 * and odometer or open a modes screen. After the layout is inflated, the host calls setVehicle,
 * which fills each row from the Vehicle, starts async lookups for immobiliser state and MOT/tax,
 * and attaches the click handlers. Edits change the same Vehicle object in place and send it
 * through VehicleRepository. When the modes activity returns RESULT_OK, refresh fetches a fresh
 * copy and runs setVehicle again. The vehicle field is set only by setVehicle, and openModes and
 * refresh depend on that having happened.
 */
package com.fenlevan.braviria.ui.vehicle.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.intentParam
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.immobiliserAvailable
import com.fenlevan.braviria.ui.domain.modelextensions.motFormatted
import com.fenlevan.braviria.ui.domain.modelextensions.taxFormatted
import com.fenlevan.braviria.ui.domain.modelextensions.isGarageModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isLastServiceSet
import com.fenlevan.braviria.ui.domain.modelextensions.isNoAlertsModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isSubscriptionValid
import com.fenlevan.braviria.ui.domain.modelextensions.isTransportModeActive
import com.fenlevan.braviria.ui.settings.rows.SettingsCheckMarkRow
import com.fenlevan.braviria.ui.settings.rows.SettingsLabelRow
import com.fenlevan.braviria.ui.util.UnitsUtils
import com.fenlevan.braviria.ui.vehicle.modes.VehicleModesActivity
import com.melratec.utils.isVisible
import com.melratec.utils.countryCode
import com.melratec.utils.text
import com.melratec.utils.splitBuildConfigArray
import com.melratec.utils.timestampToFullDate
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.fillIntentArguments

class VehicleDetailsFragment : Fragment() {

    private var vehicle: Vehicle? = null

    /**
     * Built once per fragment instance by splitting a string and keeping only the entries that
     * BatteryType.fromString turns into a type, so unrecognised entries are dropped. Whether this
     * list is empty decides whether the battery-type row is shown and whether it responds to taps.
     */
    private val batteryTypes =
        "[]".splitBuildConfigArray()
            .mapNotNull { Vehicle.BatteryType.fromString(it) }

    /**
     * Registered in a property initializer because the Activity Result API needs registration
     * before the fragment is created. Any result other than RESULT_OK is ignored.
     */
    private val modesResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) refresh()
        }

    private val settings = Injector.instance.settings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vehicle_details, container, false)
    }

    /**
     * Uses requireView throughout, so it must run after onCreateView, or it throws
     * IllegalStateException. Calling it again rebinds every row, and setOnClickListener replaces
     * the earlier handlers rather than adding to them. The handlers capture the non-null vehicle
     * parameter.
     */
    fun setVehicle(vehicle: Vehicle) {
        // Adds 5 on every call, including each refresh after the modes screen returns OK.
        settings.askReviewScore += 5
        this.vehicle = vehicle

        val batteryTypeRow = requireView().findViewById<SettingsLabelRow>(R.id.batteryType)
        batteryTypeRow.isVisible = batteryTypes.isNotEmpty()

        val lastUpdatedLabel = requireView().findViewById<SettingsLabelRow>(R.id.lastUpdated).label
        lastUpdatedLabel.text = vehicle.position?.timestamp?.timestampToFullDate() ?: "--"

        val odometerLabel = requireView().findViewById<SettingsLabelRow>(R.id.odometer).label
        // A null odometer is shown as the converted value of 0.0, not as a dash.
        odometerLabel.text = SpannableStringBuilder(UnitsUtils.convert(vehicle.odometer ?: 0.0).toString())

        val typeLabel = requireView().findViewById<SettingsLabelRow>(R.id.type).label
        typeLabel.text = vehicle.type.string

        val modelLabel = requireView().findViewById<SettingsLabelRow>(R.id.model).label
        modelLabel.text = vehicle.model

        val colourLabel = requireView().findViewById<SettingsLabelRow>(R.id.colour).label
        colourLabel.text = vehicle.colour

        val vinLabel = requireView().findViewById<SettingsLabelRow>(R.id.vin).label
        vinLabel.text = vehicle.vin

        val descriptionLabel = requireView().findViewById<SettingsLabelRow>(R.id.description).label
        descriptionLabel.text = vehicle.description ?: "--"

        val averageMPGLabel = requireView().findViewById<SettingsLabelRow>(R.id.averageMPG).label
        averageMPGLabel.text = R.string.common_off.text

        val averageCO2Label = requireView().findViewById<SettingsLabelRow>(R.id.averageCO2).label
        averageCO2Label.text = R.string.common_off.text

        val fuelTypeLabel = requireView().findViewById<SettingsLabelRow>(R.id.fuelType).label
        fuelTypeLabel.text = vehicle.fuelType

        val serviceDateLabel = requireView().findViewById<SettingsLabelRow>(R.id.serviceDate).label
        serviceDateLabel.text = R.string.common_off.text

        requireView().findViewById<SettingsLabelRow>(R.id.unitId).label.text =
            vehicle.unitId.toString()
        // Ticked only when installComplete is exactly 1. A null or any other value shows it
        // unticked.
        requireView().findViewById<SettingsCheckMarkRow>(R.id.install).setValue(
            (vehicle.installComplete != null && vehicle.installComplete == 1))
        requireView().findViewById<SettingsLabelRow>(R.id.averageMPG).label.text =
            vehicle.avgMPG.toString() + " mpg"
        requireView().findViewById<SettingsLabelRow>(R.id.averageCO2).label.text =
            vehicle.co2.toString() + " g/km"
        // For example, a voltage of 12.6 shows as "12.6V". A missing health check or a missing
        // voltage shows "N/A".
        requireView().findViewById<SettingsLabelRow>(R.id.batteryVoltage).label.text =
            if (vehicle.healthCheck?.batteryVoltage != null) "${vehicle.healthCheck?.batteryVoltage}V" else "N/A"
        requireView().findViewById<SettingsLabelRow>(R.id.healthCheck).label.text =
            vehicle.healthCheck?.timestamp?.timestampToFullDate() ?: "--"
        if (vehicle.isLastServiceSet()) {
            requireView().findViewById<SettingsLabelRow>(R.id.serviceDate).label.text =
                vehicle.lastService.toString()
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.serviceDate).label.text = "Not set"
        }
        // battery type
        if (vehicle.batteryType in batteryTypes) {
            requireView().findViewById<SettingsLabelRow>(R.id.batteryType).label.text =
                vehicle.batteryType.toString()
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.batteryType).label.text = "N/A"
        }
        // zero speed
        if (vehicle.zeroSpeedMode == true) {
            requireView().findViewById<SettingsLabelRow>(R.id.zeroSpeed).label.text =
                R.string.common_on.text
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.zeroSpeed).label.text =
                R.string.common_off.text
        }
        // privacy mode
        if (vehicle.privacyMode == true) {
            requireView().findViewById<SettingsLabelRow>(R.id.privacyMode).label.text =
                R.string.common_on.text
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.privacyMode).label.text =
                R.string.common_off.text
        }
        // no alert mode
        if (vehicle.isNoAlertsModeActive()) {
            // The !! assumes the end timestamp is set whenever the mode check returns true. A null
            // here would throw.
            requireView().findViewById<SettingsLabelRow>(R.id.noAlerts).label.text =
                vehicle.noAlertsModeEnd!!.timestampToFullDate()
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.noAlerts).label.text =
                R.string.common_off.text
        }
        // garage mode
        if (vehicle.isGarageModeActive()) {
            requireView().findViewById<SettingsLabelRow>(R.id.garageMode).label.text =
                vehicle.garageModeEnd!!.timestampToFullDate()
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.garageMode).label.text =
                R.string.common_off.text
        }
        // transport mode
        if (vehicle.isTransportModeActive()) {
            requireView().findViewById<SettingsLabelRow>(R.id.transportMode).label.text =
                vehicle.transportModeEnd!!.timestampToFullDate()
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.transportMode).label.text =
                R.string.common_off.text
        }
        // immobilisation
        if (vehicle.immobiliserAvailable) {
            requireView().findViewById<SettingsLabelRow>(R.id.immobilisationMode).isVisible = true
            // The result comes back asynchronously, so it is written through view?. to skip the
            // update if the view has gone by then. The error callback is empty, so a failed lookup
            // leaves the label as it was. A null result or a state other than true shows off.
            VehicleRepository.getImmobiliserState(
                vehicle,
                {
                    view?.findViewById<SettingsLabelRow>(R.id.immobilisationMode)?.label?.text =
                        if (it?.state == true) R.string.common_on.text else R.string.common_off.text
                },
                {
                })
        } else {
            requireView().findViewById<SettingsLabelRow>(R.id.immobilisationMode).isVisible = false
        }
        // MOT and tax are fetched only for the GB country code. Anywhere else the two rows are
        // hidden and no request is made.
        if (requireContext().countryCode != "GB") {
            requireView().findViewById<SettingsLabelRow>(R.id.mot).isVisible = false
            requireView().findViewById<SettingsLabelRow>(R.id.tax).isVisible = false
        } else {
            VehicleRepository.getVehicleMeta(vehicle.id.toInt(), {
                // mot
                view?.findViewById<SettingsLabelRow>(R.id.mot)?.label?.text =
                    it.motFormatted ?: R.string.unknown.text
                // tax
                view?.findViewById<SettingsLabelRow>(R.id.tax)?.label?.text =
                    it.taxFormatted ?: R.string.unknown.text
            }, {
                // On failure both rows show unknown, which matches what a null formatted value
                // shows on success.
                view?.findViewById<SettingsLabelRow>(R.id.mot)?.label?.text =
                    R.string.unknown.text
                view?.findViewById<SettingsLabelRow>(R.id.tax)?.label?.text =
                    R.string.unknown.text
            })

        }

        requireView().findViewById<SettingsLabelRow>(R.id.batteryType).setOnClickListener {
            // Taps do nothing when no battery types are configured, which matches the row being
            // hidden in that case.
            if (batteryTypes.isEmpty()) return@setOnClickListener
            BatteryTypeDialog(batteryTypes, vehicle.batteryType, { newType ->
                val old = vehicle.batteryType
                requireView().findViewById<SettingsLabelRow>(R.id.batteryType).label.text =
                    newType.toString()
                vehicle.batteryType = newType
                VehicleRepository.updateBattery(vehicle, {}, {
                    vehicle.batteryType = old
                    requireView().findViewById<SettingsLabelRow>(R.id.batteryType).label.text =
                        old.toString()
                    DropdownToast.show(
                        2, R.string.login_error_generic
                    )
                })
            })
        }
        requireView().findViewById<RelativeLayout>(R.id.modes).setOnClickListener {
            // An expired subscription shows a short toast and does not open the modes screen.
            if (vehicle.isSubscriptionValid()) openModes() else Toast.makeText(
                requireContext(),
                R.string.error_subscription_expired,
                Toast.LENGTH_SHORT
            ).show()
        }
        requireView().findViewById<SettingsLabelRow>(R.id.odometer).setOnClickListener {
            // The dialog is given the stored odometer value in the display unit, and its result is turned back to
            // kilometres before storing. This keeps the model in kilometres while the label shows
            // the converted unit. The update's callbacks are null, so a failed save leaves the new
            // value on screen.
            OdometerDialog(vehicle.odometer?.let { UnitsUtils.convert(it) }) {
                // Example, assuming the display unit is miles: entering 100 stores about 160.9 km,
                // and the label shows 100 again after converting back.
                vehicle.odometer = UnitsUtils.toKm(it)
                requireView().findViewById<SettingsLabelRow>(R.id.odometer).label.text =
                    SpannableStringBuilder(UnitsUtils.convert(vehicle.odometer ?: 0.0).toString())
                VehicleRepository.updateOdometer(vehicle, null, null)
            }
        }
    }

    private fun openModes() {
        // The vehicle is sent as intent arguments, and the result goes to modesResult, so only
        // RESULT_OK leads to refresh. The !! relies on setVehicle having run, which it has,
        // because this is reached only from a listener that setVehicle attaches.
        modesResult.launch(
            Intent(requireContext(), VehicleModesActivity::class.java)
                .fillIntentArguments(vehicle!!.intentParam)
        )
    }

    private fun refresh() {
        // cached = false forces a fresh fetch so that changes made on the modes screen appear. On
        // success the whole screen is rebound through setVehicle. On error nothing happens and the
        // old values stay on screen.
        VehicleRepository.getVehicle(
            vehicle!!.id.toInt(),
            cached = false,
            success = { setVehicle(it) },
            error = {})
    }
}
