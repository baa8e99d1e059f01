/*
 * Shows a location permission screen and, when the user taps continue, asks the system for coarse
 * location only. The page's own continue action never moves on by itself: it just starts the
 * request. The caller's onContinue runs only from the launcher's result callback, after the system
 * dialog closes.
 */
package com.fenlevan.braviria.ui.permissions.pages

import android.Manifest.permission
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
fun LocationPermissionsPage(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
) {
    // Continue regardless of whether the permission was granted
    val locationPermRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onContinue() }
    // text1 comes from a string resource, so this call must stay inside composition, while text2
    // is a fixed literal.
    PermissionsPage(
        modifier,
        PermissionRequestData(
            icon = Icons.Filled.LocationOn,
            title = "Location Permissions",
            text1 = stringResource(R.string.location_permission_error_message),
            text2 = "If you plan on using your phone as a tag, we will also need access to your phone location",
        ),
        onContinue = {
            locationPermRequest.launch(permission.ACCESS_COARSE_LOCATION)
        }
    )
}


@Preview(showSystemUi = true)
@Composable
fun LocationPermissionsPage_Preview() {
    AppTheme(false) {
        // The trailing lambda binds to onContinue and leaves modifier at its default.
        LocationPermissionsPage {}
    }
}
