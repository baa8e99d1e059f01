/*
 * Renders a vehicle's details screen as a scrollable column of rows with pull-to-refresh, fed by
 * flows from VehicleDetailsViewModel, with the dialogs those rows open drawn after it. Tapping a
 * row only sets a local remembered flag. Each dialog is shown while its flag is true and hands the
 * user's choice back to the view model, which updates the flows and so redraws the rows. The
 * settings part (immobiliser, speed, privacy and timed modes) is drawn only while the vehicle's
 * subscription is valid. StartEndDateTimePickerDialog chains a start picker and an end picker for
 * the timed modes, and countryCode decides whether the MOT and tax rows are shown.
 */
package com.melratec.braviria.feature.vehicles.details

import android.content.Context
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.ui.domain.mock.Mock
import com.braviria.components.AlertSingleChoice
import com.braviria.components.AlertTextField
import com.braviria.components.CommonDialog
import com.braviria.components.DateTimePickerDialog
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.AppTheme
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.core.modelextensions.localizedId
import com.melratec.braviria.core.modelextensions.motFormatted
import com.melratec.braviria.core.modelextensions.taxFormatted
import com.melratec.braviria.data.vehicle.VehicleRepositoryMock
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.details.components.AlertCommandFeature
import com.melratec.braviria.feature.vehicles.details.components.CompCheckmarkRow
import com.melratec.braviria.feature.vehicles.details.components.CompDateSwitchRow
import com.melratec.braviria.feature.vehicles.details.components.CompHeaderRow
import com.melratec.braviria.feature.vehicles.details.components.CompLabelRow
import com.melratec.braviria.feature.vehicles.details.components.CompSwitchRow
import com.melratec.braviria.feature.vehicles.details.components.ImmobiliserRow
import com.melratec.braviria.feature.vehicles.details.components.RedBannerRow
import com.melratec.braviria.map.modelextensions.EWMSensitivityMap
import com.melratec.braviria.map.modelextensions.getEWMSensitivityLocalized
import com.melratec.braviria.map.modelextensions.getEwmAvailable
import com.melratec.braviria.map.modelextensions.realState
import com.melratec.braviria.map.modelextensions.stateS5StringId
import com.melratec.braviria.map.modelextensions.stateS7StringId
import com.melratec.braviria.map.modelextensions.isGarageModeActive
import com.melratec.braviria.map.modelextensions.isLastServiceSet
import com.melratec.braviria.map.modelextensions.isNoAlertsModeActive
import com.melratec.braviria.map.modelextensions.isSubscriptionValid
import com.melratec.braviria.map.modelextensions.isTransportModeActive
import com.melratec.braviria.map.modelextensions.toVehicle
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.FontScalePreviews
import com.melratec.utils.addDays
import com.melratec.utils.addMinutes
import com.melratec.utils.calendar
import com.melratec.utils.replaceLoc
import com.melratec.utils.splitBuildConfigArray
import com.melratec.utils.timestamp
import com.melratec.utils.timestampToFullDate
import com.fenlevan.braviria.ui.util.extensions.toOnOff
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen entry point. The caller supplies the view model, the build configuration that lists the
 * supported battery types, and the action to run when the expired-subscription banner's purchase
 * button is pressed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VehicleDetailsScreen(
  modifier: Modifier,
  viewModel: VehicleDetailsViewModel,
  appConfig: AppConfig,
  onSubscriptionPressed: (Vehicle) -> Unit
) {
  // Built again on every recomposition: the configured list is split, and any entry that
  // BatteryType.fromString cannot map is dropped. For example, if the split gives three entries
  // and one is not recognised, the list holds two types. An empty result changes the battery rows
  // further down.
  val batteryTypes = buildList {
    appConfig.SUPPORTED_BATTERY_TYPES.splitBuildConfigArray().forEach {
      VehicleDetails.BatteryType.fromString(it)?.let { add(it) }
    }
  }
  // Each StateFlow is collected as Compose state, so any new emission from the view model
  // recomposes the screen with the new value.
  val vehicle by viewModel.vehicle.collectAsState()
  val immobiliser by viewModel.immobiliser.collectAsState()
  val isLoading by viewModel.isLoading.collectAsState()
  val showIgnitionOffAlert by viewModel.ignitionAlert.collectAsState()
  val vehicleDetailsError by viewModel.error.collectAsState()

  // The refresh spinner follows isLoading. Pulling down always asks for a non-silent load, whereas
  // the preview loads silently.
  val pullRefreshState = rememberPullRefreshState(
      refreshing = isLoading, onRefresh = {
    viewModel.load(silent = false)
  })

  // Dialog visibility flags. They are held with remember, so they survive recomposition but reset
  // when the screen leaves composition.
  var showEWMSensitivity by remember { mutableStateOf(false) }
  var showOdometerAlert by remember { mutableStateOf(false) }
  var showBatteryAlert by remember { mutableStateOf(false) }
  var showEWMAlert by remember { mutableStateOf(false) }
  var showGSenseAlert by remember { mutableStateOf(false) }
  var showNoAlertsModeAlert by remember { mutableStateOf(false) }
  var showGarageModeAlert by remember { mutableStateOf(false) }
  var showTransportModeAlert by remember { mutableStateOf(false) }
  // pullRefresh is placed above verticalScroll in the modifier chain because the refresh modifier
  // works through nested scroll. It only sees the pull that is left over when the scrolled content
  // is already at its top.
  Box(
      modifier = modifier
          .testTag("VehicleDetailsScroll")
          .background(MaterialTheme.colorScheme.surface)
          .pullRefresh(pullRefreshState)
          .verticalScroll(rememberScrollState())
          .fillMaxSize(), contentAlignment = Alignment.TopStart
  ) {
    // Turns the view model's error state into a short toast. Only the two listed errors show a
    // message; any other value shows nothing.
    vehicleDetailsError?.apply {
      val context = LocalContext.current
      when (this) {
        VehicleDetailsError.ModeStartBeforeEnd -> {
          Toast.makeText(
              context, R.string.modes_selected_dates_error, Toast.LENGTH_SHORT
          ).show()
        }

        VehicleDetailsError.Generic -> {
          Toast.makeText(
              context, R.string.login_error_generic, Toast.LENGTH_SHORT
          ).show()
        }

        else -> {}
      }
    }
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
      // If the vehicle is not loaded yet, there is no banner. When it is loaded but the
      // subscription is not valid, the banner's button converts the details with toVehicle and
      // passes them to onSubscriptionPressed.
      vehicle?.apply {
        if (!this.isSubscriptionValid()) {
          RedBannerRow(
              title = stringResource(R.string.error_subscription_expired), buttonTitle = stringResource(
              R.string.error_subscription_expired_purchase
          ), onButtonPressed = {
            onSubscriptionPressed(vehicle!!.toVehicle())
          })
        }
      }

      // Shows "--" until both a position and its timestamp are present.
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_last_update),
          value = vehicle?.position?.timestamp?.timestampToFullDate() ?: "--"
      )

      // Tapping the odometer row opens the odometer dialog. The value shown is the odometer passed
      // through UnitsUtils.convert, with 0.0 used when the vehicle is not loaded.
      CompLabelRow(
          modifier = Modifier.clickable {
            showOdometerAlert = true
          },
          title = stringResource(id = R.string.vehicle_details_row_odometer),
          value = UnitsUtils.convert(vehicle?.odometer ?: 0.0).toString(),
          arrow = true

      )
      // An unknown or missing type falls back to the localized "unknown" string rather than a
      // blank.
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_type),
          value = vehicle?.type?.let {
            stringResource(it.localizedId)
          } ?: stringResource(R.string.unknown),
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_make),
          value = vehicle?.make,
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_model),
          value = vehicle?.model,
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_color),
          value = vehicle?.colour,
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_vin),
          value = vehicle?.vin,
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_description),
          value = vehicle?.description ?: "--",
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_average_mpg),
          value = "${vehicle?.avgMPG} mpg",
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_average_co2),
          value = "${vehicle?.co2} g/km",
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_fuel_type),
          value = vehicle?.fuelType,
      )
      // The lastService value is shown only when isLastServiceSet says so; in every other case,
      // including a missing vehicle, the row shows "Not set".
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_last_service),
          value = if (vehicle?.isLastServiceSet() == true) "${vehicle?.lastService}" else "Not set",
      )
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_unit_id),
          value = vehicle?.unitId.toString(),
      )
      // The checkmark is on only when installComplete is exactly 1. Any other number, or a missing
      // vehicle, shows it unchecked.
      CompCheckmarkRow(
          title = stringResource(id = R.string.vehicle_details_row_install),
          value = vehicle?.installComplete == 1,
      )

      // The MOT and tax rows exist only when countryCode returns "GB", and previews always get
      // "GB".
      if (countryCode() == "GB") {
        CompLabelRow(
            title = stringResource(R.string.vehicle_details_mot_due), value = vehicle?.meta?.motFormatted
            ?: stringResource(R.string.unknown)
        )
        CompLabelRow(
            title = stringResource(R.string.vehicle_details_tax_due), value = vehicle?.meta?.taxFormatted
            ?: stringResource(R.string.unknown)
        )
      }

      // The battery type is shown only if it is one of the configured supported types. A type
      // outside that list, or no vehicle, shows "N/A".
      CompLabelRow(
          title = stringResource(R.string.battery_types_title), value = if (batteryTypes.contains(vehicle?.batteryType)) {
        vehicle?.batteryType?.toString()
      } else {
        "N/A"
      }
      )

      // The battery voltage row appears only when no supported battery types are configured. Its
      // click handler does nothing.
      if (batteryTypes.isEmpty()) {
        CompLabelRow(
            modifier = Modifier.clickable { },
            title = stringResource(id = R.string.vehicle_details_row_battery),
            value = if (vehicle?.healthCheck?.batteryVoltage != null) {
              "${vehicle?.healthCheck?.batteryVoltage}V"
            } else {
              "N/A"
            },
        )
      }
      CompLabelRow(
          title = stringResource(id = R.string.vehicle_details_row_health_check),
          value = vehicle?.healthCheck?.timestamp?.timestampToFullDate() ?: "--",
      )

      // The G-Sense row appears only when the vehicle carries a gSense object. Tapping it opens
      // the G-Sense command dialog.
      vehicle?.apply {
        if (gSense != null) {
          CompLabelRow(
              modifier = Modifier.clickable {
                showGSenseAlert = true
              },
              title = stringResource(id = R.string.vehicle_details_g_sense_lowercase),
              value = gSense?.value?.toOnOff(),
              arrow = true
          )

        }
      }
      // Both EWM rows are drawn only when getEwmAvailable is true. Opening the EWM command dialog
      // also requires a valid subscription at the moment of the tap; otherwise the tap shows the
      // expired-subscription toast.
      vehicle?.apply {
        if (getEwmAvailable()) {
          val context = LocalContext.current
          CompLabelRow(
              modifier = Modifier.clickable {
                if (vehicle?.isSubscriptionValid() == true) {
                  showEWMAlert = true
                } else {
                  Toast.makeText(context, R.string.error_subscription_expired, Toast.LENGTH_SHORT).show()
                }
              },
              title = stringResource(id = R.string.vehicle_details_ewm_lowercase),
              value = eWMEnabled?.toOnOff(),
              arrow = true
          )
          // Opens the sensitivity chooser. The row's value is the string resource id that
          // getEWMSensitivityLocalized returns for the vehicle.
          CompLabelRow(
              modifier = Modifier.clickable {
                showEWMSensitivity = true
              },
              title = stringResource(id = R.string.vehicle_details_ewm_sensitivity),
              value = stringResource(vehicle!!.getEWMSensitivityLocalized()),
              arrow = true
          )
        }
      }
      // Returning from apply skips every row below, up to the end of the block, when the
      // subscription is not valid. So the header, immobiliser, switches and timed modes are all
      // hidden together.
      vehicle?.apply {
        if (!this.isSubscriptionValid()) return@apply
        CompHeaderRow(
            title = stringResource(R.string.menu_settings),
        )
        vehicle?.vts?.apply {
          // This control hides arm when getRealState() is true and hides disarm when it is false,
          // so only the button for the opposite state is offered; an unknown state shows both.
          if (hasProImmobiliser) {
            // The status has three levels: no immobiliser data shows an error, a pending command
            // shows a warning with the S7 state name placed into the pending text by replaceLoc,
            // and anything else shows the S7 state as success.
            val statusText = if (immobiliser == null) {
              StatusText(stringResource(R.string.modes_immobilisation_error), type = StatusTextType.Error)
            } else if (immobiliser?.pendingCommand == true) {
              StatusText(
                  text = stringResource(R.string.modes_immobilisation_pending).replaceLoc(stringResource(
                      immobiliser!!.stateS7StringId
                  )), type = StatusTextType.Warning
              )
            } else {
              StatusText(
                  text = stringResource(immobiliser!!.stateS7StringId), type = StatusTextType.Success
              )
            }
            // Arm sends setImmobiliser(true) and disarm sends setImmobiliser(false).
            ImmobiliserRow(
                modifier = Modifier,
                statusText = statusText,
                armButtonTitle = if (immobiliser?.realState == true) null else stringResource(R.string.modes_immobilisation_s7_button_immobilise),
                disarmButtonTitle = if (immobiliser?.realState == false) null else stringResource(R.string.modes_immobilisation_s7_button_disarm),
                isLoading = isLoading,
                armButtonPressed = { viewModel.setImmobiliser(true) },
                disarmButtonPressed = { viewModel.setImmobiliser(false) },
                refreshPressed = {}
            )
          }
          // The S5 variant has the same status logic as the pro row above, but it uses the S5
          // state strings and force-arm and force-disarm titles.
          if (hasImmobiliser) {
            val statusText = if (immobiliser == null) {
              StatusText(stringResource(R.string.modes_immobilisation_error), type = StatusTextType.Error)
            } else if (immobiliser?.pendingCommand == true) {
              StatusText(
                  text = stringResource(R.string.modes_immobilisation_pending).replaceLoc(stringResource(
                      immobiliser!!.stateS5StringId
                  )), type = StatusTextType.Warning
              )
            } else {
              StatusText(
                  text = stringResource(immobiliser!!.stateS5StringId), type = StatusTextType.Success
              )
            }
            // The automatic button has a title only when realState is known. For example, a
            // realState of null hides automatic and shows both force buttons, while true shows
            // force disarm and automatic. Automatic sends setImmobiliser(null).
            ImmobiliserRow(
                modifier = Modifier,
                statusText = statusText,
                armButtonTitle = if (immobiliser?.realState == true) null else stringResource(R.string.modes_immobilisation_s5_force_arm),
                disarmButtonTitle = if (immobiliser?.realState == false) null else stringResource(R.string.modes_immobilisation_s5_force_disarm),
                automaticButtonTitle = immobiliser?.realState?.let {
                  stringResource(R.string.modes_immobilisation_s5_automatic)
                },
                isLoading = isLoading,
                armButtonPressed = { viewModel.setImmobiliser(true) },
                disarmButtonPressed = { viewModel.setImmobiliser(false) },
                automaticButtonPressed = { viewModel.setImmobiliser(null) },
                refreshPressed = {}
            )
          }
        }

        // The switch reads zeroSpeedMode, counting null as off, and passes the new checked value
        // straight to setZeroSpeed.
        CompSwitchRow(
            title = stringResource(R.string.vehicle_details_zero_speed_switch),
            subtitle = stringResource(R.string.modes_speed_logging_hint),
            value = vehicle?.zeroSpeedMode == true,
            onCheckedChange = viewModel::setZeroSpeed
        )

        // The privacy switch is drawn only when the view model's showPrivacyMode flag is set.
        if (viewModel.showPrivacyMode) {
          CompSwitchRow(
              title = stringResource(R.string.vehicle_details_privacy_switch),
              subtitle = stringResource(R.string.modes_privacy_hint),
              value = vehicle?.privacyMode == true,
              onCheckedChange = viewModel::setPrivacy
          )
        }

        // Each of the three timed modes works the same way. Turning the switch on only opens a
        // date range picker, and the mode is set when a range is picked. Turning it off is sent to
        // the view model at once, with no dates.
        if (viewModel.showAlertModes) {
          CompDateSwitchRow(
              title = stringResource(R.string.modes_no_alerts_titles),
              subtitle = stringResource(R.string.modes_no_alerts_hint),
              startDate = vehicle?.noAlertsModeBegin,
              endDate = vehicle?.noAlertsModeEnd,
              value = vehicle?.isNoAlertsModeActive() == true,
              onCheckedChange = { checked ->
                if (checked) {
                  showNoAlertsModeAlert = true
                } else {
                  viewModel.setNoAlerts(false)
                }
              })
          CompDateSwitchRow(
              title = stringResource(R.string.modes_garage_mode),
              subtitle = stringResource(R.string.modes_garage_mode_hint),
              startDate = vehicle?.garageModeBegin,
              endDate = vehicle?.garageModeEnd,
              value = vehicle?.isGarageModeActive() == true,
              onCheckedChange = { checked ->
                if (checked) {
                  showGarageModeAlert = true
                } else {
                  // Garage and transport are turned off through the shared enableMode call,
                  // whereas no-alerts has its own setter.
                  viewModel.enableMode(Mode.garage, false)
                }
              })
          CompDateSwitchRow(
              title = stringResource(R.string.modes_transport_mode),
              subtitle = stringResource(R.string.modes_transport_mode_hint),
              startDate = vehicle?.transportModeBegin,
              endDate = vehicle?.transportModeEnd,
              value = vehicle?.isTransportModeActive() == true,
              onCheckedChange = { checked ->
                if (checked) {
                  showTransportModeAlert = true
                } else {
                  viewModel.enableMode(Mode.transport, false)
                }
              })
        }
      }

    }

    // The indicator is declared after the Column inside the Box, so it draws on top of the rows,
    // centred at the top.
    PullRefreshIndicator(
        refreshing = isLoading, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter)
    )
  }
  // The map's values are turned into Int string resource ids. The current choice is found by
  // matching the vehicle's localized id, or the default id when there is no vehicle; if there is
  // no match, indexOf gives -1. Picking index i sends the resource id map[i] to setEWMSensitivity.
  AnimatedVisibility(visible = showEWMSensitivity) {
    val map = EWMSensitivityMap.map.values.map { it.toInt() }.toTypedArray()
    AlertSingleChoice(
        title = stringResource(R.string.vehicle_details_ewm_sensitivity),
        items = map.map {
          stringResource(it)
        },
        selected = map.indexOf(vehicle?.getEWMSensitivityLocalized()
            ?: R.string.vehicle_details_ewm_sensitivity_default),
        onItemSelected = { index ->
          viewModel.setEWMSensitivity(map[index])
        },
        onDismissRequest = {
          showEWMSensitivity = false
        }
    )
  }
  // Shown while the view model's ignitionAlert flow is true. Dismissing the dialog and confirming
  // it both call setEWMSensitivityConfirm.
  AnimatedVisibility(visible = showIgnitionOffAlert) {
    CommonDialog(
        title = stringResource(R.string.vehicle_details_ewm_sensitivity_ignition_warning),
        onDismissRequest = viewModel::setEWMSensitivityConfirm,
        onConfirmPressed = viewModel::setEWMSensitivityConfirm)
  }

  // The field starts with the same converted odometer text that the row shows. Whatever the user
  // enters is passed unchanged to setOdometer.
  AnimatedVisibility(visible = showOdometerAlert) {
    AlertTextField(title = stringResource(R.string.vehicle_details_update_odometer),
        value = UnitsUtils.convert(vehicle?.odometer ?: 0.0).toString(),
        onValueEntered = {
          viewModel.setOdometer(it)
        },
        onDismissRequest = {
          showOdometerAlert = false
        })
  }

  // The selected index is the vehicle's type within the supported list, or -1 when it is not
  // there. A pick maps the index back to that BatteryType before it is sent to setBatteryType.
  AnimatedVisibility(visible = showBatteryAlert) {
    AlertSingleChoice(title = stringResource(R.string.battery_types_title), items = batteryTypes.map {
      it.toString()
    }, selected = batteryTypes.indexOf(vehicle?.batteryType), onItemSelected = {
      viewModel.setBatteryType(batteryTypes[it])
    }, onDismissRequest = {
      showBatteryAlert = false
    })
  }

  // While loading, the status shows "updating". Otherwise it shows the on or off state, with a
  // null eWMEnabled counted as off. The on button needs eWMEnabled to be exactly false and the off
  // button needs it to be true, so null shows neither. Both buttons pass the dialog's value to
  // onEWMSmsChange and then call onEWMCommandConfirm, in that order.
  AnimatedVisibility(visible = showEWMAlert) {
    AlertCommandFeature(title = stringResource(R.string.vehicle_details_ewm),
        subtitle = stringResource(R.string.modes_immobilisation_ignition_warning),
        phone = vehicle?.eWMSMSNumber,
        isLoading = isLoading,
        statusText = if (isLoading) {
          StatusText(text = stringResource(R.string.modes_immobilisation_updating), type = StatusTextType.Warning)
        } else {
          val isStateOn = if (vehicle?.eWMEnabled == true) {
            stringResource(R.string.common_on)
          } else {
            stringResource(R.string.common_off)
          }
          StatusText(
              text = stringResource(R.string.vehicle_details_ewm_alerts_status).replaceLoc(isStateOn), type = StatusTextType.Success
          )
        },
        showOnButton = vehicle?.eWMEnabled == false,
        showOffButton = vehicle?.eWMEnabled == true,
        onPressed = {
          viewModel.onEWMSmsChange(it)
          viewModel.onEWMCommandConfirm()
        },
        offPressed = {
          viewModel.onEWMSmsChange(it)
          viewModel.onEWMCommandConfirm()
        },
        refreshPressed = {
          viewModel.load(silent = false)
        },
        onDismissRequest = {
          showEWMAlert = false
        })
  }

  // The G-Sense dialog mirrors the EWM one. A missing gSense counts as off for the status text but
  // shows neither button, because both button checks fall back to false.
  AnimatedVisibility(visible = showGSenseAlert) {
    AlertCommandFeature(
        title = stringResource(R.string.vehicle_details_g_sense),
        subtitle = stringResource(R.string.modes_immobilisation_ignition_warning),
        phone = vehicle?.gSenseNumber,
        isLoading = isLoading,
        statusText =
          if (isLoading) {
          StatusText(text = stringResource(R.string.modes_immobilisation_updating), type = StatusTextType.Warning)
        } else {
          val isStateOn = if (vehicle?.gSense?.value ?: false) {
            stringResource(R.string.common_on)
          } else {
            stringResource(R.string.common_off)
          }
          StatusText(
              text = stringResource(R.string.vehicle_details_g_sense_status).replaceLoc(isStateOn), type = StatusTextType.Success
          )
        },
        showOnButton = vehicle?.gSense?.let { !it.value } ?: false,
        showOffButton = vehicle?.gSense?.value ?: false,
        onPressed = {
          viewModel.onGSenseSmsChange(it)
          viewModel.onGSenseCommandConfirm()
        },
        offPressed = {
          viewModel.onGSenseSmsChange(it)
          viewModel.onGSenseCommandConfirm()
        },
        refreshPressed = {
          viewModel.load(silent = false)
        },
        onDismissRequest = {
          showGSenseAlert = false
        })
  }

  // The earliest allowed start is one minute before now, so a start picked for the current minute
  // is still within range. The result is sent to setNoAlerts as timestamps, whereas garage and
  // transport receive Calendars.
  AnimatedVisibility(visible = showNoAlertsModeAlert) {
    val currentDate = Date().calendar.addMinutes(-1)
    StartEndDateTimePickerDialog(
        minDate = currentDate,
        maxRange = 7,
        onValueSelected = { start, end ->
          viewModel.setNoAlerts(true, start.timestamp, end.timestamp)
        },
        onDismissRequest = {
          showNoAlertsModeAlert = false
        })
  }

  // The earliest allowed start is the current time, and the range is limited to seven days.
  AnimatedVisibility(visible = showGarageModeAlert) {
    StartEndDateTimePickerDialog(
        minDate = Date().calendar,
        maxRange = 7,
        onValueSelected = { start, end ->
          viewModel.setGarageMode(start, end)
        },
        onDismissRequest = {
          showGarageModeAlert = false
        })

  }

  AnimatedVisibility(visible = showTransportModeAlert) {
    StartEndDateTimePickerDialog(
        minDate = Date().calendar,
        maxRange = 7,
        onValueSelected = { start, end ->
          viewModel.setTransportMode(start, end)
        },
        onDismissRequest = {
          showTransportModeAlert = false
        })

  }

}

