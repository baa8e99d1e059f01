/*
 * Contract for polled sources; poll suspends and runs inside PollObject's timer.
 */
package com.fenlevan.braviria.ui.domain.polling

interface PollRepository {
    suspend fun poll()
}
