/*
 * Wraps one repeating coroutine timer on the IO dispatcher that calls PollRepository.poll. start,
 * pause, resume and stop all act on that single job.
 */
package com.fenlevan.braviria.ui.domain.polling

import com.melratec.utils.l
import com.melratec.utils.timer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PollObject(
    private val pollRepository: PollRepository,
    private val pollInterval: Long
) {
    /**
     * Each instance creates its own scope; stop and pause cancel only the job, not this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /** Polls at once, then every pollInterval seconds. */
    val job = scope.timer(pollInterval.toDuration(DurationUnit.SECONDS), Duration.ZERO) {
        pollRepository.poll()
    }


    fun pause() {
        job.cancel()
    }

    /**
     * Returns this so construction and start fit in one expression, as in PollManager.
     */
    fun start(): PollObject {
        job.start()
        return this
    }

    fun resume() {
        job.start()
    }

    fun stop() {
        l { "STOPPING TIMERS" }
        job.cancel()
    }
}
