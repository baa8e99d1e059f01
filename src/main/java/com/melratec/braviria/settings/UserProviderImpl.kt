package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.storage.StorageProvider
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class UserProviderImpl(private val storage: StorageProvider) : UserProvider {

    /**
     * Must stay above the init block: initializers run in order, and init reads user, which
     * decodes with json.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // The units follow the stored user from the start (a cold start) and each user stored after
    init { user?.let { UnitsUtils.setUnits(it.distanceUnits) } }

    /**
     * Stored as JSON under "data.user". Unreadable JSON reads as no user.
     */
    override var user: User?
        get() = storage.getString("data.user", null)?.let {
            try {
                json.decodeFromString(User.serializer(), it)
            } catch (exception: Exception) {
                null
            }
        }
        set(user) {
            // Units change before the user is stored; storing null leaves the current units as
            // they are.
            user?.let { UnitsUtils.setUnits(it.distanceUnits) }
            storage.setString("data.user", user?.let { json.encodeToString(User.serializer(), it) })
        }

    /**
     * A missing or unreadable value reads as an empty list.
     */
    override var accessRights: List<UserAccessRight>
        get() = storage.getString("data.access_rights", null)?.let {
            try {
                json.decodeFromString(ListSerializer(UserAccessRight.serializer()), it)
            } catch (exception: Exception) {
                null
            }
        } ?: listOf()
        set(accessRights) {
            // An empty list is stored as "[]" rather than removing the key.
            storage.setString("data.access_rights", json.encodeToString(ListSerializer(UserAccessRight.serializer()), accessRights))
        }

    /**
     * Kept per user id; true for a user never seen before and when no user is stored, in which
     * case a write is dropped.
     */
    override var isUserFirstLogin: Boolean
        get() = user?.let { storage.getBoolean("user.alreadyLoggedIn_${it.id}", true) } ?: true
        set(firstLogin) {
            user?.let { storage.setBoolean("user.alreadyLoggedIn_${it.id}", firstLogin) }
        }
}
