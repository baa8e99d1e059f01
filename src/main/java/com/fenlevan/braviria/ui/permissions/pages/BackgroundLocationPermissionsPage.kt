/*
 * Shows a permission screen for background location and, when the user taps continue, asks the
 * system for ACCESS_BACKGROUND_LOCATION. The caller's onContinue runs only after the system dialog
 * returns. Screen layout comes from PermissionsPage, which is fed a PermissionRequestData built
 * here from an icon, a title and two string resources.
 */
package com.fenlevan.braviria.ui.permissions.pages

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.permissions.PermissionRequestData
import com.fenlevan.braviria.ui.permissions.PermissionsPage
import com.braviria.theme.AppTheme

@Composable
fun BackgroundLocationPermissionsPage(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit
) {
    // The launcher is registered during composition so it already exists when the continue handler
    // calls launch. Its callback ignores isGranted, so the flow advances whether the permission
    // was granted or denied.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onContinue()
    }

    PermissionsPage(
        modifier = modifier,
        permissionData = PermissionRequestData(
            Icons.Default.LocationOn,
            "Background Location Permissions",
            stringResource(R.string.soft_key_location_permissions_message),
            stringResource(R.string.soft_key_location_permissions_message_android_q)
        ),
        onContinue = {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    )
}

@Preview
@Composable
fun BackgroundLocationPermissionsPage_Preview() {
    AppTheme(false) {
    }
}
