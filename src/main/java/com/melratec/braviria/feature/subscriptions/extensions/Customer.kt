package com.melratec.braviria.feature.subscriptions.extensions

import com.fenlevan.braviria.data.models.models.Customer
import com.fenlevan.braviria.data.models.models.PaymentsAddress

/**
 * Arguments are positional: address, address2, city (the customer's address3, where the postcode
 * lookup puts the town), country and postcode.
 */
fun Customer.paymentsAddress(): PaymentsAddress {
    return PaymentsAddress(
        address,
        address2,
        address3,
        country,
        postcode
    )
}

/**
 * Requires address, city, country and postcode to be non-null and non-empty; address2 is not
 * checked.
 */
fun PaymentsAddress.isValid(): Boolean {
    return !address.isNullOrEmpty() &&
            !city.isNullOrEmpty() &&
            !country.isNullOrEmpty() &&
            !postcode.isNullOrEmpty()
}