/**
 * Chains two DateTimePickerDialogs. The start picker opens first, and picking a start opens the
 * end picker. The end picker's earliest date is the chosen start, and its latest is that start
 * plus maxRange days, or plus Integer.MAX_VALUE days when maxRange is null. For example, with
 * maxRange 7 and a start of Monday at 09:00, the latest end is the following Monday at 09:00. The
 * state is remembered inside this composable, so the flow starts again at the start picker
 * whenever the dialog re-enters composition.
 */
@Composable
fun StartEndDateTimePickerDialog(
  minDate: Calendar?,
  maxRange: Int?,
  onValueSelected: (Calendar, Calendar) -> Unit,
  onDismissRequest: () -> Unit
) {
  // The picker starts with the start dialog open and the end dialog closed.
  var startPickerDateAlert by remember { mutableStateOf(true) }
  var endPickerDateAlert by remember { mutableStateOf(false) }
  var firstSelectedDate: Calendar? by remember { mutableStateOf(null) }
  var secondSelectedDate: Calendar? by remember { mutableStateOf(null) }

  if (startPickerDateAlert) {
    DateTimePickerDialog(title = stringResource(R.string.modes_select_start_date),
        minDate = minDate,
        maxDate = minDate?.addDays(maxRange ?: Integer.MAX_VALUE),
        onValueSelected = {
          firstSelectedDate = it
          startPickerDateAlert = false
          endPickerDateAlert = true
        },
        onDismissRequest = {
          startPickerDateAlert = false
          // A picked start has already opened the end picker; only a cancelled start ends the dialog
          if (!endPickerDateAlert) onDismissRequest()
        })
  }
  // Picking an end closes this picker and reports both dates, but only if a start was stored.
  // Cancelling here reports nothing and calls the caller's onDismissRequest.
  AnimatedVisibility(visible = endPickerDateAlert) {
    DateTimePickerDialog(
        title = stringResource(R.string.modes_select_end_date),
        minDate = firstSelectedDate,
        maxDate = firstSelectedDate?.addDays(maxRange ?: Integer.MAX_VALUE),
        onValueSelected = { selectedDate ->
          secondSelectedDate = selectedDate
          endPickerDateAlert = false
          if (firstSelectedDate != null) {
            onValueSelected(firstSelectedDate!!, secondSelectedDate!!)
          }
        },
        onDismissRequest = {
          endPickerDateAlert = false
          onDismissRequest()
        })

  }
}

