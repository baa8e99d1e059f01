package com.melratec.utils

import android.util.Log

/**
 * Debug log used across the app.
 */
object JLog {
    private const val TAG = "JLog"

    /**
     * A null message is logged as the text "null", at error level.
     */
    fun e(message: String?) {
        Log.e(TAG, message ?: "null")
    }
}

/**
 * Logs the message built by [message].
 */
inline fun l(message: () -> String) {
    JLog.e(message())
}
