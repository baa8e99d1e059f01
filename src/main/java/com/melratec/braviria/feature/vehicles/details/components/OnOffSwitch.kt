/*
 * Draws a labelled switch: an off label, a Material Switch and an on label in one row, spaced 8 dp
 * apart and centred vertically. The label that matches the current state is drawn in the theme's
 * onBackground color, and the other label is dimmed to light gray.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.braviria.feature.vehicles.R

@Composable
fun OnOffSwitch(
	modifier: Modifier = Modifier,
	checked: Boolean,
	onCheckedChange: (Boolean) -> Unit,
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// When checked is false, this off label uses onBackground and the on label is light gray.
		// When checked is true, the two colors swap.
		Text(
			modifier = Modifier,
			text = stringResource(R.string.common_off),
			style = CustomTypography.bodyLarge,
			color = if (checked) Color.LightGray else MaterialTheme.colorScheme.onBackground
		)
		// The Switch is controlled: it shows checked and passes the requested new state to the
		// caller, so it stays put until a new checked value comes back.
		Switch(checked = checked, onCheckedChange = { onCheckedChange(it) })
		Text(
			modifier = Modifier,
			text = stringResource(R.string.common_on),
			style = CustomTypography.bodyLarge,
			color = if (checked) MaterialTheme.colorScheme.onBackground else Color.LightGray
		)
	}
}

@Preview
@Composable
fun OnOffSwitchPreview() {
	AppTheme {

	}
}
