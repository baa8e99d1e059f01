/*
 * Holds the PIN screen's logic: it offers biometrics when built, compares a submitted PIN with the
 * stored one, and resets data when the PIN is forgotten.
 */
package com.fenlevan.braviria.ui.login.pin

import com.fenlevan.braviria.ui.storage.ClearStorageManager
import com.melratec.braviria.settings.LoginSettingsProvider

class PINPresenter(
    internal var view: PINContract.View,
    val loginSettingsProvider: LoginSettingsProvider,
    val clearStorageManager: ClearStorageManager,
) :
    PINContract.Presenter {

    /**
     * Runs once, when the activity creates the presenter, and prompts only if both the biometric
     * setting and the device check hold.
     */
    init {
        if (loginSettingsProvider.bioLogin && view.isBiometricAvailable()) {
            view.openBiometric()
        }
    }

    override fun submit(pin: String) {
        if (pin == loginSettingsProvider.pin) {
            view.openHome()
        } else {
            view.showDifferentPinsError()
        }
    }

    override fun forgotPin() {
        // Data is cleared before navigation, so the login flow starts from empty storage.
        clearStorageManager.clearData()
        view.openLogin()
    }
}
