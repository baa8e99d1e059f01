/*
 * Lets the user edit one alert and save it through the alert repository. The alert arrives as JSON
 * in the launching intent, is decoded into the mutable `alert` field, and every widget writes
 * straight back into that object as the user edits. `setAlertType` chooses which extra rows (two
 * pickers and one number field) show for the current type; the picker and field callbacks later
 * read the type back from the type label through `selectedAlertType`. Geofences load in the
 * background and refill the form when they arrive. Save creates the alert when its id is 0 and
 * updates it otherwise, then finishes with RESULT_OK.
 */
package com.fenlevan.braviria.ui.alerts

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.interfaces.getModel
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.databinding.AlertBinding
import com.fenlevan.braviria.ui.account.selecttimezone.SelectTimezoneActivity
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.modelextensions.typeTitle
import com.fenlevan.braviria.ui.domain.modelextensions.typeFromTitle
import com.braviria.components.views.DateTimePickerDialog
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.utils.addAfterTextChangedListener
import com.melratec.utils.clicks
import com.melratec.utils.fromTime
import com.melratec.utils.calendar
import com.melratec.utils.getTimeToDate
import com.melratec.utils.text
import com.melratec.utils.timestampDate
import com.melratec.utils.intentFor
import com.melratec.utils.registerForActivityResult
import com.melratec.utils.replaceLoc
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import com.braviria.components.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

@AndroidEntryPoint(BaseActivity::class)
class AlertActivity : Hilt_AlertActivity() {
    
    /**
     * Used only by `saveAlert`, to create or update the edited alert.
     */
    @Inject lateinit var alertRepository : AlertRepository
    /**
     * Supplies the geofence list that the geofence pickers show and match `alert.geofenceId`
     * against.
     */
    @Inject lateinit var geofenceRepository: GeofenceRepository

