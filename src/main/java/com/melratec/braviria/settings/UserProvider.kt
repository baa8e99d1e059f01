package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight

/**
 * The logged-in user and the access rights assigned to them. user is null when nobody is logged
 * in.
 */
interface UserProvider {
    var user: User?
    var accessRights: List<UserAccessRight>
    /**
     * Tracked per user; without a logged-in user it reads true.
     */
    var isUserFirstLogin: Boolean
}
