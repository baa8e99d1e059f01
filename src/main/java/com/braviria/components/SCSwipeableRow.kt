/*
 * Stacks the row over a red remove panel pinned to the right edge. One Animatable holds the row's
 * horizontal offset and is shared by the drag handler and the showRemove effect. Drags move it
 * directly, while the end of a drag and changes to showRemove animate it fully open or closed.
 */
package com.braviria.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

import com.braviria.theme.alarmRed

/**
 * An SCRow that can be dragged to the left by up to showEdit dp, uncovering a remove action behind
 * it. showRemove holds the row open; a drag past half the width reports onRevealed, a shorter one
 * onReset. A showEdit of 0 leaves the row fixed.
 */
@Composable
fun SCSwipeableRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    height: Dp = 68.dp,
    showRemove: Boolean,
    showEdit: Float,
    onSwiped: () -> Unit,
    onRevealed: () -> Unit,
    onReset: () -> Unit,
    onRemoved: () -> Unit,
) {
    // The reveal width in pixels: showEdit 80 at density 2 gives 160 px. Offsets run from
    // -revealWidth (open) to 0 (closed).
    val revealWidth = with(LocalDensity.current) { showEdit.dp.toPx() }
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // Reruns whenever showRemove or the width changes, so the caller's state overrides whatever
    // position the last drag left.
    LaunchedEffect(showRemove, revealWidth) {
        offsetX.animateTo(if (showRemove) -revealWidth else 0f)
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The panel is exactly as wide as the reveal distance, so a full drag uncovers all of it.
        // It takes taps only while showRemove is true.
        Box(
            modifier = Modifier
                .padding(vertical = 2.dp)
                .height(height)
                .width(showEdit.dp)
                .background(alarmRed)
                .clickable(enabled = showRemove, onClick = onRemoved),
            contentAlignment = Alignment.Center,
        ) {
            ComposableSingletonsSCSwipeableRow.deleteIcon()
        }
        SCRow(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .pointerInput(revealWidth) {
                    // On release, a row moved past half the width (below -80 of 160 px) is
                    // reported revealed and settles open. Otherwise it is reported reset and
                    // settles closed; with a width of 0 it always resets.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            val revealed = revealWidth > 0f && offsetX.value < -revealWidth / 2
                            if (revealed) onRevealed() else onReset()
                            scope.launch { offsetX.animateTo(if (revealed) -revealWidth else 0f) }
                        }
                    ) { change, dragAmount ->
                        change.consume()
                        scope.launch {
                            // Each step adds to the current offset and is clamped to
                            // [-revealWidth, 0], so the row never moves right of rest or beyond
                            // the panel.
                            offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-revealWidth, 0f))
                        }
                    }
                },
            title = title,
            height = height,
            onClick = onSwiped,
        )
    }
}
