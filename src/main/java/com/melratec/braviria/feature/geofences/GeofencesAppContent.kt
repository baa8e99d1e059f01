package com.melratec.braviria.feature.geofences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melratec.braviria.feature.geofences.geofences.GeofencesScreen
import com.melratec.braviria.feature.geofences.geofences.GeofencesViewModel
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.settings.UserProvider

/**
 * Geofences list tab.
 */
internal fun GeofencesAppContent(
    repository: GeofenceRepository,
    userProvider: UserProvider,
    toolbarConfigState: MutableState<ComposeToolBarConfig>,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val viewModel: GeofencesViewModel =
            viewModel(
                factory = GeofencesViewModel.provideFactory(repository, userProvider),
            )
        viewModel.load(true)
        toolbarConfigState.value =
            ComposeToolBarConfig(
                rightSearchButton = true,
                onSearch = GeofenceSearchHandler(viewModel),
            )
        GeofencesScreen(
            viewModel = viewModel,
            onGeofenceSelected = GeofenceSelectHandler(navController),
            onNewGeofencePressed = GeofenceNewHandler(navController),
        )
    }
