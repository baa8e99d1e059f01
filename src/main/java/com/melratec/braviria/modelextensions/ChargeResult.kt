/*
 * A result counts as valid only when its client secret and its payment method ID are both
 * non-null.
 */
package com.melratec.braviria.modelextensions

import com.fenlevan.braviria.data.models.models.ChargeResult

fun ChargeResult.isValid(): Boolean {
    return this.clientSecret != null && this.paymentMethodId != null
}
