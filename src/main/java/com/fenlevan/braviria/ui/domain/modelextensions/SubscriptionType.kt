/*
 * Labels each SubscriptionType through toString with a localized string resource. Printing or
 * concatenating a value therefore yields user-facing text rather than the constant name.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.melratec.utils.text

enum class SubscriptionType {
    MONTHLY, YEARLY, SINGLE_PAYMENT, TRIAL, PAYPAL;

    override fun toString(): String {
        return when(this) {
            MONTHLY -> R.string.subscription_type_monthly.text
            YEARLY -> R.string.subscription_type_yearly.text
            SINGLE_PAYMENT -> R.string.subscription_type_one_time.text
            TRIAL -> R.string.subscription_type_trial.text
            PAYPAL -> R.string.subscription_type_paypal.text
        }
    }
}
