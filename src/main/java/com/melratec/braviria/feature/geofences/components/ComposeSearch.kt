/*
 * Renders a bordered one-line text input whose text is owned by the caller. value is shown as
 * given and each edit goes to onValueChange, so the field changes only when the caller passes a
 * new value back. A FocusRequester ties the isSearching flag to the text field, and the keyboard's
 * search key hands the value of the latest composition to onSearch.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.braviria.theme.CustomTypography

/**
 * One-line search field with a search icon. The keyboard's search action passes the current text
 * to onSearch; while isSearching is true the field asks for focus.
 */
@Composable
fun ComposeSearch(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    isSearching: Boolean = false
) {
    // remember keeps one FocusRequester across recompositions, so the effect below always targets
    // the requester attached to this text field.
    val focusRequester = remember { FocusRequester() }
    // Keyed on isSearching, the effect runs on first composition and again each time the flag
    // changes. A flag that stays true does not request focus again on later recompositions.
    LaunchedEffect(isSearching) {
        // Only the true case acts; setting the flag back to false leaves focus where it is.
        if (isSearching) focusRequester.requestFocus()
    }
    // fillMaxHeight takes the full height the caller's constraints allow, so the caller sets the
    // height. The 1 dp outline has 6 dp corners, and the 8 dp side padding sits inside it.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .border(1.dp, MaterialTheme.colorScheme.onBackground, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has a fixed 20 dp size, and a 6 dp spacer separates it from the text.
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.width(6.dp))
            // singleLine keeps Enter from adding a newline, and ImeAction.Search makes the
            // keyboard offer a search action. That action sends value, the text from the current
            // composition, to onSearch.
            BasicTextField(
                modifier = Modifier
                    .testTag("SearchField")
                    .focusRequester(focusRequester),
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = CustomTypography.bodyLarge.copy(color = MaterialTheme.colorScheme.onBackground),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch(value) })
            )
        }
    }
}
