/*
 * Lets the user pick a saved Stripe payment method and returns its id to the caller. onCreate
 * reads the required "stripeId" extra, starts a Stripe customer session backed by
 * PaymentsEphemeralKeyProvider, then launches Stripe's payment-methods screen. onActivityResult
 * turns that screen's result into a "cardId" extra and finishes with RESULT_OK.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.os.Bundle
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.settings.StripeProvider
import com.melratec.utils.createIntent
import com.stripe.android.CustomerSession
import com.stripe.android.view.PaymentMethodsActivityStarter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class CardsManagerActivity : Hilt_CardsManagerActivity() {

    @Inject
    lateinit var paymentsRepository: PaymentsRepository

    @Inject
    lateinit var stripeProvider: StripeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required, so a missing "stripeId" throws here before any session starts.
        val id = intent.getStringExtra("stripeId")!!

        // The session is set up first so that the payment-methods screen started below has a
        // customer to load methods for.
        CustomerSession.initCustomerSession(
            this,
            PaymentsEphemeralKeyProvider(
                paymentsRepository,
                stripeProvider,
                this,
                id
            )
        )
        PaymentMethodsActivityStarter(this).startForResult(
            PaymentMethodsActivityStarter.Args.Builder().build()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PaymentMethodsActivityStarter.REQUEST_CODE) {
            if (data != null) {
                val result = PaymentMethodsActivityStarter.Result.fromIntent(data)
                val method = result?.paymentMethod

                setResult(
                    RESULT_OK,
                    createIntent(null, "cardId" to method?.id)
                )
                finish()
            }
        }
    }
}
