/*
 * Builds the settings menu as a list fragment, picking its entries from the injected vehicle
 * provider and the app config flags; each entry opens a screen or a dialog when tapped. loadList
 * is the one place the list is rebuilt. It runs when the view is created, on every onShow, and
 * when the toolbar title tap counter reaches its limit, which also turns on the diagnostics flag.
 * A tapped item raises a review score counter before it runs its own action. Confirming logout
 * clears the soft key state, stops its service and restarts the app.
 */
package com.fenlevan.braviria.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.alerts.AlertsActivity
import com.fenlevan.braviria.ui.settings.accountsettings.AccountSettingsActivity
import com.fenlevan.braviria.ui.settings.appsettings.AppSettingsActivity
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyActivity
import com.fenlevan.braviria.ui.settings.softkey.UnitEmulatorActivity
import com.fenlevan.braviria.ui.settings.sos.SOSActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.feature.geofences.GeofenceMainActivity
import com.melratec.braviria.feature.subscriptions.subscriptions.SubscriptionsActivity
import com.melratec.braviria.map.modelextensions.isNullUnitsOnly
import com.melratec.braviria.settings.ReviewScoreProvider
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.braviria.storage.StorageProvider
import com.melratec.utils.startActivity
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.fenlevan.braviria.ui.util.BaseListFragment

@AndroidEntryPoint(BaseListFragment::class)
class SettingsFragment : Hilt_SettingsFragment<SettingsItem>() {

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    @Inject
    lateinit var storage: StorageProvider

    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    @Inject
    lateinit var reviewScoreProvider: ReviewScoreProvider

    @Inject
    lateinit var appConfig: AppConfig

