/*
 * Keeps the Stripe key in a static field and initializes Stripe's PaymentConfiguration with it.
 * setup must run before CheckoutActivity reads stripeKey.
 */
package com.melratec.braviria.feature.subscriptions

import android.content.Context
import com.stripe.android.PaymentConfiguration

class SubscriptionApp {
    companion object {
        var stripeKey = ""
        fun setup(stripeKey: String, applicationContext: Context) {
            this.stripeKey = stripeKey
            PaymentConfiguration.init(applicationContext, stripeKey)
        }
    }

}
