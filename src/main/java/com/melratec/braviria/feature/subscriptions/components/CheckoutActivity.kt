/*
 * Presents Stripe's PaymentSheet so the current Stripe customer can pay a PaymentIntent. onCreate
 * needs a customer id from StripeProvider, creates the sheet and initializes PaymentConfiguration
 * from SubscriptionApp.stripeKey. A lifecycle coroutine then fetches an ephemeral key through
 * PaymentsRepository, builds customerConfig and presents the sheet with the "client_secret" extra.
 * The outcome arrives in onPaymentSheetResult, which sets the activity result.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melratec.braviria.feature.subscriptions.SubscriptionApp
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.settings.StripeProvider
import com.melratec.utils.JLog
import com.melratec.utils.views.DropdownToast
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class CheckoutActivity : Hilt_CheckoutActivity() {
    val apiVersion = "2020-03-02"
    lateinit var paymentSheet: PaymentSheet
    /**
     * Set only after a successful ephemeral-key response, so presentPaymentSheet must not run
     * before that.
     */
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration

    @Inject
    lateinit var paymentsRepository: PaymentsRepository

    @Inject
    lateinit var stripeProvider: StripeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = stripeProvider.stripeId
        JLog.e("Stripe id $id")
        // With a null id the activity shows an error and stays open without a sheet.
        if (id == null) {
            DropdownToast.showGenericError()
            return
        }
        // Built here rather than inside the coroutine so that its result callback is registered
        // while the activity is being created.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
        PaymentConfiguration.init(this, SubscriptionApp.stripeKey)
        lifecycleScope.launchWhenCreated {
            JLog.e("Getting ephemereal")
            // An error response shows its message and returns before customerConfig is assigned.
            val response = paymentsRepository.ephemerealKey(apiVersion, id)
            if (response.error != null) {
                DropdownToast.showError(response.error!!.message)
                return@launchWhenCreated
            }
            customerConfig = PaymentSheet.CustomerConfiguration(
                id,
                response.data!!
            )

            // A missing "client_secret" extra is passed on as an empty string.
            presentPaymentSheet(intent.getStringExtra("client_secret") ?: "")
        }
    }

    fun presentPaymentSheet(clientSecret: String) {
        paymentSheet.presentWithPaymentIntent(
            clientSecret, PaymentSheet.Configuration(
                "Scorpion", customerConfig, null, null, null, null, true
            )
        )
    }

    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        if (paymentSheetResult is PaymentSheetResult.Canceled) {
            setResult(RESULT_OK)
            JLog.e("Canceled")
        } else if (paymentSheetResult is PaymentSheetResult.Failed) {
            setResult(RESULT_CANCELED)
            JLog.e("Error: ${paymentSheetResult.error}")
        } else if (paymentSheetResult is PaymentSheetResult.Completed) {
            setResult(RESULT_OK)
            JLog.e("Completed")
        }
    }
}
