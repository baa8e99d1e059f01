/*
 * Drives the app's screens on Robolectric against the StandIn data. Each test logs in through
 * Screens, opens a screen, acts through taps, swipes and typed text, and checks the texts shown,
 * calling record at the steps worth keeping. StandIn starts before each test and is reset after
 * it, so changes do not carry over. The private helpers find views by shown text or hint by
 * walking the view tree. StandInGoogleMap replaces the maps library's module so the geofence map
 * draws without Play services. The helpers only see views already laid out, so the tall screen
 * qualifier gives the lists room to show their rows.
 */
package com.fenlevan.braviria.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.braviria.components.views.SearchableListView
import com.braviria.components.views.rows.SettingsEditTextRow
import com.braviria.components.views.rows.SettingsLabelRow
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.openSalesCarsDetails
import com.fenlevan.braviria.Screens.openVehicleMap
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.returnTo
import com.fenlevan.braviria.Screens.shownText
import com.fenlevan.braviria.Screens.typeInto
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlevan.braviria.Screens.swipeLeft
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.ui.alerts.AlertActivity
import com.fenlevan.braviria.ui.alerts.AlertListActivity
import com.fenlevan.braviria.ui.alerts.AlertUsersActivity
import com.fenlevan.braviria.ui.alerts.AlertsActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity
import com.fenlevan.braviria.ui.settings.groups.groupvehicles.GroupVehiclesActivity
import com.fenlevan.braviria.ui.settings.groups.newgroup.NewGroupActivity
import com.melratec.braviria.feature.subscriptions.components.CardsManagerActivity
import com.melratec.braviria.feature.subscriptions.components.DocViewerActivity
import com.melratec.braviria.feature.subscriptions.components.SubscriptionCouponsFragment
import com.melratec.braviria.feature.subscriptions.details.SubscriptionDetailsActivity
import com.melratec.braviria.feature.subscriptions.plans.SubscriptionPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.stripe.android.view.PaymentMethodsActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.content.Context
import android.os.IInterface
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import java.lang.reflect.Proxy
import java.time.Duration

