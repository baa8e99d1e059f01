/*
 * Runs the installer diagnosis flow in one container, swapping between the search, install steps,
 * more details and fob search fragments. onCreate hands this activity to the connector, requests
 * BLE permissions, starts the scan and then shows search. Each open method replaces the container
 * with a fade. openSearch clears selectedTracker, openInstall and openMoreDetails set it, and
 * openFobSearch leaves it as it is. onBackPressed reads the top fragment and selectedTracker to
 * choose the previous screen. Picking a BTDeviceSTM100 in search starts a separate activity
 * instead of opening a fragment.
 */
package com.melratec.installer.diagnosis

import com.melratec.utils.requestBLEPermissions
import com.melratec.utils.text
import com.melratec.installer.BaseActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.BTDeviceSTM100
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.InstallerAppConfig
import com.melratec.installer.R
import com.melratec.installer.diagnosis.v3.InstallerDiagnosisSTM100Activity
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.fillIntentArguments
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerDiagnosisActivity : Hilt_InstallerDiagnosisActivity() {

    @Inject lateinit var installerAppConfig: InstallerAppConfig

    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var diagnosisConnector: DiagnosisConnector

    @Inject lateinit var analytics: Analytics

    /**
     * Created once and reused, so the selection callback is wired a single time and later
     * openSearch calls show the same instance again.
     */
    var searchFragmentInstaller: InstallerDiagnosisSearchFragment? = null
    /**
     * Holds the tracker last passed to openInstall or openMoreDetails, and is null after
     * openSearch; back navigation depends on it.
     */
    var selectedTracker: Tracker? = null

    val viewModel by viewModels<InstallerDiagnosisViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diagnosis)

        // The connector receives this activity before scanning, and startScan runs right after
        // requestBLEPermissions without waiting for its result.
        diagnosisConnector.setup(this)
        requestBLEPermissions()
        diagnosisConnector.startScan()

        analytics.log("installer_bluetooth_start")

        // Debug builds get two mock trackers injected after a short delay
        if (appConfig.DEBUG) {
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread here; the cast below throws ClassCastException if the injected connector is
            // not DiagnosisConnectorImpl.
            Handler().postDelayed(
                {
                    val impl = (diagnosisConnector as DiagnosisConnectorImpl)
                    // The first mock uses a fixed address and advertisement bytes, and its third
                    // argument is a random value from 0 to 99 on each launch.
                    impl.addTracker(
                        BTDeviceSTM(
                            "E0:40:00:0A:C0:11",
                            "0AFF2C833CF00AC0110000".hexToByteArray(),
                            (0..99).random()
                        )
                    )
                    impl.addTracker(BTDeviceSTM.mock())
                },
                1000
            )
        }

        // Search is shown last, so it is the first fragment in the container.
        openSearch()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a device without BLE closes the screen whenever it comes
        // back to the front.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contact_us, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_contact_us) {
            contactUs()
            return true
        }
        // Returning false leaves other menu items to default handling.
        return false
    }

    override fun onBackPressed() {
        // Install steps go back to search, more details go back to install for the same tracker,
        // fob search goes to more details when a tracker is selected and otherwise to search, and
        // any other fragment finishes the activity.
        val topFragment = supportFragmentManager.fragments.last()
        if (topFragment is InstallerDiagnosisInstallStepsFragment) {
            openSearch()
        } else if (topFragment is InstallerDiagnosisMoreDetailsFragment) {
            openInstall(selectedTracker!! as BTDeviceSTM)
        } else if (topFragment is FOBSearchFragment) {
            if (selectedTracker != null) {
                openMoreDetails(selectedTracker as BTDeviceSTM)
            } else {
                openSearch()
            }
        } else {
            finish()
        }
    }

    // Nothing is persisted for this screen
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * The transaction uses replace without addToBackStack, so the container holds one fragment and
     * back navigation is handled by onBackPressed.
     */
    fun openInstall(tracker: BTDeviceSTM) {
        selectedTracker = tracker
        title = getString(R.string.install_title)
        val transaction = supportFragmentManager.beginTransaction()
        val installFragment = InstallerDiagnosisInstallStepsFragment(tracker)
        transaction.replace(R.id.container, installFragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    fun openMoreDetails(tracker: BTDeviceSTM) {
        selectedTracker = tracker
        title = R.string.more_details_title.text
        val transaction = supportFragmentManager.beginTransaction()
        val moreDetailsFragment = InstallerDiagnosisMoreDetailsFragment(tracker)
        transaction.replace(R.id.container, moreDetailsFragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    /**
     * selectedTracker is not changed here, so back from fob search returns to the more details of
     * the tracker selected earlier, or to search if there is none.
     */
    fun openFobSearch(tracker: Tracker? = null) {
        title = R.string.fob_search_screen_title.text
        val transaction = supportFragmentManager.beginTransaction()
        val fobSearchFragment = FOBSearchFragment(tracker)
        transaction.replace(R.id.container, fobSearchFragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    fun openSearch() {
        selectedTracker = null
        title = getString(R.string.search_title)
        // The fragment is built lazily on the first call.
        if (searchFragmentInstaller == null) {
            searchFragmentInstaller = InstallerDiagnosisSearchFragment().apply {
                onTrackerSelected = {
                    if (it is BTDeviceSTM) {
                        openInstall(it)
                    }

                    if (it is BTDeviceSTM100) {
                        // Uses the context from the utils package rather than this activity, and
                        // passes the MAC under "macAddress"; this activity stays open, and
                        // selectedTracker stays null.
                        val context = com.melratec.utils.context
                        context.startActivity(
                            Intent(
                                context,
                                InstallerDiagnosisSTM100Activity::class.java
                            ).fillIntentArguments("macAddress" to it.macAddress!!)
                        )
                    }
                }
            }
        }

        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.container,
                searchFragmentInstaller!!
            )
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            commit()
        }
    }

    fun contactUs() {
        AlertDialog.Builder(this).run {
            // Every "_phone" in the template is replaced with scorpionPhone.
            setMessage(
                getString(R.string.contact_us_message).replace(
                    "_phone",
                    installerAppConfig.scorpionPhone
                )
            )
            // ACTION_DIAL opens the dialer with the number filled in, and the user still places
            // the call.
            setPositiveButton(R.string.contact_us_call) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:${installerAppConfig.scorpionPhone}")
                    )
                )
            }
            setNegativeButton(R.string.contact_us_cancel) { _, _ -> }

            show()
        }
    }
}
