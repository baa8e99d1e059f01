/*
 * Restores the signed-in user from a stored token and stored user. If saved credentials exist, it
 * first logs in again with the first set. A failed login removes the credentials and restarts the
 * app. forceLogin then sets the token, fetches the user and refreshes the stored access rights.
 */
package com.fenlevan.braviria.ui.menu

import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.storage.Credentials
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.settings.UserProvider

class UserLoader(
    val credentials: CredentialsManager,
    val apiManagerDataProvider: APIManagerDataProvider,
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val userProvider: UserProvider,
) {

    suspend fun load(): User? {
        // Without a token or a stored user it returns null at once and makes no repository calls.
        apiManagerDataProvider.token ?: return null
        val storedUser = userProvider.user ?: return null
        val userId = storedUser.id.toInt()

        // Only the first saved credentials are used; an empty list skips re-login entirely.
        if (credentials.getCredentials().firstOrNull() != null) {
            val credentials = credentials.getCredentials().first()

            if (login(credentials) != AuthRepository.LoginStatus.success) {
                this@UserLoader.credentials.removeCredentials()
                App.restart()
            }
        }

        // The token now stored, which a re-login above has renewed
        return forceLogin(apiManagerDataProvider.token, userId)
    }

    suspend fun forceLogin(token: String?, userId: Int): User? {
        // A null token is stored as an empty string.
        apiManagerDataProvider.token = token.orEmpty()

        val resource = userRepository.getUser(userId)
        // Access rights are overwritten only when the call returns data; otherwise the earlier
        // rights stay. The user is returned even if this call fails.
        userRepository.getAccessRights(userId.toLong()).data?.let { userProvider.accessRights = it }

        return resource.data
    }

    suspend fun login(credentials: Credentials): AuthRepository.LoginStatus {
        // Only the login status is kept; the rest of the result is discarded.
        return authRepository.login(credentials.email, credentials.password).status
    }
}
