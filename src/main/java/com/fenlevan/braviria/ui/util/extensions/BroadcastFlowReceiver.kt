/*
 * Exposes the most recent broadcast Intent as a StateFlow, so code can collect broadcasts instead
 * of handling onReceive.
 */
package com.fenlevan.braviria.ui.util.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BroadcastFlowReceiver: BroadcastReceiver() {
    private val _received = MutableStateFlow<Intent?>(null)
    val received: StateFlow<Intent?> = _received
    override fun onReceive(context: Context, intent: Intent?) {
        // Overwrites the value rather than queueing it, so quick successive broadcasts can be
        // conflated.
        _received.value = intent
    }
}
