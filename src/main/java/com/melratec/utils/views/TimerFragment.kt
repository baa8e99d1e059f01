package com.melratec.utils.views

import androidx.fragment.app.Fragment
import java.util.Timer
import java.util.TimerTask

/**
 * A fragment that calls [timerLoop] every [REFRESH_RATE] ms (one second unless overridden), on a
 * background thread, while it is resumed.
 */
open class TimerFragment : Fragment() {
    var timer: Timer? = null

    open val REFRESH_RATE: Long = TIMER_INTERVAL

    override fun onResume() {
        super.onResume()
        // Cancels any earlier timer so two loops never run at once.
        timer?.cancel()
        timer = Timer().apply {
            // Runs once at once, then every REFRESH_RATE ms, on the Timer's own thread rather than
            // the main thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    timerLoop()
                }
            }, 0, REFRESH_RATE)
        }
    }

    override fun onPause() {
        // Cancelled before super.onPause, so no new tick starts once the fragment is paused.
        timer?.cancel()
        timer = null
        super.onPause()
    }

    open fun timerLoop() {}

    companion object {
        private const val TIMER_INTERVAL = 1000L
    }
}
