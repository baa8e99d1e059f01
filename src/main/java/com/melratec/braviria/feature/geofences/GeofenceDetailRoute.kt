/*
 * Builds the composable body for the geofence detail destination, used both to view a geofence and
 * to edit it. On first composition it reads a JSON string that the previous back stack entry
 * stored under the nav controller's class name, clears that key, and decodes the string into a
 * Geofence, or keeps null when nothing was stored. That geofence seeds the view model factory. A
 * local editing flag picks the toolbar's right button label, drives GeofenceEditAction and is
 * passed on to NewGeofenceScreen. The toolbar config is reassigned on each recomposition of this
 * body.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.geofences.geofenceDetails.GeofenceViewModel
import com.melratec.braviria.feature.geofences.geofenceDetails.NewGeofenceScreen
import com.melratec.braviria.feature.geofences.helpers.GeocoderHelper
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.l

import kotlinx.serialization.json.Json

/** Geofence detail / edit route. */
internal fun GeofenceDetailRoute(
    repository: GeofenceRepository,
    settings: GeofencesSettingsManager,
    userProvider: UserProvider,
    appConfig: AppConfig,
    navController: NavHostController,
    toolbarConfigState: MutableState<ComposeToolBarConfig>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        /**
         * The geofence handed over by the previous screen is read once,
         * on first composition.
         */
        val geofenceState =
            remember {
                // The state is held under remember, so the handoff key is read, cleared and
                // decoded once per composition of this entry. Later recompositions keep that first
                // result even though the key is now null.
                mutableStateOf(
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.get<String>(navController::class.java.name)
                        ?.let {
                            // Clean up the saved state handle on navigation
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                navController::class.java.name,
                                null,
                            )
                            val json = jsonOf(it)
                            val jsonModel =
                                Json {
                                    // Polymorphic Geofence subtypes are chosen by a "kind" field
                                    // in the JSON instead of the library default "type".
                                    classDiscriminator = "kind"
                                    // Absent nullable fields decode as null rather than failing,
                                    // so the sender may omit them.
                                    explicitNulls = false
                                    encodeDefaults = true
                                }
                            // Throws a SerializationException if the string does not match
                            // Geofence, for example when a required field is missing.
                            jsonModel.decodeFromString<Geofence>(json.toString())
                        },
                )
            }
        val isEditingState = remember { mutableStateOf(false) }
        val geocoder = GeocoderHelper(LocalContext.current)
        val viewModel: GeofenceViewModel =
            viewModel(
                factory =
                    GeofenceViewModel.provideFactory(
                        geofence = geofenceState.value,
                        repository = repository,
                        geocoderHelper = geocoder,
                        settings = settings,
                    ),
            )
        toolbarConfigState.value =
            ComposeToolBarConfig(
                customTitle = GeofenceNameTitle(geofenceState),
                rightButtonTitle =
                    if (userProvider.accessRights.hasPermissions(AccessRightType.EditGeofence)) {
                        // The label follows the editing flag: edit before the first press, then
                        // save. This matches GeofenceEditAction, which switches to editing once
                        // and then saves on each later press.
                        if (!isEditingState.value) {
                            stringResource(R.string.groups_edit)
                        } else {
                            stringResource(R.string.common_save)
                        }
                    } else {
                        // Without the EditGeofence permission no title is set, although
                        // onRightButtonPressed still receives the edit action.
                        null
                    },
                onRightButtonPressed = GeofenceEditAction(viewModel, isEditingState),
            )

        l(remember { GeofenceEditingRecomposeLog(isEditingState) })

        NewGeofenceScreen(
            viewModel = viewModel,
            showPermissions = appConfig.SHOW_REQUEST_PERMISSIONS,
            editing = isEditingState.value,
            onBackPressed = GeofenceNavigateUpAction(navController),
        )
    }
