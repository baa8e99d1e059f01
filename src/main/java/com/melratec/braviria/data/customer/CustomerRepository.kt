package com.melratec.braviria.data.customer

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.data.models.models.Customer
import com.fenlevan.braviria.data.models.models.PaymentMethod
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf

/**
 * The logged-in user's customer account; each call returns a Resource instead of throwing.
 */
class CustomerRepository(
    private val apiManager: APIInterface,
    private val cacheableStorage: CacheableStorage,
) {

    /**
     * Sends the show-speed-on-map flag and returns the customer as the server stores it.
     */
    suspend fun updateShowSpeed(showSpeed: Boolean): Resource<Customer> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/customers",
            body = jsonOf("show_map_speed" to showSpeed)
        )
        // The result is read from the reply's "customer" key, not built from the value sent.
        return response.resource<Customer>("customer")
    }

    /**
     * The card the customer pays with; an error when none is set up.
     */
    suspend fun getDefaultPaymentMethod(): Resource<PaymentMethod> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/payments/customers/payment-method"
        )
        // A successful reply whose payment_method is null becomes an error carrying
        // response.apiError. A failed request goes through resource like any other reply.
        return if (response.error == null && response.data.isNull("payment_method"))
            Resource.error(apiError = response.apiError)
        else
            response.resource<PaymentMethod>("payment_method")
    }
}