    /**
     * The single object every editor writes into. `onCreate` replaces it with the decoded intent
     * extra before any listener or `prefill` reads it.
     */
    var alert = Alert()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlertBinding.inflate(layoutInflater)
    }

    override fun toolbar() = CustomToolbar(this, R.string.menu_alerts.text, BackToolbarButton(this))

    /**
     * Level titles, shown in list order. `alert.level` holds one of these strings itself, not an
     * index.
     */
    val alertLevels = listOf(
        R.string.alert_level_alarm.text,
        R.string.alert_level_notice.text,
        R.string.alert_level_warning.text,
    )

    /**
     * Titles offered by the type dialog. The chosen title is turned into an `Alert.AlertType` with
     * `typeFromTitle`.
     */
    var alertTypes = listOf(
        R.string.alert_type_geofence.text,
        R.string.alert_type_contextual_speed.text,
        R.string.alert_type_fixed_speed.text,
        R.string.alert_type_ignition.text,
        R.string.alert_type_idle_time.text,
        R.string.alert_type_engine_limit.text,
        R.string.alert_type_battery_disconnect.text,
        R.string.alert_type_battery_low.text,
        R.string.alert_type_movement_wo_ignition.text,
        R.string.alert_type_aux_high.text,
        R.string.alert_type_aux_low.text,
        R.string.alert_type_no_driver_id.text,
        R.string.alert_type_distance.text,
    )

    /**
     * Empty until `loadGeofences` succeeds. Until then the geofence picker has no options and
     * shows no name.
     */
    var geofences = listOf<Geofence>()

    /**
     * Fallback times that the day pickers open at when a weekday has no stored start or end. Each
     * `!!` throws while the activity is being built if `fromTime` returns null.
     */
    var startDate: Date = Date().fromTime("00:00:00")!!
    var endDate: Date = Date().fromTime("23:59:59")!!

    /**
     * Takes the timezone picked in `SelectTimezoneActivity` from the "result" extra. A cancelled
     * result or a missing extra leaves the alert unchanged.
     */
    private var timezoneResult = registerForActivityResult {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val result = it.data?.getStringExtra("result") ?: return@registerForActivityResult
        alert.timezone = result
        binding.timezone.label.text = result
    }
    /**
     * The user ids come back as a LongArray and are narrowed to Int for `notificationUsers`. For
     * example, three ids set the label to `alert_assigned` with "3" put in.
     */
    private var usersResult = registerForActivityResult {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val result = it.data?.getLongArrayExtra("userIds") ?: return@registerForActivityResult
        alert.notificationUsers = result.map { id -> id.toInt() }
        binding.pushNotifications.label.text = R.string.alert_assigned.text.replaceLoc(result.size.toString())
    }
    /**
     * One launcher serves both the phone list and the e-mail list. A result with no "type" extra
     * counts as 3 and is stored as phones.
     */
    private var listResult = registerForActivityResult {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val result = it.data?.getStringArrayExtra("items") ?: return@registerForActivityResult
        // List type 3 holds phone numbers, any other type holds e-mail addresses
        if (it.data?.getIntExtra("type", 3) == 3) {
            alert.phones = result.toList()
            binding.addPhone.label.text = R.string.alert_assigned.text.replaceLoc(result.size.toString())
        } else {
            alert.emails = result.toList()
            binding.addEmail.label.text = R.string.alert_assigned.text.replaceLoc(result.size.toString())
        }
    }

    /**
     * Read from the type label's text rather than from `alert.type`, so it follows what
     * `setAlertType` last showed. Picking "on exit" in picker 2 changes `alert.type` but not this
     * value.
     */
    val selectedAlertType get() = alert.typeFromTitle(binding.alertType.label.text.toString())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Needs the alert JSON in the intent extras under the key `Alert::class.java.name`. If the
        // extra is missing, the `!!` throws.
        alert = jsonOf(this.intent.extras?.getString(Alert::class.java.name)!!).getModel<Alert>()

        // Restricts the shared value field to digits for every type that uses it.
        binding.alertTypeField.editText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.name.editText.addAfterTextChangedListener {
            alert.name = it
        }

        binding.level.setOnClickListener {
            // If `alert.level` is not in the list, `indexOf` gives -1 and the dialog opens with
            // nothing checked.
            showPickerDialog(alertLevels, alertLevels.indexOf(alert.level)) {
                alert.level = alertLevels.getOrNull(it) ?: alertLevels.first()
                binding.level.label.text = alert.level
            }
        }

        binding.description.editText.addAfterTextChangedListener {
            alert.description = it
        }

        binding.alertType.setOnClickListener {
            // Goes through `setAlertType`, so the extra rows are rebuilt and `alert.type` is
            // rewritten for the chosen title.
            showPickerDialog(alertTypes, alertTypes.indexOf(alert.getAlertType()?.typeTitle)) {
                setAlertType(alert.typeFromTitle(alertTypes[it]))
            }
        }

        // "type" 3 opens the list editor for phone numbers; the e-mail button below passes 1.
        binding.addPhone.setOnClickListener {
            listResult.launch(intentFor<AlertListActivity>(
                "items" to alert.phones?.toTypedArray(),
                "type" to 3
            ))
        }
        binding.addEmail.setOnClickListener {
            listResult.launch(intentFor<AlertListActivity>(
                "items" to alert.emails?.toTypedArray(),
                "type" to 1
            ))
        }
        binding.pushNotifications.setOnClickListener {
            // Passes the current recipients so the users screen can start from them. A null list
            // sends a null extra.
            usersResult.launch(intentFor<AlertUsersActivity>("userIds" to alert.notificationUsers?.map { it.toLong() }?.toLongArray()))
        }

        binding.timezone.setOnClickListener {
            timezoneResult.launch(intentFor<SelectTimezoneActivity>())
        }

        binding.monday.setOnClickListener {
            // Each weekday editor asks for a start time, then an end time. It stores both through
            // `fromTime(api = true)` only after both are picked, and shows them as "start|end".
            showStartEndPicker(alert.mondayStart?.getTimeToDate(), alert.mondayEnd?.getTimeToDate()) { start, end ->
                alert.mondayStart = start.fromTime(api = true)
                alert.mondayEnd = end.fromTime(api = true)
                binding.monday.label.text = "${alert.mondayStart}|${alert.mondayEnd}"
            }
        }
        binding.tuesday.setOnClickListener {
            showStartEndPicker(alert.tuesdayStart?.getTimeToDate(), alert.tuesdayEnd?.getTimeToDate()) { start, end ->
                alert.tuesdayStart = start.fromTime(api = true)
                alert.tuesdayEnd = end.fromTime(api = true)
                binding.tuesday.label.text = "${alert.tuesdayStart}|${alert.tuesdayEnd}"
            }
        }
        binding.wednesday.setOnClickListener {
            showStartEndPicker(alert.wednesdayStart?.getTimeToDate(), alert.wednesdayEnd?.getTimeToDate()) { start, end ->
                alert.wednesdayStart = start.fromTime(api = true)
                alert.wednesdayEnd = end.fromTime(api = true)
                binding.wednesday.label.text = "${alert.wednesdayStart}|${alert.wednesdayEnd}"
            }
        }
        binding.thursday.setOnClickListener {
            showStartEndPicker(alert.thursdayStart?.getTimeToDate(), alert.thursdayEnd?.getTimeToDate()) { start, end ->
                alert.thursdayStart = start.fromTime(api = true)
                alert.thursdayEnd = end.fromTime(api = true)
                binding.thursday.label.text = "${alert.thursdayStart}|${alert.thursdayEnd}"
            }
        }
        binding.friday.setOnClickListener {
            showStartEndPicker(alert.fridayStart?.getTimeToDate(), alert.fridayEnd?.getTimeToDate()) { start, end ->
                alert.fridayStart = start.fromTime(api = true)
                alert.fridayEnd = end.fromTime(api = true)
                binding.friday.label.text = "${alert.fridayStart}|${alert.fridayEnd}"
            }
        }
        binding.saturday.setOnClickListener {
            showStartEndPicker(alert.saturdayStart?.getTimeToDate(), alert.saturdayEnd?.getTimeToDate()) { start, end ->
                alert.saturdayStart = start.fromTime(api = true)
                alert.saturdayEnd = end.fromTime(api = true)
                binding.saturday.label.text = "${alert.saturdayStart}|${alert.saturdayEnd}"
            }
        }
        binding.sunday.setOnClickListener {
            showStartEndPicker(alert.sundayStart?.getTimeToDate(), alert.sundayEnd?.getTimeToDate()) { start, end ->
                alert.sundayStart = start.fromTime(api = true)
                alert.sundayEnd = end.fromTime(api = true)
                binding.sunday.label.text = "${alert.sundayStart}|${alert.sundayEnd}"
            }
        }

        // Each click runs `saveAlert` inside a lifecycleScope coroutine, so a save still in
        // progress is cancelled when the activity is destroyed.
        binding.save.clicks().onEach { saveAlert() }.launchIn(lifecycleScope)

        // Runs after every listener is attached and after `alert` has been decoded, so the form
        // shows the incoming alert.
        prefill()

        // Starts once the activity reaches STARTED. The geofence names the form shows depend on
        // this load finishing.
        lifecycleScope.launchWhenStarted { loadGeofences() }
    }

    /**
     * Copies the current `alert` into every widget. It can run again after geofences arrive, to
     * fill the geofence name that was blank the first time.
     */
    fun prefill() {
        binding.name.setText(alert.name ?: "")
        // Shows the level only if it exactly matches one of the known titles; any other value
        // shows an empty label.
        binding.level.label.text = alertLevels.firstOrNull { it == alert.level } ?: ""
        binding.description.setText(alert.description ?: "")

        // Builds the type-specific rows and writes `alert.type` back from the decoded type.
        setAlertType(alert.getAlertType())

        binding.timezone.label.text = alert.timezone
        binding.pushNotifications.label.text = R.string.alert_assigned.text.replaceLoc((alert.notificationUsers?.size ?: 0).toString())
        binding.addPhone.label.text = R.string.alert_assigned.text.replaceLoc((alert.phones?.size ?: 0).toString())
        binding.addEmail.label.text = R.string.alert_assigned.text.replaceLoc((alert.emails?.size ?: 0).toString())

        binding.monday.label.text = "${alert.mondayStart}|${alert.mondayEnd}"
        binding.tuesday.label.text = "${alert.tuesdayStart}|${alert.tuesdayEnd}"
        binding.wednesday.label.text = "${alert.wednesdayStart}|${alert.wednesdayEnd}"
        binding.thursday.label.text = "${alert.thursdayStart}|${alert.thursdayEnd}"
        binding.friday.label.text = "${alert.fridayStart}|${alert.fridayEnd}"
        binding.saturday.label.text = "${alert.saturdayStart}|${alert.saturdayEnd}"
        binding.sunday.label.text = "${alert.sundayStart}|${alert.sundayEnd}"
    }

    /**
     * Resets the type area and shows only the rows for `type`, filling them from `alert`. A null
     * type hides all three rows, clears the label and sets `alert.type` to null.
     */
    fun setAlertType(type: Alert.AlertType?) {
        // All three rows are hidden first, so rows left over from the previous type never stay
        // visible.
        binding.alertTypePicker1.isVisible = false
        binding.alertTypePicker2.isVisible = false
        binding.alertTypeField.isVisible = false

        binding.alertType.label.text = type?.typeTitle

        when (type) {
            Alert.AlertType.AUXHIGH, Alert.AlertType.AUXLOW -> {
                showPicker1(R.string.alert_type_aux_subtitle.text, listOf(
                    R.string.alert_type_aux_option_1.text,
                    R.string.alert_type_aux_option_2.text,
                    R.string.alert_type_aux_option_3.text
                ))
                // Shows the stored aux id as a number, with 0 when none is set. Picking an option
                // later replaces this label with the option's own title.
                binding.alertTypePicker1.label.text = "Aux ${alert.auxId ?: 0}"
            }
            Alert.AlertType.ENGINELIMIT -> {
                showValueRow(R.string.alert_type_engine_limit_subtitle.text, alert.engineLimit.toString())
            }
            Alert.AlertType.GFENTRY, Alert.AlertType.GFEXIT -> {
                // Finds the name by matching `geofenceId` against the loaded list. With no
                // geofences loaded yet, this gives null.
                binding.alertTypePicker1.label.text = geofences.firstOrNull { it.id == alert.geofenceId }?.name

                // The direction is read from `type` itself, since entry and exit are separate
                // alert types that share these rows.
                binding.alertTypePicker2.label.text =
                    if (type == Alert.AlertType.GFENTRY) R.string.alert_type_geofence_on_entry.text
                    else R.string.alert_type_geofence_on_exit.text

                showPicker1(R.string.alert_type_geofence.text, geofences.map { it.name ?: "" })
                showPicker2(R.string.alert_activation.text, listOf(
                    R.string.alert_type_geofence_on_entry.text,
                    R.string.alert_type_geofence_on_exit.text
                ))
            }
            Alert.AlertType.IDLE -> {
                showValueRow(R.string.alert_type_idle_time_subtitle.text, alert.idleLimit.toString())
            }
            Alert.AlertType.CONTEXTUALSPEED -> {
                showValueRow(R.string.alert_type_contextual_speed_subtitle.text, alert.speedLimitMargin.toString())
            }
            Alert.AlertType.FIXEDSPEED -> {
                showValueRow(R.string.alert_type_fixed_speed_subtitle.text, alert.speedLimit.toString())
            }
            Alert.AlertType.DRIVERSTYLE -> {
                showValueRow(R.string.alert_type_driver_style_subtitle.text, alert.driverspeed?.toString())
            }
            Alert.AlertType.DISTANCE -> {
                showValueRow(R.string.alert_type_distance_subtitle.text, alert.interval?.toString())
            }
            else -> {}
        }

        // Written last, after the rows are built. Both the entry and exit choices are stored here,
        // even though the type list offers a single geofence title.
        alert.type = type?.string
    }

    /**
     * Each call replaces the row's click listener, so the dialog always offers the items of the
     * latest type.
     */
    private fun showPicker1(title: String, items: List<String>) {
        binding.alertTypePicker1.isVisible = true
        binding.alertTypePicker1.setTitle(title)
        binding.alertTypePicker1.setOnClickListener {
            showPickerDialog(items) { selectedAlertPicker1Option(items.getOrNull(it)) }
        }
    }

    private fun showPicker2(title: String, items: List<String>) {
        binding.alertTypePicker2.isVisible = true
        binding.alertTypePicker2.setTitle(title)
        binding.alertTypePicker2.setOnClickListener {
            showPickerDialog(items) { selectedAlertPicker2Option(items.getOrNull(it)) }
        }
    }

    private fun showValueRow(title: String, value: String?) {
        binding.alertTypeField.setTitle(title)
        binding.alertTypeField.setText(value ?: "")
        binding.alertTypeField.isVisible = true
        // `enteredValue` decides which alert field gets the text, from the type current at the
        // time of typing.
        binding.alertTypeField.editText.addAfterTextChangedListener { enteredValue(it) }
    }

    /**
     * Picking an item reports its index and closes the dialog; Cancel closes it and does nothing.
     * `selected` is the item shown checked when the dialog opens.
     */
    private fun showPickerDialog(items: List<String>, selected: Int = 0, onItemSelected: (Int) -> Unit) {
        AlertDialog.Builder(this, R.style.AlertDialog).let { b ->
            b.setSingleChoiceItems(items.toTypedArray(), selected) { di, i ->
                onItemSelected(i)
                di.dismiss()
            }
            b.setNegativeButton(R.string.common_cancel.text) { _, _ -> }
            b.show()
        }
    }

    /**
     * The end picker opens only after a start time is picked. The callback gets both dates
     * together, so one weekday is never half updated.
     */
    private fun showStartEndPicker(start: Date?, end: Date?, onSelected: (Date, Date) -> Unit) {
        showDatePickerDialog(R.string.modes_select_start_date.text, start ?: startDate) { startD ->
            showDatePickerDialog(R.string.modes_select_end_date.text, end ?: endDate) { endD ->
                onSelected.invoke(startD, endD)
            }
        }
    }

    private fun showDatePickerDialog(title: String, selected: Date, onSelected: (Date) -> Unit) {
        DateTimePickerDialog(
            this,
            title,
            selected.calendar
        ) {
            // A null result from the dialog skips `onSelected`, which ends the start/end chain
            // with nothing stored.
            it?.let { onSelected(it.timestampDate) }
        }
    }

    /**
     * Stores picker 1's choice according to the type currently shown. Types that don't use picker
     * 1 ignore it.
     */
    private fun selectedAlertPicker1Option(value: String?) {
        value ?: return
        when (selectedAlertType) {
            Alert.AlertType.AUXHIGH, Alert.AlertType.AUXLOW -> {
                // The aux option's position becomes the id: option 1 → 0, 2 → 1, 3 → 2. An unknown
                // title falls back to 0.
                alert.auxId = when (value) {
                    R.string.alert_type_aux_option_1.text -> 0
                    R.string.alert_type_aux_option_2.text -> 1
                    R.string.alert_type_aux_option_3.text -> 2
                    else -> 0
                }
                binding.alertTypePicker1.label.text = value
            }
            Alert.AlertType.GFENTRY, Alert.AlertType.GFEXIT -> {
                // The options came from this same list with null names shown as "", so a match is
                // found while the list is unchanged. When names repeat, the first geofence with
                // that name is used.
                alert.geofenceId = geofences.first { (it.name ?: "") == value }.id
                binding.alertTypePicker1.label.text = value
            }
            else -> {}
        }
    }

    /**
     * Only geofence types react. The choice rewrites `alert.type` between entry and exit without
     * rebuilding the rows.
     */
    private fun selectedAlertPicker2Option(value: String?) {
        value ?: return
        when (selectedAlertType) {
            Alert.AlertType.GFENTRY, Alert.AlertType.GFEXIT -> {
                if (value == R.string.alert_type_geofence_on_entry.text) {
                    alert.type = Alert.AlertType.GFENTRY.string
                } else {
                    alert.type = Alert.AlertType.GFEXIT.string
                }
                binding.alertTypePicker2.label.text = value
            }
            else -> {}
        }
    }

    private fun enteredValue(value: String?) {
        // Blank text, such as a cleared field, leaves the stored value unchanged instead of
        // resetting it.
        if (value.isNullOrBlank()) return
        when (selectedAlertType) {
            // An entry that does not fit an Int is ignored for the Int fields, and a non-numeric
            // entry throws for the Double fields; the field is set to TYPE_CLASS_NUMBER, which also
            // rules out a decimal point for the Double fields.
            Alert.AlertType.ENGINELIMIT -> alert.engineLimit = value.toIntOrNull() ?: return
            Alert.AlertType.IDLE -> alert.idleLimit = value.toIntOrNull() ?: return
            Alert.AlertType.CONTEXTUALSPEED -> alert.speedLimitMargin = value.toDouble()
            Alert.AlertType.FIXEDSPEED -> alert.speedLimit = value.toDouble()
            Alert.AlertType.DRIVERSTYLE -> alert.driverspeed = value.toDouble()
            Alert.AlertType.DISTANCE -> alert.interval = value.toDouble()
            else -> {}
        }
    }

    /**
     * On error it shows the generic error and leaves `geofences` empty. A successful resource must
     * carry non-null data for the `!!`.
     */
    private suspend fun loadGeofences() {
        val resource = geofenceRepository.getGeofences()
        if (resource.error != null) {
            showErrorGeneric(); return
        }
        geofences = resource.data!!
        // Refills the form only when the type label equals the geofence title, so the geofence
        // name can be filled in after loading.
        if (binding.alertType.label.text == R.string.alert_type_geofence.text) {
            prefill()
        }
    }

    /**
     * Chooses create or update from `alertId`: 0 creates and any other id updates.
     */
    private suspend fun saveAlert() {
        LoadingView.show()
        val resource = if (alert.alertId == 0L) alertRepository.createAlert(alert) else alertRepository.updateAlert(alert)
        // The loading view is hidden before the error check, so it closes on both the failure and
        // the success path.
        LoadingView.hide()
        if (resource.error != null) { DropdownToast.showError(resource.error!!.message) ; return }
        // Only a successful save returns RESULT_OK. On an error the screen stays open with the
        // edits kept.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
