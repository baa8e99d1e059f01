/*
 * Shows the chosen country as a compact tappable summary and opens CountryDialog to change it. The
 * selection lives in local state seeded from defaultSelectedCountry, so a different default passed
 * after the first composition is ignored. Each pick is reported through pickedCountry and also
 * stored locally. The dialog exists only while isOpenDialog is true, and both picking and
 * dismissing set it back to false.
 */
package com.braviria.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import kotlin.collections.first
import kotlinx.collections.immutable.toImmutableList

/**
 * Uses every default: flag and phone code shown, name hidden, first library country preselected.
 */
private val sampleField: @Composable () -> Unit =
    {
        PhoneCodeField(pickedCountry = {})
    }

/**
 * defaultSelectedCountry defaults to getLibCountries.first(), which throws if that list is empty.
 */
@Composable
fun PhoneCodeField(
    modifier: Modifier = Modifier,
    padding: Dp = 15.dp,
    defaultSelectedCountry: CountryData = getLibCountries.first(),
    showCountryCode: Boolean = true,
    pickedCountry: (CountryData) -> Unit,
    showFlag: Boolean = true,
    showCountryName: Boolean = false,
    editable: Boolean = true
) {
    // Not remembered, so it is rebuilt as an immutable list on every recomposition and passed to
    // the dialog.
    val countries = getLibCountries.toImmutableList()
    var selectedCountry by remember {
        mutableStateOf(defaultSelectedCountry)
    }
    var isOpenDialog by remember {
        mutableStateOf(false)
    }

    // A remembered source together with indication = null makes the whole column clickable without
    // a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }


    // padding comes before clickable, so the padded margin lies outside the tap target. When
    // editable is false, taps are still consumed but open nothing.
    Column(modifier = modifier
        .padding(padding)
        .clickable(interactionSource = interactionSource, indication = null, onClick = {
            if (editable)
                isOpenDialog = true
        }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            if (showFlag) {
                Text(
                    text = selectedCountry.flag,
                    modifier = Modifier.width(34.dp),
                    style = CustomTypography.titleNormal
                )
            }

            // The dropdown arrow follows the code, and another follows the name, so showing both
            // draws two arrows.
            if (showCountryCode) {
                Text(
                    text = selectedCountry.countryPhoneCode,
                    modifier = Modifier.padding(start = 6.dp),
                    style = CustomTypography.titleNormal
                )

                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            }
            if (showCountryName) {
                Text(
                    text = selectedCountry.cNames,
                    modifier = Modifier.padding(start = 6.dp),
                    style = CustomTypography.titleNormal
                )
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            }
        }

        // The dialog is composed inside this Column. Closing it removes it, so its search text is
        // empty on the next open.
        if (isOpenDialog) {

            // On a pick, the caller is told first, then the local selection updates and the dialog
            // closes, all within the same click.
            CountryDialog(
                onDismiss = { isOpenDialog = false },
                pickCountry = { country ->
                    pickedCountry(country)
                    selectedCountry = country
                    isOpenDialog = false
                },
                countries = countries
            )
        }
    }
}

/**
 * Previews the default layout inside the app theme.
 */
@Preview
@Composable
fun PhoneCodeFieldPreview() {
    AppTheme {
        PhoneCodeField(pickedCountry = {})
    }
}
