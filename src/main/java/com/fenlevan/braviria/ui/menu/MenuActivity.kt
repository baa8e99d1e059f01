/*
 * Hosts the app's tab bar menu and routes everything that reaches it. onCreate shows a
 * TabBarMenuView, registers three broadcast receivers, then in a coroutine loads the user's data
 * (which data depends on driver mode), builds the menu and handles the launching intent's extras.
 * Taps on menu items go through selectMenuItem to a fragment, an activity or logout. Alert and
 * crash-alert intents reach handleExtras from the launching intent, from onNewIntent and from the
 * crash-view broadcast. onDestroy stops polling and unregisters the receivers that onCreate
 * registered.
 */
package com.fenlevan.braviria.ui.menu

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.MenuConfig
import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.domain.polling.PollManager
import com.fenlevan.braviria.ui.home.VehicleAlertDialog
import com.fenlevan.braviria.ui.menu.grid.ActivityMenuItem
import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem
import com.fenlevan.braviria.ui.menu.grid.FragmentMenuItem
import com.fenlevan.braviria.ui.menu.grid.LogoutMenuItem
import com.fenlevan.braviria.ui.menu.grid.MenuInterface
import com.fenlevan.braviria.ui.menu.tabbar.TabBarMenuView
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.details.SubscriptionDetailsActivity
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.registerReceiver

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Hilt fills the injected fields during super.onCreate, so none of them may be read before that
 * call returns.
 */
@AndroidEntryPoint(BaseActivity::class)
class MenuActivity : Hilt_MenuActivity() {

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var credentials: CredentialsManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var alertEventRepository: AlertEventRepository

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var driverProvider: DriverProvider

    @Inject
    lateinit var driverRepository: DriverRepository

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    @Inject
    lateinit var userLoader: UserLoader

    @Inject
    lateinit var vehicleGroupRepository: VehicleGroupRepository

    @Inject
    lateinit var pollManager: PollManager

    /**
     * Assigned once in onCreate and null before that, so every use goes through a safe call; only
     * this class can assign it.
     */
    var menuView: MenuInterface? = null
        private set

    /**
     * The fragment last shown by showFragment; it stays null until a fragment item is selected,
     * and toolbar() returns null until then.
     */
    private var activeFragment: BaseDrawerFragment? = null

