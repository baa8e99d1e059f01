package com.fenlevan.braviria.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.ui.home.filters.Filter
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsFragment
import com.melratec.braviria.feature.vehicles.vehicle.VehicleActivity
import com.melratec.utils.ExpandableLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

// The map of vehicles and its tray, from LaunchActivity against the stand-in, set paid first
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest {

    @Before
    fun startTheStandIn() {
        StandIn.start()
        StandIn.setPaid(true)
        Screens.startProviders()
        // The filter is one object for the process: each test starts, as the app does, with every status shown
        Filter.instance.setBooleans(true, true, true, true)
    }

    /** Logs the data file's user in; the menu opens on the Map tab. */
    private fun logIn(email: String = "demo@example.com", password: String = "demo1234") = Screens.logIn(email, password) as MenuActivity

    private fun Activity.map(): MapView {
        fun find(view: View): MapView? = view as? MapView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        lateinit var map: MapView
        waitFor { find(window.decorView)?.also { map = it } != null }
        return map
    }

    /** The positions of the markers the map shows, as "lat,lng". */
    private fun MapView.markers() =
        overlays.filterIsInstance<RadiusMarkerClusterer>().single().items.map { "%.4f,%.4f".format(java.util.Locale.ROOT, it.position.latitude, it.position.longitude) }.toSet()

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
        waitFor { map.markers().size == 3 }
        menu.findViewById<View>(R.id.filtersButton).tap()
        val filters = ShadowDialog.getLatestDialog()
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
        assertTrue(waitFor { "Delivery Van" in texts(menu) })
        menu.tapText("Sales Car")
        val details = next(menu)
        assertTrue(details is VehicleDetailsActivity)
        record(details!!)
    }

    @Test
    fun locatesAVehicleFromItsDetailsOnTheVehicleMap() {
        val menu = logIn()
        waitFor { menu.getString(R.string.menu_vehicles) in texts(menu) }
        menu.tapText(menu.getString(R.string.menu_vehicles))
        waitFor { "Sales Car" in texts(menu) }
        menu.tapText("Sales Car")
        val details = next(menu) as VehicleDetailsActivity
        waitFor { details.findViewById<View>(R.id.rightContainer)?.isShown == true }
        details.findViewById<View>(R.id.rightContainer).tap()
        val vehicleMap = next(details) as VehicleActivity
        assertTrue(waitFor { "LC23XYZ" in texts(vehicleMap) })
        val map = vehicleMap.map()
        assertTrue(waitFor { car in map.markers() })
        record(vehicleMap)
    }
}
