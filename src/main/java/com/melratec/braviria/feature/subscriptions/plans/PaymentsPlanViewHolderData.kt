/*
 * Nullable display fields for one plan row, optionally built from PaymentsPlanData.
 */
package com.melratec.braviria.feature.subscriptions.plans

import com.fenlevan.braviria.data.models.models.PaymentsPlan

data class PaymentsPlanViewHolderData(
        val cost: String? = null,
        val title: String? = null,
        val tagLine: String? = null,
        val buttonTitle: String? = null,
        val plan: PaymentsPlan? = null
) {
    /**
     * Passes null as the button title, so rows built this way hide their button.
     */
    constructor(item: PaymentsPlanData): this(
        item.formattedCost,
        item.plan.nickname,
        item.plan.tagLine,
        null,
        item.plan
    )
}
