/*
 * Helpers for decimals in the device locale, opening a point in a maps app, a guess from Build
 * fields at whether the device is an emulator, and batching a Flow by count or time. bufferTimeout
 * pumps the upstream Flow into a channel in its own scope, so each read can race a timer with
 * select. A batch opens with its first item and is emitted when it reaches size items, when its
 * deadline passes, or when upstream closes.
 */
package com.melratec.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import java.util.Locale
import kotlin.time.Duration

/**
 * The number with [decimals] digits after the point, e.g. 12.345 with 1 gives "12.3".
 */
fun Double.toString(decimals: Int): String = String.format(Locale.getDefault(), "%.${decimals}f", this)

/**
 * Opens a maps app at the given position.
 */
fun openMap(context: Context, lat: Double, lng: Double) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng")).apply {
        // Required when context is not an Activity, which otherwise makes startActivity throw.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}

fun isProbablyAnEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || Build.PRODUCT == "google_sdk"
        || Build.HARDWARE.contains("goldfish")
        || Build.HARDWARE.contains("ranchu")

/**
 * Collects items into lists of at most [size]; a list is also emitted once [timeout] has passed
 * since its first item arrived.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.bufferTimeout(size: Int, timeout: Duration): Flow<List<T>> = flow {
    coroutineScope {
        val upstream: ReceiveChannel<T> = produce { collect { send(it) } }
        val buffer = mutableListOf<T>()
        var open = true
        while (open) {
            if (buffer.isEmpty()) {
                // With an empty buffer it waits without a deadline for the first item, and a
                // closed channel ends the outer loop.
                upstream.receiveCatching().onFailure { open = false }.getOrNull()?.let { buffer.add(it) }
            } else {
                // The deadline is fixed from the batch's first item and is not reset by later
                // ones.
                val deadline = System.nanoTime() + timeout.inWholeNanoseconds
                while (buffer.size < size && open) {
                    // Converts the nanoseconds left to whole milliseconds for onTimeout, so less
                    // than 1 ms left counts as expired.
                    val left = (deadline - System.nanoTime()) / 1_000_000
                    if (left <= 0) break
                    val timedOut = select {
                        upstream.onReceiveCatching { result ->
                            result.onFailure { open = false }.getOrNull()?.let { buffer.add(it) }
                            false
                        }
                        onTimeout(left) { true }
                    }
                    if (timedOut) break
                }
                // Emits a copy, so clearing the buffer leaves the list already sent downstream
                // unchanged.
                emit(buffer.toList())
                buffer.clear()
            }
        }
        if (buffer.isNotEmpty()) emit(buffer.toList())
    }
}
