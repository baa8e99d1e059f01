/*
 * Decides where the app goes after launch and publishes that through nextScreen. Construction
 * refreshes the stored first-open time. startLoading routes to LOGIN when the API base URL or
 * token is missing, and otherwise to INSTALLER or HOME depending on the installer setting. A
 * caller that wants a specific token must set token before calling startLoading. policyClosed
 * wipes stored data and falls back to LOGIN when the policy is declined, while forceLogin and
 * login are suspending wrappers over the user and auth repositories.
 */
package com.fenlevan.braviria.ui.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.storage.ClearStorageManager
import com.fenlevan.braviria.ui.storage.Credentials
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.settings.Settings
import com.melratec.utils.daysSince
import com.melratec.utils.timestamp

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LandingViewModel @Inject constructor(
    val vehicleRepository: VehicleRepository,
    val userRepository: UserRepository,
    val configRepository: ConfigRepository,
    val authRepository: AuthRepository,
    val apiManagerDataProvider: APIManagerDataProvider,
    val settingsv2: Settings,
    val clearStorageManager: ClearStorageManager,
    val credentials: CredentialsManager
) : ViewModel() {

    init {

        // reset date every 4 months
        val firstOpenInMillis = settingsv2.firstOpenTimestamp
        // A missing timestamp, or one older than 120 days (for example 121 days), is replaced with
        // the current time.
        if (firstOpenInMillis == null || Date(firstOpenInMillis).daysSince > 120) {
            settingsv2.firstOpenTimestamp = Date().timestamp * 1000
        }
    }

    var token: String? = null

    var userId: String? = null

    /**
     * Starts at LOADING, and each startLoading call emits one destination.
     */
    val nextScreen = MutableStateFlow(LandingNextScreen.LOADING)

    fun startLoading() {

        // Force the app to use the token provided
        if (token != null) {
            apiManagerDataProvider.token = token!!
        }

        viewModelScope.launch {
            // no config
            if (apiManagerDataProvider.baseUrl.isEmpty() || apiManagerDataProvider.token.isNullOrEmpty()) {
                nextScreen.emit(LandingNextScreen.LOGIN)
                return@launch
            }

            if (settingsv2.installerMode) {
                nextScreen.emit(LandingNextScreen.INSTALLER)
            } else {
                nextScreen.emit(LandingNextScreen.HOME)
            }
        }
    }

    fun policyClosed(agreed: Boolean) {

        viewModelScope.launch {
            // Agreeing leaves nextScreen as it is.
            if (agreed) {
                return@launch
            }

            clearStorageManager.clearData()

            // delay 2 seconds before going back to login
            delay(2000)
            nextScreen.emit(LandingNextScreen.LOGIN)
        }
    }

    suspend fun forceLogin(token: String, userId: String): User? {
        apiManagerDataProvider.token = token!!
        // The token is already stored before this parse, so a non-numeric userId throws
        // NumberFormatException but leaves the new token in place.
        val id = Integer.parseInt(userId!!)
        return userRepository.getUser(id).data
    }

    suspend fun login(credentials: Credentials): AuthRepository.LoginStatus {
        return authRepository.login(credentials.email, credentials.password)
            .status
    }
}
