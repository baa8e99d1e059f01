/*
 * Lists the subscription billing types and gives each a localized label, either through toString
 * without a context or through localizedString with an explicit Context.
 */
package com.melratec.braviria.modelextensions

import android.content.Context
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.text
import com.melratec.utils.text

enum class SubscriptionType {
    MONTHLY, YEARLY, SINGLE_PAYMENT, TRIAL, PAYPAL;

    /**
     * Overriding toString makes string templates and default adapters show the localized label
     * instead of the constant name.
     */
    override fun toString(): String {
        return when (this) {
            MONTHLY -> R.string.subscription_type_monthly.text
            YEARLY -> R.string.subscription_type_yearly.text
            SINGLE_PAYMENT -> R.string.subscription_type_one_time.text
            TRIAL -> R.string.subscription_type_trial.text
            PAYPAL -> R.string.subscription_type_paypal.text
        }
    }

    /**
     * Resolves the label against the given context rather than the one the context-free text
     * extension uses.
     */
    fun localizedString(context: Context): String {
        return when (this) {
            MONTHLY -> R.string.subscription_type_monthly.text(context)
            YEARLY -> R.string.subscription_type_yearly.text(context)
            SINGLE_PAYMENT -> R.string.subscription_type_one_time.text(context)
            TRIAL -> R.string.subscription_type_trial.text(context)
            PAYPAL -> R.string.subscription_type_paypal.text(context)
        }
    }
}
