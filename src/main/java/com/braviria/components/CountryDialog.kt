package com.braviria.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.melratec.braviria.core.components.R

/**
 * Clear icon tinted onSurface so it matches the search icon; its description is the fixed text
 * "Close" rather than a string resource, so it stays untranslated.
 */
private val lambda1: @Composable () -> Unit =
    {
        Icon(imageVector = Icons.Filled.Clear,"Close", tint = MaterialTheme.colorScheme.onSurface)
    }

/**
 * Search icon with a localized description and 5dp horizontal padding, spacing it from
 * neighbouring content in the field.
 */
private val lambda2: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.search),
            modifier = Modifier.padding(horizontal = 5.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
