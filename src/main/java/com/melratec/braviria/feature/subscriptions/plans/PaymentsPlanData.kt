/*
 * Pairs a payments plan with its cost already formatted as display text.
 */
package com.melratec.braviria.feature.subscriptions.plans

import com.fenlevan.braviria.data.models.models.PaymentsPlan

data class PaymentsPlanData(
    val plan: PaymentsPlan,
    val formattedCost: String
)
