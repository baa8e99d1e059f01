/*
 * Hosts the vehicle details Compose screen inside a Fragment, using Hilt-injected settings, theme
 * and data providers. Each call to onCreateView builds a fresh view model from the repository and
 * user provider, then returns a ComposeView that wraps VehicleDetailsScreen in AppTheme.
 * setVehicle is the outside entry point: it bumps the review score counter and forwards the
 * vehicle id to that view model, so it must run only after onCreateView. Subscription taps leave
 * the screen as an application-wide broadcast instead of being handled here.
 */
package com.melratec.braviria.feature.vehicles.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.settings.ReviewScoreProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.BroadcastSender
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class VehicleDetailsFragment : Hilt_VehicleDetailsFragment() {

    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var darkModeProvider: DarkModeProvider
    @Inject lateinit var scoreProvider: ReviewScoreProvider
    @Inject lateinit var themeConfigProvider: ThemeConfigProvider
    @Inject lateinit var userProvider: UserProvider
    @Inject lateinit var vehicleRepository: VehicleRepository

    /**
     * Assigned only in onCreateView, so calling setVehicle before then throws
     * UninitializedPropertyAccessException; a recreated view replaces it with a new instance and
     * loses any vehicle already set.
     */
    lateinit var viewModel: VehicleDetailsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = VehicleDetailsViewModel(vehicleRepository, userProvider)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                // Dispose the Composition when the view is detached from the window
                // or released from a pool
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                AppTheme(
                    darkTheme = darkModeProvider.isDarkMode,
                    darkModeProvider = darkModeProvider,
                    themeConfig = themeConfigProvider.themeConfig,
                ) {
                    VehicleDetailsScreen(
                        modifier = Modifier,
                        viewModel = viewModel,
                        appConfig = appConfig,
                        onSubscriptionPressed = {
                            (requireContext().applicationContext as BroadcastSender)
                                .sendBroadcast(
                                    appConfig.BROADCAST_OPEN_SUBSCRIPTIONS,
                                    it.getIntentParam() as Pair<String, Any>,
                                )
                        },
                    )
                }
            }
        }
    }

    fun setVehicle(vehicleId: Long) {
        // Adds 5 on every call, so three vehicle selections raise askReviewScore by 15.
        scoreProvider.askReviewScore += 5
        viewModel.setVehicle(vehicleId)
    }
}
