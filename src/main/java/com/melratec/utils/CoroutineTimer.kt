/*
 * Launches coroutines that run a suspending block repeatedly. timer waits the interval after each
 * run, so the block's run time adds drift. timerExact schedules each run from one monotonic start
 * mark. With a zero or negative interval, both run the block once.
 */
package com.melratec.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
fun CoroutineScope.timer(
    interval: Duration = Duration.ZERO,
    startDelay: Duration = Duration.ZERO,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit
): Job {
    return launch(context) {

        // start delay
        delay(startDelay)

        // first time delay
        block()
        delay(interval)

        // loop delay
        while (interval > Duration.ZERO) {
            block()
            delay(interval)
        }
    }
}

@Suppress("EXPERIMENTAL_API_USAGE")
fun CoroutineScope.timerExact(
    interval: Duration = Duration.ZERO,
    startDelay: Duration = interval,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit
): Job {
    return launch(context) {
        val timer = TimeSource.Monotonic.markNow()

        // start delay
        delay(startDelay)

        // first time delay
        var iteration = 0
        block()
        while (true) {
            // Run n is due at mark + startDelay + n*interval, e.g. with startDelay 1s and interval
            // 1s the second repeat is due at 3s; a slow block shortens the wait, and a negative
            // remainder does not wait at all.
            delay((timer + startDelay + interval * (++iteration)).remaining())

            if (interval > Duration.ZERO) {
                block()
            } else {
                break
            }
        }
    }
}

/**
 * Negated elapsed time: positive while the mark lies ahead, negative once passed.
 */
fun TimeMark.remaining(): Duration = -elapsedNow()
