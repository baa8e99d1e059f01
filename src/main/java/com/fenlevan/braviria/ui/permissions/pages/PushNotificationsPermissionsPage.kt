/*
 * Shows a push-notification permission screen whose continue action requests POST_NOTIFICATIONS
 * through a remembered launcher. Only that launcher's result callback forwards to the caller's
 * onContinue. The preview at the bottom does not reuse the main composable. It renders
 * PermissionsPage directly with a copy of the same texts and an empty continue action, so no
 * launcher is created there.
 */
package com.fenlevan.braviria.ui.permissions.pages

import android.Manifest.permission
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.ui.permissions.PermissionRequestData
import com.fenlevan.braviria.ui.permissions.PermissionsPage
import com.braviria.theme.AppTheme

@Composable
fun PushNotificationsPermissionsPage(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
) {
    // Continue regardless of whether the permission was granted
    val notificationRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onContinue() }

    // Both texts are literals that the preview below repeats word for word, so an edit here must
    // be copied there for the preview to match.
    PermissionsPage(
        modifier,
        PermissionRequestData(
            icon = Icons.Filled.Notifications,
            title = "Push Notifications",
            text1 = "To continue, we need to be able to show push notifications. This will allow us to notify you about any alert relevant to your " +
                    "vehicle.",
            text2 = "If you plan on using your phone as a tag, this permission allows the phone tag to work while the App is on the background."
        ),
        onContinue = {
            notificationRequest.launch(permission.POST_NOTIFICATIONS)
        }
    )
}


@Preview(showSystemUi = true)
@Composable
fun PushNotificationsPermissionsPage() {
    AppTheme(false) {
        PermissionsPage(
            modifier = Modifier,
            permissionData = PermissionRequestData(
                icon = Icons.Filled.Notifications,
                title = "Push Notifications",
                text1 = "To continue, we need to be able to show push notifications. This will allow us to notify you about any alert relevant to your " +
                        "vehicle.",
                text2 = "If you plan on using your phone as a tag, this permission allows the phone tag to work while the App is on the background."
            ),
            onContinue = { }
        )
    }
}
