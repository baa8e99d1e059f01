/*
 * Shows a Bluetooth permission screen and, when the user taps continue, requests a batch of
 * runtime permissions chosen by the device's API level. The caller's onContinue runs once the
 * system returns its results, regardless of which permissions were granted.
 */
package com.fenlevan.braviria.ui.permissions.pages

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.ui.permissions.PermissionRequestData
import com.fenlevan.braviria.ui.permissions.PermissionsPage
import com.braviria.theme.AppTheme

/**
 * The launcher is remembered across recompositions, and its callback never reads the result map,
 * so even a full denial still moves the caller on.
 */
@Composable
fun BluetoothPermissionsPage(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit
) {
    // Create a request for multiple permissions
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { grantedPermissions ->
        // grantedPermissions is a map of permission to true/false
        onContinue()
    }

    PermissionsPage(
        modifier = modifier,
        permissionData = PermissionRequestData(
            Icons.Default.Bluetooth,
            "Bluetooth Permissions",
            "We need access to Bluetooth permissions for the phone tag to work",
            null
        ),
        onContinue = {
            // Check Android OS version to decide which permissions to request
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API level 31+
                // From API 31, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions and
                // must be requested alongside fine location.
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                // Below API 31, the Bluetooth permissions are not runtime permissions, so only the
                // location permissions are requested.
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION, // Older SDKs
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

            // Launch the permission request
            requestPermissionLauncher.launch(permissions.toTypedArray())
        }
    )
}

@Preview
@Composable
fun BluetoothPermissionsPage() {
    AppTheme(false) {
    }
}
