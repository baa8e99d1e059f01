/*
 * Base for soft key components that report progress. Each report goes out as a SoftKeyStatusIntent
 * broadcast limited to this app's package and carries a state, a status, a log line or a signal
 * strength. The last state and status are also saved in the default shared preferences, so
 * broadcastStatus can replay them to a screen that starts listening later. Log lines reach
 * listeners only after SoftKeyLogHandler has appended them, as the timestamped text.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.melratec.utils.JLog

/** Cross state & status handling */
abstract class SoftKeyLogProducer (val context: Context) {
    companion object {
        const val BROADCAST_KEY = "softKeyServiceLog"
    }

    private val sharedPrefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Defaults to an empty string when nothing was saved. apply writes to disk asynchronously, but
     * a read right after a set already sees the new value.
     */
    private var lastState: String?
        get() = sharedPrefs.getString("lastState", "")
        set(value) {
            sharedPrefs.edit().putString("lastState", value).apply()
        }

    private var lastStatus: String?
        get() = sharedPrefs.getString("lastStatus", "")
        set(value) {
            sharedPrefs.edit().putString("lastStatus", value).apply()
        }

    fun sendState(state: String) {
        lastState = state

        broadcast(SoftKeyStatusIntent().apply {
            this.state = state
        })
        JLog.e(state)
    }

    fun sendStatus(status: String) {
        this.lastStatus = status
        log(status)
        broadcast(SoftKeyStatusIntent().apply {
            this.status = status
        })
    }

    fun log(newLine: String) {
        JLog.e(newLine)
        println(newLine)

        SoftKeyLogHandler.addLog(context, newLine) {
            broadcast(SoftKeyStatusIntent().apply {
                this.log = it
            })
        }
    }

    fun rssi(rssi: Int) {
        broadcast(SoftKeyStatusIntent().apply {
            this.rssi = rssi
        })
    }

    /** Broadcasts a log update intent */
    fun broadcastLog() {
        broadcast(SoftKeyStatusIntent().apply {
            this.log = log
        })
    }

    fun broadcastStatus() {
        SoftKeyLogHandler.addLog(context, "Last state was $lastState - last status $lastStatus")
        broadcast(SoftKeyStatusIntent().apply {
            status = lastStatus
        })
        broadcast(SoftKeyStatusIntent().apply {
            state = lastState
        })
    }

    private fun broadcast(intent: SoftKeyStatusIntent) {
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.packageName)

        context.sendBroadcast(intent)
    }
}
