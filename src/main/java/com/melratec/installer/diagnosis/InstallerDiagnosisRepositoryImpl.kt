/*
 * Persists trackers as JSON strings in the private installerApp SharedPreferences file, under the
 * key tracker_ plus the MAC address.
 */
package com.melratec.installer.diagnosis

import android.content.Context
import android.content.SharedPreferences
import com.melratec.bluetooth.data.Tracker

class InstallerDiagnosisRepositoryImpl(val context: Context) : InstallerDiagnosisRepository {

    val userDefaults: SharedPreferences = context.getSharedPreferences("installerApp", Context.MODE_PRIVATE)

    override fun saveTracker(tracker: Tracker) {
        with(userDefaults.edit()) {
            putString("tracker_${tracker.macAddress}", tracker.toJSONString())
            apply()
        }
    }

    /**
     * The passed tracker only serves to parse the stored JSON; a null macAddress looks up the key
     * tracker_null, and a missing entry gives null.
     */
    override fun <T : Tracker> getTracker(tracker: T, macAddress: String?): T? {
        userDefaults.getString("tracker_${macAddress}", null)?.let {
            @Suppress("UNCHECKED_CAST")
            return tracker.fromJSONString(it) as T
        }
        return null
    }
}
