/*
 * Shows a storage permission screen and requests READ_EXTERNAL_STORAGE when the user taps
 * continue. The caller's onContinue runs only from the launcher's result callback, once the system
 * reports back.
 */
package com.fenlevan.braviria.ui.permissions.pages

import android.Manifest.permission
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Storage
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.ui.permissions.PermissionRequestData
import com.fenlevan.braviria.ui.permissions.PermissionsPage
import com.braviria.theme.AppTheme

@Composable
fun StoragePermissionsPage(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
) {
    // Continue regardless of whether the permission was granted
    val storagePermRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onContinue() }

    // text2 is passed as null, which makes this the only one of these three pages with no second
    // paragraph.
    PermissionsPage(
        modifier,
        PermissionRequestData(
            icon = Icons.Filled.Storage,
            title = "Storage Permissions",
            text1 = "We need access to Storage permissions for the map to work",
            text2 = null,
        ),
        onContinue = {
            storagePermRequest.launch(permission.READ_EXTERNAL_STORAGE)
        }
    )
}


@Preview(showSystemUi = true)
@Composable
fun StoragePermissionsPage_Preview() {
    AppTheme(false) {
        // The trailing lambda binds to onContinue, so the page renders with the default modifier.
        StoragePermissionsPage {}
    }
}
