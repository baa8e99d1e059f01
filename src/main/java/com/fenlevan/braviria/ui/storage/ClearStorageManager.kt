/*
 * Resets session state on sign-out by writing empty or default values through each injected
 * provider. clearData removes the PIN, user, lock and biometric flags, vehicle data, saved
 * credentials, token, brand and API URL. The order of these calls matters where one key depends on
 * another value.
 */
package com.fenlevan.braviria.ui.storage

import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider

class ClearStorageManager (
    val settings: Settings,
    val apiManagerDataProvider: APIManagerDataProvider,
    val vehicleProvider: VehicleProvider,
    val userProvider: UserProvider,
    val credentialsManager: CredentialsManager,
    val loginSettingsProvider: LoginSettingsProvider
    ) {

    fun clearData(){
        // The pin is cleared before the user, because its key follows the current user's id.
        loginSettingsProvider.pin = null;
        userProvider.user = null;
        // Lock-on-exit and biometric login are turned off so a later user does not inherit them.
        loginSettingsProvider.lockOnExit = false
        loginSettingsProvider.bioLogin = false
        // Groups get an empty list and vehicles a new ArrayList. Neither is set to null.
        vehicleProvider.groups = listOf()
        vehicleProvider.vehicles = ArrayList()
        credentialsManager.removeCredentials();
        // The empty token is what APIManagerDataProviderImpl returns when no token is stored.
        apiManagerDataProvider.token = "";
        settings.brand = null;
        settings.setAPIUrl("")
    }

}
