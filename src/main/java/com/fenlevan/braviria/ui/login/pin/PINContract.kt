/*
 * Splits the PIN screen into a View that displays and navigates and a Presenter that handles user
 * actions.
 */
package com.fenlevan.braviria.ui.login.pin

interface PINContract {
    interface View {
        fun showDifferentPinsError()

        fun openHome()

        fun openLogin()

        fun openBiometric()

        fun isBiometricAvailable(): Boolean
    }

    interface Presenter {
        fun submit(pin: String)

        fun forgotPin()
    }
}
