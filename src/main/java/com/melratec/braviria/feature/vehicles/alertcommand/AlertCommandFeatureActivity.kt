/*
 * Reads the vehicle details and a type flag from the intent, builds the view model with the
 * injected repository, and renders a single command dialog inside the app theme. The isGSense flag
 * drives every branch: which field counts as enabled, which phone number, title and status string
 * are shown, and which view model update runs. The dialog state comes from the view model's
 * vehicle and isLoading flows, so each emission redraws the buttons and the status text.
 */
package com.melratec.braviria.feature.vehicles.alertcommand

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.fenlevan.braviria.data.models.interfaces.getModel
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.details.components.AlertCommandFeature
import com.melratec.utils.replaceLoc
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the EWM or G-Sense command dialog for the vehicle details passed in the intent; "type" is
 * "ewm" or "gsense". Closing the dialog finishes the activity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AlertCommandFeatureActivity : Hilt_AlertCommandFeatureActivity() {

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var darkModeProvider: DarkModeProvider

    @Inject
    lateinit var themeConfigProvider: ThemeConfigProvider

    /**
     * Created in onCreate, so a new instance is made each time the activity is created, including
     * after a configuration change.
     */
    lateinit var viewModel: AlertCommandFeatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra stored under the VehicleDetails class name must hold the details as a JSON
        // string. If the extra is missing, the !! throws and the activity fails in onCreate.
        val vehicle = jsonOf(intent.extras?.getString(VehicleDetails::class.java.name)!!).getModel<VehicleDetails>()
        // Any other type, including a missing one, selects the EWM branch.
        val isGSense = intent.extras?.getString("type") == "gsense"
        viewModel = AlertCommandFeatureViewModel(vehicleRepository, vehicle)

        setContent {
            // Dark mode and theme config are read from the injected providers when the content is
            // composed.
            AppTheme(
                darkTheme = darkModeProvider.isDarkMode,
                darkModeProvider = darkModeProvider,
                themeConfig = themeConfigProvider.themeConfig,
            ) {
                // collectAsState recomposes this block each time the view model emits new details
                // or a new loading state.
                val details by viewModel.vehicle.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                // Only an explicit true counts as enabled. Null or false shows the feature as off,
                // so the On button is offered.
                val enabled = if (isGSense) details.gSense?.value == true else details.eWMEnabled == true
                // While isLoading is true, the status shows the updating text as a warning in
                // place of the on/off state.
                val statusText = if (isLoading) {
                    StatusText(text = stringResource(R.string.modes_immobilisation_updating), type = StatusTextType.Warning)
                } else {
                    // Picks the G-Sense or EWM status string and passes it through replaceLoc with
                    // the On or Off word chosen by enabled, shown as success.
                    StatusText(
                        text = stringResource(
                                if (isGSense) R.string.vehicle_details_g_sense_status
                                else R.string.vehicle_details_ewm_alerts_status
                            ).replaceLoc(stringResource(if (enabled) R.string.common_on else R.string.common_off)), type = StatusTextType.Success
                    )
                }
                // Exactly one of the On and Off buttons is shown, the opposite of the current
                // state. The value the dialog passes to onPressed or offPressed goes unchanged to
                // the matching view model update. Refresh calls load(false), and dismissing only
                // finishes the activity, with no result set.
                AlertCommandFeature(
                    title = stringResource(if (isGSense) R.string.vehicle_details_g_sense else R.string.vehicle_details_ewm),
                    subtitle = stringResource(R.string.modes_immobilisation_ignition_warning),
                    phone = if (isGSense) details.gSenseNumber else details.eWMSMSNumber,
                    statusText = statusText,
                    isLoading = isLoading,
                    showOnButton = !enabled,
                    showOffButton = enabled,
                    onPressed = {
                        if (isGSense) viewModel.updateGSense(true, it) else viewModel.updateEWM(true, it)
                    },
                    offPressed = {
                        if (isGSense) viewModel.updateGSense(false, it) else viewModel.updateEWM(false, it)
                    },
                    refreshPressed = {
                        viewModel.load(false)
                    },
                    onDismissRequest = {
                        finish()
                    },
                )
            }
        }
    }
}
