/*
 * Exposes the fobs and trackers found nearby as state flows, with lifecycle-bound setup and a way
 * to start scanning.
 */
package com.melratec.installer.diagnosis

import androidx.lifecycle.LifecycleOwner
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.Tracker
import kotlinx.coroutines.flow.StateFlow

interface DiagnosisConnector {

    val fobs: StateFlow<List<BTDeviceFob>>
    val trackers: StateFlow<List<Tracker>>

    fun setup(lifecycleOwner: LifecycleOwner)
    fun startScan()

}
