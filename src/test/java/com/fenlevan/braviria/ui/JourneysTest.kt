package com.fenlevan.braviria.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fenlevan.braviria.ui.notifications.NotificationsFragment
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.swipeLeft
import com.fenlevan.braviria.Screens.tapAt
import com.fenlevan.braviria.Screens.pickRange
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour.DriverBehaviourActivity
import com.fenlevan.braviria.ui.driverbehaviour.driverdetails.DriverDetailsActivity
import com.fenlevan.braviria.ui.driverbehaviour.driverdetails.DriverDetailsViewModel
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsViewModel
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.PositionCustomMapMarkerType
import com.fenlevan.braviria.ui.journeys.journeys.JourneysFragment
import com.fenlevan.braviria.ui.journeys.selectvehicle.SelectVehicleActivity
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.menu.grid.FragmentMenuItem
import com.google.firebase.messaging.RemoteMessage
import com.melratec.utils.ExpandableLinearLayout
import com.melratec.utils.toPx
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

// Notifications, push messages, journeys and driver behaviour, from LaunchActivity against the stand-in
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneysTest {

    @Before
    fun startTheStandIn() {
        StandIn.start()
        Screens.startProviders()
        Screens.closeAll()
    }

    /** Events marked read and crash reports stay out of the other tests. */
    @After
    fun resetTheStandIn() {
        StandIn.reset()
    }

    /** Logs the data file's user in and opens the menu's tab [tab]. */
    private fun openTab(tab: Int): MenuActivity {
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        val title = menu.getString(tab)
        waitFor { title in texts(menu) }
        menu.tapText(title)
        return menu
    }

    private fun Activity.shows(text: String) = waitFor { text in texts(this) }

    private fun Activity.list(): RecyclerView = findViewById(R.id.recyclerView)

    private fun RecyclerView.rows() = adapter?.itemCount ?: 0

    private fun standInState() = JSONObject((URL("https://localhost/standin/state").openConnection() as HttpsURLConnection)
        .inputStream.bufferedReader().readText())

    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(NotificationHandlerService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }

    private fun notifications(context: Context) =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aPushMessageShowsItsNotificationWhichOpensTheAlert() {
        val menu = openTab(R.string.menu_notifications)
        push("alertId" to "1", "vehicleId" to "101", "title" to "Van speeding", "text" to "LD24ABC over 70 mph", "notification_id" to "77")
        val notification = notifications(menu).single()
        assertEquals("Van speeding", shadowOf(notification).contentTitle.toString())
        // Its "Not me" opens the app, which closes the notification
        assertEquals(menu.getString(R.string.push_notification_alert_deny), notification.actions[1].title.toString())
        Robolectric.buildActivity(MenuActivity::class.java, shadowOf(notification.actions[1].actionIntent).savedIntent).setup()
        assertTrue(waitFor { notifications(menu).isEmpty() })
        // The notification itself opens the alert's dialog
        val opened = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        record(opened)
    }

    @Test
    fun aCrashAlertIsConfirmedFromItsNotificationAndSetAsFalseAlarmFromTheDialog() {
        val menu = openTab(R.string.menu_notifications)
        val crash = arrayOf("action" to "CRASH_NOTIFICATION", "title" to "Crash detected", "body" to "LD24ABC may have crashed",
            "vehicle_crash_id" to "101", "password" to "demo1234", "confirm_button" to "Confirm", "false_alarm_button" to "False alarm")
        push(*crash)
        val notification = notifications(menu).single { shadowOf(it).contentTitle.toString() == "Crash detected" }
        // The app shows the dialog at once; its false alarm reaches the stand-in with the push's password
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        assertTrue(waitFor { standInState().getJSONArray("crash_reports").toString().contains("false-alarm") })

        // The notification's Confirm opens the app, which confirms the crash
        assertEquals("Confirm", notification.actions[0].title.toString())
        Robolectric.buildActivity(MenuActivity::class.java, shadowOf(notification.actions[0].actionIntent).savedIntent).setup()
        assertTrue(waitFor { standInState().getJSONArray("crash_reports").toString().contains("confirm") })
    }

    @Test
    fun marksAnEventReadBySwipingItAndTheRestFromTheToolbar() {
        val menu = openTab(R.string.menu_notifications)
        // The tab shows its events on its third opening too (tapped through the tab bar's cells: the toolbar's
        // title, set after a background hop, may still read the last tab's)
        listOf(R.string.menu_map, R.string.menu_notifications, R.string.menu_map, R.string.menu_notifications)
            .forEach { menu.menuView!!.getItemView(it)!!.tap() }
        assertTrue(menu.shows("Van speeding"))
        // the speeding event's row reads its speed, from the event's alert
        assertTrue(menu.shows("LD24ABC: 74 mph"))
        val fragment = menu.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val before = list.rows()
        assertTrue(before >= 2)

        // A finger swipes the first row to the left, across its width; the screen is drawn as it moves
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val y = at[1] + row.top + row.height / 2f
        swipeLeft(list.rootView, at[0] + row.right - 5f, y, row.width - 10f)
        // The uncovered button's word, drawn as the swipe draws it, fits its 58 dp
        assertTrue(Paint().apply { textSize = 14.toPx().toFloat() }.measureText(menu.getString(R.string.groups_delete)) < 58.toPx())
        // The uncovered button at the row's right end marks it read
        tapAt(list.rootView, at[0] + row.right - 10f, y)
        assertTrue(waitFor { list.rows() == before - 1 })

        // The toolbar's button marks the rest read, and the stand-in lists none unread
        val markAll = menu.findViewById<ViewGroup>(android.R.id.content).let { root ->
            fun find(view: View): View? = if (view.id == R.id.rightContainer && view.isShown) view
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            find(root)!!
        }
        markAll.tap()
        assertTrue(waitFor { list.rows() == 0 })
        record(menu)
        assertEquals(0, StandIn.await { fragment.alertEventRepository.getAlertEvents() }.data!!.size)
    }

    @Test
    fun aDeletedEventLeavesTheListsDataBeforeItsRowGoes() {
        val menu = openTab(R.string.menu_notifications)
        assertTrue(menu.shows("Van speeding"))
        val fragment = menu.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val before = list.rows()
        // The rows the list's data holds when the row's removal is announced
        var rowsAtRemoval = -1
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rowsAtRemoval = list.rows() }
        })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val y = at[1] + row.top + row.height / 2f
        swipeLeft(list.rootView, at[0] + row.right - 5f, y, row.width - 10f)
        tapAt(list.rootView, at[0] + row.right - 10f, y)
        assertTrue(waitFor { rowsAtRemoval != -1 })
        assertEquals(before - 1, rowsAtRemoval)
    }

    @Test
    fun theRangeButtonsWorkOnTheJourneysViewMadeAgain() {
        val menu = openTab(R.string.menu_journeys)
        assertTrue(menu.shows("Trafalgar Square, London WC2"))
        // The tab's view is taken down and made again with the same fragment, as a fragment back from the back stack
        val journeys = menu.supportFragmentManager.fragments.filterIsInstance<JourneysFragment>().single()
        menu.supportFragmentManager.beginTransaction().detach(journeys).commitNow()
        menu.supportFragmentManager.beginTransaction().attach(journeys).commitNow()
        val list = journeys.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.rows() > 0 })
        val oneDay = list.rows()
        menu.tapText(menu.getString(R.string.journeys_range_seven_days))
        assertTrue(waitFor { list.rows() > oneDay + 10 })
    }

    @Test
    fun listsJourneysForOneDaySevenDaysAndAPickedRange() {
        val menu = openTab(R.string.menu_journeys)
        // The tab shows its journeys on its third opening too (tapped through the tab bar's cells: the toolbar's
        // title, set after a background hop, may still read the last tab's)
        listOf(R.string.menu_map, R.string.menu_journeys, R.string.menu_map, R.string.menu_journeys)
            .forEach { menu.menuView!!.getItemView(it)!!.tap() }
        assertTrue(menu.shows("Trafalgar Square, London WC2") && menu.shows("Great Russell Street, London WC1"))
        record(menu)
        val list = menu.list()
        val oneDay = list.rows()
        menu.tapText(menu.getString(R.string.journeys_range_seven_days))
        assertTrue(waitFor { list.rows() > oneDay + 10 })
        record(menu)

        // A picked range in January 2026 holds the first two journeys; one in 2019 holds none
        menu.tapText(menu.getString(R.string.journeys_range_custom))
        menu.pickRange(2026, 0, 5, 6)
        assertTrue(menu.shows("Moorgate, London EC2"))
        menu.tapText(menu.getString(R.string.journeys_range_custom))
        menu.pickRange(2019, 2, 1, 2)
        assertTrue(menu.shows(menu.getString(R.string.journeys_empty)))
        record(menu)
    }

    @Test
    fun listsOneVehiclesJourneysPageByPageAndOpensOnesDetailsOnTheMap() {
        val menu = openTab(R.string.menu_journeys)
        menu.tapText(menu.getString(R.string.select_vehicle_title))
        val select = next(menu) as SelectVehicleActivity
        select.shows("Delivery Van - LD24ABC")
        record(select)
        select.tapText("Delivery Van - LD24ABC")
        menu.tapText(menu.getString(R.string.journeys_range_seven_days))
        val list = menu.list()
        assertTrue(waitFor { list.rows() > 100 })
        val firstPage = list.rows()
        record(menu)
        // Scrolling down to the list's end loads the next page
        assertTrue(waitFor { list.scrollBy(0, list.height); list.rows() > firstPage })

        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val details = next(menu) as JourneyDetailsActivity
        assertTrue(details.shows("LD24ABC"))
        record(details)
        // The route runs from its start marker to its end marker
        val markers = ViewModelProvider(details)[JourneyDetailsViewModel::class.java].status.value!!.data!!.mapItems.map { it.type }
        assertEquals(listOf(PositionCustomMapMarkerType.END, PositionCustomMapMarkerType.START), listOf(markers.first(), markers.last()))
    }

    @Test
    fun showsTheScoresAndAVehiclesJourneysByScoreWithTheirDetails() {
        val menu = openTab(R.string.menu_journeys)
        menu.findViewById<View>(R.id.rightContainer).tap()
        val behaviour = next(menu) as DriverBehaviourActivity
        assertTrue(behaviour.shows("LC23XYZ") && behaviour.shows("LD24ABC"))
        record(behaviour)
        val cars = behaviour.list()
        waitFor { cars.rows() == 3 }
        // The Sales Car's row
        val row = (0 until cars.rows()).map { cars.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.registration).text.toString() == "LC23XYZ" }
        row.findViewById<View>(R.id.viewJourneys).tap()
        val details = next(behaviour) as DriverDetailsActivity
        val journeys = details.list()
        assertTrue(waitFor { journeys.rows() == 2 })
        record(details)
        // Highest first, then a second tap on the score header: lowest first
        details.findViewById<View>(R.id.score).tap()
        details.findViewById<View>(R.id.score).tap()
        val scores = { ViewModelProvider(details)[DriverDetailsViewModel::class.java].scores.value?.data?.journey?.map { it.score!! } }
        assertTrue(waitFor { scores()?.size == 2 && scores() == scores()!!.sorted() && scores()!!.first() < scores()!!.last() })
        journeys.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.showJourney).tap()
        val map = next(details) as JourneyDetailsActivity
        assertTrue(map.shows("LC23XYZ"))
        record(map)
    }

    @Test
    fun aReducedJourneyKeepsItsFirstPositionOnce() {
        val journey = Journey().apply {
            distance = 1.5
            positions = listOf(51.50, 51.51, 51.52).map { VehiclePosition().apply { lat = it; lng = 0.0 } }
        }
        journey.reduce(1)
        assertEquals(listOf(51.50, 51.52), journey.positions!!.map { it.lat })
    }
}
