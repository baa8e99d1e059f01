/*
 * Builds a row with a title, a subtitle and an on/off switch by filling two content slots of
 * CompBaseRow. The toggle state is not kept here: value is drawn as given, and each toggle goes to
 * onCheckedChange, so the caller must store it and recompose.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

@Composable
fun CompSwitchRow(
	modifier: Modifier = Modifier,
	title: String,
	subtitle: String,
	value: Boolean,
	onCheckedChange: (Boolean) -> Unit
) {
	CompBaseRow(
		modifier = modifier,
		title = title,
		bottomContent = {
			Text(
				modifier = Modifier
					.align(Alignment.TopStart)
					.padding(bottom = 16.dp),
				text = subtitle,
				color = MaterialTheme.colorScheme.onBackground,
				style = CustomTypography.bodyLarge
			)
		},
		rightContent = {
			OnOffSwitch(
				modifier = Modifier.align(Alignment.TopEnd),
				checked = value,
				onCheckedChange = onCheckedChange
			)
		}
	)
}

@Preview
@Composable
fun CompSwitchRowPreview() {
	AppTheme {

	}
}
