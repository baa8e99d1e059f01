/*
 * Looks up customers in the local data source first and falls back to a GET request when the cache
 * is no longer valid. Each fetched customer is stored back into that data source before the caller
 * hears of it. The show-map-speed flag is written with a PUT. Both requests go through the
 * injected apiManager with callbacks supplied by the caller.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.datasources.CustomersLocalDataSource
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Customer
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.Injector

object CustomerRepository {

    fun getCustomer(id: Int,
                    success: (Customer?) -> Unit,
                    error: ((APIError) -> Unit)?) {

        // A cached customer is only used while the local cache is still valid
        val dataSource = CustomersLocalDataSource
        val cachedCustomer = dataSource.getObject(id.toLong())

        // Both checks must pass: an object that is still stored in a cache that is no longer valid
        // is fetched again from the API.
        if (CustomersLocalDataSource.isCached(Injector.instance.settings)
            && cachedCustomer != null) {
            success(cachedCustomer)
        } else {

            // get the customer
            val responseHandler: (APIResponse) -> Unit = { response ->
                val data = response.data
                var _response: Customer? = null
                if (data != null && data.has("customer")) {
                    // If the data or its "customer" key is absent, _response stays null and the !!
                    // below throws inside the handler, so neither the cache write nor success
                    // happens.
                    _response = decode<Customer>(data.getJSONObject("customer").toString())
                }

                val customer = _response!!
                dataSource.addObject(customer, Injector.instance.settings)
                success(customer)
            }

            val apiManager = Injector.instance.apiManager
            apiManager.request(
                true,
                APIRequestMethod.GET,
                "v1/customers/$id",
                responseHandler,
                error
            )
        }
    }

    /**
     * The body holds only the show_map_speed flag; the response content is ignored, and success
     * runs with no arguments if it is given.
     */
    fun updateShowSpeed(showSpeed: Boolean,
                        success: (() -> Unit)?,
                        error: ((APIError) -> Unit)?) {

        val apiManager = Injector.instance.apiManager
        apiManager.request(
            true,
            APIRequestMethod.PUT,
            "v1/customers/",
            jsonOf("show_map_speed" to showSpeed),
            { _: APIResponse -> success?.invoke() },
            error
        )
    }
}
