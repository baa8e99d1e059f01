/*
 * Fetches module options, fitters and alarm dealer data through the repositories into
 * InstallerAppConfigProvider, returning true only when module options arrived and were stored.
 */
package com.melratec.installer

import com.melratec.installer.domain.InstallerDealerRegisterRepository
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.domain.InstallerVehiclesRepository

class InstallerAppConfigLoader(
    private val configProvider: InstallerAppConfigProvider,
    private val vehiclesRepository: InstallerVehiclesRepository,
    private val dealerRepository: InstallerDealerRegisterRepository,
    private val installerRepository: InstallerRepository
) {

    suspend fun loadConfig(session: InstallerAppSessionManager): Boolean {
        val options = vehiclesRepository.getModuleOptions()
        // A 401 tells the session the token expired; any other result without data returns false
        // with no session call.
        if (options.error?.statusCode == 401) {
            session.installerAppTokenExpired()
            return false
        }
        val config = options.data ?: return false
        configProvider.configOptions = config

        installerRepository.getFitters().data?.let { configProvider.fitters = it }
        // Assigned even when null, whereas fitters and alarmModels keep earlier values when their
        // fetch yields no data.
        configProvider.alarmAllowedFitters = dealerRepository.alarmDealers().data
        dealerRepository.alarmModels().data?.let { configProvider.alarmModels = it }

        return true
    }
}
