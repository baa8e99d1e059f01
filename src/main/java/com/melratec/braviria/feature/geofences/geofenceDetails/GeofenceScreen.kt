/*
 * Renders a map screen for creating, editing or just viewing one geofence, with screen-local state
 * first seeded from viewModel.geofence. In edit mode, map taps add points, and a search bar, help
 * and delete buttons and an edit card are shown. Outside edit mode, the map is display-only and a
 * details card is shown. Saving is driven by the view model: when uiState reports savePressed, the
 * local fields are copied into the geofence and passed back with the hull of the tapped points.
 * When it reports screenShouldClose, the caller's onBackPressed runs.
 */
package com.melratec.braviria.feature.geofences.geofenceDetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.fenlevan.braviria.data.models.models.Geofence
import com.braviria.components.AlertSingleChoice
import com.braviria.components.AlertText
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.geofences.R
import com.melratec.braviria.feature.geofences.components.CompGeofenceMapView
import com.melratec.braviria.feature.geofences.components.ComposeSearch
import com.melratec.braviria.feature.geofences.components.ComposeSnackBar
import com.melratec.braviria.feature.geofences.components.GeofenceDetailsCard
import com.melratec.braviria.feature.geofences.components.GeofenceEditCard
import com.melratec.braviria.feature.geofences.components.GeofenceMapType
import com.melratec.braviria.feature.geofences.components.MapButton
import com.melratec.braviria.feature.geofences.components.localized
import com.melratec.braviria.feature.geofences.extensions.convexHull
import com.melratec.utils.l

