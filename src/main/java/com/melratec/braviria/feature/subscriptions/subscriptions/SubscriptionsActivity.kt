/*
 * Hosts the subscriptions screen, a Compose UI inside a view-binding layout, and wires its vehicle
 * selection to the details activity. Search text typed in the toolbar is passed to the view model.
 * The view model exists only after onCreate has run.
 */
package com.melratec.braviria.feature.subscriptions.subscriptions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionsBinding
import com.melratec.braviria.feature.subscriptions.details.SubscriptionDetailsActivity
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.activity
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The generated Hilt_SubscriptionsActivity superclass extends BaseActivity and injects the fields
 * below during super.onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class SubscriptionsActivity : Hilt_SubscriptionsActivity() {
    /**
     * The injected fields are usable only after super.onCreate has returned.
     */
    @Inject lateinit var darkModeProvider: DarkModeProvider
    @Inject lateinit var themeConfigProvider: ThemeConfigProvider
    @Inject lateinit var vehicleProvider: VehicleProvider
    @Inject lateinit var vehicleRepository: VehicleRepository

    /**
     * This is nullable because it is assigned in onCreate, while the toolbar callback may read it
     * through a safe call.
     */
    var viewModel: SubscriptionsViewModel? = null

    /**
     * The layout is inflated on first access in onCreate; NONE skips locking because the binding
     * is only touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A new instance is built on every onCreate, including recreation, because it does not
        // come from a ViewModelProvider.
        viewModel = SubscriptionsViewModel(vehicleProvider, vehicleRepository)

        binding.composeView.setContent {
            AppTheme(
                darkTheme = darkModeProvider.isDarkMode,
                darkModeProvider = darkModeProvider,
                themeConfig = themeConfigProvider.themeConfig,
            ) {
                // The assertion holds because viewModel is assigned before setContent is called.
                SubscriptionsScreen(
                    viewModel = viewModel!!,
                    onVehicleSelected = {
                        startActivity(
                            Intent(this, SubscriptionDetailsActivity::class.java)
                                .fillIntentArguments(it.getIntentParam())
                        )
                    },
                )
            }
        }
    }

    /**
     * Search queries reach the view model by a safe call, so queries are dropped while it is still
     * null.
     */
    override fun toolbar(): CustomToolbar =
        CustomToolbar(
            activity = activity as AppCompatActivity,
            title = R.string.subscriptions_title.text,
            leftButton = BackToolbarButton(this),
            search =
                ToolbarSearchView(this, onQueryChanged = { viewModel?.search(it) }),
        )
}
