/*
 * Runs a two-page flow that creates a geofence alert. Step 1 collects the name, level,
 * description, geofence and activation; step 2 collects times for each week day and owns the
 * submit button. When step 2 submits, the activity validates step 1 and builds an Alert from both
 * steps' values and the stored user's timezone. It then saves the alert through the repository in
 * lifecycleScope. The lazy step properties give the pager adapter and the submit listener the same
 * two fragment instances.
 */
package com.fenlevan.braviria.ui.geofences.createAlert

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.modelextensions.setDays
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton

import com.melratec.utils.views.DropdownToast

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import kotlinx.android.synthetic.main.geofences_create_alert.*

@AndroidEntryPoint(BaseActivity::class)
class CreateAlertActivity : Hilt_CreateAlertActivity() {
        // Injected before the onCreate body runs, and read only inside the submit coroutine.
        @Inject
        lateinit var alertRepository: AlertRepository

        /**
         * Both steps are taken from the fragment manager when restored, otherwise created once per
         * activity, and handed out by the pager adapter, so the submit listener and the field
         * getters always reach the same instances.
         */
        val step1Fragment by lazy {
                supportFragmentManager.fragments.filterIsInstance<CreateAlertStep1Fragment>().firstOrNull()
                        ?: CreateAlertStep1Fragment()
        }
        val step2Fragment by lazy {
                supportFragmentManager.fragments.filterIsInstance<CreateAlertStep2Fragment>().firstOrNull()
                        ?: CreateAlertStep2Fragment()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                // super.onCreate puts any saved fragments back into supportFragmentManager. That
                // has to happen before the lazy step properties are first read below, or they
                // would build new, unshown instances.
                super.onCreate(savedInstanceState)

                setContentView(R.layout.geofences_create_alert)

                pager.adapter = ScreenSlidePagerAdapter(supportFragmentManager)

                // Step 1 is checked only at submit time. If validate fails it has already shown
                // its own toast, and nothing is built or saved.
                step2Fragment.setOnSubmitListener { days ->
                        if (step1Fragment.validate()) {
                                val alert = Alert()
                                alert.name = step1Fragment.name
                                alert.level = step1Fragment.getlevel()
                                alert.description = step1Fragment.description
                                // Safe to unwrap here only because validate returned true, which
                                // requires a selected geofence.
                                alert.geofenceId = step1Fragment.geofence!!.id
                                // Only the exact string "Entry" gives an entry alert; every other
                                // activation value, such as "Exit", gives an exit alert.
                                alert.type = if (step1Fragment.activation == "Entry") Alert.AlertType.GFENTRY.string
                                else Alert.AlertType.GFEXIT.string
                                // Throws if the settings hold no user at submit time.
                                alert.timezone = Injector.instance.settings.user!!.timezone
                                alert.setDays(days)
                                // The coroutine is cancelled if the activity is destroyed before
                                // createAlert returns. A null error counts as success and closes
                                // the flow. Otherwise the user stays on step 2 with a toast and
                                // can press submit again.
                                lifecycleScope.launch {
                                        if (alertRepository.createAlert(alert).error == null) {
                                                finish()
                                        } else {
                                                DropdownToast.show(2, getString(R.string.menu_geofences))
                                        }
                                }
                        }
                }
        }

        override fun onBackPressed() {
                // On page 0, back leaves the activity as usual. From page 1 it only moves the
                // pager back to page 0.
                if (pager.currentItem == 0) {
                        super.onBackPressed()
                } else {
                        pager.currentItem = pager.currentItem - 1
                }
        }

        override fun toolbar(): CustomToolbar {
                return CustomToolbar(this, getString(R.string.menu_geofences), BackToolbarButton(this))
        }

        private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

                /**
                 * The page count is fixed at two, matching the two step fragments.
                 */
                override fun getCount(): Int = 2

                override fun getItem(position: Int): Fragment {
                        // Position 0 maps to step 1, and any other position maps to step 2.
                        return if(position == 0) step1Fragment else step2Fragment
                }
        }
}
