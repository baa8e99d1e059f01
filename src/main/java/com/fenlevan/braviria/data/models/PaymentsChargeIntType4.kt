/*
 * Fixes TypeReference's type argument to Int? so it can be read at runtime.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class PaymentsChargeIntType4: TypeReference<Int?>()
