/*
 * Logs in again with stored credentials when the user token has expired. It returns early if a
 * login is already loading or no credentials are stored. A failed login calls openLaunch only
 * while the app is not in the background.
 */
package com.fenlevan.braviria.ui.domain.token

import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogHandler
import com.fenlevan.braviria.ui.storage.CredentialsManager

class TokenLifecycleHandler (
    val authRepository: AuthRepository,
    val credentialsManager: CredentialsManager,
    val appLifeCycleHandler: AppLifeCycleHandler
) {
    suspend fun refreshToken() {

        // Prevents a second login from starting while one is already in progress.
        if (authRepository.isLoading)
            return
        SoftKeyLogHandler.addLog(App.instance.context, "User token has expired")

        val credentials = credentialsManager.getCredentials().firstOrNull() ?: return

        val response = authRepository.login(credentials.email , credentials.password)

        // Any status other than success counts as a failure here.
        if (response.status != AuthRepository.LoginStatus.success) {
            if (!appLifeCycleHandler.isOnBackground)
                appLifeCycleHandler.openLaunch()
        }
    }
}
