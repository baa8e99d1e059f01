/*
 * Shows a modal country picker: a search row on top and a scrollable list of matching countries
 * below, each row showing flag, name and phone code. The search text lives only in this
 * composable's state, so it starts empty each time the dialog enters composition, and every
 * keystroke recomputes the filtered list that feeds the LazyColumn. Picking a country does not
 * close the dialog by itself, so the caller decides when to stop showing it.
 */
package com.braviria.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.braviria.theme.CustomTypography

import com.melratec.braviria.core.components.R

/**
 * As a top-level value, the same lambda instance goes to IconButton on every recomposition; its
 * content description is a fixed English string, not a resource.
 */
private val clearIcon: @Composable () -> Unit =
    {
        Icon(imageVector = Icons.Filled.Clear,"Close", tint = MaterialTheme.colorScheme.onSurface)
    }

/**
 * The horizontal padding separates the magnifier from the field edge and the typed text, and its
 * description reuses the string used as the field hint.
 */
private val searchIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.search),
            modifier = Modifier.padding(horizontal = 5.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

/**
 * Lists countries by name, filtered by the search text against the name or the phone code; a tap
 * reports the country through pickCountry, and the close icon or a tap outside calls onDismiss.
 */
@Composable
fun CountryDialog(
    onDismiss: () -> Unit,
    pickCountry: (CountryData) -> Unit,
    countries: List<CountryData>,
) {
    // Kept across recompositions but not after the dialog leaves composition, so reopening starts
    // with an empty query.
    var searchValue by remember { mutableStateOf("") }
    // Keyed on both inputs, so a new query or a new countries list refilters while other
    // recompositions reuse the last result. An empty query keeps every country, because
    // contains("") is true.
    val filtered = remember(searchValue, countries) {
        countries.filter {
            // Only the name check ignores case, and the phone code is matched as typed. Example:
            // the query "ger" keeps a country named "Germany" through the name check, while "49"
            // keeps any country whose code string contains 49.
            it.cNames.contains(searchValue, ignoreCase = true) || it.countryPhoneCode.contains(searchValue)
        }
    }

    // Dialog requests dismissal on back press and on a tap outside, and both go straight to
    // onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RectangleShape,
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the field all the width the close button leaves, and the
                    // button keeps its natural size.
                    SquareTextField(
                        modifier = Modifier.weight(1f),
                        value = searchValue,
                        hint = stringResource(R.string.search),
                        leadingIcon = searchIcon,
                        onValueChange = { searchValue = it },
                    )
                    IconButton(onClick = onDismiss, content = clearIcon)
                }
                // The 480dp cap makes a long list scroll inside the dialog instead of growing it,
                // while a short filtered list lets the dialog shrink.
                LazyColumn(modifier = Modifier.heightIn(max = 480.dp)) {
                    // Rows are composed only as they scroll into view. clickable comes before
                    // padding, so the vertical padding is part of the tap target.
                    items(filtered) { country ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { pickCountry(country) }
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The fixed 34dp width lines the names up in one column whatever width
                            // each flag glyph takes.
                            Text(
                                text = country.flag,
                                modifier = Modifier.width(34.dp),
                                style = CustomTypography.titleNormal,
                            )
                            // Weight 1 gives long names the remaining space and pushes the phone
                            // code to the row's end.
                            Text(
                                text = country.cNames,
                                modifier = Modifier.weight(1f),
                                style = CustomTypography.bodyLarge,
                            )
                            Text(
                                text = country.countryPhoneCode,
                                modifier = Modifier.padding(start = 6.dp),
                                style = CustomTypography.titleNormal,
                            )
                        }
                    }
                }
            }
        }
    }
}
