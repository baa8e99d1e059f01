/*
 * Holds one composable lambda, created once, that shows the permissions screen requesting only
 * background location.
 */
package com.fenlevan.braviria.ui.permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.collections.listOf

object ComposableSingletonsPermissionsScreenKt {
  internal val sampleScreen: @Composable () -> Unit =
      {
        PermissionsScreen(permissions = listOf(PermissionsRequestType.BackgroundLocation), modifier = Modifier)
      }
}