@Composable
fun NewGeofenceScreen(
    viewModel: GeofenceViewModel,
    showPermissions: Boolean = true,
    editing: Boolean = false,
    onBackPressed: () -> Unit,
) {
    // State variables
    val geofence = viewModel.geofence
    // Each new state emitted here restarts the LaunchedEffect below, so save and close are
    // reactions to view model state, not direct button callbacks.
    val uiState by viewModel.uiState.collectAsState()
    // remember has no key, so the stored points are read only on first composition; a later change
    // to viewModel.geofence does not reseed positions. The list holds raw taps in tap order, and
    // the hull is derived from it wherever it is drawn or saved.
    var positions by remember { mutableStateOf<List<LatLng>>(geofence?.geofenceData?.points?.map { LatLng(it.lat, it.lng) } ?: listOf()) }
    // A new geofence starts with radius 1; the edit card can change it.
    var radius by remember { mutableIntStateOf(geofence?.radius ?: 1) }
    var color by remember { mutableStateOf(geofence?.colour ?: "#FF9DA4") }
    var name by remember { mutableStateOf(geofence?.name ?: "") }
    var description by remember { mutableStateOf(geofence?.description ?: "") }
    // The search text stays local until onSearch hands it to viewModel.onSearchPressed.
    var search by remember { mutableStateOf("") }
    var activeSearch by remember { mutableStateOf(false) }
    var mapTypeAlert by remember { mutableStateOf(false) }
    var helpAlert by remember { mutableStateOf(false) }

    // Both flags are checked in one run, in order, so a state carrying savePressed and
    // screenShouldClose together saves before leaving.
    LaunchedEffect(uiState) {
        // Save Geofence
        if (uiState.savePressed == true) {
            (geofence ?: Geofence()).apply {
                this.name = name
                this.colour = color
                this.description = description
                this.radius = radius
                // The view model receives the result of convexHull on the taps, not the raw
                // positions list, so the saved points can differ from what was tapped.
                viewModel.onSavePressed(this, positions.convexHull())
            }
        }
        // Finish screen and go back
        if (uiState.screenShouldClose == true) {
            onBackPressed()
        }
    }

    // Logs on every recomposition of this screen.
    l { "NewGeofenceScreen - Recompose Geofences Screen editing $editing" }

    // Column order is: optional search bar, map area taking the rest, then the two dialogs.
    Column {
        if (editing) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(vertical = 3.dp)
                    .height(40.dp)
            ) {
                ComposeSearch(
                    modifier = Modifier
                        .width(240.dp)
                        .align(alignment = Alignment.Center),
                    value = search,
                    onValueChange = { search = it },
                    onSearch = {
                        viewModel.onSearchPressed(it)
                        activeSearch = false
                    },
                    isSearching = activeSearch,
                )
            }
        }

        // weight(1f) lets the map box fill whatever height the 40dp search bar leaves.
        Box(modifier = Modifier.weight(1f)) {
            if (editing) {
                // Only this branch passes onMapClick and onDeletePosition, so points can change
                // only while editing.
                CompGeofenceMapView(
                    positions = positions.convexHull(),
                    showPermssions = showPermissions,
                    myLocation = uiState.moveToLatLng,
                    radius = radius,
                    mapType = uiState.mapType,
                    color = color,
                    onMapClick = {
                        l { "Map clicky $it, editing $editing" }
                        positions = positions + it
                    },
                    onDeletePosition = { delete ->
                        positions = positions.filter { it != delete }
                    },
                )
            } else {
                CompGeofenceMapView(
                    positions = positions.convexHull(),
                    showPermssions = showPermissions,
                    myLocation = uiState.moveToLatLng,
                    radius = radius,
                    mapType = uiState.mapType,
                    color = color,
                )
            }

            // Map buttons stack vertically in the top-right corner, each padded 8dp; the layer
            // button is the only one shown in view mode.
            Column(modifier = Modifier.align(alignment = Alignment.TopEnd)) {
                if (editing) {
                    MapButton(
                        modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                        painter = painterResource(id = R.drawable.help_icon),
                        contentDescription = "Help",
                        onClick = { helpAlert = true },
                    )
                }
                MapButton(
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                    painter = painterResource(id = R.drawable.layers_icon),
                    contentDescription = "Layer",
                    onClick = { mapTypeAlert = true },
                )
                if (editing) {
                    // Clears only the points; name, description, colour and radius keep their
                    // values.
                    MapButton(
                        modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                        imageVector = Icons.Filled.Delete,
                        contentDescription = "Delete",
                        onClick = {
                            positions = emptyList()
                        },
                    )
                }
            }

            if (editing) {
                GeofenceEditCard(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    name = name,
                    onNameChange = { name = it ?: "" },
                    description = description,
                    onDescriptionChange = { description = it ?: "" },
                    showRadius = positions.size == 1,
                    radius = radius,
                    onRadiusChange = { radius = it },
                    color = color,
                    onColorSelected = {
                        color = it
                    },
                )
            } else {
                GeofenceDetailsCard(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    name = name,
                    description = description,
                )
            }

            // The snackbar is shown as long as uiState.error is non-null. Any error outside the
            // three named cases maps to an empty string.
            uiState.error?.let {
                ComposeSnackBar(
                    text = when (it) {
                        NewGeofenceError.NotEnoughPoints -> stringResource(id = R.string.new_geofence_error_markers)
                        NewGeofenceError.EmptyName -> stringResource(id = R.string.new_geofence_error_missing_name)
                        NewGeofenceError.Generic -> stringResource(id = R.string.login_error_generic)
                        else -> ""
                    },
                )
            }
        }

        AnimatedVisibility(visible = mapTypeAlert) {
            // The entry list is indexed both ways. The current map type's index marks the selected
            // row, and a chosen row index maps back to an entry for selectedMapType. The dialog
            // closes only through onDismissRequest.
            GeofenceMapType.entries.let { mapTypes ->
                AlertSingleChoice(
                    title = stringResource(id = R.string.account_map_type),
                    items = mapTypes.map { mapType -> mapType.localized(LocalContext.current) },
                    selected = mapTypes.indexOf(uiState.mapType),
                    onItemSelected = { viewModel.selectedMapType(mapTypes[it]) },
                    onDismissRequest = { mapTypeAlert = false },
                )
            }
        }

        // Help dialog opened by the help button, which exists only in edit mode.
        AnimatedVisibility(visible = helpAlert) {
            AlertText(
                title = stringResource(id = R.string.geofences_help),
                text = stringResource(id = R.string.geofences_help_text),
                onDismissRequest = { helpAlert = false },
            )
        }
    }
}

@PreviewLightDark
@Composable
fun NewGeofenceScreenPreview() {
    // The preview composes only the theme wrapper, with no screen content inside it.
    AppTheme(true) {
    }
}
