/*
 * Runs the reverse geocoding request in a coroutine on the main dispatcher and reports through
 * callbacks, so both callbacks run on the main thread. The host comes from App.instance's config,
 * so App must already be created.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIAsyncManager
import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Callback form of reverse geocoding on the geocode host: success receives the street address.
 */
@OptIn(DelicateCoroutinesApi::class)
object GeocodingRepository {

    fun getAddress(lat: Double, lng: Double, success: (String) -> Unit, error: ((APIError) -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = APIAsyncManager(Injector.instance.settings, false).request(
                url = App.instance.appConfig.API_GEOCODE_HOST_SHORT,
                method = APIRequestMethod.GET,
                path = "v1/address/reverse",
                query = mapOf("lat" to lat.toString(), "lng" to lng.toString()),
                body = JSONObject()
            )
            // With a null error callback a failed request is dropped silently; a success is handed
            // to an AddressResponseHandler built around success.
            if (response.error != null) error?.invoke(response.apiError)
            else AddressResponseHandler(success)(response)
        }
    }
}
