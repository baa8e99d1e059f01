/*
 * Defines the two sides of the login screen: the presenter takes the entered email, chosen site
 * index and password, and drives the view through these callbacks to show progress, errors, the
 * site choice and the next screen.
 */
package com.fenlevan.braviria.ui.login.login

import com.fenlevan.braviria.data.models.models.Site

interface LoginContract {
    interface View {
        fun hideKeyboard()
        fun initFragments()
        fun openHome()
        fun openInstaller()
        fun openLaunch()
        fun setEmailText(emailText: String)
        fun setPasswordText(passwordText: String)
        fun showEmail()
        fun showGenericError()
        fun showUnableToLogin()
        fun showNoSitesFoundError()

        fun showErrorRetrievingSites()

        fun showPassword(site: Site)

        fun showSites(data: List<Site>)

        fun showPasswordError(error: String)

        fun showProgress(loading: Boolean)
    }

    interface Presenter {
        suspend fun checkEmail(email: String)

        fun selectedSite(index: Int)

        suspend fun login(password: String)
    }
}
