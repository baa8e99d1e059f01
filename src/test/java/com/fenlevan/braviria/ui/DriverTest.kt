package com.fenlevan.braviria.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.pickRange
import com.fenlevan.braviria.Screens.returnTo
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.account.account.AccountFragment
import com.fenlevan.braviria.ui.driver.journeys.DriverJourneysFragment
import com.fenlevan.braviria.ui.driver.privacy.DriverPrivacyActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.vehicles.vehicle.VehicleActivity
import com.melratec.utils.views.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

// Driver mode: the data file's driver logs in from LaunchActivity and runs each entry of the driver menu
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriverTest {

    @Before
    fun startTheStandIn() {
        StandIn.start()
        Screens.startProviders()
    }

    /** Logs the data file's driver in; the menu opens on the dashboard, which shows the driver's vehicle. */
    private fun logInTheDriver(): MenuActivity {
        val menu = logIn("driver@example.com", "driver1234") as MenuActivity
        // This wait is not asserted; a driver that never shows fails at the checks after it.
        waitFor { "LK21DRV" in texts(menu) }
        return menu
    }

    /** The dashboard's figures, then privacy mode set from it. */
    @Test
    fun showsTheDashboardAndSetsPrivacyMode() {
        val menu = logInTheDriver()
        showsTheDashboardsScoreAndMonthFigures(menu)
        setsPrivacyModeFromTheDashboard(menu)
    }

    private fun showsTheDashboardsScoreAndMonthFigures(menu: MenuActivity) {
        val count = menu.findViewById<TextView>(R.id.journeyCount)
        // Both are awaited: the count is filled and the empty-journeys text is shown.
        waitFor { count.text.isNotEmpty() && menu.getString(R.string.journeys_empty) in texts(menu) }
        val shown = record(menu)
        assertEquals("80", menu.findViewById<TextView>(R.id.score).text.toString())
        // The recorded screen text is the failure message.
        assertTrue(shown, count.text.isNotEmpty())
        assertTrue(shown, menu.findViewById<TextView>(R.id.journeyDuration).text.isNotEmpty())
    }

    private fun setsPrivacyModeFromTheDashboard(menu: MenuActivity) {
        menu.findViewById<View>(R.id.privacyMode).tap()
        val popup = next(menu) as DriverPrivacyActivity
        record(popup)
        popup.findViewById<View>(R.id.enable).tap()
        popup.returnTo(menu)
        val icon = menu.findViewById<ImageView>(R.id.privacyModeIcon)
        // Robolectric's shadow keeps the resource id the drawable was made from, so the icon is
        // compared by id.
        assertTrue(waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.hide_icon })
        record(menu)
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun listsTheJourneysOfAPickedRangeAndOpensOne() {
        val menu = logInTheDriver()
        // November 2024 lists the driver's two, and one opens on the map; a range with no journeys says so
        menu.tapText(menu.getString(R.string.menu_journeys))
        waitFor { menu.getString(R.string.driver_journeys_select_range) in texts(menu) }
        // single() fails when there is no journeys fragment or more than one.
        val journeys = menu.supportFragmentManager.fragments.filterIsInstance<DriverJourneysFragment>().single().requireView()
        // The loading overlay covers the screen and takes its taps until the journeys are in
        val loaded = { waitFor { menu.findViewById<ViewGroup>(android.R.id.content).children.none { it is LoadingView && it.isShown } } }
        loaded()
        menu.tapText(menu.getString(R.string.driver_journeys_select_range))
        // With 10 for November, months count from 0.
        menu.pickRange(2024, 10, 1, 30)
        val list = journeys.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        record(menu)
        // Position 0's holder exists only while it is laid out, which the tall screen qualifier
        // allows.
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertTrue(next(menu) is JourneyDetailsActivity)
        // The journeys reload when the menu shows again, so the overlay is awaited before the next
        // tap.
        loaded()
        menu.tapText(menu.getString(R.string.driver_journeys_select_range))
        // October 1 to 2, 2024: a range with no journeys.
        menu.pickRange(2024, 9, 1, 2)
        assertTrue(waitFor { journeys.findViewById<View>(R.id.noJourneysText).isShown })
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun opensTheVehicleLocationChangesASettingAndLogsOut() {
        val menu = logInTheDriver()
        menu.tapText(menu.getString(R.string.menu_vehicle_location))
        // The driver's vehicle location opens on its map at the vehicle's position, its tray showing the address
        val location = next(menu) as VehicleActivity
        assertTrue(waitFor { "Wharf Road, London N1" in texts(location) })
        record(location)

        // The map type, picked in the Settings tab
        menu.tapText(menu.getString(R.string.menu_settings))
        waitFor { menu.getString(R.string.account_map_type) in texts(menu) }
        menu.tapText(menu.getString(R.string.account_map_type))
        val types = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Child 1 is the second map style; the setting changes on the tap, before OK.
        types.listView.getChildAt(1).tap()
        val settings = Injector.instance.settings
        assertTrue(waitFor { settings.mapStyle == menu.getString(settings.mapStyles[1]) })
        types.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()

        // The Miles switch turned off: kilometres, stored once the stand-in answers
        val account = menu.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
        menu.findViewById<View>(R.id.units).tap()
        // Not asserted; the logout below goes ahead either way.
        waitFor { account.driverProvider.driver?.distanceUnits == User.DistanceUnits.KMS }

        menu.tapText(menu.getString(R.string.menu_logout))
        val confirm = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        // Logout opens one screen, which in turn opens the login screen.
        assertTrue(next(next(menu)!!) is LoginActivity)
        // Logged in again, the Settings tab still shows the driver's timezone, on its third opening too
        val again = logInTheDriver()
        // (through the tab bar's cells: the toolbar's title, set after a background hop, may still read the last tab's)
        listOf(R.string.menu_settings, R.string.menu_dashboard, R.string.menu_settings, R.string.menu_dashboard, R.string.menu_settings)
            .forEach { again.menuView!!.getItemView(it)!!.tap() }
        // With no view yet the text reads "null", so the wait goes on until the view exists and
        // shows the zone.
        assertTrue(waitFor { again.findViewById<TextView>(R.id.timezone)?.text.toString() == "Europe/Paris" })
        record(again)
    }
}
