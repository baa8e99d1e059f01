/*
 * User helpers: a super-user check on the type string, a speed visibility rule and an access-right
 * lookup.
 */
package com.melratec.braviria.modelextensions

import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight

val User.isSuperUser: Boolean get() = type == "CustomerSuper"

/**
 * When showSpeed is false the result is true; otherwise the customer's flag decides, and a missing
 * customer gives false.
 */
fun User.showSpeed(showSpeed: Boolean): Boolean {
    return if (!showSpeed) {
        true
    } else {
        this.customer?.showMapSpeed ?: false
    }
}

/**
 * An empty list always yields false.
 */
fun List<UserAccessRight>.hasPermissions(permission: AccessRightType): Boolean {
    return this.any { it.accessId == permission }
}
