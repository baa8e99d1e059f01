/*
 * Fixes TypeReference's type argument to String? so it can be read at runtime.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class PaymentsChargeStringType14: TypeReference<String?>()
