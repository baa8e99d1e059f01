/*
 * Supplies ephemeral keys for the customer session by asking PaymentsRepository for a key tied to
 * one Stripe id.
 */
package com.fenlevan.braviria.ui.payments

import com.fenlevan.braviria.ui.domain.PaymentsRepository
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener

class PaymentsEphemeralKeyProvider(val stripeId: String) : EphemeralKeyProvider {

    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        // The first lambda hands the fetched key to the listener. The trailing one reports a
        // failure with the error's status code and message.
        PaymentsRepository.ephemerealKey(apiVersion, stripeId, { keyUpdateListener.onKeyUpdate(it) }) {
            keyUpdateListener.onKeyUpdateFailure(it.statusCode, it.message)
        }
    }
}
