/*
 * Draws a geofence on a Google Map in Compose. Every position gets a marker, one position also
 * gets a circle and several get a polygon, all tinted from a hex color string. When it first
 * appears, the composable may ask for coarse location and fits the camera around the geofence. It
 * then zooms onto myLocation each time that value changes. Map taps go to onMapClick, and marker
 * taps go to onDeletePosition.
 */
package com.melratec.braviria.feature.geofences.components

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.core.graphics.toColorInt
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberCameraPositionState
import com.melratec.braviria.feature.geofences.R
import com.melratec.braviria.feature.geofences.extensions.geofenceBounds
import com.melratec.utils.text
import com.melratec.utils.withAlpha

/**
 * Turns each map type into its label from string resources, so the result follows the context's
 * locale.
 */
fun GeofenceMapType.localized(context: Context) = when (this) {
    GeofenceMapType.NORMAL -> R.string.account_maps_gmaps_normal.text(context)
    GeofenceMapType.SATELLITE -> R.string.account_maps_gmaps_satellite.text(context)
    GeofenceMapType.HYBRID -> R.string.account_maps_gmaps_hybrid.text(context)
    GeofenceMapType.TERRAIN -> R.string.account_maps_gmaps_terrain.text(context)
}

/**
 * Maps each map type one-to-one onto the maps-compose MapType that MapProperties needs.
 */
private fun GeofenceMapType.toComposeMapType() = when (this) {
    GeofenceMapType.NORMAL -> MapType.NORMAL
    GeofenceMapType.SATELLITE -> MapType.SATELLITE
    GeofenceMapType.HYBRID -> MapType.HYBRID
    GeofenceMapType.TERRAIN -> MapType.TERRAIN
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CompGeofenceMapView(
    modifier: Modifier = Modifier,
    positions: List<LatLng> = emptyList(),
    showPermssions: Boolean = true,
    myLocation: LatLng? = null,
    radius: Int = 0,
    mapType: GeofenceMapType,
    color: String = "#386DB4",
    onMapClick: (LatLng) -> Unit = {},
    onDeletePosition: (LatLng) -> Unit = {}
) {
    val cameraPositionState = rememberCameraPositionState()
    val context = LocalContext.current
    val locationPermissionState = rememberPermissionState(
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // The callback leaves the grant result unused; isMyLocationEnabled below reads
    // locationPermissionState, which controls whether the blue location dot appears.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) {

    }


    // Keyed on the permission state object, so this runs once for that object rather than on every
    // recomposition.
    LaunchedEffect(locationPermissionState) {
        // Launches the request when the permission is already granted or no rationale is due, and
        // only when showPermssions is true.
        if ((locationPermissionState.status.isGranted || !locationPermissionState.status.shouldShowRationale) && showPermssions) {
            launcher.launch(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    // Keyed on a constant, so it runs once. It uses the positions and myLocation from the first
    // composition, and later changes to positions do not refit the camera.
    LaunchedEffect(true) {
        val finalPositions = positions.toMutableList()

        // With no positions it falls back to myLocation. If that is null too, the effect ends and
        // the camera stays where it is.
        if (positions.isEmpty()) {
            finalPositions.add(myLocation ?: return@LaunchedEffect)
        }

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        // A 1080 px wide screen gives (1080 * 0.10).toInt() = 108 px of padding on each side.
        val padding = (width * 0.10).toInt() // offset from edges of the map 10% of screen

        // The bounds update is sized from the full screen, not from the map's own measured size.
        // newLatLngBounds with explicit dimensions can throw, for example when the padding is too
        // large for the given size.
        try {
            val cameraUpdate: CameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    finalPositions.geofenceBounds(radius = radius),
                    width,
                    height,
                    padding
                )
            cameraPositionState.animate(cameraUpdate, 250)
        } catch (ex: Exception) {
            // keep the current camera position
        }
    }

    // Reruns whenever myLocation changes and centers on it at zoom 16. A null value skips the
    // move. This also runs at first composition, alongside the bounds fit above.
    LaunchedEffect(myLocation) {
        val cameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLngZoom(
                myLocation ?: return@LaunchedEffect,
                16.0f
            )
        cameraPositionState.animate(cameraUpdate, 250)
    }

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        GoogleMap(
            modifier = Modifier
                .testTag("Map")
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            contentDescription = "Map",
            properties = MapProperties(
                mapType = mapType.toComposeMapType(),
                isMyLocationEnabled = locationPermissionState.status.isGranted
            ), onMapClick = onMapClick
        ) {
            // Adds a missing hash, so "386DB4" becomes "#386DB4". toColorInt throws for strings it
            // cannot parse as a color.
            val correctColor = if (color.contains("#")) color else "#$color"

            // Returning true from onClick consumes the tap, so the map's default marker click
            // handling is skipped.
            for (position in positions) {
                Marker(
                    state = MarkerState(position = position),
                    onInfoWindowLongClick = {
                        onDeletePosition(it.position)
                    },
                    onClick = {
                        onDeletePosition(it.position)
                        true
                    },
                )
            }

            // A single position becomes a circle whose radius is in meters. Two or more become a
            // polygon through the positions in list order.
            if (positions.count() == 1) {

                Circle(
                    center = positions.first(),
                    clickable = false,
                    fillColor = Color(
                        correctColor.toColorInt().withAlpha(0.3f)
                    ),
                    radius = radius.toDouble(),
                    strokeColor = Color(correctColor.toColorInt())
                )
            } else if (positions.count() > 1) {
                Polygon(
                    points = positions,
                    fillColor = Color(
                        correctColor.toColorInt().withAlpha(0.3f)
                    ),
                    strokeColor = Color(correctColor.toColorInt())
                )
            }
        }
    }
}


/**
 * Previews a single position with a 10000 m circle and no location, so only the bounds-fit effect
 * can move the camera.
 */
@PreviewLightDark
@Composable
fun ComGeofenceMapViewPreview() {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        CompGeofenceMapView(
            positions = listOf(LatLng(0.10, 50.0)),
            myLocation = null,
            radius = 10000,
            mapType = GeofenceMapType.NORMAL,
            color = "#386DB4",
            onMapClick = {},
            onDeletePosition = {}
        )
    }
}
