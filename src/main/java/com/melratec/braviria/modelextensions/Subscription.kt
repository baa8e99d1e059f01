/*
 * Derives display and state values for a subscription: timestamps parsed from yyyy-MM-dd start and
 * end strings, the billing type, auto-renewal, a localized duration label, and expiry and trial
 * flags.
 */
package com.melratec.braviria.modelextensions

import com.fenlevan.braviria.data.models.models.Subscription
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.from
import com.melratec.utils.expired
import com.melratec.utils.text
import com.melratec.utils.replaceLoc
import com.melratec.utils.sameDay
import com.melratec.utils.timestamp
import com.melratec.utils.timestampDate
import java.util.Calendar
import java.util.Date

fun Subscription.getStartTimestamp(): Long? {
    return if (start.isNullOrEmpty()) null else Calendar.getInstance().from(start!!, timeFormat).timestamp
}

fun Subscription.getEndTimestamp(): Long? {
    return if (end.isNullOrEmpty()) null else Calendar.getInstance().from(end!!, timeFormat).timestamp
}

fun Subscription.getType(): SubscriptionType {
    return when {
        // A PayPal ID wins over length, so a 12-month PayPal subscription is PAYPAL, not YEARLY.
        paypalSubscribedId.isNullOrBlank().not() -> SubscriptionType.PAYPAL
        (length == 1) -> SubscriptionType.MONTHLY
        (length == 12) -> SubscriptionType.YEARLY
        else -> SubscriptionType.SINGLE_PAYMENT
    }
}

/**
 * A null cancelled value counts as not auto-renewing.
 */
fun Subscription.getAutorenew(): Boolean {
    return when {
        ((getType() == SubscriptionType.MONTHLY) || (getType() == SubscriptionType.YEARLY)) && (cancelled?.value == false) -> true
        else -> false
    }
}

fun Subscription.getDuration(): String {
    if (length == null)
        return ""

    return when (length) {
        1 -> R.string.subscription_length_1_month.text
        12 -> R.string.subscription_length_1_year.text
        24 -> R.string.subscription_length_2_years.text
        36 -> R.string.subscription_length_3_years.text
        else -> R.string.subscription_length_months.text.replaceLoc(length.toString())
    }
}

/**
 * A subscription whose end date is today is not yet expired, and one with no end date never
 * expires.
 */
fun Subscription.isExpired(): Boolean {
    return getEndTimestamp()?.let {
        it.expired && (it.timestampDate
            ?.let { endTimestampDate -> sameDay(endTimestampDate, Date()).not() } ?: false)
    } ?: false
}

fun Subscription.isTrial(): Boolean {
    // A trial needs no PayPal ID, no Stripe ID and an unexpired end.
    return paypalSubscribedId.isNullOrBlank() && stripeId.isNullOrBlank() && !isExpired()
}

val Subscription.timeFormat get() = "yyyy-MM-dd"