    // Tapping the toolbar title diagnosticsMaxTaps times reveals the diagnostics entry
    var diagnosticsTaps: Int = 0
    val diagnosticsMaxTaps: Int = 10
    /**
     * Once set by the title taps, this flag stays true for the life of this fragment instance,
     * because nothing here resets it.
     */
    var showDiagnogstics: Boolean = false

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row view holder is set before the first loadList call, so the row type is in place
        // when the items are first handed over.
        viewHolder = SettingsViewHolder::class
        loadList()
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(activity as AppCompatActivity, getTitle()).apply {
            binding.title.setOnClickListener {
                // Every tap counts, whether or not the diagnostics entry is already shown.
                diagnosticsTaps += 1

                // The check is equality, not >=, so only the tenth tap reloads the list. An
                // eleventh tap before a reset takes the count to 11 and does nothing further.
                if (diagnosticsTaps == diagnosticsMaxTaps) {
                    showDiagnogstics = true
                    loadList()
                }

                // Each tap posts its own 10000 ms reset on the main thread's looper. The reset
                // from the first tap clears the count ten seconds after that tap, so all ten taps
                // must fall inside that window. For example, nine quick taps followed by a pause
                // of ten seconds start the count from zero again.
                Handler().postDelayed(
                    {
                        diagnosticsTaps = 0
                    },
                    10000
                )
            }
        }
    }

    override fun onItemSelected(item: SettingsItem) {
        // Every item tap adds 10 before the item's action runs, so three taps raise askReviewScore
        // by 30.
        reviewScoreProvider.askReviewScore = reviewScoreProvider.askReviewScore.plus(10)
        item.onPressedListener.invoke()
    }

    override fun onShow() {
        super.onShow()
        // The list is rebuilt each time the fragment is shown, so changes to the vehicles or the
        // config flags appear without recreating the view.
        loadList()
    }

    private fun loadList() {

        // When this is true, a short list is shown: account, app settings, the optional DNA
        // register entry, SOS and logout. Otherwise the full list below is built.
        if (vehicleProvider.vehicles.isNullUnitsOnly) {
            // Disabled entries are written as null and removed by filterNotNull, so the remaining
            // entries keep their listed order.
            setItems(
                listOf(
                    SettingsItem(
                        title = R.string.account_title.text
                    ) {
                        startActivity<AccountSettingsActivity>()
                    },
                    SettingsItem(
                        title = R.string.account_app_settings.text
                    ) {
                        startActivity<AppSettingsActivity>()
                    },
                    if (appConfig.SHOW_DNA_REGISTER) {
                        SettingsItem(
                            title = R.string.login_dna_register.text
                        ) {
                            App.openRegisterDNA()
                        }
                    } else {
                        null
                    },
                    SettingsItem(
                        title = R.string.menu_sos.text
                    ) {
                        startActivity<SOSActivity>()
                    },
                    SettingsItem(
                        title = R.string.menu_logout.text
                    ) {
                        openLogoutDialog()
                    }

                ).filterNotNull()
            )
        } else {
            // Each optional entry here is guarded by its own condition. Entries that are turned
            // off are written as null and dropped by filterNotNull, and the rest keep the order
            // shown.
            setItems(
                listOf(
                    if (appConfig.SHOW_SUBS) {
                        SettingsItem(
                            title = R.string.subscriptions_title.text
                        ) {
                            startActivity<SubscriptionsActivity>()
                        }
                    } else {
                        null
                    },
                    if (vehicleProvider.vehicles.size > 1 && appConfig.SHOW_GROUPS) {
                        SettingsItem(
                            title = R.string.groups_title.text
                        ) {
                            startActivity<GroupsActivity>()
                        }
                    } else {
                        null
                    },
                    SettingsItem(
                        title = R.string.account_title.text
                    ) {
                        startActivity<AccountSettingsActivity>()
                    },
                    SettingsItem(
                        title = R.string.account_app_settings.text
                    ) {
                        startActivity<AppSettingsActivity>()
                    },
                    if (!appConfig.SOFT_KEY_ONLY) {
                        SettingsItem(
                            title = R.string.menu_soft_key.text
                        ) {
                            startActivity<SoftKeyActivity>()
                        }
                    } else {
                        null
                    },
                    if (appConfig.SHOW_ALERTS) {
                        SettingsItem(
                            title = R.string.menu_alerts.text
                        ) {
                            startActivity<AlertsActivity>()
                        }
                    } else {
                        null
                    },
                    if (appConfig.SHOW_ALERTS) {
                        SettingsItem(
                            title = R.string.menu_geofences.text
                        ) {
                            startActivity<GeofenceMainActivity>()
                        }
                    } else {
                        null
                    },
                    if (appConfig.SHOW_DNA_REGISTER) {
                        SettingsItem(
                            title = R.string.login_dna_register.text
                        ) {
                            App.openRegisterDNA()
                        }
                    } else {
                        null
                    },
                    SettingsItem(
                        title = R.string.menu_sos.text
                    ) {
                        startActivity<SOSActivity>()
                    },
                    if (showDiagnogstics) {
                        SettingsItem(
                            title = R.string.settings_diagnostics.text
                        ) {
                            openDiagnogstics()
                        }
                    } else {
                        null
                    },
                    if (appConfig.DEBUG)SettingsItem(
                        title = "Emulate Unit"
                    ) {
                        startActivity<UnitEmulatorActivity>()
                    } else {
                        null
                    },
                    SettingsItem(
                        title = R.string.menu_logout.text
                    ) {
                        openLogoutDialog()
                    }

                ).filterNotNull()
            )
        }
    }

    private fun openLogoutDialog() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
        // A null listener on Cancel just closes the dialog, with no side effects.
        builder.setNegativeButton(android.R.string.cancel, null)
        // The soft key and its enabled flag are cleared before the service is stopped and the app
        // restarted. This way the stored state is already empty when the restart happens.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            softKeyProvider.softKey = null
            softKeyProvider.softKeyEnabled = false
            App.stopSoftKeyService()
            App.restart()
        }
        builder.setTitle(R.string.menu_logout)
        builder.setMessage(R.string.logout_confirmation)
        builder.show()
    }

    private fun openCrashDetectionDialog() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
        // The empty OK listener only dismisses this informational dialog.
        builder.setPositiveButton(android.R.string.ok) { _, _ -> }
        builder.setMessage(R.string.crash_detection_coming_soon)
        builder.show()
    }

    private fun openDiagnogstics() {
        // Opens the installer diagnosis screen. It is reachable only through the hidden entry that
        // the title taps unlock.
        startActivity<InstallerDiagnosisActivity>()
    }
}
