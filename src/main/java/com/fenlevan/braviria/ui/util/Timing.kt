/*
 * Logs, at error level, the milliseconds elapsed since this object was constructed, once per call.
 */
package com.fenlevan.braviria.ui.util

import android.util.Log

class Timing {

    private val startTime = System.nanoTime()

    fun log(tag: String) {
        Log.e("ERROW", "$tag took: ${(System.nanoTime() - startTime) / 1_000_000} ms")
    }

}
