/*
 * Shows a titled dialog that lists strings as radio rows and reports the chosen index when confirm
 * is pressed. The current choice is kept in remembered state as the item's text, not its index.
 * Rows and radio buttons both update it, and confirm turns it back into an index with indexOf.
 */
package com.braviria.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme

@Composable
fun AlertSingleChoice(
    title: String,
    items: List<String>,
    selected: Int? = null,
    onItemSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Starts at items[selected ?: 0], so an empty list or an out-of-range index throws; being
    // remembered without keys, later changes to selected or items don't reset it.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(items[selected ?: 0]) }

    // indexOf returns the first match, so with items ["A", "A"], picking the second reports 0, and
    // both rows show as selected.
    CommonDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        onConfirmPressed = {
            onItemSelected(items.indexOf(selectedOption))
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            for (text in items) {
                // The whole row is selectable, so tapping the label selects it as well as tapping
                // the radio button.
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(
                            selected = (text == selectedOption),
                            onClick = {
                                onOptionSelected(text)
                            }
                        ).padding(horizontal = 0.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = (text == selectedOption),
                        onClick = { onOptionSelected(text) }
                    )
                    Text(text = text, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AlertSingleChoiceViewPreview() {
    // The preview opens with the first item selected.
    AppTheme(false) {
        AlertSingleChoice(
            title = "Choose an option",
            items = listOf("Item 1", "Item 2", "Item 3"),
            selected = 0,
            onItemSelected = {},
            onDismissRequest = {}
        )
    }
}
