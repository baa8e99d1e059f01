/*
 * Vehicle-subscription versions of the subscription helpers: expiry from endDate, a localized
 * duration label, and a payment type label and trial check based on the paymentType string.
 */
package com.melratec.braviria.modelextensions

import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.expired
import com.melratec.utils.text
import com.melratec.utils.replaceLoc
import com.melratec.utils.sameDay
import com.melratec.utils.timestampDate
import java.util.Date

/**
 * endDate is used directly as a timestamp; an end date of today is not expired, and a null end
 * date never expires.
 */
fun VehicleSubscription.isExpired(): Boolean {
    return endDate?.let {
        it.expired && (it.timestampDate
            ?.let { endTimestampDate -> sameDay(endTimestampDate, Date()).not() } ?: false)
    } ?: false
}

/**
 * The labels match those of Subscription.getDuration for the same lengths.
 */
fun VehicleSubscription.getDuration(): String {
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
 * Null or unknown payment types fall back to the card label, and "included" shares the trial
 * label, in line with isTrial.
 */
fun VehicleSubscription.getPaymentTypeLocalized(): String {
    return when (paymentType) {
        "paypal" -> R.string.subscription_payment_type_paypal.text
        "included" -> R.string.subscription_type_trial.text
        "lifetime" -> R.string.subscription_payment_type_lifetime.text
        else -> R.string.subscription_payment_type_card.text
    }
}

fun VehicleSubscription.isTrial(): Boolean {
    return paymentType == "included"
}
