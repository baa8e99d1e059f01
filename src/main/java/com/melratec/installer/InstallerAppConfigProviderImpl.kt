/*
 * Keeps configOptions in memory and in storage so a later instance can read it back, while
 * alarmAllowedFitters, alarmModels and fitters live only in memory, starting as null or empty.
 */
package com.melratec.installer

import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.interfaces.encode
import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerFitter
import com.melratec.braviria.storage.StorageProvider

class InstallerAppConfigProviderImpl(private val storageProvider: StorageProvider) : InstallerAppConfigProvider {

    override var configOptions: InstallerConfigResponse? = null
        get() {
            // Storage is read only while the cached value is null; an absent or undecodable entry
            // leaves it null, so the next read tries again.
            if (field == null) {
                field = storageProvider.getString(KEY_CONFIG_OPTIONS, null)?.let {
                    try {
                        decode<InstallerConfigResponse>(it)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            // Null removes the stored entry, so isConfigLoaded stays false for a later instance
            // too.
            storageProvider.setString(KEY_CONFIG_OPTIONS, value?.encode())
        }

    override var alarmAllowedFitters: List<Int>? = null

    override var alarmModels: List<InstallerAlarmModel> = listOf()

    override var fitters: List<InstallerFitter> = listOf()

    override fun isConfigLoaded(): Boolean = configOptions != null

    companion object {
        private const val KEY_CONFIG_OPTIONS = "installer.config.options"
    }
}
