/*
 * Declares the mutable id, name, contact, distance-unit and timezone properties that every
 * account-holding model must expose.
 */
package com.fenlevan.braviria.data.models.interfaces

import com.fenlevan.braviria.data.models.models.User

interface AccountHolder {
    var id: Long
    var firstName: String
    var lastName: String
    var email: String
    var mobilePhone: String
    var distanceUnits: User.DistanceUnits
    var timezone: String
}
