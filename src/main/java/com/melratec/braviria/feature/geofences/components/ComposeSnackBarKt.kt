/*
 * Shows a full-width red banner with white text whenever `text` is non-empty. The banner goes
 * through a remembered `SnackbarHostState`, so Material3 handles its timing and queueing. A
 * `LaunchedEffect` keyed on `text` calls `showSnackbar`, and the host draws custom content instead
 * of the default snackbar.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.CustomTypography

@Composable
fun ComposeSnackBar(
    alignment: Alignment = Alignment.BottomCenter,
    text: String,
){
    // Remembered so the same host state, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Runs again only when `text` changes, so passing the same string twice shows it once; a new
    // value cancels the pending `showSnackbar` call.
    LaunchedEffect(key1 = text, ){
        if(text.isNotEmpty()){
            snackbarHostState.showSnackbar(text)
        }
    }
    // The content lambda ignores the snackbar data and renders `text` directly.
    SnackbarHost(hostState = snackbarHostState) {
        // Fills the screen so the banner can be placed anywhere with `alignment`.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            // Modifier order matters: padding before `background` leaves an uncoloured margin
            // (4dp, then 30dp vertical), while the 10dp after it sits inside the red area.
            Box(
                modifier =
                Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .padding(vertical = 30.dp)
                    .graphicsLayer {
                        shadowElevation = 5.0f
                    }
                    .background(color = Color.Red)
                    .padding(vertical = 10.dp)
                    .align(alignment),
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 16.dp),
                    style = CustomTypography.bodyLarge, color = Color.White ,
                    textAlign = TextAlign.Start
                )
            }
        }
    }


}

@Composable
@Preview(showBackground = true)
fun ComposeSnackBarPreview() {
    ComposeSnackBar(text = "Error")
}
