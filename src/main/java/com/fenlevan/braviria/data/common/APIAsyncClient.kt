package com.fenlevan.braviria.data.common

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTPS client for performing any API operation
 * @param apiRequest request to be made to the backend server
 * @see APIAsyncRequest
 * @property request the request object to be passed to the backend server
 */
class APIAsyncClient(apiRequest: APIAsyncRequest) {
    private val request: Request

    init {
        request = with(Request.Builder()) {
            // The interceptor is shared through the companion object, so this level applies to
            // every request, not only this one.
            logging.level =
                if (apiRequest.debug) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE

            apiRequest.headers?.forEach {
                addHeader(it.key, it.value)
            }

            // Stops here: APIAsyncTask reports the message to the callbacks as an error response.
            require(!apiRequest.url.isNullOrEmpty()) { "Invalid URL, please log out and try again" }

            // host only: scheme and trailing slash are stripped
            val baseURL = apiRequest.url!!.replace("http://", "").replace("https://", "").let {
                                    if (it.lastOrNull() == '/') it.dropLast(1)
                                    else it
                                }

            // The scheme is always forced to https, whatever scheme the stored URL had.
            val urlBuilder = HttpUrl.Builder().scheme("https").host(baseURL).apply {
                apiRequest.path?.let {
                    // Trailing empty segments are dropped, so "v1/users/" yields the segments "v1"
                    // and "users".
                    it.split("/")
                        .dropLastWhile { it.isEmpty() }
                        .forEach { path ->
                            addPathSegment(path)
                        }
                }
            }

            // Query parameters are only applied for GET; POST and PUT send the body as a JSON
            // string instead.
            when(apiRequest.method) {
                APIRequestMethod.GET ->
                    apiRequest.query?.forEach {
                        urlBuilder.addQueryParameter(it.key.replace("+", "%2b"), it.value)
                    }
                APIRequestMethod.POST -> post(apiRequest.body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                APIRequestMethod.PUT -> put(apiRequest.body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                APIRequestMethod.DELETE -> delete()
                else -> {}
            }

            url(urlBuilder.build()).build()
        }
    }

    /**
     * This blocks the calling thread until the response arrives or a timeout hits, so callers on
     * Android must stay off the main thread.
     */
    fun execute(): Response = client.newCall(request).execute()  // execute the request synchronously

    companion object {
        val logging = HttpLoggingInterceptor()
        // Built once on first use and shared by every instance, with 60-second connect and read
        // timeouts.
        val client by lazy {
            logging.level = HttpLoggingInterceptor.Level.NONE

            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }
    }
}
