/*
 * A Compose helper that reports a value to onChange only after it has stayed unchanged for
 * delayMillis.
 */
package com.melratec.installer.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun <T> useDebounce(
    value: T,
    delayMillis: Long = 300L,
    scope: CoroutineScope = rememberCoroutineScope(),
    onChange: (T) -> Unit
): T {

    // Always keep the latest value
    val latestValue by rememberUpdatedState(newValue = value)

    // Each new value disposes the previous effect and cancels its pending job, so with a 300 ms
    // delay, values set at 0 and 100 ms fire once, at 400 ms.
    DisposableEffect(latestValue) {
        val job = scope.launch {
            delay(delayMillis)
            onChange(latestValue)
        }

        onDispose {
            job.cancel() // Cancel previous timer
        }
    }

    // Returns the current value at once; only the callback is debounced.
    return latestValue
}
