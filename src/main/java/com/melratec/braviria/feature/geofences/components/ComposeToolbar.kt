/*
 * Draws a 60dp top bar with a tappable back area (icon plus a one-line title) and, on the right,
 * either a search toggle or a text button, above a 1dp divider. Tapping the search toggle slides a
 * search field in under the bar. The field's text lives in local state, and every edit and every
 * submit is passed to onSearch. The visibility flag and the query are remembered per call site, so
 * they survive recomposition but reset when the toolbar leaves the composition.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.braviria.feature.geofences.R

@Composable
fun ComposeToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    rightSearchButton: Boolean = false,
    rightButton: String? = null,
    onBackPressed: () -> Unit,
    onRightButtonPressed: (() -> Unit)? = null,
    onSearch: ((String) -> Unit)? = null
){
    // Starts false, so the field stays hidden until the first tap; only the search icon's click
    // handler flips it.
    var searchVisible by remember { mutableStateOf(false) }
    // The field's displayed text comes from this value, so it must be updated in onValueChange or
    // typing would not appear. It is never cleared, so hiding and reopening the field keeps the
    // last query.
    var search by remember { mutableStateOf("") }
    Column {
        // The caller's modifier applies only to the bar, not to the search row below it.
        Box(
            modifier = modifier
                .height(60.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Making the whole row clickable turns the leading spacer, back icon, gap and
                // title into one tap target for onBackPressed.
                Row (
                    modifier = Modifier.clickable(onClick = onBackPressed),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(30.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_back),
                        contentDescription = "Back",
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    // A fixed 220dp width with one line and an ellipsis stops a long title from
                    // pushing the right-hand controls off the bar.
                    Text(
                        text = title,
                        modifier = Modifier.width(220.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomTypography.titleLarge
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the right-hand
                // control and the trailing 15dp gap to the end.
                Spacer(modifier = Modifier.weight(1f))
                // The search toggle takes priority: when rightSearchButton is true, rightButton is
                // ignored even if it is set.
                if (rightSearchButton){
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "Search",
                        modifier = Modifier
                            .size(36.dp)
                            .clickable {
                                searchVisible = !searchVisible
                            },
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                else  if (rightButton != null){
                    // Padding comes before clickable, so the 15dp margin is outside the tap area.
                    // If onRightButtonPressed is null, a tap does nothing.
                    Text(
                        text = rightButton,
                        modifier = Modifier
                            .padding(15.dp)
                            .clickable { onRightButtonPressed?.invoke() },
                        color = MaterialTheme.colorScheme.onBackground,
                        style = CustomTypography.bodyLarge
                    )
                }
                Spacer(modifier = Modifier.width(15.dp))
            }
            // Because a Box stacks its children, this 1dp line is drawn over the bottom edge of
            // the bar rather than below it.
            Box(
                modifier = Modifier
                    .background(Color(0xffd8d8d8))
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter)
            ){}
        }
        // The search row is only composed when the search button is enabled. AnimatedVisibility
        // then shows or hides it based on searchVisible.
        if(rightSearchButton)
            AnimatedVisibility(
                visible = searchVisible
            ) {
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(vertical = 3.dp)
                        .height(40.dp)
                ) {
                    // onSearch gets every keystroke through onValueChange and the submitted query
                    // again through the field's own onSearch. For example, typing "ab" and then
                    // submitting calls it with "a", "ab" and "ab".
                    ComposeSearch(
                        modifier = Modifier
                            .width(240.dp)
                            .align(
                                Alignment.Center
                            ),
                        value = search,
                        onValueChange = {
                            search = it
                            if (onSearch != null) onSearch(it)
                        },
                        onSearch = { query ->
                            onSearch?.invoke(query)
                        },
                        isSearching = true
                    )
                }
            }
    }
}

@Preview
@Composable
fun ComposeToolbarPreview() {
    // The preview turns on the search toggle so that both the bar and the hidden search row are
    // composed.
    AppTheme(true) {
        ComposeToolbar(
            title = "Toolbar",
            onBackPressed = {},
            rightSearchButton = true,
            onSearch = {}
        )
    }
}
