/*
 * Runs the launch flow. On construction it fetches the config and then the timezones, skipping
 * either step depending on mode. It then restores the user, either from the token and userId
 * passed in or from the first stored credential. Finally it routes the view to login, home,
 * installer, a policy screen or the PIN screen. State.getState decides whether the stored session
 * counts as usable. If the config or timezone request fails, the view shows the unable-to-launch
 * state, and retryPressed starts the flow again from fetchConfig.
 */
package com.fenlevan.braviria.ui.launch

import android.os.Handler
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.melratec.utils.daysSince
import com.melratec.utils.timestamp
import com.melratec.utils.views.DropdownToast
import java.util.Date

class LaunchPresenter(private val view: LaunchContract.View, val token: String?, val userId: String?) : LaunchContract.Presenter {
    /**
     * Captured at construction; waitAndOpenNextScreen measures how long the splash has been shown
     * from this value.
     */
    private val splashStartTime: Long = System.currentTimeMillis()
    var settings = Injector.instance.settings

    init {
        fetchConfig()
        // The stored value is read back through Date(Long), which takes milliseconds. It is reset
        // when it is missing or when daysSince reports more than 120.
        if (settings.firstOpenTimestamp == null || (Date(settings.firstOpenTimestamp!!)).daysSince > 120) {
            settings.firstOpenTimestamp = Date().timestamp * 1000
        }
    }

    override fun retryPressed() {
        view.hideRetryButton()
        fetchConfig()
    }

    override fun logoutPressed() {
        view.hideRetryButton()
        App.restart()
    }

    override fun privacyPolicyClosed(agreed: Boolean) {
        if (agreed) {
            openNextScreen()
        } else {
            // When the user declines, the error is shown and user data is reset, and login opens
            // only after a 2000 ms delay.
            view.showPrivacyError()

            settings.resetUserData()
            Handler().postDelayed({
                view.openLogin()
            }, 2000)

        }
    }

    override fun termsPolicyClosed(agreed: Boolean) {
        if (agreed) {
            openNextScreen()
        } else {
            view.showPrivacyError()

            settings.resetUserData()
            Handler().postDelayed({
                view.openLogin()
            }, 2000)

        }
    }

    private fun fetchConfig() {
        // An empty baseUrl, or a null brand outside driver mode, skips both the requests and
        // loadUser and routes at once. Driver mode skips the config request.
        if (settings.baseUrl.isEmpty()) {
            openNextScreen()
        } else if (settings.isDriverMode) {
            fetchTimezones()
        } else {
            if (settings.brand == null) {
                openNextScreen()
            } else {

                ConfigRepository.getConfig({
                    fetchTimezones()
                }, {
                    view.showUnableToLaunch()
                })
            }
        }
    }

    private fun fetchTimezones() {
        // Driver mode skips the timezone request as well.
        if (settings.isDriverMode) {
            loadUser()
        } else {
            ConfigRepository.getTimezones({
                loadUser()
            }, {
                view.showUnableToLaunch()
            })
        }
    }

    private fun loadUser() {
        // An explicit token and userId take precedence. This path bypasses the two-second splash
        // minimum and openNextScreen, going straight to home or login.
        if (token != null && userId != null) {
            login(token, userId)
        } else {
            // Only the first stored credential is tried. On any non-success status
            // removeCredentials is called, and both outcomes continue to openNextScreen, which
            // decides the screen through State.
            val credential = Injector.instance.credentials.getCredentials().firstOrNull()
            if (credential != null) {
                if (settings.isDriverMode) {
                    AuthRepository.driverLogin(credential.email, credential.password, fun(loginStatus, _: String?) {
                        if (loginStatus != AuthRepository.LoginStatus.success) {
                            Injector.instance.credentials.removeCredentials()
                        }
                        waitAndOpenNextScreen()
                    })
                } else {
                    AuthRepository.login(credential.email, credential.password, fun(loginStatus, _: String?) {
                        if (loginStatus != AuthRepository.LoginStatus.success) {
                            Injector.instance.credentials.removeCredentials()
                        }
                        waitAndOpenNextScreen()
                    })
                }
            } else {
                waitAndOpenNextScreen()
            }
        }
    }

    private fun waitAndOpenNextScreen() {
        val runnable = Runnable { openNextScreen() }
        // For example, 500 ms elapsed posts the runnable with a 1500 ms delay, while 2500 ms
        // elapsed runs it immediately.
        val currentTime = System.currentTimeMillis() - splashStartTime

        if (currentTime < (2 * 1000)) {
            Handler().postDelayed(runnable, 2 * 1000 - currentTime)
        } else {
            runnable.run()
        }
    }

    private fun login(token: String, userId: String) {
        Injector.instance.settings.token = token
        UserRepository.getUser(userId, {
            Injector.instance.settings.user = it
            // An email is stored with an empty password, falling back to an empty string when the
            // email is null, so getState's credential check can pass.
            Injector.instance.credentials.addCredential(it.email ?: "", "")
            view.openHome()
        },
                {
                    // On failure, an error toast is shown and the login screen opens.
                    DropdownToast.showGenericError()
                    view.openLogin()
                }
        )
    }

    private fun openNextScreen() {
        val user = Injector.instance.settings.user
        val state: State = State.getState(settings, Injector.instance.credentials)

        // In TOKEN_VALID the checks run in order and the first match wins. Driver mode goes home
        // without the user or policy checks.
        when (state) {
            State.TOKEN_VALID -> {

                if (settings.isDriverMode) {
                    view.openHome()
                } else if (user == null) {
                    view.openLogin()
                } else if (settings.installerMode) {
                    view.openInstaller()
                } else if (user.privacyPolicy.isNullOrBlank()) {
                    view.openPrivacyPolicy()
                } else if (user.termsPolicy.isNullOrBlank()) {
                    view.openTermsPolicy()
                } else {
                    view.openHome()
                    // PIN opens after home, only when lockOnExit is on and either a PIN or
                    // biometric login is set.
                    if (settings.lockOnExit && (settings.pin != null || settings.bioLogin)) {
                        view.openPIN()
                    }
                }
            }

            State.TOKEN_INVALID -> {
                view.openLogin()
            }
        }
    }

    enum class State {
        TOKEN_INVALID,
        TOKEN_VALID;

        companion object {
            /**
             * Returns TOKEN_VALID only when the token is non-null, at least one credential is
             * stored, and the mode's model is non-null; the model is the driver in driver mode and
             * the user otherwise.
             */
            fun getState(settings: SettingsManager, credentials: CredentialsManager): State {

                val model: Model? = if (settings.isDriverMode) {
                    settings.driver
                } else {
                    settings.user
                }
                return if (settings.token == null || credentials.getCredentials().size <= 0 || model == null) {
                    State.TOKEN_INVALID
                } else {
                    State.TOKEN_VALID
                }
            }
        }
    }
}
