/*
 * Fixes TypeReference's type argument to Boolean? so it can be read at runtime.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class PaymentsChargeBooleanType8: TypeReference<Boolean?>()
