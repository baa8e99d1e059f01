/*
 * Derives values from a Subscription for display and for logic. Start and end dates are parsed
 * into timestamps with the shared yyyy-MM-dd pattern. A SubscriptionType is chosen from the PayPal
 * id and the length in months, and duration and payment method become localized strings. autorenew
 * is built on type, so changing the order of checks in type changes which subscriptions report
 * renewal.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Subscription
import com.melratec.utils.from
import com.melratec.utils.text
import com.melratec.utils.timestamp
import com.melratec.utils.replaceLoc
import java.util.Calendar

val Subscription.timeFormat
    get() = "yyyy-MM-dd"

/**
 * Gives null when start is null or empty. Otherwise the value is parsed with timeFormat.
 */
val Subscription.startTimestamp: Long?
    get() {
        return run {
            start.takeIf { !it.isNullOrEmpty() }?.let {
                Calendar.getInstance().from(it, timeFormat).timestamp
            }
        }
    }

/**
 * Follows the same rule as startTimestamp, applied to end.
 */
val Subscription.endTimestamp: Long?
    get() {
        return run {
            end.takeIf { !it.isNullOrEmpty() }?.let {
                Calendar.getInstance().from(it, timeFormat).timestamp
            }
        }
    }

val Subscription.type: SubscriptionType
    get() {
        return when {
            // A PayPal id takes priority over length, so a 12-month PayPal subscription is typed
            // PAYPAL, not YEARLY.
            !paypalSubscribedId.isNullOrBlank() -> SubscriptionType.PAYPAL
            length == 1 -> SubscriptionType.MONTHLY
            // Any other length, including null or 24, falls through to SINGLE_PAYMENT. TRIAL is
            // never returned here.
            length == 12 -> SubscriptionType.YEARLY
            else -> SubscriptionType.SINGLE_PAYMENT
        }
    }

val Subscription.autorenew: Boolean
    get() {
        val autoRenewActive = type == SubscriptionType.MONTHLY || type == SubscriptionType.YEARLY
        // A null cancelled counts as not renewing. Because PayPal subscriptions are typed PAYPAL,
        // they never report autorenew.
        return autoRenewActive && cancelled?.value == false
    }

val Subscription.duration: String
    get() {
        length ?: return ""

        // Lengths without their own string, such as 6, fill the generic months template with "6".
        return when(length) {
            1 -> R.string.subscription_length_1_month.text
            12 -> R.string.subscription_length_1_year.text
            24 -> R.string.subscription_length_2_years.text
            36 -> R.string.subscription_length_3_years.text
            else -> R.string.subscription_length_months.text.replaceLoc(length.toString())
        }
    }

val Subscription.paymentType: String
    get() {
        return when {
            !paypalSubscribedId.isNullOrBlank() -> R.string.subscription_payment_type_paypal.text
            // The Stripe branch and the fallback give the same card label, so every subscription
            // that is not PayPal reads as card.
            !stripeId.isNullOrBlank() -> R.string.subscription_payment_type_card.text
            else -> R.string.subscription_payment_type_card.text
        }
    }
