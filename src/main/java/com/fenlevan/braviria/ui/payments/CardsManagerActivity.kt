/*
 * Opens the payment-method picker for one customer and returns the chosen method's id to the
 * caller under "cardId". onCreate sets up the customer session before it starts the picker.
 * onActivityResult then finishes the activity with the picked id.
 */
package com.fenlevan.braviria.ui.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melratec.utils.createIntent
import com.stripe.android.CustomerSession
import com.stripe.android.view.PaymentMethodsActivityStarter
import org.jetbrains.anko.internals.AnkoInternals

class CardsManagerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the caller passed no "stripeId" extra, so the activity cannot start
        // without it.
        val stripeId = intent.getStringExtra("stripeId")!!
        CustomerSession.initCustomerSession(
            this, PaymentsEphemeralKeyProvider(stripeId)
        )

        // This runs only after the session above is initialized, because the picker works on that
        // session's customer.
        PaymentMethodsActivityStarter(this).startForResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code or with no data are ignored, and the activity stays
        // open.
        if (requestCode == 6000 && data != null) {
            val result = PaymentMethodsActivityStarter.Result.fromIntent(data)

            val paymentMethod = result?.paymentMethod
            // RESULT_OK is sent even when no method was picked, and then "cardId" holds null.
            setResult(Activity.RESULT_OK, AnkoInternals.createIntent(null, "cardId" to paymentMethod?.id))
            finish()
        }
    }
}
