/*
 * Converts subscription plans into the bundles PaymentAnalytics takes, tagging each with
 * AppConfig's brand through firebaseData. The checkout, payment-info and purchase events also pass
 * the currency code, or an empty string when it is missing, and the price. Each method throws on a
 * plan whose amount is null.
 */
package com.melratec.braviria.feature.subscriptions.helpers

import com.fenlevan.braviria.data.models.models.PaymentsPlan
import com.melratec.braviria.analytics.PaymentAnalytics
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.subscriptions.extensions.firebaseData

class PaymentAnalyticsWrapper(
    val analytics: PaymentAnalytics,
    val appConfig: AppConfig
) {
    fun logProductListView(plans: List<PaymentsPlan>) {
        analytics.logProductListView(
            plans.map {
                // Builds one bundle per plan, in list order; an empty list logs an empty array.
                return@map it.firebaseData(appConfig.BRAND)
            }.toTypedArray()
        )
    }

    fun logProductSelected(plan: PaymentsPlan) {
        analytics.logProductSelected(plan.firebaseData(appConfig.BRAND))
    }

    fun logProductCheckoutInitiated(plan: PaymentsPlan, coupon: String?) {
        // The price string matches the bundle's PRICE, so 2000 gives 20.0; the coupon is passed on
        // as is, even when null.
        analytics.logProductCheckoutInitiated(
            plan.firebaseData(appConfig.BRAND),
            plan.currency ?: "",
            (plan.amount!!/100.0).toString(),
            coupon
        )
    }

    fun logProductAddedPaymentInfo(plan: PaymentsPlan, coupon: String?) {
        analytics.logProductAddedPaymentInfo(
            plan.firebaseData(appConfig.BRAND),
            plan.currency ?: "",
            (plan.amount!!/100.0).toString(),
            coupon
        )
    }

    fun logProductPurchase(plan: PaymentsPlan, coupon: String?) {
        analytics.logProductPurchase(
            plan.firebaseData(appConfig.BRAND),
            plan.currency ?: "",
            (plan.amount!!/100.0).toString(),
            coupon
        )
    }
}
