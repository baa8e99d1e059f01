/*
 * Shows a geofence's name and description as two read-only labelled fields on the theme's
 * background colour, with a preview that renders sample values. Each value goes to
 * GeofenceFormField, and any null value is shown as empty text.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.geofences.R
import com.melratec.utils.text

/**
 * Displays a card with geofence details, including name and description.
 *
 * @param modifier Modifier for styling the card.
 * @param name The name of the geofence.
 * @param description The description of the geofence.
 */
@Composable
fun GeofenceDetailsCard(
    modifier: Modifier = Modifier,
    name: String? = null,
    description: String? = null,
) {
    // The caller's modifier is applied only here, so its size and placement hold the background,
    // and the padding below stays inside that colour.
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The fields fill the width inside 16dp of padding, with 4dp between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null name shows as an empty field; with editable false and a no-op onValueChange,
            // typing changes nothing.
            GeofenceFormField(
                title = R.string.groups_name.text(LocalContext.current),
                editable = false,
                value = name ?: "",
                onValueChange = {}
            )
            // The label comes from the alert_description string resource, and a null description
            // also shows as empty text.
            GeofenceFormField(
                title = R.string.alert_description.text(LocalContext.current),
                editable = false,
                value = description ?: "",
                onValueChange = {}
            )
        }
    }
}

@Preview
@Composable
fun GeofenceDetailsCardPreview() {
    // Wrapping the card in AppTheme gives the preview the app's theme.
    AppTheme {
        GeofenceDetailsCard(
            name = "Geofence",
            description = "Geofence above the garage"
        )
    }
}
