/*
 * Sends the login request and, on success, stores the token, user and credentials, reports the
 * login to analytics and loads the user's access rights. Failures come back as a LoginStatus with
 * the API error when one exists.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider

/**
 * Logs in with email and password, storing the token, the user and the credentials on success.
 */
class AuthRepository(
    val apiManager: APIInterface,
    val settings: Settings,
    val apiManagerDataProvider: APIManagerDataProvider,
    val userProvider: UserProvider,
    val credentials: CredentialsManager,
    val analytics: Analytics,
    val packageName: String,
    val appConfig: AppConfig
) {

    enum class LoginStatus {
        success,
        invalidPassword,
        incompleteCredentials,
        unknownError
    }

    /**
     * True only while the login request is in flight.
     */
    var isLoading = false
        private set

    suspend fun login(email: String, password: String): LoginResponse {
        // Blank input is rejected locally without sending any request.
        if (email.isBlank() || password.isBlank())
            return LoginResponse(LoginStatus.incompleteCredentials, null)

        isLoading = true

        val response = apiManager.request(
            false,
            APIRequestMethod.POST,
            "v1/auth/login",
            jsonOf("email" to email, "password" to password)
        )

        isLoading = false

        response.error?.let {
            // 401, 403 and 422 count as wrong credentials; any other status with an error, such as
            // 500, is unknownError.
            return when (response.statusCode) {
                401, 403, 422 -> LoginResponse(LoginStatus.invalidPassword, it)
                else -> LoginResponse(LoginStatus.unknownError, it)
            }
        }

        // A reply without a token is treated as unknownError and nothing is stored.
        val token = response.auth?.token
            ?: return LoginResponse(LoginStatus.unknownError, null)
        val user = response.data<User>("user")

        apiManagerDataProvider.token = token
        userProvider.user = user
        credentials.addCredential(email, password)
        user?.let { analytics.login(it.id, it.type) }
        // Access rights come from a second request; if it gives no data they become an empty list,
        // while the login still counts as success.
        user?.let { userProvider.accessRights = UserRepository(apiManager, userProvider).getAccessRights(it.id).data ?: listOf() }

        return LoginResponse(LoginStatus.success, null)
    }
}
