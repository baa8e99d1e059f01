/*
 * Shows a vehicle's operating modes and lets the user change them: no-alerts, garage and transport
 * time windows, speed logging, privacy and immobilisation. onCreate rebuilds the vehicle from the
 * intent and wraps it in a ModesRepository, passing the loading spinner and a lambda that calls
 * populateData to copy the vehicle's values into the rows. Each mode row's listener then forwards
 * changes to a matching repository setter. The immobiliser row does not use that repository: it
 * calls VehicleRepository directly, both when the screen opens and after each toggle.
 */
package com.fenlevan.braviria.ui.vehicle.modes

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.immobiliserAvailable
import com.fenlevan.braviria.ui.domain.modelextensions.isGarageModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isNoAlertsModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isTransportModeActive
import com.fenlevan.braviria.ui.settings.rows.SettingsDateSwitchRow
import com.fenlevan.braviria.ui.settings.rows.SettingsSwitchRow
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.activity
import com.melratec.utils.text
import com.melratec.utils.isVisible

class VehicleModesActivity : BaseActivity() {

  /**
   * Reads modesRepository.vehicle on every access instead of keeping the parsed instance, so it
   * must not be used before onCreate assigns modesRepository.
   */
  val vehicle get() = modesRepository.vehicle

  private lateinit var modesRepository: ModesRepository

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.vehicle_details_modes)
    // The vehicle arrives as JSON in the intent extras, keyed by its class name
    val vehicle = Vehicle::class.java.constructors.last()
      .newInstance(jsonOf(intent.extras!!.getString(Vehicle::class.java.name)!!)) as Vehicle
    // Created before any listener below is attached, because the mode listeners all call into
    // modesRepository.
    modesRepository = ModesRepository(vehicle, findViewById<ProgressBar>(R.id.loading)) {
      populateData()
    }
    // A null state from the query turns the switch off and hides the pending notice. A failed
    // query leaves the row unchanged.
    if (this.vehicle.immobiliserAvailable) {
      findViewById<SettingsSwitchRow>(R.id.immobilisationMode).isVisible = true
      VehicleRepository.getImmobiliserState(this.vehicle, success = {
        findViewById<SettingsSwitchRow>(R.id.immobilisationMode).setValue(it?.state ?: false)
        findViewById<LinearLayout>(R.id.immobilisationPending).isVisible = it != null && it.pendingCommand
      }, error = { })
    } else {
      // Without an immobiliser, both the switch and its pending notice are hidden.
      findViewById<SettingsSwitchRow>(R.id.immobilisationMode).isVisible = false
      findViewById<LinearLayout>(R.id.immobilisationPending).isVisible = false
    }
    findViewById<SettingsSwitchRow>(R.id.immobilisationMode).apply {
      // The dialog is shown once setImmobiliserState reports success; on failure the switch is
      // set back to its previous position.
      setOnCheckedChangeListener { checked ->
        VehicleRepository.setImmobiliserState(this@VehicleModesActivity.vehicle, checked, success = {
          VehicleRepository.getImmobiliserState(this@VehicleModesActivity.vehicle, success = {
            findViewById<LinearLayout>(R.id.immobilisationPending).isVisible = it != null && it.pendingCommand
          }, error = { })
          AlertDialog.Builder(this@VehicleModesActivity)
            .setMessage(R.string.modes_immobilisation_subtitle)
            .setPositiveButton(R.string.common_ok) { _, _ -> }
            .create()
            .show()
        }, error = { setValue(!checked) })
      }
    }
    // The same maxRange of 7 is set on all three date rows before their listeners are attached.
    findViewById<SettingsDateSwitchRow>(R.id.noAlerts).maxRange = 7
    findViewById<SettingsDateSwitchRow>(R.id.noAlerts).apply {
      // Each change passes the on/off state together with both window dates, so turning the row
      // off still sends the dates.
      setOnValueChangeListener { on, begin, end ->
        modesRepository.setNoAlerts(on, begin, end)
      }
    }
    findViewById<SettingsDateSwitchRow>(R.id.garageMode).maxRange = 7
    findViewById<SettingsDateSwitchRow>(R.id.garageMode).apply {
      setOnValueChangeListener { on, begin, end ->
        modesRepository.setGarage(on, begin, end)
      }
    }
    findViewById<SettingsDateSwitchRow>(R.id.transportMode).maxRange = 7
    findViewById<SettingsDateSwitchRow>(R.id.transportMode).apply {
      setOnValueChangeListener { on, begin, end ->
        modesRepository.setTransport(on, begin, end)
      }
    }
    // The speed logging row drives the repository's zero-speed setting.
    findViewById<SettingsSwitchRow>(R.id.speedLogging).apply {
      setOnCheckedChangeListener {
        modesRepository.setZeroSpeed(it)
      }
    }
    findViewById<SettingsSwitchRow>(R.id.privacy).apply {
      setOnCheckedChangeListener {
        modesRepository.setPrivacy(it)
      }
    }
    // Set once, with no condition, so the caller gets RESULT_OK whenever this screen closes,
    // whether or not any mode was changed.
    setResult(Activity.RESULT_OK)
  }

  override fun toolbar() = CustomToolbar(
    activity = this.activity as AppCompatActivity,
    title = R.string.menu_modes.text,
    leftButton = BackToolbarButton(this)
  )

  /**
   * Each date row gets its start and end dates before setValue, so the switch is set after its
   * window is filled in. Nullable flags are compared with == true, so a null zeroSpeedMode or
   * privacyMode shows as off.
   */
  private fun populateData() {
    findViewById<SettingsDateSwitchRow>(R.id.noAlerts).startDate = vehicle.noAlertsModeBegin
    findViewById<SettingsDateSwitchRow>(R.id.noAlerts).endDate = vehicle.noAlertsModeEnd
    findViewById<SettingsDateSwitchRow>(R.id.noAlerts).setValue(vehicle.isNoAlertsModeActive())
    findViewById<SettingsDateSwitchRow>(R.id.garageMode).startDate = vehicle.garageModeBegin
    findViewById<SettingsDateSwitchRow>(R.id.garageMode).endDate = vehicle.garageModeEnd
    findViewById<SettingsDateSwitchRow>(R.id.garageMode).setValue(vehicle.isGarageModeActive())
    findViewById<SettingsDateSwitchRow>(R.id.transportMode).startDate = vehicle.transportModeBegin
    findViewById<SettingsDateSwitchRow>(R.id.transportMode).endDate = vehicle.transportModeEnd
    findViewById<SettingsDateSwitchRow>(R.id.transportMode).setValue(vehicle.isTransportModeActive())
    findViewById<SettingsSwitchRow>(R.id.speedLogging).setValue(vehicle.zeroSpeedMode == true)
    findViewById<SettingsSwitchRow>(R.id.privacy).setValue(vehicle.privacyMode == true)
    // Reads the vehicle's stored state rather than the live query from onCreate. The switch is on
    // only for the exact string "Set"; a null or any other value, such as "Unset", shows it off.
    findViewById<SettingsSwitchRow>(R.id.immobilisationMode).setValue(vehicle.immobiliserState == "Set")

  }

}
