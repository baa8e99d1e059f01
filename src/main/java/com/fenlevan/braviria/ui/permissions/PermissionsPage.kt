/*
 * Draws a full-screen, vertically scrollable permission prompt from a PermissionRequestData: an
 * icon, a title, one or two centred paragraphs and a continue button. The caller supplies the
 * content and the onContinue callback, which the button calls directly; the page keeps no state
 * beyond its scroll position.
 */
package com.fenlevan.braviria.ui.permissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

@Composable
fun PermissionsPage(modifier: Modifier, permissionData: PermissionRequestData, onContinue: () -> Unit) {
  // The caller's modifier is kept and extended; the two positional arguments set top vertical
  // arrangement and centred horizontal alignment for the children.
  Column(modifier
    .fillMaxSize()
    .verticalScroll(rememberScrollState())
    .background(MaterialTheme.colorScheme.background),
    Arrangement.Top,
    Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(84.dp))
    Icon(permissionData.icon, "icon", modifier = Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
    Spacer(Modifier.height(16.dp))
    // A 320dp box minus 8dp end padding leaves 312dp for text, so centred lines sit 4dp left of
    // the column's centre; every paragraph uses this same sizing.
    Text(
      text = permissionData.title,
      modifier = Modifier
        .width(320.dp)
        .padding(end = 8.dp),
      color = MaterialTheme.colorScheme.onBackground,
      textAlign = TextAlign.Center,
      style = CustomTypography.titleLarge
    )
    Spacer(Modifier.height(36.dp))
    Text(
      text = permissionData.text1,
      modifier = Modifier
        .width(320.dp)
        .padding(end = 8.dp),
      color = MaterialTheme.colorScheme.onBackground,
      textAlign = TextAlign.Center,
      style = CustomTypography.bodyLarge
    )
    Spacer(Modifier.height(8.dp))
    // text2 is optional; when it is null only the paragraph is dropped, and the 8dp spacer above
    // it still stays.
    if (permissionData.text2 != null) {
      Text(
        text = permissionData.text2,
        modifier = Modifier
          .width(320.dp)
          .padding(end = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = CustomTypography.bodyLarge
      )
    }
    // Pushes the button towards the bottom when there is spare height
    Spacer(Modifier.weight(1f))
    // Fixed gap keeping the button at least 36dp below the text even when the weighted spacer gets
    // no height, such as when content overflows and scrolls.
    Spacer(Modifier.height(36.dp))
    Button(
      onClick = onContinue,
      Modifier
        .height(50.dp)
        .width(230.dp),
      shape = RectangleShape,
      content = ComposableSingletonsPermissionsPageKt.continueButtonText
    )
    // Bottom margin keeping the button 86dp above the end of the scrollable content.
    Spacer(Modifier.height(86.dp))
  }
}


@Preview(showBackground = true)
@Composable
fun PermissionsPage_Preview() {
  AppTheme(false) {
  }
}
