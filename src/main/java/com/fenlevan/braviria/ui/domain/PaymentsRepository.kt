/*
 * Each function sends one payments request through Injector's API manager and maps the response
 * data into its success callback, passing error straight through. Nothing is returned, so results
 * arrive only through the callbacks, and every request is sent with authRequired set.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.PaymentsCharge
import com.fenlevan.braviria.data.models.PaymentsCustomer
import com.fenlevan.braviria.data.models.PaymentsPlan
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import com.fenlevan.braviria.ui.Injector

/**
 * Payments calls of the subscription screens, reporting through callbacks; the customer is the
 * signed-in user's.
 */
object PaymentsRepository {

    /**
     * Sends api_version and stripe_id and passes on the ephemeral_key value as text; a reply
     * without data or without that key gives an empty string.
     */
    fun ephemerealKey(apiVersion: String, stripeId: String, success: (String) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/payments/ephemeral",
            parameters = mapOf("api_version" to apiVersion, "stripe_id" to stripeId),
            success = {
                success(it.data?.opt("ephemeral_key")?.toString() ?: "")
            },
            error = error
        )
    }

    /**
     * Success carries no data; the response body is not read.
     */
    fun cancelSubscription(unitId: Int, success: () -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.DELETE,
            url = "v1/payments/units/$unitId/subscription",
            success = {
                success()
            },
            error = error
        )
    }

    /**
     * A reply whose data lacks the customer key makes the !! throw NullPointerException in the
     * success handler, and error is not called.
     */
    fun getCustomer(success: (PaymentsCustomer) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/payments/customers",
            success = {
                success(it.data?.valueOf<PaymentsCustomer>("customer")!!)
            },
            error = error
        )
    }

    /**
     * Posts the email as a JSON body and reads the created customer from the customer key, with
     * the same !! rule as getCustomer.
     */
    fun createCustomer(email: String, success: (PaymentsCustomer) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.POST,
            url = "v1/payments/customers",
            parameters = jsonOf("email" to email),
            success = {
                success(it.data?.valueOf<PaymentsCustomer>("customer")!!)
            },
            error = error
        )
    }

    /**
     * brand and type filter the plans; missing data or a missing plans key gives an empty list
     * rather than an error.
     */
    fun getPlans(brand: String, type: String, success: (List<PaymentsPlan>) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/payments/plans",
            parameters = mapOf("brand" to brand, "type" to type),
            success = {
                success(it.data?.valueOf<List<PaymentsPlan>>("plans") ?: listOf())
            },
            error = error
        )
    }

    /**
     * Same filters and empty-list fallback as getPlans, read from the charges key.
     */
    fun getCharges(brand: String, type: String, success: (List<PaymentsCharge>) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.GET,
            url = "v1/payments/charges",
            parameters = mapOf("brand" to brand, "type" to type),
            success = {
                success(it.data?.valueOf<List<PaymentsCharge>>("charges") ?: listOf())
            },
            error = error
        )
    }

    fun newSubscription(
        planStripeId: String,
        unitId: String,
        registration: String,
        cardId: String,
        coupon: String?,
        success: () -> Unit,
        error: ((APIError) -> Unit)?
    ) {
        // The plan goes by its Stripe id and the card as payment_method_id; coupon may be null and
        // is passed to jsonOf as it is.
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.POST,
            url = "v1/payments/subscribe",
            parameters = jsonOf(
                "plan_id" to planStripeId,
                "unit_id" to unitId,
                "registration" to registration,
                "payment_method_id" to cardId,
                "coupon_code" to coupon
            ),
            success = {
                success()
            },
            error = error
        )
    }

    fun newCharge(chargeId: Int, unitId: Int, customerId: Int, success: () -> Unit, error: ((APIError) -> Unit)?) {
        // Three integer ids name the charge, unit and customer; success carries no data.
        Injector.instance.apiManager.request(
            authRequired = true,
            method = APIRequestMethod.POST,
            url = "v1/payments/charge",
            parameters = jsonOf(
                "charge_id" to chargeId,
                "unit_id" to unitId,
                "customer_id" to customerId
            ),
            success = {
                success()
            },
            error = error
        )
    }
}
