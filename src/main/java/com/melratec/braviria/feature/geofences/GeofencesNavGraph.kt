package com.melratec.braviria.feature.geofences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.geofences.geofenceDetails.GeofenceViewModel
import com.melratec.braviria.feature.geofences.geofenceDetails.NewGeofenceScreen
import com.melratec.braviria.feature.geofences.helpers.GeocoderHelper
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.settings.UserProvider

/**
 * The three geofence destinations; each route is the name of its GeofenceScreen constant.
 */
internal fun geofencesNavGraph(
    repository: GeofenceRepository,
    userProvider: UserProvider,
    config: MutableState<ComposeToolBarConfig>,
    controller: NavHostController,
    settings: GeofencesSettingsManager,
    appConfig: AppConfig,
): NavGraphBuilder.() -> Unit =
    {
        composable(
            route = GeofenceScreen.Geofences.name,
            content = GeofencesAppContent(repository, userProvider, config, controller),
        )
        composable(
            route = GeofenceScreen.GeofenceDetails.name,
            content = GeofenceDetailRoute(repository, settings, userProvider, appConfig, controller, config),
        )
        composable(
            route = GeofenceScreen.NewGeofence.name,
            content = NewGeofenceRoute(repository, settings, appConfig, controller, config),
        )
    }

/** New geofence route: opens straight in editing, and the toolbar's Save stores it. */
internal fun NewGeofenceRoute(
    repository: GeofenceRepository,
    settings: GeofencesSettingsManager,
    appConfig: AppConfig,
    navController: NavHostController,
    toolbarConfigState: MutableState<ComposeToolBarConfig>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val geocoder = GeocoderHelper(LocalContext.current)
        val viewModel: GeofenceViewModel =
            viewModel(
                factory =
                    GeofenceViewModel.provideFactory(
                        geofence = null,
                        repository = repository,
                        geocoderHelper = geocoder,
                        settings = settings,
                    ),
            )
        toolbarConfigState.value =
            ComposeToolBarConfig(
                customTitle = GeofenceTitleText(null),
                rightButtonTitle = stringResource(R.string.common_save),
                onRightButtonPressed = GeofenceSaveReference(viewModel),
            )

        NewGeofenceScreen(
            viewModel = viewModel,
            showPermissions = appConfig.SHOW_REQUEST_PERMISSIONS,
            editing = true,
            onBackPressed = GeofenceNavigateUpAction(navController),
        )
    }
