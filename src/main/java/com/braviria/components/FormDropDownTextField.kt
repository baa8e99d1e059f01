/*
 * Renders an optional label above a read-only field that anchors an exposed dropdown menu. Only
 * the open state lives here. The caller owns the shown text, gets back just an index, and must
 * pass the matching string in as selectedOption for the field to change.
 */
package com.braviria.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.braviria.theme.CustomTypography

/**
 * expanded = false is passed whatever the menu's state, so the arrow is always drawn in its closed
 * pose.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val dropDownArrow: @Composable () -> Unit =
    {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = false)
    }

/**
 * A read-only field showing selectedOption that opens a menu of options; picking one reports its
 * index and closes the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormDropDownTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    options: List<String>,
    selectedOption: String,
    onSelectedIndex: (Int) -> Unit,
) {
    // Local to this composable: it starts closed, and a new options list does not reset it.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Text(
                text = label,
                style = CustomTypography.titleNormal,
            )
        }
        // Tapping the anchored field flips expanded through onExpandedChange.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it },
        ) {
            // PrimaryNotEditable ties the menu to this field as a tap target rather than a text
            // input. With readOnly and an empty onValueChange, the text changes only when
            // selectedOption does.
            SquareTextField(
                modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
                readOnly = true,
                value = selectedOption,
                trailingIcon = dropDownArrow,
                onValueChange = {},
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The index is the position in options: with ["A", "B"], tapping B reports 1. The
                // menu closes before the callback runs, and duplicate strings still report
                // distinct indexes.
                options.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = { Text(text = option, style = CustomTypography.bodyLarge) },
                        onClick = {
                            expanded = false
                            onSelectedIndex(index)
                        },
                    )
                }
            }
        }
    }
}
