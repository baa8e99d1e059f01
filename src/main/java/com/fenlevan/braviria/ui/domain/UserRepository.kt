/*
 * Wraps the user endpoints of the REST API. Each suspend method sends one request through the
 * injected API client and checks the response's error field. On success it takes one node from the
 * JSON payload, decodes it into model objects and wraps the result in a Resource. The account
 * methods take the id from the settings provider's stored user instead of a parameter. No method
 * holds state between calls.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.timestamp
import com.melratec.utils.timestampFormat
import kotlinx.serialization.json.Json
import java.util.Date

/**
 * apiManager sends every request; settings is read only for the current user's id in
 * updatePassword, acceptPrivacy and acceptTerms.
 */
class UserRepository(
    val apiManager: APIInterface,
    val settings: UserProvider
) {

    /**
     * Sends the editable profile fields to the path built from the given user's id. The User
     * returned is decoded from the server's reply, not the object passed in.
     */
    suspend fun updateUser(user: User): Resource<User> {
        val data = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/users/${user.id}",
            body = jsonOf(
                "first_name" to user.firstName,
                "last_name" to user.lastName,
                "email" to user.email,
                "timezone" to user.timezone,
                "distance_units" to if (user.distanceUnits == User.DistanceUnits.MILES) "miles" else "kilometers",
                "mobile_phone" to user.mobilePhone,
                "volume_units" to user.volumeUnits,
            )
        )
        // Any non-null error returns Resource.error with the API error, and the payload is never
        // read.
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            // The double-bang throws a NullPointerException, rather than returning an error
            // Resource, when the payload or its "user" object is missing.
            val userJson = data.data?.getJSONOrNull("user")!!
            // ignoreUnknownKeys lets the response carry fields that User does not declare without
            // failing the decode.
            val user: User = Json { ignoreUnknownKeys = true }.decodeFromString(userJson.toString())
            Resource.success(user)
        }
    }

    /**
     * The id comes from the stored user, not a parameter. Success returns true without reading any
     * response body.
     */
    suspend fun updatePassword(current: String, newPassword: String): Resource<Boolean> {
        val data = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/users/${settings.user?.id}/update-password",
            body = jsonOf(
                "current_password" to current,
                "new_password" to newPassword,
                "new_password_confirmation" to true,
            )
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            Resource.success(true)
        }
    }


    /**
     * Records privacy acceptance by sending the device's current time, formatted with the pattern
     * "yyyy-MM-dd HH:mm:ss", under "privacy_policy".
     */
    suspend fun acceptPrivacy(): Resource<User> {


        val data = apiManager.request(
            authorized = true,
            method = APIRequestMethod.PUT,
            path = "v1/users/${settings.user?.id}",
            body = jsonOf(
                "privacy_policy" to Date().timestamp.timestampFormat("yyyy-MM-dd HH:mm:ss")
            )
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            val userJson = data.data?.getJSONOrNull("user")!!
            val user: User = Json { ignoreUnknownKeys = true }.decodeFromString(userJson.toString())
            Resource.success(user)
        }
    }


    /**
     * Same flow as acceptPrivacy, but the timestamp goes under "terms_policy", and the updated
     * user is decoded from the reply.
     */
    suspend fun acceptTerms(): Resource<User> {
        val data = apiManager.request(
            authorized = true,
            method = APIRequestMethod.PUT,
            path = "v1/users/${settings.user?.id}",
            body = jsonOf(
                "terms_policy" to Date().timestamp.timestampFormat("yyyy-MM-dd HH:mm:ss")
            )
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            val userJson = data.data?.getJSONOrNull("user")!!
            val user: User = Json { ignoreUnknownKeys = true }.decodeFromString(userJson.toString())
            Resource.success(user)
        }
    }


    /**
     * Fetches any user by an explicit Int id, so the stored user is not involved.
     */
    suspend fun getUser(userId: Int): Resource<User> {
        val data = apiManager.request(
            authorized = true,
            method = APIRequestMethod.GET,
            path = "v1/users/${userId}",
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            val userJson = data.data?.getJSONOrNull("user")!!
            val user: User = Json { ignoreUnknownKeys = true }.decodeFromString(userJson.toString())
            Resource.success(user)
        }
    }


    suspend fun getUsers(): Resource<List<User>> {
        val data = apiManager.request(
            authorized = true,
            method = APIRequestMethod.GET,
            path = "v1/users",
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            // An empty "users" array decodes to an empty list and still counts as success.
            val usersJson = data.data?.getJSONArrayOrNull("users")!!
            val users: List<User> = Json { ignoreUnknownKeys = true }.decodeFromString(usersJson.toString())
            Resource.success(users)
        }
    }


    /**
     * The path uses singular "user" and a Long id, and the list is read from the
     * "assigned_access_rights" array.
     */
    suspend fun getAccessRights(userId: Long): Resource<List<UserAccessRight>> {
        val data = apiManager.request(
            authorized = true,
            method = APIRequestMethod.GET,
            path = "v1/user/${userId}/access",
        )
        return if (data.error != null) {
            Resource.error(apiError = data.apiError)
        } else {
            val accessRightsJson = data.data?.getJSONArrayOrNull("assigned_access_rights")!!
            val accessRights: List<UserAccessRight> = Json { ignoreUnknownKeys = true }.decodeFromString(accessRightsJson.toString())
            Resource.success(accessRights)
        }
    }

}
