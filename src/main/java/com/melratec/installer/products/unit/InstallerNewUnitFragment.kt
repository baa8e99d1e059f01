/*
 * Runs the screen where an installer records a new unit and submits it as an
 * InstallerCreateUnitRequest. onViewCreated builds two screen view models, one for the unit form
 * and one for the alarm, and renders their state through ThemedContent. The form values live in
 * the view model state, not in request, so updateRequest must run before the request is validated
 * or passed to the aux configuration activity. That activity can hand back a whole new request,
 * which replaces the field. The shared activity view model supplies the unit, vehicle and user ids
 * and the repository that createUnit calls, and it moves on to the next product after a successful
 * save.
 */
package com.melratec.installer.products.unit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.melratec.installer.extensions.getModel
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUnitRequest
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.installer.InstallerAppConfigProvider
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerNewUnitBinding
import com.melratec.installer.domain.InstallerDealerRegisterRepository
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.extensions.configForAux
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.item
import com.melratec.installer.extensions.registerForOKResult
import com.melratec.installer.extensions.setDefaultAux
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.clicks
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(Fragment::class)
class InstallerNewUnitFragment : Hilt_InstallerNewUnitFragment(R.layout.installer_new_unit) {

    private val binding by viewBinding(InstallerNewUnitBinding::bind)

    private val viewModel: SharedInstallProductsViewModel by activityViewModels()

    @Inject
    lateinit var configProvider: InstallerAppConfigProvider

    @Inject
    lateinit var vehiclesRepository: InstallerVehiclesRepository

    @Inject
    lateinit var dealerRepository: InstallerDealerRegisterRepository

    @Inject
    lateinit var darkModeProvider: DarkModeProvider

    @Inject
    lateinit var themeConfigProvider: ThemeConfigProvider

    @Inject
    lateinit var analytics: Analytics

    /**
     * The lazy value is computed once, on first access, so configOptions loaded after that point
     * does not change this list.
     */
    val modules by lazy {
        configProvider.configOptions?.modules ?: listOf()
    }

    /**
     * Mutable and reassigned in auxResult, so code must always read the current field and never
     * keep a reference to an older request.
     */
    var request = InstallerCreateUnitRequest()

    /**
     * Both are assigned in onViewCreated, so ThemedContent, updateRequest and the click handler
     * must not run before it.
     */
    lateinit var newUnitViewModel: InstallerNewUnitViewModel
    lateinit var alarmViewModel: InstallerNewUnitAlarmViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = R.string.installer_new_unit_title.text

        // onModuleUpdated applies default aux settings and relies on configOptions being non-null
        // by then, because of the !! operator.
        newUnitViewModel = InstallerNewUnitViewModel(
            repository = vehiclesRepository,
            configProvider = configProvider,
            onConfigLoaded = {
                configProvider.configOptions = it
            },
            onModuleUpdated = {
                request.setDefaultAux(it, configProvider.configOptions!!)
            },
            onAuxPressed = {
                openAuxConfig(it)
            },
        )

        // Pressing the QR button opens the scanner for every barcode format; the scanned text
        // comes back through scanQrCode.
        alarmViewModel = InstallerNewUnitAlarmViewModel(
            vehicleId = viewModel.vehicleId,
            installerRepository = dealerRepository,
            alarmModels = configProvider.alarmModels,
            onQRCodePressed = {
                val scanOption = ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
                    .setOrientationLocked(false)
                    .setBeepEnabled(false)

                scanQrCode.launch(scanOption)
            }
        )

        binding.composeView.setContent {
            val themeName = themeConfigProvider.themeConfig

            AppTheme(darkModeProvider.isDarkMode, darkModeProvider, themeName) {
                ThemedContent()
            }
        }

        // The ids are copied from the shared view model each time the view is created, so they
        // overwrite any ids already on the request.
        request.unitId = viewModel.unitId
        request.vehicleId = viewModel.vehicleId
        request.fitterId = viewModel.userId

