/*
 * Holds the installer configuration that InstallerAppConfigLoader fills; isConfigLoaded tells
 * whether configOptions is present.
 */
package com.melratec.installer

import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerFitter

interface InstallerAppConfigProvider {
    var configOptions: InstallerConfigResponse?
    var alarmAllowedFitters: List<Int>?
    var alarmModels: List<InstallerAlarmModel>
    var fitters: List<InstallerFitter>

    fun isConfigLoaded(): Boolean
}
