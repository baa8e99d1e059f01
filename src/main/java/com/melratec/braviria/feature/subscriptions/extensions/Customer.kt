package com.melratec.braviria.feature.subscriptions.extensions

import com.fenlevan.braviria.data.models.models.Customer
import com.fenlevan.braviria.data.models.models.PaymentsAddress

/**
 * Arguments are positional, with the second passed as null; address2 fills the third.
 */
fun Customer.paymentsAddress(): PaymentsAddress {
    return PaymentsAddress(
        address,
        null,
        address2,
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
