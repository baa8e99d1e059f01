/*
 * Gives the UI the injected connector's tracker list; fobs are not exposed here.
 */
package com.melratec.installer.diagnosis

import androidx.lifecycle.ViewModel

import com.melratec.bluetooth.data.Tracker
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class DiagnosisListViewModel @Inject constructor(
    diagnosisConnector: DiagnosisConnector
) : ViewModel() {

    /**
     * The connector's StateFlow itself is exposed, so its updates reach observers directly.
     */
    val trackers: StateFlow<List<Tracker>> = diagnosisConnector.trackers
}
