/*
 * Builds the installer's home screen: four large icon tiles that each open a section, a logout
 * menu and a background configuration load. onCreate inflates the view binding and fills the
 * recycler with the tiles. It routes each tap by comparing the tile's title with the same strings
 * used to build it. Once the activity reaches STARTED, loadConfig asks the injected loader to load
 * configuration for the current session and shows an error toast if that fails. Logout closes the
 * app session and finishes this screen, while Back finishes every activity in the task's affinity.
 */
package com.melratec.installer.landing

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.melratec.installer.BaseActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.InstallerAppConfigLoader
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerListBinding
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.guides.InstallerGuidesActivity
import com.melratec.installer.installations.InstallerVehiclesActivity
import com.melratec.installer.products.customer.InstallerSelectCustomerActivity
import com.melratec.installer.views.InstallerHolderIconBigData
import com.melratec.installer.views.InstallerViewHolderIconBig
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerLandingActivity : Hilt_InstallerLandingActivity() {
    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var configLoader: InstallerAppConfigLoader

    @Inject
    lateinit var vehiclesRepository: InstallerVehiclesRepository

    /**
     * Inflated on first access in onCreate; the unsynchronized lazy relies on being read only from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        title = "Installer App"

        supportActionBar?.setDisplayHomeAsUpEnabled(false);
        supportActionBar?.setDisplayShowHomeEnabled(false);

        // Diagnostics
        val diagnosticsTitle = if (appConfig.INSTALLER_PRECHECK) {
            R.string.installer_preinstallation_checks.text
        } else {
            R.string.installer_landing_diagnostics.text
        }

        val items = listOf(
            InstallerHolderIconBigData(
                R.drawable.installer_install_products,
                R.string.installer_landing_install.text,
                R.string.installer_landing_install_description.text
            ),
            InstallerHolderIconBigData(
                R.drawable.installer_diagnostics,
                diagnosticsTitle,
                R.string.installer_landing_diagnostics_description.text
            ),
            InstallerHolderIconBigData(
                R.drawable.installer_guides,
                R.string.installer_landing_guides.text,
                R.string.installer_landing_guides_description.text
            ),
            InstallerHolderIconBigData(
                R.drawable.installer_my_installations,
                R.string.installer_landing_installations.text,
                R.string.installer_landing_installations_description.text
            )
        )

        binding.recyclerView.setAdapter({ view, _ -> InstallerViewHolderIconBig(view) }, {
            // Taps are routed by title text, not by position, so if two tiles shared a title the
            // first matching branch would win, and a title with no branch does nothing.
            when (it.title) {
                R.string.installer_landing_install.text -> {
                    startActivity(Intent(this, InstallerSelectCustomerActivity::class.java).fillIntentArguments())
                }

                // Compared against the same variable used to build the tile, so this branch
                // matches whichever title INSTALLER_PRECHECK selected.
                diagnosticsTitle -> {
                    startActivity(Intent(this, InstallerDiagnosisActivity::class.java).fillIntentArguments())
                }

                R.string.installer_landing_guides.text -> {
                    startActivity(Intent(this, InstallerGuidesActivity::class.java).fillIntentArguments())
                }

                R.string.installer_landing_installations.text -> {
                    startActivity(Intent(this, InstallerVehiclesActivity::class.java).fillIntentArguments())
                }
            }
        })
        binding.recyclerView.addItems(items)

        // Pull-to-refresh is turned off because the tiles are added once and never reloaded.
        binding.refreshContainer.isEnabled = false
        // loadConfig runs once the lifecycle is at least STARTED and suspends until then, and the
        // coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launchWhenStarted {
            loadConfig()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.logout, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item id is checked, so any options item, not only the logout entry, ends the session
        // and closes this screen.
        InstallerApp.close()
        finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Finishes this activity and all activities below it with the same affinity instead of
        // returning to a previous screen.
        ActivityCompat.finishAffinity(this);
    }

    /**
     * Load app configurations
     */
    suspend fun loadConfig(): Boolean {
        // Throws NullPointerException if no session manager has been set on InstallerApp.
        val session = InstallerApp.sessionManager!!
        val result = configLoader.loadConfig(session)
        if (!result) {
            DropdownToast.showError(R.string.config_modules_error.text)
        }

        return false
    }
}