    private val alertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both ids must be present as string extras; if either is missing, the broadcast is
            // ignored.
            val alertId = intent.getStringExtra("alertId") ?: return
            val vehicleId = intent.getStringExtra("vehicleId") ?: return
            VehicleAlertDialog.show(vehicleRepository, this@MenuActivity, alertId, vehicleId)
        }
    }

    private val crashAlertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered only for the crash-view action. handleExtras prefers an "action" extra
            // over intent.action, so a broadcast without that extra shows the crash dialog.
            handleExtras(intent)
        }
    }

    // The vehicle tray's and vehicle details' "Subscription" option sends the vehicle here
    private val subscriptionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every extra of the broadcast is copied onto the new intent, so the sender's vehicle
            // extras reach the subscription screen under the same keys.
            startActivity(Intent(this@MenuActivity, SubscriptionDetailsActivity::class.java).putExtras(intent))
        }
    }

    override fun toolbar(): CustomToolbar? = activeFragment?.toolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tabBarMenuView = TabBarMenuView(this)
        setContentView(tabBarMenuView)
        menuView = tabBarMenuView.apply {
            // The callback is set before any items exist, so every tap, including the first
            // selection made by loadMenu, goes through selectMenuItem.
            onMenuItemSelected = { item -> selectMenuItem(item) }
        }

        // The receivers are registered before the coroutine runs, so alert broadcasts can open
        // dialogs while data is still loading.
        registerReceiver(alertReceiver, listOf("broadcast_alert_received"))
        registerReceiver(crashAlertReceiver, listOf("BROADCAST_CRASH_ALERT_VIEW_ACTION"))
        registerReceiver(subscriptionsReceiver, listOf(appConfig.BROADCAST_OPEN_SUBSCRIPTIONS))

        // The steps run in order: the data must be loaded before loadMenu, and the launching
        // intent is handled only after the menu has shown its first screen. If a call here throws,
        // the later steps, including handleExtras, do not run.
        lifecycleScope.launch {
            if (settings.isDriverMode) {
                // The driver's screens read the stored driver, which only this request stores
                userProvider.user?.let { driverRepository.getDriver(it.id) }
                // In driver mode the menu is built without vehicles, and polling is not started.
                loadMenu(emptyList())
            } else {
                // The stored user is replaced only when the load returns one; otherwise the
                // previous user stays.
                userLoader.load()?.let { userProvider.user = it }
                vehicleGroupRepository.getVehicleGroups().data?.let { vehicleProvider.groups = it }
                // If the request returns no data, the menu is built from the vehicles already held
                // by vehicleProvider.
                loadMenu(vehicleRepository.getVehicles().data ?: vehicleProvider.vehicles)
                // Vehicles and alert events (the notifications list) refresh while the menu is open
                pollManager.start()
            }
            handleExtras(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This does not call setIntent, so the activity's intent property still returns the
        // original launching intent.
        handleExtras(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop is called in both modes, although start is called only outside driver mode.
        pollManager.stop()
        unregisterReceiver(alertReceiver)
        unregisterReceiver(crashAlertReceiver)
        unregisterReceiver(subscriptionsReceiver)
    }

    /**
     * MenuConfig builds the items from the mode, the config and the vehicles, and the first
     * FragmentMenuItem is selected so that a screen shows at once. For example, with items
     * [ActivityMenuItem, FragmentMenuItem A, FragmentMenuItem B], A is shown. With no fragment
     * item, nothing is shown and activeFragment stays null.
     */
    private fun loadMenu(vehicles: List<Vehicle>) {
        val config = MenuConfig.getConfig(settings.isDriverMode, appConfig, vehicles)
        menuView?.setItems(config.items)
        config.items.firstOrNull { it is FragmentMenuItem }?.let { selectMenuItem(it) }
    }

    private fun selectMenuItem(item: BaseMenuItem) {
        // An ActivityMenuItem only starts its activity, so the current fragment and the highlight
        // stay as they were. Item types not listed here are ignored.
        when (item) {
            is FragmentMenuItem -> showFragment(item)
            is ActivityMenuItem -> startActivity(Intent(this, item.activity))
            is LogoutMenuItem -> logout()
            else -> Unit
        }
    }

    private fun showFragment(item: FragmentMenuItem) {
        val fragment = item.fragment
        // The fragment gets its menu reference before it is shown. toolbar() reads activeFragment,
        // so activeFragment is assigned before the toolbar is reloaded.
        fragment.setMenu(this)
        activeFragment = fragment
        menuView?.highlightItem(item)
        menuView?.showFragment(fragment)
        reloadToolbar()
    }

    private fun logout() {
        // With confirmation on, Cancel only closes the dialog, and only OK ends the session.
        if (appConfig.LOGOUT_CONFIRMATION) {
            AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.menu_logout)
                .setMessage(R.string.logout_confirmation)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ -> clearSessionAndRestart() }
                .show()
        } else {
            clearSessionAndRestart()
        }
    }

    private fun clearSessionAndRestart() {
        // The credentials are removed before the restart, so the restarted app finds no stored
        // credentials.
        credentials.removeCredentials()
        App.stopSoftKeyService()
        App.restart()
    }

    /**
     * Absent extras read as 0 or null, and 0 is treated as absent in the checks below. The
     * "action" extra wins over the intent's own action.
     */
    private fun handleExtras(intent: Intent) {
        val vehicleId = intent.getLongExtra("vehicleId", 0L)
        val alertId = intent.getLongExtra("alertId", 0L)
        val notificationId = intent.getIntExtra("notificationId", 0)
        val password = intent.getStringExtra("password")
        val action = intent.getStringExtra("action") ?: intent.action

        when (action) {
            "BROADCAST_CRASH_ALERT_CONFIRM_ACTION" -> {
                cancelNotification(notificationId)
                // The notification is cancelled at once, and the request runs in the background.
                // vehicleId is 0 if it was missing, and password may be null.
                lifecycleScope.launch { alertEventRepository.vehicleCrashConfirm(vehicleId, password) }
            }
            "BROADCAST_CRASH_ALERT_FALSE_ALARM_ACTION" -> {
                cancelNotification(notificationId)
                lifecycleScope.launch { alertEventRepository.vehicleCrashFalseAlarm(vehicleId, password) }
            }
            "BROADCAST_CRASH_ALERT_VIEW_ACTION" -> {
                // Each button cancels the notification and sends its request. Dismissing the
                // dialog any other way sends nothing and leaves the notification in place.
                AlertDialog.Builder(this, R.style.AlertDialog)
                    .setMessage(R.string.crash_alert_message)
                    .setNegativeButton(R.string.crash_alert_false_alarm) { _, _ ->
                        cancelNotification(notificationId)
                        lifecycleScope.launch { alertEventRepository.vehicleCrashFalseAlarm(vehicleId, password) }
                    }
                    .setPositiveButton(R.string.crash_alert_confirm) { _, _ ->
                        cancelNotification(notificationId)
                        lifecycleScope.launch { alertEventRepository.vehicleCrashConfirm(vehicleId, password) }
                    }
                    .show()
            }
            // "It's me" and "Not me" on an alert's notification close it, as the same buttons close the dialog in the app
            "broadcast_alert_confirm", "broadcast_alert_deny" -> cancelNotification(notificationId)
            else -> if (alertId != 0L && vehicleId != 0L) {
                cancelNotification(notificationId)
                VehicleAlertDialog.show(vehicleRepository, this, alertId.toString(), vehicleId.toString())
            }
        }
        // A later pass over the same Intent object then finds alertId 0 and no action extra, so it
        // does nothing. The exception is an action set as the intent's own action, which is not
        // removed and is handled again.
        intent.removeExtra("action")
        intent.removeExtra("alertId")
    }

    private fun cancelNotification(notificationId: Int) {
        // 0 is the default when no notification id was sent, so nothing is cancelled then.
        if (notificationId != 0) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
    }
}
