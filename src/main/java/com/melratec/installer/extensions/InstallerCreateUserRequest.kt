/*
 * Validates a user-creation request and maps its flat address fields to and from an
 * InstallerAddress. isValid runs its checks in a fixed order and returns the message for the first
 * one that fails, or null when all pass. The address check goes through the addressObject getter.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUserRequest
import com.melratec.utils.isEmail

fun InstallerCreateUserRequest.isValid(): String? {
    if (this.customerId == null) {
        return "There was an error creating a customer, please create a new one"
    }
    if (this.firstName.isNullOrEmpty()) {
        return "Please enter a valid first name"
    }
    if (this.lastName.isNullOrEmpty()) {
        return "Please enter a valid last name"
    }
    // isNullOrEmpty short-circuits the OR, so the !! only runs on a non-null email.
    if (this.email.isNullOrEmpty() || !this.email!!.isEmail) {
        return "Please enter a valid email"
    }
    if (this.phone.isNullOrEmpty()) {
        return "Please enter a valid phone"
    }
    if (!this.addressObject.isValid) {
        return "Please enter a valid address"
    }
    return null
}

var InstallerCreateUserRequest.addressObject: InstallerAddress
    get() {
        // Each read builds a fresh copy, so changing the returned object alters the request only
        // if it is assigned back through the setter.
        val address = InstallerAddress()
        address.address = this.address
        address.addressLine2 = this.addressLine2
        address.addressLine3 = this.addressLine3
        address.county = this.county
        address.postcode = this.postcode
        address.country = this.country
        return address
    }
    set(newValue) {
        address = newValue.address
        addressLine2 = newValue.addressLine2
        addressLine3 = newValue.addressLine3
        county = newValue.county
        postcode = newValue.postcode
        country = newValue.country
    }
