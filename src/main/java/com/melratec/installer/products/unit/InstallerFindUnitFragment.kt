/*
 * Lets an installer find a unit for the current vehicle, either through the Compose screen or a
 * barcode scan, then records the chosen unit and moves on. onViewCreated builds an
 * InstallerFindUnitViewModel from the shared view model's vehicleId and repository, and gives it a
 * callback that opens the scanner. Scan results come back through scanQrCode into qrScanned. The
 * Compose content draws uiState and sends events to uiEvent, while the done button reads foundUnit
 * from that same state.
 */
package com.melratec.installer.products.unit

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerFindUnitBinding
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.getQrToUnitId
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class InstallerFindUnitFragment: Hilt_InstallerFindUnitFragment() {
    @Inject
    lateinit var analytics : Analytics
    @Inject
    lateinit var darkModeProvider: DarkModeProvider
    @Inject
    lateinit var themeConfigProvider: ThemeConfigProvider
    private val binding by viewBinding(InstallerFindUnitBinding::bind)
    /**
     * Scoped to the activity, so the unitId set here can be read by later screens in the same
     * activity.
     */
    private val viewModel: SharedInstallProductsViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var findUnitViewModel: InstallerFindUnitViewModel

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * before it starts.
     */
    private val scanQrCode =
        registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            findUnitViewModel.qrScanned(result.contents?.getQrToUnitId().toString())
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment host adds the returned view itself.
        val v = inflater.inflate(
            R.layout.installer_find_unit,
            container,
            false,
        )
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.installer_find_unit_title.text)


        // A new instance is built on every view creation, so its state lasts only as long as this
        // view.
        findUnitViewModel = InstallerFindUnitViewModel(viewModel.vehicleId, viewModel.repository) {
            //Plugin that handles opening Barcode Scanner and returning data
            val scanOptions = ScanOptions()
            //Uesful settings for the plugin
            scanOptions.setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            scanOptions.setOrientationLocked(false)
            scanOptions.setBeepEnabled(false)
            scanQrCode.launch(scanOptions)
        }


        binding.composeView.setContent {
            AppTheme(darkModeProvider.isDarkMode, darkModeProvider, themeConfigProvider.themeConfig) {
                // collectAsState recomposes the screen on every uiState emission.
                val state by findUnitViewModel.uiState.collectAsState()
                InstallerFindUnit(Modifier, uiState = state, onUiEvent = findUnitViewModel::uiEvent)
            }
        }

        binding.done.setOnClickListener {
            val currUnit = findUnitViewModel.uiState.value.foundUnit
            // With no unit found, an error toast is shown and nothing is navigated or logged.
            if (currUnit != null) {
                analytics.log(
                    "installer_create_vehicle_selected_unit",
                    mapOf("unitId" to  currUnit.id.toString())
                )

                viewModel.unitId = currUnit.id
                // Navigates by destination id rather than through a navigation action.
                findNavController().navigate(R.id.installerNewUnitFragment)
            }
            else {
                DropdownToast.showError(R.string.installer_find_unit_error.text)
            }
        }

    }
}
