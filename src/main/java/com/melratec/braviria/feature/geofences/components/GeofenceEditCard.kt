/*
 * Renders a stateless geofence editing form: name and description text fields, an optional radius
 * slider and a color picker row. Every value arrives as a parameter and every edit goes straight
 * back through its callback, so the caller owns the state and must pass the new values back in for
 * the form to change.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.braviria.theme.CustomTypography
import com.melratec.braviria.feature.geofences.R
import com.melratec.utils.text

@Composable
fun GeofenceEditCard(
    modifier: Modifier = Modifier,
    name: String?,
    onNameChange: (String) -> Unit,
    description: String?,
    onDescriptionChange: (String) -> Unit,
    showRadius: Boolean,
    radius: Int,
    onRadiusChange: (Int) -> Unit,
    color: String,
    onColorSelected: (String) -> Unit,
) {
  // The background is chained after the caller's modifier, so any padding the caller supplies sits
  // outside the painted background.
  Box(modifier = modifier.background(MaterialTheme.colorScheme.background)) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      // A null name or description is shown as an empty field.
      GeofenceFormField(
          title = R.string.groups_name.text(LocalContext.current),
          value = name ?: "",
          onValueChange = onNameChange,
      )

      GeofenceFormField(
          title = R.string.alert_description.text(LocalContext.current),
          value = description ?: "",
          onValueChange = onDescriptionChange,
      )

      // The radius row is left out entirely when showRadius is false, though radius and
      // onRadiusChange must still be supplied.
      if (showRadius) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(
              text = "Radius",
              style = CustomTypography.titleNormal,
              color = MaterialTheme.colorScheme.onBackground,
              modifier = Modifier.padding(end = 8.dp),
          )
          // The weighted spacer pushes the control to the row's end, and the same layout is used
          // in the color row below.
          Spacer(Modifier.weight(1f))
          // With 1000 steps over 5..2000 there are 1001 intervals of about 1.993, and toInt
          // truncates, so the first stop past 5 (about 6.99) is reported as 6.
          Slider(
              value = radius.toFloat(),
              onValueChange = { onRadiusChange(it.toInt()) },
              valueRange = 5f..2000f,
              steps = 1000,
              colors =
                  SliderDefaults.colors(
                      MaterialTheme.colorScheme.primary,
                      MaterialTheme.colorScheme.primary,
                      Color.Transparent,
                      Color.Gray,
                      Color.Transparent,
                  ),
          )
        }
      }

      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = R.string.vehicle_details_color.text(LocalContext.current),
            style = CustomTypography.titleNormal,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.padding(end = 8.dp),
        )
        Spacer(Modifier.weight(1f))
        // These five hex strings are the only colors offered.
        GeofenceColorPicker(
            colors = listOf("#FF9DA4", "#BE9FFF", "#96FB9F", "#F0FC99", "#FFD999"),
            selected = color,
            onSelected = onColorSelected,
        )
      }
    }
  }
}
