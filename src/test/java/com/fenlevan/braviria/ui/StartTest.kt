/*
 * Drives the app through Robolectric from the login screen to the customer menu and the installer,
 * checking which screen each account reaches and what it shows. Each test runs after
 * StandIn.start() and Screens.startProviders(), opens the login screen with openLogin, logs in,
 * and follows each newly started activity with next. Before every tap it uses waitFor to wait for
 * the text to appear, and record captures the screens along the way. The demo user's tests share
 * openDemoUsersTab, and the fitter's tests take the same login path to InstallerLandingActivity.
 */
package com.fenlevan.braviria.ui

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.openLogin
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.StandIn.await
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.recyklerview.GenericRecyclerViewAdapter
import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView
import com.melratec.installer.InstallerApp
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity
import com.melratec.installer.guides.InstallerGuidesActivity
import com.melratec.installer.installations.InstallerVehiclesActivity
import com.melratec.installer.landing.InstallerLandingActivity
import com.melratec.installer.products.InstallerNewSeriesXFragment
import com.melratec.installer.products.InstallerSelectProductsActivity
import com.melratec.installer.products.Product
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.installer.products.customer.InstallerSelectCustomerActivity
import com.melratec.installer.views.InstallerFormEditText
import com.melratec.utils.ExpandableLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The start, as the README's start command runs it: from LaunchActivity against the stand-in
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun startTheStandIn() {
        // Runs before every test, so each test logs in against whatever these two calls set up.
        StandIn.start()
        Screens.startProviders()
    }

    @Test
    fun showsTheLoginScreenWithNothingStored() {
        val login = openLogin()
        assertTrue(record(login).isNotEmpty())
    }

    /** Logs the data file's user in and opens the menu's tab [tab]; tells whether it comes to show [text]. */
    private fun openDemoUsersTab(tab: Int, text: String): Boolean {
        val login = openLogin()
        login.logIn("demo@example.com", "demo1234")
        record(login)
        // Logging in starts one activity, which in turn starts the menu, so two hops of next are
        // needed; the cast fails the test if the second one is not a MenuActivity.
        val menu = next(next(login)!!) as MenuActivity
        val title = menu.getString(tab)
        // The wait for the tab title is not asserted; only the wait for the final text decides the
        // result.
        waitFor { title in texts(menu) }
        record(menu)
        menu.tapText(title)
        // waitFor's Boolean is returned as it stands, so a text that never appears makes the
        // caller's assertTrue fail.
        val shown = waitFor { text in texts(menu) }
        record(menu)
        return shown
    }

    @Test
    fun logsInToTheMenuShowingTheUsersVehicles() {
        assertTrue(openDemoUsersTab(R.string.menu_vehicles, "Delivery Van"))
    }

    @Test
    fun listsTheUsersAlertEventsUnderNotifications() {
        assertTrue(openDemoUsersTab(R.string.menu_notifications, "Van speeding"))
    }

    @Test
    fun logsAFitterInToTheInstaller() {
        val login = openLogin()
        login.logIn("fitter@example.com", "fitter1234")
        // The fitter account takes the same two hops as the demo user, but it must land on
        // InstallerLandingActivity instead of the menu.
        val installer = next(next(login)!!)
        assertTrue(installer is InstallerLandingActivity)
        record(installer!!)
        // await runs the config load against the installer's session manager; the !! makes the
        // test fail if no session was set.
        assertTrue(await { (installer as InstallerLandingActivity).configLoader.loadConfig(InstallerApp.sessionManager!!) })
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun opensEachOfTheInstallersSections() {
        val login = openLogin()
        login.logIn("fitter@example.com", "fitter1234")
        val landing = next(next(login)!!) as InstallerLandingActivity
        // The label of the diagnostics section depends on the INSTALLER_PRECHECK flag: when it is
        // true the section is titled with installer_preinstallation_checks, otherwise with
        // installer_landing_diagnostics.
        val diagnostics = if (landing.appConfig.INSTALLER_PRECHECK) R.string.installer_preinstallation_checks else R.string.installer_landing_diagnostics
        val sections = mapOf(
            R.string.installer_landing_install to InstallerSelectCustomerActivity::class.java,
            diagnostics to InstallerDiagnosisActivity::class.java,
            R.string.installer_landing_guides to InstallerGuidesActivity::class.java,
            R.string.installer_landing_installations to InstallerVehiclesActivity::class.java
        )
        waitFor { landing.getString(R.string.installer_landing_installations) in texts(landing) }
        // Every section is opened from the same landing screen, and each one must start exactly
        // the activity class mapped to its title.
        for ((title, screen) in sections) {
            landing.tapText(landing.getString(title))
            val opened = next(landing)!!
            record(opened)
            assertEquals(screen, opened.javaClass)
        }
    }

    @Test
    fun registersAnXSeriesCodeToTheFittersVehicle() {
        val login = openLogin()
        login.logIn("fitter@example.com", "fitter1234")
        val landing = next(next(login)!!) as InstallerLandingActivity
        waitFor { landing.getString(R.string.installer_landing_install) in texts(landing) }
        landing.tapText(landing.getString(R.string.installer_landing_install))
        val customers = next(landing)!!
        waitFor { "Demo Fleet Ltd" in texts(customers) }
        customers.tapText("Demo Fleet Ltd")
        val products = next(customers) as InstallerSelectProductsActivity
        val list = products.findViewById<MultipleSelectionGenericRecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // indexOfFirst gives -1 when no product has id 1; the view holder lookup then returns null
        // and the !! fails the test.
        val xSeries = (list.adapter as GenericRecyclerViewAdapter<*, *>).items.indexOfFirst { (it as Product).id == 1L }
        list.findViewHolderForAdapterPosition(xSeries)!!.itemView.tap()
        products.findViewById<View>(R.id.done).tap()
        val host = products.supportFragmentManager.fragments.first()
        // Tapping done puts the X-series form into the child fragments of the screen's first
        // fragment, so the test waits there for it.
        waitFor { host.childFragmentManager.fragments.firstOrNull() is InstallerNewSeriesXFragment }
        val screen = host.childFragmentManager.fragments.first().requireView()
        screen.findViewById<InstallerFormEditText>(R.id.code).text = "XS2001"
        record(products)
        screen.findViewById<View>(R.id.done).tap()
        val viewModel = ViewModelProvider(products)[SharedInstallProductsViewModel::class.java]
        // The shared view model's success turns true once the code is submitted; the repository's
        // products for LD24ABC must then report seriesX.
        assertTrue(waitFor { viewModel.success.value == true })
        assertTrue(await { viewModel.repository.products("LD24ABC") }.data!!.seriesX)
    }

    @Test
    fun staysOnTheLoginScreenWithAWrongPassword() {
        val login = openLogin()
        login.logIn("demo@example.com", "wrong")
        val error = login.getString(R.string.login_error_password)
        val shown = waitFor { error in texts(login) }
        record(login)
        assertTrue(shown)
        // No activity has been started, so the wrong password keeps the user on the login screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
