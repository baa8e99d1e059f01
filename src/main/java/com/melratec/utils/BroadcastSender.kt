package com.melratec.utils

/**
 * Sends a broadcast with the given action and, optionally, one extra.
 */
interface BroadcastSender {
    fun sendBroadcast(key: String, params: Pair<String, Any>? = null)
}
