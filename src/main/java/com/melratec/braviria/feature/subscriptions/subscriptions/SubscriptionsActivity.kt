package com.melratec.braviria.feature.subscriptions.subscriptions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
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
import com.melratec.utils.getActivity
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionsActivity : WrapperActivity() {
    @Inject lateinit var darkModeProvider: DarkModeProvider
    @Inject lateinit var themeConfigProvider: ThemeConfigProvider
    @Inject lateinit var vehicleProvider: VehicleProvider
    @Inject lateinit var vehicleRepository: VehicleRepository

    var viewModel: SubscriptionsViewModel? = null

    /**
     * NONE skips locking; the binding is only touched on the main thread from lifecycle callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be the content view before its composeView can host the screen.
        setContentView(binding.root)

        // Built directly instead of injected, so a new instance is made on every onCreate,
        // including after a configuration change; search state held in it does not survive
        // recreation.
        viewModel = SubscriptionsViewModel(vehicleProvider, vehicleRepository)

        binding.composeView.setContent {
            AppTheme(
                darkTheme = darkModeProvider.isDarkMode(),
                darkModeProvider = darkModeProvider,
                themeConfig = themeConfigProvider.getThemeConfig(),
            ) {
                // The non-null assertion holds because viewModel is assigned above, before
                // setContent composes this lambda.
                SubscriptionsScreen(
                    viewModel = viewModel!!,
                    onDetailsClicked = {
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
     * The search callback uses a safe call on viewModel, so text typed before onCreate has
     * assigned it is dropped rather than throwing.
     */
    override fun toolbar(): CustomToolbar =
        CustomToolbar(
            activityContext = getActivity() as AppCompatActivity,
            title = R.string.subscriptions_title.text,
            leftButton = BackToolbarButton(this),
            toolbarSearchView =
                ToolbarSearchView(this, onSearchTextChanged = { viewModel?.search(it) }),
        )
}
