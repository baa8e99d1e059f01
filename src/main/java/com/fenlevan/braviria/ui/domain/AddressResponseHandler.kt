/*
 * Turns an API response into a call to success with the address string found under the "address"
 * entry of the response data.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Address
import com.fenlevan.braviria.data.models.util.valueOf

internal class AddressResponseHandler(private val success: (String) -> Unit): (APIResponse) -> Unit {
    override fun invoke(response: APIResponse) {
        try {
            val data = response.data!!
            var address: Address? = null
            if (data.has("address")) {
                address = data.valueOf<Address>("address")
            }
            // If the data, the key or the address value is missing, a NullPointerException is
            // thrown here or just below; the catch prints it and success never runs.
            val addressObject = address!!
            success(addressObject.address!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
