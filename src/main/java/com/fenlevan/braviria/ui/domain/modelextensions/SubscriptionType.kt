package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.melratec.utils.getText

/**
 * TRIAL is never produced by the shown type derivation.
 */
enum class SubscriptionType {
    MONTHLY, YEARLY, SINGLE_PAYMENT, TRIAL, PAYPAL;

    /**
     * Gives localized text, so do not use toString for storage or comparison.
     */
    override fun toString(): String {
        return when(this) {
            MONTHLY -> R.string.subscription_type_monthly.getText()
            YEARLY -> R.string.subscription_type_yearly.getText()
            SINGLE_PAYMENT -> R.string.subscription_type_one_time.getText()
            TRIAL -> R.string.subscription_type_trial.getText()
            PAYPAL -> R.string.subscription_type_paypal.getText()
        }
    }
}