// Alerts, geofences, vehicle groups and subscriptions, each from LaunchActivity through the Settings tab
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class AlertsTest {

    @Before
    fun startTheStandIn() {
        StandIn.start()
        Screens.startProviders()
    }

    /** Alerts, groups and geofences changed here go back to the data file's for the next test. */
    @After
    fun resetTheStandIn() {
        StandIn.reset()
    }

    /** Logs the data file's user in, opens the Settings tab and taps its entry [entry]; the screen it opens, once it shows [shows]. */
    private fun openFromSettings(entry: Int, shows: String): Activity {
        // logIn returns the activity reached after logging in, cast here to the menu.
        val menu = Screens.logIn("demo@example.com", "demo1234") as MenuActivity
        val settings = menu.getString(R.string.menu_settings)
        // Waiting for the text first lets the tab load; tapping before it shows would find nothing
        // to tap.
        waitFor { settings in texts(menu) }
        menu.tapText(settings)
        val title = menu.getString(entry)
        waitFor { title in texts(menu) }
        record(menu)
        menu.tapText(title)
        // next gives the activity started from menu. The !! fails the test here if the tap opened
        // nothing.
        val screen = next(menu)!!
        assertTrue(waitFor { shows in texts(screen) })
        record(screen)
        return screen
    }

    /** Taps [item] in the choice dialog shown last, then its OK button where it has one that closes it. */
    private fun pick(item: String, ok: Boolean = false) {
        // Only the latest dialog is searched, so this must run right after the tap that opened the
        // choice dialog.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        waitFor { list.childCount > 0 }
        // index is the item's adapter position, and subtracting firstVisiblePosition turns it into
        // a child index, since the list only holds children for shown rows. With
        // firstVisiblePosition 0, item 2 is child 2. first throws if no item has that text.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.getChildAt(index - list.firstVisiblePosition).tap()
        // The list takes a tap once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (ok) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
    }

    /** Taps the shown text [text] drawn last (a dialog's button over the screen's own), through the nearest view taking clicks. */
    private fun Activity.tapOnTop(text: String) {
        // Children are searched from last to first, so among matching texts the one drawn last
        // wins.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(window.decorView)
        // Climbs from the matched text to the first ancestor with a click listener, since a label
        // inside a row or button often takes no clicks itself. If no match or listener is found,
        // view is null and the !! fails the test.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.tap()
    }

    /** The text field shown with the hint [hint]. */
    private fun Activity.field(hint: String): EditText {
        // The same last-child-first search, matched on the hint. hint can be null, so it is
        // compared through toString.
        fun find(view: View): EditText? = when {
            view is EditText && view.hint?.toString() == hint && view.isShown -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Throws when no shown field has that hint; the subscription test relies on this to poll
        // with runCatching.
        return find(window.decorView)!!
    }

    /**
     * Reads the label text inside the SettingsLabelRow with that id.
     */
    private fun Activity.label(row: Int) = findViewById<SettingsLabelRow>(row).label.text.toString()

    /** Swipes the list's row showing [text] to the left and taps the [button]th button it uncovers, from the right. */
    private fun Activity.swipeAndTap(list: RecyclerView, text: String, button: Int = 0) {
        // Only attached children are searched, so the row must be laid out. rowTexts joins all of
        // the row's texts, so a match on any one line finds it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in rowTexts(it) }
        // The row's top-left in window coordinates, the same space as decorView, so the swipe and
        // the tap land on it.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val y = at[1] + row.height / 2f
        // The swipe starts 10 px inside the row's right edge and travels 80% of the row's width to
        // the left.
        swipeLeft(window.decorView, at[0] + row.width - 10f, y, row.width * 0.8f)
        // The row settles open before its buttons take taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Buttons are taken as 58 dp wide from the right edge. Button 0 is tapped 0.5 × 58 dp in
        // from the edge and button 1 at 1.5 × 58 dp, so at density 2 that is 58 px and 174 px.
        Screens.tapAt(window.decorView, at[0] + row.width - (button + 0.5f) * 58 * resources.displayMetrics.density, y)
        // A tap on a swiped row's button counts once the double-tap time has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Texts of a view and all its descendants in child order, one per line. Views that are neither
     * TextView nor ViewGroup add an empty string.
     */
    private fun rowTexts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { rowTexts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun listsAlertsAssignsAGroupToOneAndDeletesAnother() {
        // openFromSettings waits for Leaves the depot, so both alerts are on screen when the rows
        // are searched.
        val alerts = openFromSettings(R.string.menu_alerts, "Leaves the depot") as AlertsActivity
        assertTrue("Van speeding" in texts(alerts))
        val list = alerts.listView!!.recyclerView!!
        val first = (0 until list.childCount).map { list.getChildAt(it) }.first { "Van speeding" in rowTexts(it) }
        // The button is found inside this alert's own row, so the other alert's button is not hit.
        first.findViewById<View>(R.id.assignVehicles).tap()
        alerts.field("Select group").tap()
        pick("Cars", ok = true)
        // the alert's van is no car: its vehicle goes back to all of the group's
        assertEquals("Select All", alerts.field("Select vehicle").text.toString())
        alerts.field("Select vehicle").tap()
        pick("Select All", ok = true)
        record(alerts)
        alerts.tapText(alerts.getString(R.string.set_pin_save_hint))
        // Select All over Cars is expected to assign its two vehicles.
        assertTrue(waitFor { "Assigned Vehicles: 2" in texts(alerts) })

        // The first button uncovered from the right starts the delete, confirmed by tapping the
        // groups_delete text.
        alerts.swipeAndTap(list, "Leaves the depot")
        record(alerts)
        alerts.tapOnTop(alerts.getString(R.string.groups_delete))
        assertTrue(waitFor { "Leaves the depot" !in texts(alerts) })
        record(alerts)
        // Deleting one alert must leave the other in place.
        assertTrue("Van speeding" in texts(alerts))
    }

    @Test
    fun createsAnAlertWithItsRecipientsAndEditsIt() {
        val alerts = openFromSettings(R.string.menu_alerts, "Van speeding")
        // rightButton opens an empty AlertActivity for a new alert.
        alerts.findViewById<View>(R.id.rightButton).tap()
        val form = next(alerts) as AlertActivity
        form.findViewById<SettingsEditTextRow>(R.id.name).editText.setText("Night move")
        form.findViewById<View>(R.id.level).tap()
        pick(form.getString(R.string.alert_level_warning))
        assertEquals(form.getString(R.string.alert_level_warning), form.label(R.id.level))
        form.findViewById<View>(R.id.alertType).tap()
        pick(form.getString(R.string.alert_type_idle_time))
        // a limit too long for a number is not taken, the next one is
        form.findViewById<SettingsEditTextRow>(R.id.alertTypeField).editText.setText("99999999999")
        form.findViewById<SettingsEditTextRow>(R.id.alertTypeField).editText.setText("15")

        form.findViewById<View>(R.id.timezone).tap()
        // The timezone picker is an activity of its own; after a zone is chosen, the test goes
        // back to the form.
        val zones = next(form)!!
        waitFor { "Europe/Paris" in texts(zones) }
        zones.tapText("Europe/Paris")
        zones.returnTo(form)

        form.findViewById<View>(R.id.addEmail).tap()
        val emails = next(form) as AlertListActivity
        // Each address goes through the add dialog and is confirmed with the update button, so
        // both are listed before saving.
        for (email in listOf("night@example.com", "ops@example.com")) {
            emails.findViewById<View>(R.id.addButton).tap()
            emails.field(emails.getString(R.string.account_email)).setText(email)
            emails.tapText(emails.getString(R.string.vehicle_details_update))
        }
        record(emails)
        emails.findViewById<View>(R.id.save).tap()
        emails.returnTo(form)

        form.findViewById<View>(R.id.addPhone).tap()
        val phones = next(form) as AlertListActivity
        phones.findViewById<View>(R.id.addButton).tap()
        phones.field(phones.getString(R.string.account_phone)).setText("2015550123")
        // tapOnTop rather than tapText, so the Save drawn last is tapped when more than one shown
        // view reads Save.
        phones.tapOnTop(phones.getString(R.string.common_save))
        record(phones)
        phones.findViewById<View>(R.id.save).tap()
        phones.returnTo(form)

        form.findViewById<View>(R.id.pushNotifications).tap()
        val users = next(form) as AlertUsersActivity
        waitFor { "Fleet Manager" in texts(users) }
        users.tapText("Fleet Manager")
        record(users)
        users.findViewById<View>(R.id.save).tap()
        users.returnTo(form)

        // alert_assigned holds the placeholder _1 for the count. With two addresses, _1 is
        // replaced by 2.
        val assigned = { n: Int -> form.getString(R.string.alert_assigned).replace("_1", n.toString()) }
        assertEquals(assigned(2), form.label(R.id.addEmail))
        assertEquals(assigned(1), form.label(R.id.addPhone))
        assertEquals(assigned(1), form.label(R.id.pushNotifications))
        assertEquals("Europe/Paris", form.label(R.id.timezone))
        record(form)
        form.findViewById<View>(R.id.save).tap()
        form.returnTo(alerts)
        assertTrue(waitFor { "Night move" in texts(alerts) })

        alerts.tapText("Night move")
        // Tapping the saved alert reopens the form filled from it, so the level, limit and
        // recipients checked below must have survived the save.
        val edit = next(alerts) as AlertActivity
        assertEquals(edit.getString(R.string.alert_level_warning), edit.label(R.id.level))
        assertEquals("15", edit.findViewById<SettingsEditTextRow>(R.id.alertTypeField).editText.text.toString())
        assertEquals(assigned(1), edit.label(R.id.pushNotifications))
        edit.findViewById<View>(R.id.pushNotifications).tap()
        val chosen = next(edit) as AlertUsersActivity
        // The users screen must mark the one user chosen before, counted in the selected text.
        assertTrue(waitFor { chosen.findViewById<TextView>(R.id.selected).text == "1" })
        edit.findViewById<SettingsEditTextRow>(R.id.name).editText.setText("Night move out")
        record(edit)
        edit.findViewById<View>(R.id.save).tap()
        edit.returnTo(alerts)
        assertTrue(waitFor { "Night move out" in texts(alerts) })
    }

    @Test
    fun listsGroupsAndAGroupsVehicles() {
        val groups = openFromSettings(R.string.groups_title, "Cars")
        assertTrue("Vans" in texts(groups))
        groups.tapText("Cars")
        val vehicles = next(groups) as GroupVehiclesActivity
        // Waits for the group's vehicles to load before record reads them.
        waitFor { "GN25EVS" in texts(vehicles) }
        // record returns what it captured, searched here for plates: Cars lists LC23XYZ but not
        // LD24ABC.
        val shown = record(vehicles)
        assertTrue("LC23XYZ" in shown)
        assertFalse("LD24ABC" in shown)
    }

    @Test
    fun createsAGroupWithVehiclesAndEditsItsVehicles() {
        val groups = openFromSettings(R.string.groups_title, "Cars") as GroupsActivity
        groups.findViewById<View>(R.id.addButton).tap()
        val newGroup = next(groups) as NewGroupActivity
        newGroup.findViewById<SettingsEditTextRow>(R.id.name).editText.setText("Pool")
        newGroup.findViewById<View>(R.id.save).tap()
        // Saving with no vehicle chosen shows the no-vehicle error and leaves the form open to
        // choose vehicles.
        assertTrue(waitFor { newGroup.getString(R.string.add_vehicles_error_no_vehicle_selected) in texts(newGroup) })
        waitFor { "LD24ABC" in texts(newGroup) }
        newGroup.tapText("LD24ABC")
        newGroup.tapText("GN25EVS")
        record(newGroup)
        newGroup.findViewById<View>(R.id.save).tap()
        newGroup.returnTo(groups)
        assertTrue(waitFor { "Pool" in texts(groups) })

        // The recycler inside the SearchableListView holds the rows that swipeAndTap searches.
        val list = groups.findViewById<SearchableListView>(R.id.listView).recyclerView!!
        // The first button from the right opens Pool again in a NewGroupActivity for editing.
        groups.swipeAndTap(list, "Pool")
        val edit = next(groups) as NewGroupActivity
        // The edit form starts with Pool's two vehicles selected, so tapping GN25EVS leaves 1.
        waitFor { edit.findViewById<TextView>(R.id.selected).text == "2" }
        edit.tapText("GN25EVS")
        assertEquals("1", edit.findViewById<TextView>(R.id.selected).text)
        edit.findViewById<View>(R.id.save).tap()
        edit.returnTo(groups)
        // The list reloads with Pool's one vehicle left
        assertTrue(waitFor { "1\nPool" in texts(groups) })
    }

    @Test
    fun deletesAGroup() {
        val groups = openFromSettings(R.string.groups_title, "Vans") as GroupsActivity
        val list = groups.findViewById<SearchableListView>(R.id.listView).recyclerView!!
        // button = 1 is the second button uncovered from the right; the OK tapped next confirms
        // the delete.
        groups.swipeAndTap(list, "Vans", button = 1)
        record(groups)
        groups.tapOnTop(groups.getString(R.string.common_ok))
        assertTrue(waitFor { "Vans" !in texts(groups) })
        assertTrue("Cars" in texts(groups))
    }

    @Test
    fun buysAPlanWithACouponUpToTheUnpaidAnswer() {
        val subscriptions = openFromSettings(R.string.subscriptions_title, "LC23XYZ")
        assertTrue("LD24ABC" in texts(subscriptions))
        subscriptions.tapText("LC23XYZ")
        val details = next(subscriptions) as SubscriptionDetailsActivity
        waitFor { details.findViewById<View>(R.id.buy).isShown }
        record(details)
        details.findViewById<View>(R.id.buy).tap()
        val plans = next(details) as SubscriptionPlansActivity
        // The customer's stored address has no city: the app asks for it before creating the payments customer
        val city = plans.getString(R.string.subscription_address_city)
        // field throws until the city field is shown, so runCatching turns the lookup into a poll.
        waitFor { runCatching { plans.field(city) }.isSuccess }
        plans.field(city).setText("London")
        record(plans)
        plans.tapText(plans.getString(R.string.common_ok))
        waitFor { "Yearly" in texts(plans) }
        // record returns the captured texts, where the plan list must also include Three years.
        assertTrue("Three years" in record(plans))
        plans.tapText("Yearly")
        val addCoupon = plans.getString(R.string.subscriptions_add_coupon)
        assertTrue(waitFor { addCoupon in texts(plans) })
        record(plans)
        plans.tapText(addCoupon)
        // The coupons open in a bottom sheet, a dialog window of its own
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(waitFor { "Loyalty" in rowTexts(sheet) })
        sheet.tapText("Spring offer")
        assertTrue(waitFor { "Spring offer" in texts(plans) })
        record(plans)
        plans.tapText(plans.getString(R.string.subscriptions_purchase))
        // A purchase here is expected to end in the Payment required answer.
        assertTrue(waitFor { "Payment required" in texts(plans) })
        record(plans)

        // Paid, the vehicle's cards open Stripe's payment methods for the customer the plans stored
        StandIn.setPaid(true)
        // Going back from plans and then from details puts the subscriptions list on top again,
        // ready to open the other vehicle.
        plans.onBackPressed()
        details.onBackPressed()
        subscriptions.tapText("LD24ABC")
        val paid = next(subscriptions) as SubscriptionDetailsActivity
        assertTrue(waitFor { paid.findViewById<View>(R.id.manageCards).isShown })
        paid.findViewById<View>(R.id.manageCards).tap()
        val cards = next(paid) as CardsManagerActivity
        // Opening CardsManagerActivity is expected to start Stripe's PaymentMethodsActivity at
        // once; the next started intent names it.
        assertEquals(PaymentMethodsActivity::class.java.name, shadowOf(cards).nextStartedActivity.component!!.className)
    }

    // Android makes the coupon sheet again after a rotation from its class and the arguments it kept
    @Test
    fun aCouponSheetMadeAgainStillHasItsUnit() {
        // Setting unitId is expected to store it in the fragment's arguments, since a fresh
        // instance given only those arguments must read back the same id.
        val sheet = SubscriptionCouponsFragment().apply { unitId = 900102L }
        val remade = SubscriptionCouponsFragment().apply { arguments = sheet.arguments }
        assertEquals(900102L, remade.unitId)
    }

    /** Taps the text [text] shown under this view, through the nearest view taking clicks. */
    private fun View.tapText(text: String) {
        // Unlike the Activity helpers, this one searches children first to last, so the first
        // match in layout order is tapped.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(this)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.tap()
    }

    @Test
    fun showsAPaidVehiclesSubscriptionAndItsCertificate() {
        // Set before login so the subscription screens load as paid. The finally puts it back even
        // when an assertion fails.
        StandIn.setPaid(true)
        try {
            val subscriptions = openFromSettings(R.string.subscriptions_title, "LD24ABC")
            subscriptions.tapText("LD24ABC")
            val details = next(subscriptions) as SubscriptionDetailsActivity
            // Both the certificate button and the card's last four digits must be shown before the
            // screen is recorded.
            waitFor { details.findViewById<View>(R.id.certificate).isShown && "4242" in texts(details) }
            val shown = record(details)
            assertTrue("Visa ending in 4242" in shown)
            // The certificate, downloaded as a PDF, shows its page in the viewer
            details.findViewById<View>(R.id.certificate).tap()
            val viewer = next(details) as DocViewerActivity
            // The first page has rendered once the PDF list has a view holder for position 0.
            assertTrue(waitFor { viewer.findViewById<RecyclerView>(R.id.pdfView).findViewHolderForAdapterPosition(0) != null })
            record(viewer)
        } finally {
            StandIn.setPaid(false)
        }
    }

    @Test
    fun editsAGeofenceAndDeletesAnother() {
        val geofences = openFromSettings(R.string.menu_geofences, "Greenwich")
        assertTrue("Depot" in texts(geofences))
        geofences.tapText("Depot")
        val edit = geofences.getString(R.string.groups_edit)
        waitFor { edit in texts(geofences) }
        record(geofences)
        geofences.tapText(edit)
        // The Compose text field is addressed by its test tag, TextField followed by the name
        // label.
        geofences.typeInto("TextField ${geofences.getString(R.string.groups_name)}", "Depot North")
        geofences.tapText(geofences.getString(R.string.common_save))
        assertTrue(waitFor { "Depot North" in texts(geofences) && "Greenwich" in texts(geofences) })

        // The rows fill the width: the swipe starts at its end and uncovers the delete box there
        val root = geofences.window.decorView
        // Among the Compose semantics nodes, the last one showing Greenwich gives the row's
        // vertical centre in window pixels.
        val y = Screens.composeNodes(root).last { it.shownText() == "Greenwich" }.boundsInWindow.center.y
        // Starts 10 px from the right edge and swipes 60% of the root's width to the left.
        swipeLeft(root, root.width - 10f, y, root.width * 0.6f)
        record(geofences)
        // A point 20 px from the right edge lands in the delete box the swipe uncovered.
        Screens.tapAt(root, root.width - 20f, y)
        assertTrue(waitFor { "Greenwich" !in texts(geofences) })
        record(geofences)
    }

    @Test
    fun drawsANewGeofenceOnTheMapAfterOneWithoutPointsIsRefused() {
        // use closes the map, so the maps library's statics are cleared even when the test fails.
        StandInGoogleMap().use { map ->
            val geofences = openFromSettings(R.string.menu_geofences, "Greenwich")
            geofences.tapText("Add")
            val name = "TextField ${geofences.getString(R.string.groups_name)}"
            // Waits for the name field's test tag before typing into it.
            waitFor { Screens.composeNodes(geofences.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == name } }
            geofences.typeInto(name, "Yard")
            geofences.tapText(geofences.getString(R.string.common_save))
            // Saving with a name but no corners shows the markers error.
            assertTrue(waitFor { geofences.getString(R.string.new_geofence_error_markers) in texts(geofences) })
            record(geofences)

            val corners = listOf(LatLng(51.51, -0.1), LatLng(51.51, -0.09), LatLng(51.5, -0.09))
            for (corner in corners) map.tap(corner)
            // Each tap adds a marker, and the screen then draws a polygon through them; the map's
            // delegate records both.
            assertTrue(waitFor { map.markers.toSet() == corners.toSet() && map.polygons.isNotEmpty() })
            record(geofences)
            geofences.tapText(geofences.getString(R.string.common_save))
            assertTrue(waitFor { "Yard" in texts(geofences) && "Depot" in texts(geofences) })

            // Opened again from the list, its map draws the corners the stand-in kept
            map.markers.clear()
            map.polygons.clear()
            geofences.tapText("Yard")
            assertTrue(waitFor { map.polygons.lastOrNull()?.toSet() == corners.toSet() })
            assertEquals(corners.toSet(), map.markers.toSet())
            record(geofences)
        }
    }

    @Test
    fun opensAVehiclesSubscriptionFromItsTrayOnTheVehicleMap() {
        StandIn.setPaid(true)
        try {
            val menu = Screens.logIn("demo@example.com", "demo1234") as MenuActivity
            // The Screens steps reach the vehicle map from the menu through the vehicle's details.
            val vehicleMap = menu.openSalesCarsDetails().openVehicleMap()
            waitFor { vehicleMap.findViewById<View>(R.id.arrowContainer)?.isShown == true }
            record(vehicleMap)
            // arrowContainer opens the vehicle's tray with its options.
            vehicleMap.findViewById<View>(R.id.arrowContainer).tap()
            val option = vehicleMap.getString(R.string.vehicle_details_subscription)
            assertTrue(waitFor { option in texts(vehicleMap) })
            record(vehicleMap)
            vehicleMap.tapText(option)
            // The menu receives the option's broadcast and opens the vehicle's subscription
            val subscription = next(menu) as SubscriptionDetailsActivity
            assertTrue(waitFor { "Visa ending in 4242" in texts(subscription) })
            assertTrue("LC23XYZ" in record(subscription))
        } finally {
            StandIn.setPaid(false)
        }
    }
}

/**
 * The Google map under the geofence screen's maps-compose GoogleMap. Robolectric has no Play services to load the
 * map's module, so a map never gets ready; here the maps library's own MapView and GoogleMap run over a map delegate
 * that keeps the markers and polygons drawn, put in place of the module that the library caches (play-services-maps
 * 19.2.0's names). [tap] calls the click listener that the screen gave the map, as the map does on a user's tap.
 */
private class StandInGoogleMap : AutoCloseable {
    /**
     * Positions of each marker added through the delegate, in call order.
     */
    val markers = mutableListOf<LatLng>()
    /**
     * Point lists of each polygon added, one list per addPolygon call.
     */
    val polygons = mutableListOf<List<LatLng>>()
    /**
     * Whatever the screen passed to setOnMapClickListener; null until then, and tap waits for it.
     */
    private var click: zzan? = null

    /**
     * Only these four calls do anything; every other call falls through to fake's defaults. The
     * camera starts at 0,0 with zoom, tilt and bearing 0, and addMarker and addPolygon return
     * empty delegates of the types the library expects.
     */
    private val map = fake(IGoogleMapDelegate::class.java, mapOf(
        "getCameraPosition" to { _ -> CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f) },
        "addMarker" to { args -> markers += (args[0] as MarkerOptions).position; fake(com.google.android.gms.internal.maps.zzaj::class.java) },
        "addPolygon" to { args -> polygons += (args[0] as PolygonOptions).points; fake(com.google.android.gms.internal.maps.zzao::class.java) },
        "setOnMapClickListener" to { args -> click = args[0] as zzan?; null },
    )) as IGoogleMapDelegate

    /** Each MapView gets a view of its own and, when it asks, the map. */
    private val module = fake(zzf::class.java, mapOf(
        "zzg" to { args ->
            val view = FrameLayout(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context)
            // Each call makes a new FrameLayout in the unwrapped context. The view delegate
            // returns that view, and getMapAsync calls zzb on its argument with map at once.
            fake(IMapViewDelegate::class.java, mapOf(
                "getView" to { _ -> ObjectWrapper.wrap(view) },
                "getMapAsync" to { mapArgs -> (mapArgs[0] as zzat).zzb(map); null },
            ))
        },
    ))

    init {
        // Stores module in zzcc's static zzc field; this must happen before the screen creates its
        // MapView.
        cached(zzcc::class.java, "zzc").set(null, module)
    }

    fun tap(at: LatLng) {
        // Fails the test if the screen never set a click listener.
        assertTrue(waitFor { click != null })
        click!!.zzb(at)
        // Runs the main looper so whatever the click posted has happened before the test checks
        // markers or polygons.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The library's statics go back to no module loaded, as other tests find them. */
    override fun close() {
        // Runs from close, so use clears these fields even when the test fails.
        cached(zzcc::class.java, "zzc").set(null, null)
        cached(CameraUpdateFactory::class.java, "zza").set(null, null)
        cached(BitmapDescriptorFactory::class.java, "zza").set(null, null)
        cached(MapsInitializer::class.java, "zzb").set(null, false)
    }

    /**
     * Reads a declared field by reflection. set(null, …) works only because each field used is
     * static.
     */
    private fun cached(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    /** A delegate of [type] giving [answers] by method name, and otherwise nothing (zero, false, or a delegate doing the same). */
    private fun fake(type: Class<*>, answers: Map<String, (Array<Any?>) -> Any?> = emptyMap()): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val returns = method.returnType
            when {
                // args is null for a method with no parameters, so answers get an empty array
                // instead.
                method.name in answers -> answers.getValue(method.name)(args ?: emptyArray())
                // equals and hashCode go by identity, so a proxy equals only itself.
                method.name == "equals" -> proxy === args!![0]
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> type.simpleName
                // Primitive returns need a value, since a proxy returning null for them throws
                // when unboxed.
                returns == Boolean::class.javaPrimitiveType -> false
                returns == Int::class.javaPrimitiveType -> 0
                returns == Float::class.javaPrimitiveType -> 0f
                returns == Double::class.javaPrimitiveType -> 0.0
                returns == Long::class.javaPrimitiveType -> 0L
                // Binder interfaces get another fake, so a call on a returned delegate reaches
                // these defaults instead of a null.
                IInterface::class.java.isAssignableFrom(returns) -> fake(returns)
                else -> null
            }
        }
}
