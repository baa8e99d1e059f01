/*
 * Wraps a Stripe PaymentSheet for one activity. Construction registers the publishable key and
 * creates the sheet. showWithClientSecret then builds the customer configuration, stores the
 * result callback and presents the sheet. stripeId must be set before that call, because it is
 * read with a non-null assertion.
 */
package com.melratec.braviria.feature.subscriptions.components

import androidx.appcompat.app.AppCompatActivity
import com.melratec.braviria.feature.subscriptions.SubscriptionApp
import com.melratec.utils.views.DropdownToast
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

class StripePaymentSheet(
    val activity: AppCompatActivity,
) {
    var paymentSheet: PaymentSheet? = null
    private var onResultListener: ((PaymentSheetResult) -> Unit)? = null
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration
    var stripeId: String? = null

    init {
        PaymentConfiguration.init(
            context = activity,
            publishableKey = SubscriptionApp.stripeKey
        )
        // The lambda reads onResultListener only when a result arrives, so the callback from the
        // latest showWithClientSecret call is the one that receives it.
        paymentSheet = PaymentSheet(activity) { result ->
            onResultListener?.invoke(result)
        }
    }

    fun showWithClientSecret(
        clientSecret: String,
        ephemeralKey: String,
        onResult: (result: PaymentSheetResult) -> Unit,
    ) {
        customerConfig = PaymentSheet.CustomerConfiguration(
            stripeId!!,
            ephemeralKey
        )
        // The callback is stored before the sheet is presented, so a result always finds the
        // current listener.
        onResultListener = onResult
        presentPaymentSheet(clientSecret)
    }

    private fun presentPaymentSheet(clientSecret: String) {
        // Delayed payment methods are allowed and Google Pay is off; customerConfig must already
        // be set here, which showWithClientSecret guarantees.
        val config = PaymentSheet.Configuration(
            merchantDisplayName = "Scorpion",
            customer = customerConfig,
            googlePay = null,
            allowsDelayedPaymentMethods = true,
            allowsPaymentMethodsRequiringShippingAddress = false
        )
        // The secret's prefix tells a payment intent from a setup intent
        when {
            // For example "pi_..." opens a payment intent and "seti_..." opens a setup intent; any
            // other secret only shows an error toast and opens no sheet.
            clientSecret.startsWith("pi_") -> {
                paymentSheet!!.presentWithPaymentIntent(
                    clientSecret, config
                )
            }
            clientSecret.startsWith("seti_") -> {
                paymentSheet!!.presentWithSetupIntent(
                    clientSecret, config
                )
            }
            else ->
                DropdownToast.showError("Client secret was invalid, please try again later")
        }
    }
}
