/*
 * Converts between the flat address fields of a create-customer request and an InstallerAddress,
 * builds an InstallerAddress from a lookup result, and validates both. The request's getter and
 * setter copy the same six fields. Reading addressObject and assigning it back therefore leaves
 * the request unchanged.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.fenlevan.braviria.data.models.models.installer.InstallerAddressLookup
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.melratec.utils.isEmail

var InstallerCreateCustomerRequest.addressObject: InstallerAddress
    get() = InstallerAddress().also {
        it.address = address
        it.addressLine2 = addressLine2
        it.addressLine3 = addressLine3
        it.county = county
        it.postcode = postcode
        it.country = country
    }
    set(value) {
        address = value.address
        addressLine2 = value.addressLine2
        addressLine3 = value.addressLine3
        county = value.county
        postcode = value.postcode
        country = value.country
    }

val InstallerAddressLookup.installerAddress: InstallerAddress
    get() = InstallerAddress().also {
        it.address = address
        it.addressLine2 = addressLine2
        // A lookup with no third line uses its city there. Postcode and country are not copied
        // from the lookup.
        it.addressLine3 = addressLine3 ?: city
        it.county = county
    }

val InstallerAddress.isValid: Boolean
    get() = !address.isNullOrEmpty() && !postcode.isNullOrEmpty()

/**
 * Checks run in the order name, email, phone, address, and the message of the first failure is
 * returned. For example, a request with an empty name and a bad email reports only the name. A
 * null result means the request is valid.
 */
fun InstallerCreateCustomerRequest.isValid(): String? {
    if (this.name.isNullOrEmpty()) {
        return "Please enter a valid name"
    }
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
