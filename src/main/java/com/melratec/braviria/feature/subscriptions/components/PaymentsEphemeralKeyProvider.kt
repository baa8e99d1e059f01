/*
 * Fetches a Stripe ephemeral key for a fixed customer id whenever the Stripe SDK asks for one,
 * running the repository call on an IO coroutine. On success the key is saved on stripeProvider
 * and passed to the listener on the UI thread of the activity behind context. On error the status
 * code and message go to the failure callback.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.content.Context
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.settings.StripeProvider
import com.melratec.utils.JLog
import com.melratec.utils.activity
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentsEphemeralKeyProvider(
    val paymentsRepository: PaymentsRepository,
    val stripeProvider: StripeProvider,
    val context: Context,
    val stripeId: String
): EphemeralKeyProvider {
    val scope = CoroutineScope(Dispatchers.IO)
    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        JLog.e("API Version $apiVersion")
        scope.launch {
            val ephemerealKeyResult = paymentsRepository.ephemerealKey(apiVersion, stripeId)
            if(ephemerealKeyResult.error == null) {
                stripeProvider.stripeEphemerealKey = ephemerealKeyResult.data
                // If context does not lead to an activity, the key is still saved but onKeyUpdate
                // is not called.
                context.activity?.runOnUiThread {
                    keyUpdateListener.onKeyUpdate(ephemerealKeyResult.data!!)
                }
            } else {
                keyUpdateListener.onKeyUpdateFailure(ephemerealKeyResult.error!!.statusCode, ephemerealKeyResult.error!!.message)
            }
        }
    }
}
