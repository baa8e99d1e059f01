/*
 * Keeps composable lambdas as fields of a singleton object, so each lambda is created once and
 * shared by every caller: a white button label and a sample permissions page.
 */
package com.fenlevan.braviria.ui.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenlevan.braviria.R
import com.braviria.theme.CustomTypography

object ComposableSingletonsPermissionsPageKt {
  /**
   * The RowScope receiver lets this lambda serve as row content, such as a button body; the label
   * is fixed text, not a string resource.
   */
  internal val continueButtonText: @Composable RowScope.() -> Unit =
      {
        Text(text = "Continue", modifier = Modifier, style = CustomTypography.titleNormal, color = Color.White)
      }

  /**
   * Both body texts are read from string resources when the lambda runs, and onContinue does
   * nothing.
   */
  internal val samplePage: @Composable () -> Unit =
      {
        PermissionsPage(modifier = Modifier, permissionData = PermissionRequestData(title = "Background Location Permissions", icon = Icons.Filled.LocationOn, text1 = stringResource(id = R.string.soft_key_location_permissions_message), text2 = stringResource(id = R.string.soft_key_location_permissions_message_android_q)), onContinue = {})
      }
}
