/*
 * Runs a two-step login for the view: checkEmail finds the sites for an email, selectedSite writes
 * the chosen site into Settings and shows the password step, and login authenticates. The email
 * and site list saved by checkEmail are what the later calls read, so it must succeed first.
 * Construction also pre-fills the email from the first stored credential, or test credentials in
 * debug builds.
 */
package com.fenlevan.braviria.ui.login.login

import com.fenlevan.braviria.data.models.models.Site
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.fenlevan.braviria.ui.util.views.WrongBrandDialog
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.Settings
import java.net.HttpURLConnection

class LoginPresenter(
    internal var view: LoginContract.View,
    private val configRepository: ConfigRepository,
    private val authRepository: AuthRepository,
    private val credentials: CredentialsManager,
    private val settings: Settings,
    private val appConfig: AppConfig
) : LoginContract.Presenter {

    /**
     * Set only by a checkEmail that found at least one site; login needs it non-null, or email!!
     * throws.
     */
    private var email: String? = null
    private var sites: List<Site>? = null

    init {
        view.initFragments()

        // Reset the API URL; it is set again when a site is selected
        settings.setAPIUrl("")
        credentials.getCredentials().takeIf { it.isNotEmpty() }?.let { view.setEmailText(it.first().email) }

        if (appConfig.DEBUG) {
            view.setEmailText(appConfig.TEST_EMAIL)
            view.setPasswordText(appConfig.TEST_PASSWORD)
        }
    }

    override suspend fun checkEmail(email: String) {
        view.showProgress(true)
        configRepository.getSites(email).run {
            // Progress is hidden as soon as the lookup returns, before any branch, so every
            // outcome clears it.
            view.showProgress(false)

            when {
                error != null -> {
                    // A 404 means no sites for this email; every other status gets the generic
                    // retrieval error.
                    when (error!!.statusCode) {
                        HttpURLConnection.HTTP_NOT_FOUND -> view.showNoSitesFoundError()
                        else -> view.showErrorRetrievingSites()
                    }
                }
                // A wrongSite result takes precedence over any site list and leaves sites and
                // email unchanged.
                data?.wrongSite != null -> WrongBrandDialog.show(data!!.wrongSite!!.brand ?: "")

                else -> {
                    // Assigned before the emptiness check, so an empty result replaces any earlier
                    // list.
                    sites = data!!.sites
                    when {
                        sites!!.isEmpty() -> view.showNoSitesFoundError()
                        else -> {
                            // The label is needed because the parameter shadows the field.
                            this@LoginPresenter.email = email
                            when {
                                // With one site, for example, the list is skipped and that site is
                                // selected directly; with three, the user picks.
                                sites!!.size > 1 -> view.showSites(sites!!)
                                else -> selectedSite(0)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun selectedSite(index: Int) {
        // index must lie within sites; the null check only covers a missing lookup.
        if (sites == null) return

        sites!![index].let { site ->
            settings.isDriverMode = site.userType == "driver"
            settings.installerMode = site.isInstaller()
            settings.brand = site.brand
            settings.logoUrl = site.logoUrl

            // The URL is stored without its https prefix; if apiUrl is null the API URL stays as
            // it was.
            site.apiUrl?.let { settings.setAPIUrl(it.replace("https://", "")) }

            view.showPassword(site)
        }
    }

    override suspend fun login(password: String) {
        view.showProgress(true)
        // hide keyboard
        view.hideKeyboard()
        authRepository.login(email!!, password).let { response ->
            when (response.status) {
                AuthRepository.LoginStatus.invalidPassword -> {
                    view.showPasswordError(response.error ?: "There was an unknown error")
                }
                AuthRepository.LoginStatus.success -> view.openLaunch()
                AuthRepository.LoginStatus.unknownError -> {
                    view.showPasswordError(response.error ?: "There was an unknown error")
                }
                AuthRepository.LoginStatus.incompleteCredentials -> {
                    view.showEmail()
                    view.showGenericError()
                }
            }
        }
        // Runs after every status, including success after openLaunch.
        view.showProgress(false)
    }
}
