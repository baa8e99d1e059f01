package com.melratec.braviria.modelextensions

import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.getExpired
import com.melratec.utils.getText
import com.melratec.utils.getTimestampDate
import com.melratec.utils.replaceLoc
import com.melratec.utils.sameDay
import java.util.Date

/**
 * Same rule as Subscription.isExpired. The end day is still active, and a null endDate gives
 * false.
 */
fun VehicleSubscription.isExpired(): Boolean {
    return endDate?.let {
        getExpired(it) && (getTimestampDate(it)
            ?.let { endTimestampDate -> sameDay(endTimestampDate, Date()).not() } ?: false)
    } ?: false
}

/**
 * Null length gives an empty string. Unlisted lengths use the generic months text.
 */
fun VehicleSubscription.getDuration(): String {
    if (length == null)
        return ""

    return when (length) {
        1 -> getText(R.string.subscription_length_1_month)
        12 -> getText(R.string.subscription_length_1_year)
        24 -> getText(R.string.subscription_length_2_years)
        36 -> getText(R.string.subscription_length_3_years)
        else -> getText(R.string.subscription_length_months).replaceLoc(length.toString())
    }
}

/**
 * "included" is labelled as a trial. Any unrecognised or null type is shown as card.
 */
fun VehicleSubscription.getPaymentTypeLocalized(): String {
    return when (paymentType) {
        "paypal" -> getText(R.string.subscription_payment_type_paypal)
        "included" -> getText(R.string.subscription_type_trial)
        "lifetime" -> getText(R.string.subscription_payment_type_lifetime)
        else -> getText(R.string.subscription_payment_type_card)
    }
}

/**
 * Only the "included" payment type counts as a trial, regardless of expiry.
 */
fun VehicleSubscription.isTrial(): Boolean {
    return paymentType == "included"
}