        // createUnit suspends inside onEach, so a second click is handled only after the current
        // save has finished.
        binding.done.clicks()
            .onEach {
                // Seteo todo lo que este ingresado en la fragment para que la request
                // tenga todos los datos cuando se llama a isValid
                updateRequest()

                // If the alarm is to be fitted, success must be exactly true; both null and false
                // stop the submit before validation.
                alarmViewModel.uiState.value.let {
                    // Si quiere fittear la alarma, tiene que haber terminado el registro
                    if (it.yesSelected) {
                        // Si quiere fittear pero no lo pudo fittear, error
                        if (it.success != true) {
                            DropdownToast.showError("Please finish registering alarm first")
                            return@onEach
                        }

                        // Marco en la request que se fitteo la alarma
                        request.alarmFitted = true
                    }
                }

                if (request.isValid()) {
                    createUnit()
                } else {
                    DropdownToast.showError(
                        R.string.common_fill_all_error.text,
                    )
                }
            }
            .launchIn(lifecycleScope)
    }

    @Composable
    private fun ThemedContent() {
        val uiState by newUnitViewModel.uiState.collectAsState()
        val alarmUiState by alarmViewModel.uiState.collectAsState()
        InstallerNewUnit(
            locationOptions = locationOptions,
            uiState = uiState,
            alarmUIState = alarmUiState,
            onUiEvent = newUnitViewModel::uiEvent,
            onAlarmUiEvent = alarmViewModel::uiEvent,
        )
    }

    /**
     * Registered as a property initializer so that registration happens during fragment
     * construction, as the activity result API requires. The returned model replaces the whole
     * request, and the !! operator throws if the result carries none.
     */
    private val auxResult = registerForOKResult(this) {
        request = it.data?.getModel<InstallerCreateUnitRequest>()!!
    }

    /**
     * Refreshes the request first so that the aux activity receives the current form values and
     * the module just selected.
     */
    fun openAuxConfig(aux: Int) {
        updateRequest()

        val module = selectedModule

        if (module == null) {
            DropdownToast.showError(R.string.installer_new_unit_driver_module_error.text)
            return
        }

        // The intent carries the aux number, that module's config for the aux, and the request,
        // which auxResult takes back on an OK result.
        val newActivity = Intent(requireContext(), InstallerAuxActivity::class.java)
        val intent = newActivity.fillIntentArguments(
            "aux_type" to aux,
            module.configForAux(aux, configProvider.configOptions!!).getIntentParam(),
            request.getIntentParam(),
        )

        auxResult.launch(intent)
    }

    /**
     * Null contents means the scan ended with no code, and the user is shown a short error toast.
     */
    private val scanQrCode =
        registerForActivityResult(ScanContract()) {
            val qrCode = it.contents
            if (qrCode != null) {
                alarmViewModel.qrScanned(qrCode)
            } else {
                Toast.makeText(requireContext(), R.string.installer_dna_scan_code_error.text, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Index 6, the lastIndex, is the free-text choice, and updateRequest reads its value from
     * locationText.
     */
    val locationOptions = listOf(
        R.string.installer_new_unit_mounting_location_1.text,
        R.string.installer_new_unit_mounting_location_2.text,
        R.string.installer_new_unit_mounting_location_3.text,
        R.string.installer_new_unit_mounting_location_4.text,
        R.string.installer_new_unit_mounting_location_5.text,
        R.string.installer_new_unit_mounting_location_6.text,
        R.string.installer_new_unit_mounting_location_7.text,
    )

    /**
     * Recomputed on every read from request.driverModule, so it is current only after
     * updateRequest.
     */
    val selectedModule
        get() = modules.item(request.driverModule)

    fun updateRequest() {
        val state = newUnitViewModel.uiState.value
        val location = state.locationSelected
        val lastOption = locationOptions.lastIndex

        // La ultima opcion es texto libre
        if (location == null || location != lastOption) {
            request.mountingLocation = locationOptions.getOrNull(location ?: -1)
        } else {
            request.mountingLocation = state.locationText
        }

        // When no module is selected the index becomes -1, the module is null, and both
        // driverModule and driverOptions fall back to 0.
        val module = state.modules?.getOrNull(state.moduleSelected ?: -1)

        request.driverModule = module?.id ?: 0
        request.driverOptions = module?.driverOptions?.getOrNull(state.moduleOptionSelected ?: -1)?.id ?: 0
    }

    /**
     * The loading view is hidden before the result is checked. On error, the message is recorded
     * in analytics, logged and shown, and navigation is skipped.
     */
    suspend fun createUnit() {
        LoadingView.show()
        val result = viewModel.repository
            .unitCreate(request)
        LoadingView.hide()

        result.error?.let {
            analytics.recordError(it.message)
            analytics.log("installer_create_unit_error", mapOf("error" to it.message))
            DropdownToast.showError(it.message)
            return
        }

        viewModel.nextProduct(findNavController())
    }
}
