/*
 * Icon, title and texts for one permission page; text2 is nullable.
 */
package com.fenlevan.braviria.ui.permissions

import androidx.compose.ui.graphics.vector.ImageVector

data class PermissionRequestData(
    val icon: ImageVector,
    val title: String,
    val text1: String,
    val text2: String?
)
