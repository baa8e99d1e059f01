package com.fenlevan.braviria.ui.domain.token

import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector

/**
 * Logs in again with the first stored credentials and keeps the new token; without credentials,
 * or when the login fails, a foreground app goes back to the launch screen.
 */
fun refreshToken() {
    // Only the first stored credentials are tried; any others are never used here.
    val credentials = Injector.instance.credentials.getCredentials().firstOrNull()
    if (credentials == null) {
        if (!App.instance.isOnBackground) App.openLaunch()
        return
    }

    // The login request carries no token. A successful response without a token keeps the old one
    // and does not open the launch screen.
    Injector.instance.apiManager.request(
        authRequired = false,
        method = APIRequestMethod.POST,
        url = "v1/auth/login",
        parameters = jsonOf("email" to credentials.email, "password" to credentials.password),
        success = { response ->
            response.auth?.token?.let { Injector.instance.settings.token = it }
        },
        error = {
            if (!App.instance.isOnBackground) App.openLaunch()
        }
    )
}
