/*
 * Shows a form for creating a vehicle record for a customer and submits it through the repository
 * of a view model shared across the activity. Dropdowns are filled from enum values. Pressing done
 * copies every field into the request, validates it, optionally asks for a recaptcha token, then
 * sends it through createVehicle. On success the new id and registration go to the shared view
 * model and the fragment pops back. Choosing a vehicle type loads the makes for that type, and in
 * GB a registration lookup fills in make, model, colour and fuel type.
 */
package com.melratec.installer.products.vehicle

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.models.VehicleDetails.BatteryType
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateVehicleRequest
import com.fenlevan.braviria.data.models.models.serializers.InstallerFuelType
import com.fenlevan.braviria.data.models.models.serializers.InstallerVehicleType
import com.melratec.installer.InstallerAppConfig
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerNewVehicleBinding
import com.melratec.installer.extensions.fuelType
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.localized
import com.melratec.installer.extensions.showRecaptcha
import com.melratec.installer.extensions.vehicleType
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.clicks
import com.melratec.utils.isGB
import com.melratec.utils.isVisible
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(Fragment::class)
class InstallerNewVehicleFragment : Hilt_InstallerNewVehicleFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var installerAppConfig: InstallerAppConfig

    @Inject
    lateinit var appConfig: AppConfig

    private val binding by viewBinding(InstallerNewVehicleBinding::bind)
    /**
     * Scoped to the activity, so the vehicleId and registration written in createVehicle are still
     * readable by the previous screen after popBackStack.
     */
    private val viewModel: SharedInstallProductsViewModel by activityViewModels()

    /**
     * One request object is kept for the life of the fragment and changed in place, so a second
     * press of done resends the same object with its fields copied again.
     */
    var request: InstallerCreateVehicleRequest = InstallerCreateVehicleRequest()

    /**
     * The order of this list sets the order of the dropdown, and its first entry is the default
     * battery type.
     */
    var batteryTypes: List<BatteryType> = BatteryType.values().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.installer_new_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = R.string.installer_new_vehicle_title.text

        // Set once before any input, and updateRequest never overwrites it, so every submission
        // carries split as true.
        request.split = true

        // Options are sorted alphabetically, with "Other" always kept last
        binding.type.options = InstallerVehicleType.values()
            .filter { it != InstallerVehicleType.Other }
            .map { it.localized }
            .sorted()
            .toTypedArray()
            .plus(InstallerVehicleType.Other.localized)
        // Until the user picks a type, the field shows a prompt instead of an option, and this
        // prompt is what updateRequest parses as the type.
        binding.type.text = R.string.installer_new_unit_select_option.text(requireContext())

        binding.fuelType.options = InstallerFuelType.values()
            .filter { it != InstallerFuelType.Other }
            .map { it.localized }
            .sorted()
            .toTypedArray()
            .plus(InstallerFuelType.Other.localized)

        // Petrol is the default fuel until the user or a registration lookup changes it.
        binding.fuelType.text = R.string.installer_new_vehicle_fuel_petrol.text

        // This only limits the keyboard to numbers; updateRequest still reads both values as text.
        binding.avgCO2.inputType = InputType.TYPE_CLASS_NUMBER
        binding.avgMPG.inputType = InputType.TYPE_CLASS_NUMBER

        binding.batteryType.options = batteryTypes.map { it.toLocalizedString() }.toTypedArray()
        // The default must be a localized name, because updateRequest turns it back into an enum
        // with fromLocalizedString.
        binding.batteryType.text = batteryTypes.first().toLocalizedString()

        // The lookup button is shown only when the activity reports GB.
        binding.vehicleLookup
            .isVisible = activity?.isGB() == true

        binding.vehicleLookup
            .clicks()
            .onEach {
                vehicleLookup()
            }
            .launchIn(lifecycleScope)

        binding.done
            .clicks()
            .onEach {
                // The fields are copied first, so isValid checks what is on screen now and not an
                // earlier snapshot.
                updateRequest()
                if (!request.isValid()) {
                    DropdownToast.showError(R.string.common_fill_all_error.text)
                } else {
                    // If the recaptcha result is null, nothing is sent and no error is shown.
                    if (viewModel.showRecaptcha) {
                        showRecaptcha(installerAppConfig.recaptchaKey, installerAppConfig.recaptchaURL) { recaptcha ->
                            if (recaptcha != null) {
                                request.recaptcha = recaptcha
                                // The callback does not run inside a coroutine, and createVehicle
                                // suspends, so a lifecycle coroutine is started that waits until
                                // the fragment is started.
                                lifecycleScope.launchWhenStarted {
                                    createVehicle()
                                }
                            }
                        }
                    } else {
                        createVehicle()
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Hidden until the chosen type's label equals the localized bike string, which is checked
        // in the listener below.
        binding.electricBike.isVisible = false
        binding.electricBike.switch.setOnCheckedChangeListener { _, isChecked ->
            binding.fuelType.isVisible = !isChecked
            // Runs on both check and uncheck, so when the switch is turned off the fuel field
            // reappears already set to Electric.
            binding.fuelType.text = InstallerFuelType.Electric.localized
        }

        binding.type.setOnOptionSelected { position ->
            binding.electricBike.isVisible = (
                binding.type.options[position] == R.string.installer_new_vehicle_type_bike.text
            )

            // The !! requires every option label to map back to a vehicle type; a label that gives
            // null would throw here.
            binding.type.options[position].vehicleType!!.string.also {
                loadMakes(it)
            }
        }

        // Debug builds start with the form already filled, so done can be pressed without typing.
        if (appConfig.DEBUG) {
            binding.registration.text = "asd123asd"
            binding.vin.text = "asdasd"
            binding.make.text = "asd"
            binding.model.text = "asd"
            binding.colour.text = "asd"
        }
    }

    fun updateRequest() {
        request.apply {
            fitterId = viewModel.userId
            alias = binding.alias.text
            avgCO2 = binding.avgCO2.text
            avgMpg = binding.avgMPG.text
            color = binding.colour.text
            customerId = viewModel.customerId
            description = binding.description.text
            // The fuel type and vehicle type are parsed back from the displayed text by the
            // fuelType and vehicleType extensions.
            fuelType = binding.fuelType.text?.fuelType
            electricBike = binding.electricBike.value
            make = binding.make.text
            model = binding.model.text
            type = binding.type.text?.vehicleType
            vin = binding.vin.text
            registration = binding.registration.text
            batteryType = BatteryType.fromLocalizedString(binding.batteryType.text)
        }
    }

    /**
     * The loading overlay covers only the repository call. An error is recorded to analytics
     * twice, once as an error and once as a logged event, then shown to the user.
     */
    suspend fun createVehicle() {
        LoadingView.show()
        val resource = viewModel.repository.vehicleCreate(request)
        LoadingView.hide()
        if (resource.error != null) {
            analytics.recordError(resource.error.message)
            analytics.log("installer_create_vehicle_error", mapOf("error" to resource.error.message))
            DropdownToast.showError(resource.error.message)
        } else {
            // A missing error is taken to mean data is present; the registration is posted so
            // observers on other screens get it.
            viewModel.vehicleId = resource.data!!.id
            viewModel.registration.postValue(resource.data.registration)
            findNavController().popBackStack()
        }
    }

    suspend fun vehicleLookup() {
        // The lookup needs a non-blank registration; otherwise the same error message as a failed
        // lookup is shown.
        if (binding.registration.text.isNullOrBlank()) {
            DropdownToast.showError(R.string.installer_new_vehicle_registration_lookup_error.text)
        } else {
            LoadingView.show()
            val resource = viewModel.repository.vehicleLookup(binding.registration.text!!)
            LoadingView.hide()

            if (resource.error == null) {
                binding.make.text = resource.data!!.make
                binding.model.text = resource.data.model
                binding.colour.text = resource.data.primaryColour
                // The fuel string from the API is mapped to the enum and then shown as that enum's
                // string value.
                binding.fuelType.text = InstallerFuelType.fromString(resource.data.fuelType).string

                DropdownToast.show(0, R.string.installer_new_vehicle_registration_lookup_success.text)
            } else {
                DropdownToast.showError(R.string.installer_new_vehicle_registration_lookup_error.text)
            }
        }
    }

    fun loadMakes(type: String) {
        // The overlay is shown at once, before the coroutine starts, and is hidden at the end
        // whether the request fails or not.
        LoadingView.show()
        lifecycleScope.launchWhenStarted {
            val resource = viewModel.repository.vehicleMakes(type, "")
            if (resource.error != null) {
                DropdownToast.showError(R.string.installer_new_vehicle_registration_lookup_error.text)
            }

            if (resource.data != null) {
                binding.make.options = resource.data.toTypedArray()
                // The make text is cleared so a make chosen for a previous type does not stay with
                // the new list of options.
                binding.make.text = ""
            }

            LoadingView.hide()
        }
    }
}
