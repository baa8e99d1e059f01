/*
 * Chooses the tab items and options menu resource for the menu screen from the soft-key flag,
 * driver mode and the vehicle list. Each configuration is a property with a getter, so reading it
 * builds a new MenuConfigData and new item objects. The items hold only a class, a title and an
 * icon, and fragments are created from them later. Titles are read through the text extension each
 * time a property is read, not once when the object loads.
 */
package com.fenlevan.braviria.ui

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.ui.account.account.AccountFragment
import com.fenlevan.braviria.ui.driver.dashboard.DriverDashboardFragment
import com.fenlevan.braviria.ui.driver.journeys.DriverJourneysFragment
import com.fenlevan.braviria.ui.home.home.HomeFragment
import com.fenlevan.braviria.ui.journeys.journeys.JourneysFragment
import com.fenlevan.braviria.ui.menu.grid.ActivityMenuItem
import com.fenlevan.braviria.ui.menu.grid.BlankMenuItem
import com.fenlevan.braviria.ui.menu.grid.FragmentMenuItem
import com.fenlevan.braviria.ui.menu.grid.LogoutMenuItem
import com.fenlevan.braviria.ui.notifications.NotificationsFragment
import com.fenlevan.braviria.ui.settings.SettingsFragment
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyFragment
import com.fenlevan.braviria.ui.vehicles.SingleVehicleFragment
import com.fenlevan.braviria.ui.vehicles.VehiclesDrawerFragment
import com.melratec.braviria.config.AppConfig
import com.fenlevan.braviria.ui.vehicles.vehicle.VehicleActivity
import com.melratec.utils.text

/**
 * Each configuration below is built on each use, with new tab fragments for the menu that asks (a
 * Hilt fragment can't be attached to a second activity, as after logging out and in again).
 */
object MenuConfig {
    /**
     * This is the only configuration with an ActivityMenuItem, which points at VehicleActivity for
     * the location entry instead of a tab fragment. It is also the only one ending in a
     * BlankMenuItem and a LogoutMenuItem, and its settings entry uses AccountFragment rather than
     * SettingsFragment.
     */
    private val driverMenuConfigData get() = MenuConfigData(
        listOf(
            FragmentMenuItem(
                DriverDashboardFragment::class.java,
                R.string.menu_dashboard.text,
                R.drawable.side_menu_driver_dashboard
            ),
            ActivityMenuItem(
                VehicleActivity::class.java,
                R.string.menu_vehicle_location.text,
                R.drawable.side_menu_map
            ),
            FragmentMenuItem(
                DriverJourneysFragment::class.java,
                R.string.menu_journeys.text,
                R.drawable.side_menu_journeys
            ),
            FragmentMenuItem(
                AccountFragment::class.java,
                R.string.menu_settings.text,
                R.drawable.tab_menu_settings
            ),
            BlankMenuItem(),
            LogoutMenuItem(R.string.menu_logout.text, R.drawable.side_menu_logout)
        ),
        R.menu.menu_vehicles
    )

    /**
     * Five fragment tabs in a fixed order, with the map first. It shares R.menu.menu_vehicles with
     * the driver configuration, so editing that resource changes both.
     */
    private val regularMenuConfigData get() = MenuConfigData(
        listOf(
            FragmentMenuItem(
                HomeFragment::class.java, R.string.menu_map.text, R.drawable.tab_menu_home
            ),
            FragmentMenuItem(
                VehiclesDrawerFragment::class.java,
                R.string.menu_vehicles.text,
                R.drawable.tab_menu_vehicles
            ),
            FragmentMenuItem(
                NotificationsFragment::class.java,
                R.string.menu_notifications.text,
                R.drawable.tab_menu_alerts
            ),
            FragmentMenuItem(
                JourneysFragment::class.java,
                R.string.menu_journeys.text,
                R.drawable.journey_icn
            ),
            FragmentMenuItem(
                SettingsFragment::class.java,
                R.string.menu_settings.text,
                R.drawable.tab_menu_settings
            )
        ),
        R.menu.menu_vehicles
    )

    /**
     * Only the soft-key tab and settings, with its own options menu; the soft-key tab reuses the
     * alerts icon.
     */
    private val onlySoftKeyMenuConfigData get() = MenuConfigData(
        listOf(
            FragmentMenuItem(
                SoftKeyFragment::class.java,
                R.string.menu_soft_key.text,
                R.drawable.tab_menu_alerts
            ),
            FragmentMenuItem(
                SettingsFragment::class.java,
                R.string.menu_settings.text,
                R.drawable.tab_menu_settings
            )
        ),
        R.menu.menu_soft_key
    )

    /**
     * Matches the regular configuration item for item, except that SingleVehicleFragment with the
     * my-vehicle title takes the second slot and the options menu is R.menu.menu_single_vehicle.
     */
    private val singleVehicleMenuConfigData get() = MenuConfigData(
        listOf(
            FragmentMenuItem(
                HomeFragment::class.java, R.string.menu_map.text, R.drawable.tab_menu_home
            ),
            FragmentMenuItem(
                SingleVehicleFragment::class.java,
                R.string.menu_my_vehicle.text,
                R.drawable.tab_menu_vehicles
            ),
            FragmentMenuItem(
                NotificationsFragment::class.java,
                R.string.menu_notifications.text,
                R.drawable.tab_menu_alerts
            ),
            FragmentMenuItem(
                JourneysFragment::class.java,
                R.string.menu_journeys.text,
                R.drawable.journey_icn
            ),
            FragmentMenuItem(
                SettingsFragment::class.java,
                R.string.menu_settings.text,
                R.drawable.tab_menu_settings
            )
        ),
        R.menu.menu_single_vehicle
    )

    private val noVehicleMenuConfigData get() = MenuConfigData(
        listOf(
            FragmentMenuItem(
                VehiclesDrawerFragment::class.java,
                R.string.menu_vehicles.text,
                R.drawable.tab_menu_vehicles
            ),
            FragmentMenuItem(
                SettingsFragment::class.java,
                R.string.menu_settings.text,
                R.drawable.tab_menu_settings
            )
        ),
        R.menu.menu_no_vehicles
    )

    /**
     * Picks the menu by priority. SOFT_KEY_ONLY comes first, so driver mode and the vehicle count
     * are ignored when it is set. Outside driver mode, a list of exactly one vehicle gives the
     * single-vehicle menu; an empty list, or two or more, gives the regular menu. Driver mode
     * always gets the driver menu. New instances are returned on every call.
     */
    fun getConfig(
        isDriverMode: Boolean,
        appConfig: AppConfig,
        vehicles: List<Vehicle>
    ): MenuConfigData {
        // Branches are tried top to bottom. With SOFT_KEY_ONLY false, three vehicles outside
        // driver mode give the regular menu and one vehicle gives the single-vehicle menu. Driver
        // mode with one vehicle still gives the driver menu, because the vehicle count is only
        // checked outside driver mode.
        return when {
            appConfig.SOFT_KEY_ONLY -> onlySoftKeyMenuConfigData
            !isDriverMode -> {
                // Only the list size is read; the Vehicle objects themselves are never inspected.
                if (vehicles.size == 1) {
                    singleVehicleMenuConfigData
                } else {
                    // This return leaves getConfig directly; the result is the same as if the
                    // branch value fell through the when.
                    return regularMenuConfigData
                }
            }
            else -> driverMenuConfigData
        }
    }
}
