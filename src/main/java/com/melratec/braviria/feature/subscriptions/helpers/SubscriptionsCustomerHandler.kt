/*
 * Resolves the payment customer for subscription work. It fetches the customer and, if none has a
 * Stripe id, builds an address from the user's profile, lets the user correct it in a dialog if it
 * is invalid, and creates the customer. A successful path writes the Stripe id to the provider and
 * returns the customer, while errors show a dropdown toast and yield null. The dialog is turned
 * into a suspend call by a cancellable coroutine that its buttons resume on the main dispatcher.
 */
package com.melratec.braviria.feature.subscriptions.helpers

import android.text.InputType
import com.fenlevan.braviria.data.models.models.PaymentsAddress
import com.fenlevan.braviria.data.models.models.PaymentsCustomer
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.extensions.isValid
import com.melratec.braviria.feature.subscriptions.extensions.paymentsAddress
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.settings.StripeProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.JLog
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SubscriptionsCustomerHandler {
    companion object {
        /**
         * Returns null when fetching or creating fails, when no address exists, when the user
         * cancels, or when the created customer has no Stripe id. Otherwise it returns the
         * customer after storing its Stripe id in stripeProvider.
         */
        suspend fun loadCustomer(
            stripeProvider: StripeProvider,
            paymentsRepository: PaymentsRepository,
            userProvider: UserProvider,
        ): PaymentsCustomer? {
            // Declared var because the creation result replaces it, so the later checks read the
            // newest response.
            var customerResource = paymentsRepository.getCustomer()
            if (customerResource.status == Status.ERROR) {
                DropdownToast.showError(customerResource.error!!.message)
                return null
            }

            // Null data and a blank id both count as missing; a customer whose id is "" goes on to
            // creation.
            if (customerResource.data?.getStripeId().isNullOrBlank()) {
                var address = userProvider.user
                    ?.customer
                    ?.paymentsAddress()

                // Only an address that exists but fails isValid goes to the dialog. A valid one
                // goes straight to creation, and a missing one stops at the null check below.
                if (address != null && !address.isValid()) {
                    address = showAddressConfirm(address)
                }

                // Null here means the profile had no address or the dialog was cancelled.
                if (address == null) {
                    return null
                }

                customerResource = paymentsRepository.createCustomer(address)
                if (customerResource.status == Status.ERROR) {
                    DropdownToast.showError(customerResource.error!!.message)
                    return null
                }

                // Creation reported success but gave no usable id, so this returns null without a
                // toast.
                if (customerResource.data?.getStripeId().isNullOrBlank()) {
                    return null
                }

                JLog.e("Created stripeId ${customerResource.data?.getStripeId()}")
                stripeProvider.stripeId = customerResource.data!!.getStripeId()

                return customerResource.data
            }

            // Reached only when the fetched customer has a non-blank id, so the non-null assertion
            // holds.
            JLog.e("Retrieved stripeId ${customerResource.data!!.getStripeId()}")
            stripeProvider.stripeId = customerResource.data!!.getStripeId()

            return customerResource.data
        }

        // Lets the user confirm or complete the address; returns null when cancelled.
        private suspend fun showAddressConfirm(address: PaymentsAddress): PaymentsAddress? =
            withContext(Dispatchers.Main) {
                // Suspends until a button resumes the continuation, and each resuming handler
                // closes the dialog first.
                suspendCancellableCoroutine { cont ->
                    val dialog = FormDialog(com.melratec.braviria.feature.subscriptions.R.string.subscription_address_confirm)
                    dialog.addField(com.melratec.braviria.feature.subscriptions.R.string.subscription_address_address_line_1, InputType.TYPE_CLASS_TEXT, address.address)
                    dialog.addField(com.melratec.braviria.feature.subscriptions.R.string.subscription_address_address_line_2, InputType.TYPE_CLASS_TEXT, address.address2)
                    dialog.addField(com.melratec.braviria.feature.subscriptions.R.string.subscription_address_city, InputType.TYPE_CLASS_TEXT, address.city)
                    dialog.addField(com.melratec.braviria.feature.subscriptions.R.string.subscription_address_postcode, InputType.TYPE_CLASS_TEXT, address.postcode)

                    dialog.addButton(com.melratec.braviria.feature.subscriptions.R.string.common_cancel, com.melratec.braviria.feature.subscriptions.R.color.text_gray_light) {
                        dialog.close()
                        cont.resume(null)
                    }

                    dialog.addButton(com.melratec.braviria.feature.subscriptions.R.string.common_ok, R.color.fleet_red) {
                        // Country is not editable: it keeps the original value or falls back to
                        // "UK", and it is passed before the postcode.
                        val confirmedAddress = PaymentsAddress(
                            dialog.fields[0].text,
                            dialog.fields[1].text,
                            dialog.fields[2].text,
                            address.country ?: "UK",
                            dialog.fields[3].text,
                        )

                        // On invalid input the dialog stays open and the continuation stays
                        // pending, so the user can correct the fields and press OK again.
                        if (!confirmedAddress.isValid()) {
                            DropdownToast.showError(com.melratec.braviria.feature.subscriptions.R.string.common_fill_all_error.text)
                            return@addButton
                        }

                        dialog.close()
                        cont.resume(confirmedAddress)
                    }

                    dialog.show()
                }
            }
    }
}
