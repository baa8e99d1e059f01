/*
 * Defines the two sides of the launch screen: the View methods are the screens and messages the
 * presenter can show, and the Presenter methods are the user actions the view reports back.
 */
package com.fenlevan.braviria.ui.launch

interface LaunchContract {
    interface View {
        fun openLogin()
        fun openHome()
        fun showPrivacyError()
        fun openPrivacyPolicy()
        fun openTermsPolicy()
        fun openInstaller()
        fun showNewVersionDialog()
        fun hideRetryButton()
        fun showUnableToLaunch()
        fun openPIN()
    }

    interface Presenter {
        fun privacyPolicyClosed(agreed: Boolean)
        fun termsPolicyClosed(agreed: Boolean)
        fun retryPressed()
        fun logoutPressed()
    }
}
