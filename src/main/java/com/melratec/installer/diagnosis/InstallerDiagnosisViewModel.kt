/*
 * Exposes the tracker whose MAC equals macAddress and the seen fobs to the installer diagnosis
 * screen, and picks out seen fobs registered to a unit. The tracker flow narrows the connector's
 * tracker list to that device, optionally keeps its online modem status, and holds the latest
 * match. registeredFobs starts empty, so getSeenRegisteredFobs returns nothing until
 * loadRegisteredFobs succeeds.
 */
package com.melratec.installer.diagnosis

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.ModemStatus
import com.melratec.installer.domain.InstallerTagsRepository
import com.melratec.braviria.config.AppConfig
import com.fenlevan.braviria.data.models.models.installer.VTSTag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InstallerDiagnosisViewModel @Inject constructor(
    val repository: InstallerTagsRepository,
    val diagnosisRepository: InstallerDiagnosisRepository,
    val diagnosisConnector: DiagnosisConnector,
    val appConfig: AppConfig,
) : ViewModel() {
    /**
     * The filters read it on each tracker update, so setting it later changes which device matches
     * from the next update on.
     */
    var macAddress: String? = null

    val tracker = diagnosisConnector.trackers.mapNotNull { trackers ->
        trackers.find { it.macAddress == macAddress }
    }.mapNotNull { it as? BTDeviceSTM }
        .filter { it.macAddress == macAddress }
        .onEach {
            if (appConfig.SOFT_INSTALLER_ONLINE_STEP) {
                // Keep the online status of a stored tracker that was already seen online
                val storedTracker = diagnosisRepository.getTracker(BTDeviceSTM(), macAddress)
                // A first sighting or any ONLINE report is saved; a non-online report for a
                // tracker stored as ONLINE is not saved and is shown as ONLINE instead.
                if (storedTracker == null || it.modemStatus == ModemStatus.ONLINE) {
                    diagnosisRepository.saveTracker(it)
                } else if (storedTracker.modemStatus == ModemStatus.ONLINE && it.modemStatus != ModemStatus.ONLINE) {
                    it.modemStatus = ModemStatus.ONLINE
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val fobs = diagnosisConnector.fobs
    var registeredFobs = emptyList<VTSTag>()
    var isPreinstallationCheck = appConfig.INSTALLER_PRECHECK

    fun loadRegisteredFobs(unitId: Long) {
        viewModelScope.launch {
            val tagsResource = repository.getTags(unitId.toInt())
            if (tagsResource.error != null) {
                Log.e("ERROR", tagsResource.error!!.message)
            } else {
                // Tags with a null tag are dropped; on error the previous list stays as it was.
                registeredFobs = tagsResource.data!!.mapNotNull { it.tag }
            }
        }
    }

    fun getSeenRegisteredFobs(): List<BTDeviceFob> {
        val ids = registeredFobs.map { it.id }
        // Registered ids [3, 7] and seen fob ids 7 and 9 give only the fob with id 7.
        return fobs.value.filter { ids.contains(it.id) }
    }
}