/**
 * Preview that builds a real view model over a mock repository and an in-place UserProvider with a
 * mock user. It loads silently before the screen is drawn.
 */
@FontScalePreviews
@Composable
fun VehicleDetailsScreenPreview() {
  val viewModel = VehicleDetailsViewModel(
      VehicleRepositoryMock(vehicle = Mock.vehicleDetails()),
      object : UserProvider {
        override var accessRights: List<UserAccessRight> = emptyList()
        override var user: User? = Mock.user(0L)
        override var isUserFirstLogin = false
      })
  viewModel.load(true)
  AppTheme {
    VehicleDetailsScreen(
        modifier = Modifier, viewModel = viewModel, AppConfig(), {}
    )
  }
}

/**
 * Returns an upper-case country code. The network country from TelephonyManager is used when it is
 * non-empty; otherwise the default locale's country is used. For example, a network value of "gb"
 * becomes "GB". If both are empty, the result is an empty string.
 */
@Composable
fun countryCode(): String {
  val inspectionMode = LocalInspectionMode.current
  // Previews always report GB
  if (inspectionMode) {
    return "GB"
  }
  val context = LocalContext.current

  val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

  val networkCountry = telephonyManager.networkCountryIso
  if (!networkCountry.isNullOrEmpty()) {
    return networkCountry.uppercase(Locale.getDefault())
  }

  val localeCountry = Locale.getDefault().country
  return localeCountry.uppercase(Locale.getDefault())
}

/**
 * Each of these helpers only writes the given value into the MutableState it is passed; the
 * helper's name has no effect on which state changes.
 */
internal fun setBatteryAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setEwmAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setEwmSensitivityAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setGSenseAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setOdometerAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setTransportAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setEndAlert(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

internal fun setEndDateTime(state: MutableState<Calendar?>, value: Calendar?) {
  state.value = value
}

/**
 * Both getters just read the current value of the state they are given, which may be null.
 */
internal fun getStartDateTime(state: MutableState<Calendar?>): Calendar? = state.value

internal fun getEndDateTime(state: MutableState<Calendar?>): Calendar? = state.value
