package com.fenlevan.braviria.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.mergedComposeNodes
import com.fenlevan.braviria.Screens.composeTexts
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.openSalesCarsDetails
import com.fenlevan.braviria.Screens.openVehicleMap
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapCompose
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.text
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.ui.home.filters.Filter
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity
import com.melratec.braviria.feature.vehicles.alertcommand.AlertCommandFeatureActivity
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsFragment
import com.melratec.utils.ExpandableLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The map of vehicles and its tray, from LaunchActivity against the stand-in, set paid first
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest {

    @Before
    fun startTheStandIn() {
        // Resets right after starting, so no state from an earlier test class remains. Paid is the
        // default, and the expired-subscription test sets it back to false before logging in.
        StandIn.start()
        StandIn.reset()
        StandIn.setPaid(true)
        Screens.startProviders()
        // The filter is one object for the process: each test starts, as the app does, with every status shown
        Filter.instance.setBooleans(true, true, true, true)
    }

    /** Logs the data file's user in; the menu opens on the Map tab. */
    private fun logIn(email: String = "demo@example.com", password: String = "demo1234") = Screens.logIn(email, password) as MenuActivity

    private fun Activity.map(): MapView {
        // A depth-first search for the first MapView in the window.
        fun find(view: View): MapView? = view as? MapView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        lateinit var map: MapView
        // The map may not be attached yet. The search runs again until it finds one, and keeps it
        // in map.
        waitFor { find(window.decorView)?.also { map = it } != null }
        return map
    }

    /** The positions of the markers the map shows, as "lat,lng". */
    private fun MapView.markers() =
        overlays.filterIsInstance<RadiusMarkerClusterer>().single().items.map { "%.4f,%.4f".format(java.util.Locale.ROOT, it.position.latitude, it.position.longitude) }.toSet()

    /** The clusters that the map's clusterer made when it last drew (each a marker of one vehicle, or a cluster marker). */
    @Suppress("UNCHECKED_CAST")
    private fun MapView.clusters(): List<StaticCluster> {
        val clusterer = overlays.filterIsInstance<RadiusMarkerClusterer>().single()
        // mClusters is private, so it is read by reflection. It holds what the last draw made, so
        // read it only after the looper has drawn.
        return RadiusMarkerClusterer::class.java.getDeclaredField("mClusters").apply { isAccessible = true }.get(clusterer) as List<StaticCluster>
    }

    /** A finger's tap on the map where [point] is drawn; the map takes it as a single tap once the double-tap time has passed. */
    private fun MapView.tapAt(point: GeoPoint) {
        // The projection gives pixels within the map. Adding the map's place in the window gives
        // what rootView takes.
        val pixel = projection.toPixels(point, null)
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + pixel.x.toFloat()
        val y = at[1] + pixel.y.toFloat() - 4
        val now = SystemClock.uptimeMillis()
        rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down at the same point, which makes a tap rather than a
        // drag.
        rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    /** The shown view [id] (the menu holds every tab's views, one over another). */
    private fun Activity.shown(id: Int): View {
        fun find(view: View): View? = if (view.id == id && view.isShown) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(window.decorView)!!
    }

    /** Taps the switch in the row titled [title] under [root] (the toggleable node level with the title). */
    private fun tapComposeSwitch(title: String, root: View) {
        val nodes = mergedComposeNodes(root)
        // Throws NoSuchElementException if no node has the title or none is toggleable.
        val top = nodes.first { it.text() == title }.positionInWindow.y
        val switch = nodes.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .minBy { kotlin.math.abs(it.positionInWindow.y - top) }
        // Invokes the semantics click action rather than a touch. The idle then lets the change
        // recompose.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The switches on under [root]. */
    private fun switchesOn(root: View) = mergedComposeNodes(root).count { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }

    /** Confirms the dialog shown last (its OK), once the one before has gone. */
    private fun confirmComposeDialog(ok: String) {
        // The wait lets the dialog before it go. Of the matching nodes, the last belongs to the
        // topmost dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val node = mergedComposeNodes().last { it.text() == ok && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The stand-in moves the vehicle, as its unit's next report would (its test-only path). */
    private fun moveAtTheStandIn(vehicleId: Long, lat: Double, lng: Double) {
        // The body is built by string template from the Doubles, e.g. {"vehicle_id": 102, "lat":
        // 51.5512, "lng": -0.1426}.
        val connection = java.net.URL("https://localhost/standin/position").openConnection() as javax.net.ssl.HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("{\"vehicle_id\": $vehicleId, \"lat\": $lat, \"lng\": $lng}".toByteArray()) }
        // check throws IllegalStateException on any status but 200.
        check(connection.responseCode == 200)
    }

    /**
     * Same format as markers(): four decimals, "." separator.
     */
    private val car = "51.5390,-0.1426"
    private val tesla = "51.4826,-0.0077"

    @Test
    fun keepsVehiclesWithAnExpiredSubscriptionOffTheMap() {
        StandIn.setPaid(false)
        val menu = logIn()
        val map = menu.map()
        // The vehicles are loaded before the menu opens: the map's first load shows what it will
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        record(menu)
        assertEquals(emptySet<String>(), map.markers())
    }

    @Test
    fun filtersTheMapByStatusAndByGroup() {
        val menu = logIn()
        val map = menu.map()
        // All three vehicles are shown before filtering starts.
        waitFor { map.markers().size == 3 }
        menu.findViewById<View>(R.id.filtersButton).tap()
        val filters = ShadowDialog.getLatestDialog()
        // Each switch shows its title
        assertEquals(listOf(R.string.home_filters_ignition, R.string.home_filters_idle, R.string.home_filters_moving, R.string.home_filters_parked).map(menu::getString),
            listOf(R.id.ignition, R.id.idle, R.id.moving, R.id.parked).map { filters.findViewById<View>(it).findViewById<TextView>(R.id.title).text.toString() })
        // This switch turns Parked off.
        filters.findViewById<View>(R.id.parked).findViewById<View>(R.id.rowSwitch).tap()
        filters.findViewById<View>(R.id.groupContainer).tap()
        val groups = next(menu) as GroupsActivity
        waitFor { "Cars" in texts(groups) }
        record(groups)
        groups.tapText("Cars")
        // Parked off leaves the car and the Tesla (both in Cars)
        assertTrue(waitFor { map.markers() == setOf(car, tesla) })
        menu.findViewById<View>(R.id.filtersButton).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.groupContainer).tap()
        val again = next(menu) as GroupsActivity
        waitFor { "Vans" in texts(again) }
        again.tapText("Vans")
        // The only van is parked: nothing matches
        assertTrue(waitFor { map.markers().isEmpty() })
        record(menu)
    }

    private fun Activity.shownEditText(): EditText {
        fun find(view: View): EditText? = if (view is EditText && view.isShown) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        lateinit var field: EditText
        waitFor { find(window.decorView)?.also { field = it } != null }
        return field
    }

    @Test
    fun listsTheVehiclesFindsOneBySearchAndOpensItsDetails() {
        // A phone on a UK network: the details show the MOT and tax due dates
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        val menu = logIn()
        waitFor { menu.getString(R.string.menu_vehicles) in texts(menu) }
        menu.tapText(menu.getString(R.string.menu_vehicles))
        assertTrue(waitFor { "Sales Car" in texts(menu) && "Delivery Van" in texts(menu) })
        menu.findViewById<View>(R.id.rightContainer).tap()
        val search = menu.shownEditText()
        search.setText("Sales")
        assertTrue(waitFor { "Sales Car" in texts(menu) && "Delivery Van" !in texts(menu) })
        record(menu)
        // An empty search shows every vehicle again
        search.setText("")
        // The search clears with the text, so the tap below finds the row.
        assertTrue(waitFor { "Delivery Van" in texts(menu) })
        menu.tapText("Sales Car")
        val details = next(menu)
        assertTrue(details is VehicleDetailsActivity)
        // its MOT due date, as the data file holds it
        assertTrue(waitFor { "2026-04-30" in composeTexts(details!!.window.decorView) })
        record(details!!)
    }

    @Test
    fun locatesAVehicleFromItsDetailsOnTheVehicleMap() {
        val vehicleMap = logIn().openSalesCarsDetails().openVehicleMap()
        assertTrue(waitFor { "LC23XYZ" in texts(vehicleMap) })
        val map = vehicleMap.map()
        assertTrue(waitFor { car in map.markers() })
        record(vehicleMap)
        // The car's unit reports it further north: the app's poll (every 30 s) and then the vehicle map's own move its marker
        moveAtTheStandIn(102, 51.5512, -0.1426)
        // A wall-clock deadline of 60 s. Each round moves the looper clock 1 s and sleeps 200 ms,
        // so work off the main thread can finish. A 30 s poll therefore needs at least 30 rounds,
        // about 6 s of real sleep.
        val deadline = System.currentTimeMillis() + 60_000
        while ("51.5512,-0.1426" !in map.markers() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        // Checked again after the loop, so a timeout fails here.
        assertTrue("51.5512,-0.1426" in map.markers())
    }

    // The tray of a vehicle tapped on the map: a cluster tap zooms in to its vehicles, a marker tap opens the tray
    // with the address of the last position; follow, directions, ping and the options, G-Sense's command turned on
    @Test
    fun opensTheTrayOfATappedVehicleWithItsAddressAndOptions() {
        // A phone on a UK network: the alert command's phone field starts with its country
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        val menu = logIn()
        val map = menu.map()
        assertTrue(waitFor { map.markers().size == 3 })
        // The first load fits every vehicle in view
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Pinched out, the three vehicles make one cluster, whose tap zooms in to frame them
        map.controller.setZoom(map.zoomLevelDouble - 2)
        record(menu)
        // Exactly one cluster, holding all three vehicles.
        assertEquals(listOf(3), map.clusters().map { it.size })
        val zoom = map.zoomLevelDouble
        map.tapAt(map.clusters().single().position)
        // The cluster's tap must zoom in by more than one level.
        assertTrue(waitFor { map.zoomLevelDouble > zoom + 1 })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Pinched in on the van, its marker stands alone
        map.controller.setZoom(15.0)
        // The van's position, the same as in the geo URI below.
        map.controller.setCenter(GeoPoint(51.5045, -0.0865))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        record(menu)
        map.tapAt(GeoPoint(51.5045, -0.0865))
        assertTrue(waitFor { "Delivery Van" in texts(menu) && "LD24ABC" in texts(menu) })
        // The address comes from the geocode host's reverse lookup
        assertTrue(waitFor { "32 London Bridge Street, London SE1 9RT" in texts(menu) })
        record(menu)

        menu.tapText(menu.getString(R.string.vehicle_details_follow))
        assertTrue(menu.getString(R.string.vehicle_details_unfollow) in texts(menu))
        menu.shown(R.id.directions).tap()
        // A geo URI with the position both as its place and as its query.
        assertEquals("geo:51.5045,-0.0865?q=51.5045,-0.0865", shadowOf(menu).nextStartedActivity.data.toString())
        // Ping: the first one explains itself, then fetches the vehicle afresh
        menu.shown(R.id.refresh).tap()
        val hint = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(hint.isShowing)
        hint.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        assertTrue(waitFor { "Delivery Van" in texts(menu) && !hint.isShowing })

        // The options: G-Sense opens its alert command screen with the vehicle's number
        menu.shown(R.id.arrowContainer).tap()
        assertTrue(waitFor { menu.getString(R.string.vehicle_details_g_sense) in texts(menu) })
        record(menu)
        // Its command screen's refresh icon turns for ever (an infinite transition), which would keep an idle looper
        // drawing frames: frames come as the waits move the clock
        ShadowChoreographer.setPaused(true)
        menu.tapText(menu.getString(R.string.vehicle_details_g_sense))
        val command = next(menu) as AlertCommandFeatureActivity
        assertTrue(waitFor { "G-Sense is Off" in composeTexts() })
        record(command)
        // Alerts on without a number is refused; with one, the stand-in turns G-Sense on
        val on = command.getString(R.string.vehicle_details_ewm_alerts_on)
        tapCompose(on)
        assertEquals(command.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        // The first field that takes text is the phone number field.
        val number = mergedComposeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        number.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("7400123456"))
        tapCompose(on)
        assertTrue(waitFor { "G-Sense is On" in composeTexts() })
        // EWM's command, from the same options, turns its alerts on too
        command.finish()
        menu.tapText(menu.getString(R.string.vehicle_details_ewm))
        val ewm = next(menu) as AlertCommandFeatureActivity
        assertTrue(waitFor { "EWM alerts are Off" in composeTexts() })
        record(ewm)
        mergedComposeNodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("7400123456"))
        tapCompose(on)
        assertTrue(waitFor { "EWM alerts are On" in composeTexts() })
    }

    // A phone with no network country (a wifi-only tablet): the alert command's phone field starts from the locale's
    // region, and the car's G-Sense number shows
    @Test
    fun opensTheGSenseCommandWithoutANetworkCountry() {
        val vehicleMap = logIn().openSalesCarsDetails().openVehicleMap()
        waitFor { vehicleMap.findViewById<View>(R.id.arrowContainer)?.isShown == true }
        vehicleMap.findViewById<View>(R.id.arrowContainer).tap()
        assertTrue(waitFor { vehicleMap.getString(R.string.vehicle_details_g_sense) in texts(vehicleMap) })
        // The command screen's refresh icon turns for ever: frames come as the waits move the clock
        ShadowChoreographer.setPaused(true)
        vehicleMap.tapText(vehicleMap.getString(R.string.vehicle_details_g_sense))
        val command = next(vehicleMap) as AlertCommandFeatureActivity
        assertTrue(waitFor { "G-Sense is On" in composeTexts() })
        record(command)
        // Leaving the app: its screens closed and their last frames drawn, so that no frame of the turning icon stays due
        Screens.closeAll()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    // The vehicle's details: the odometer, zero speed and privacy changed on the screen reach the server, as reopening shows
    @Test
    fun changesTheOdometerZeroSpeedAndPrivacyOfAVehicle() {
        val menu = logIn()
        val details = menu.openSalesCarsDetails()
        val screen = details.window.decorView
        val zeroSpeed = details.getString(R.string.vehicle_details_zero_speed_switch)
        val privacy = details.getString(R.string.vehicle_details_privacy_switch)
        assertTrue(waitFor { zeroSpeed in composeTexts(screen) })
        record(details)
        // Both switches start off, so the two that are on after reopening are the ones tapped
        // here.
        assertEquals(0, switchesOn(screen))
        tapComposeSwitch(zeroSpeed, screen)
        tapComposeSwitch(privacy, screen)
        tapCompose(details.getString(R.string.vehicle_details_row_odometer), screen)
        assertTrue(waitFor { details.getString(R.string.vehicle_details_update_odometer) in composeTexts() })
        val field = mergedComposeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15000"))
        tapCompose(details.getString(R.string.common_ok))
        assertTrue(waitFor { details.getString(R.string.vehicle_details_update_odometer) !in composeTexts() })
        details.finish()

        val again = menu.openSalesCarsDetails()
        val reopened = again.window.decorView
        assertTrue(waitFor { "15000" in composeTexts(reopened) })
        assertTrue(waitFor { switchesOn(reopened) == 2 })
        record(again)
    }

    /** In the date dialog shown last, types [date] in its text input mode and confirms it. */
    private fun typeComposeDate(date: java.util.Calendar, ok: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The date dialog's toggle between picker and text input, found by its content
        // description.
        val toggle = mergedComposeNodes().last { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { "input" in it } == true }
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val field = mergedComposeNodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        // %<t reuses the same date, giving month, day, year: 5 March 2026 becomes "03052026".
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("%tm%<td%<tY".format(date)))
        confirmComposeDialog(ok)
    }

    // The car's EWM sensitivity and modes (no alerts, garage, transport), changed on its details screen: each reaches the
    // server, as reopening shows
    @Test
    fun changesTheEwmSensitivityAndModesOfAVehicle() {
        val menu = logIn()
        val details = menu.openSalesCarsDetails()
        val screen = details.window.decorView
        val ok = details.getString(R.string.common_ok)
        assertTrue(waitFor { details.getString(R.string.modes_transport_mode) in composeTexts(screen) })
        val highest = details.getString(R.string.vehicle_details_ewm_sensitivity_highest)
        tapCompose(details.getString(R.string.vehicle_details_ewm_sensitivity), screen)
        assertTrue(waitFor { highest in composeTexts() })
        tapCompose(highest)
        confirmComposeDialog(ok)
        // A new sensitivity asks for the ignition off
        assertTrue(waitFor { details.getString(R.string.vehicle_details_ewm_sensitivity_ignition_warning) in composeTexts() })
        confirmComposeDialog(ok)
        // A start date cancelled leaves the mode off, and its switch offers the dates again
        val start = details.getString(R.string.modes_select_start_date)
        // A second round checks that the switch offers the dates again after a cancel.
        repeat(2) {
            tapComposeSwitch(details.getString(R.string.modes_garage_mode), screen)
            assertTrue(waitFor { start in composeTexts() })
            confirmComposeDialog(details.getString(R.string.common_cancel))
            assertTrue(waitFor { start !in composeTexts() })
        }
        // Each mode from now (its start's date and time as offered) to two days on
        val end = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply { add(java.util.Calendar.DAY_OF_MONTH, 2) }
        assertEquals(0, switchesOn(screen))
        for (mode in listOf(R.string.modes_no_alerts_titles, R.string.modes_garage_mode, R.string.modes_transport_mode)) {
            tapComposeSwitch(details.getString(mode), screen)
            // The two OKs accept the start date and time as offered.
            repeat(2) { confirmComposeDialog(ok) }
            typeComposeDate(end, ok)
            confirmComposeDialog(ok)
        }
        // All three modes are on.
        assertTrue(waitFor { switchesOn(screen) == 3 })
        record(details)
        details.finish()
        val again = menu.openSalesCarsDetails()
        assertTrue(waitFor { highest in composeTexts(again.window.decorView) && switchesOn(again.window.decorView) == 3 })
        record(again)
    }

    // The Tesla's immobiliser forced to arm from its row on the details screen, the row's spinner stopping once the
    // stand-in answers (no command pending), then set back to Automatic, a null state, as reopening shows
    @Test
    fun armsTheImmobiliserOfAVehicleAndSetsItBackToAutomatic() {
        val menu = logIn()
        // The menu's tab bar laid out first: a finger's tap needs it placed
        waitFor { menu.getString(R.string.menu_vehicles) in texts(menu) }
        // The row's refresh icon turns for ever (an infinite transition): frames come only as the waits move the clock
        ShadowChoreographer.setPaused(true)
        val tesla = menu.openSalesCarsDetails("GN25EVS")
        val forceArm = tesla.getString(R.string.modes_immobilisation_s5_force_arm)
        val forceDisarm = tesla.getString(R.string.modes_immobilisation_s5_force_disarm)
        val automatic = tesla.getString(R.string.modes_immobilisation_s5_automatic)
        // The texts of the clickable nodes, which are the row's buttons.
        fun buttons(activity: Activity) = mergedComposeNodes(activity.window.decorView)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.text() }
        // Disarmed: arm and automatic are offered
        assertTrue(waitFor { buttons(tesla).containsAll(listOf(forceArm, automatic)) && forceDisarm !in buttons(tesla) })
        record(tesla)
        tapCompose(forceArm, tesla.window.decorView)
        assertTrue(waitFor { forceDisarm in buttons(tesla) && forceArm !in buttons(tesla) })
        // The row's spinner has stopped: no command is pending
        val viewModel = tesla.supportFragmentManager.fragments.filterIsInstance<VehicleDetailsFragment>().single().viewModel
        assertFalse(viewModel.isLoading.value)
        tapCompose(automatic, tesla.window.decorView)
        assertTrue(waitFor { buttons(tesla).containsAll(listOf(forceArm, forceDisarm)) && automatic !in buttons(tesla) })
        tesla.finish()
        // The list takes a tap again half a second after the last
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val reopened = menu.openSalesCarsDetails("GN25EVS")
        assertTrue(waitFor { automatic in composeTexts(reopened.window.decorView) && buttons(reopened).containsAll(listOf(forceArm, forceDisarm)) })
        // Automatic is shown as the state but not offered as a button.
        assertTrue(automatic !in buttons(reopened))
        record(reopened)
        // Leaving the app: its screens closed and their last frames drawn, so that no frame of the turning icon stays
        // due (Compose's frame clock outlives the test and would wait for it)
        Screens.closeAll()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
