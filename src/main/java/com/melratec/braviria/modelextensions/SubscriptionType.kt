package com.melratec.braviria.modelextensions

import android.content.Context
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.getText
import com.melratec.utils.text

/**
 * TRIAL exists for display only. getType never produces it.
 */
enum class SubscriptionType {
    MONTHLY, YEARLY, SINGLE_PAYMENT, TRIAL, PAYPAL;

    /**
     * Localised via getText, so the result depends on the current locale rather than being a
     * stable identifier.
     */
    override fun toString(): String {
        return when (this) {
            MONTHLY -> getText(R.string.subscription_type_monthly)
            YEARLY -> getText(R.string.subscription_type_yearly)
            SINGLE_PAYMENT -> getText(R.string.subscription_type_one_time)
            TRIAL -> getText(R.string.subscription_type_trial)
            PAYPAL -> getText(R.string.subscription_type_paypal)
        }
    }

    /**
     * Same labels as toString, resolved against the given context.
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
