/*
 * Immutable address value; all five parts default to null and equality compares every part.
 */
package com.fenlevan.braviria.data.models.models

data class PaymentsAddress(
    val address: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val postcode: String? = null
)
