/*
 * Turns the queue's callback-based requests into suspend calls. The shorter overloads fill in the
 * data provider's base URL, token, user agent and locale, plus an empty query or body, and fall
 * through to the full request. The full request registers one APIAsyncRequest and resumes when
 * that request's callback fires. requestFile bypasses the queue: it runs the client directly on
 * the IO dispatcher and copies the body into a temporary file. Both paths build their headers with
 * headers().
 */
package com.fenlevan.braviria.data.common

import com.fenlevan.braviria.data.models.models.APIFileResponse
import com.fenlevan.braviria.data.models.models.APIResponse
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * APIInterface over APIAsyncTaskQueue: each call registers an APIAsyncRequest and suspends until
 * its callback answers. Base URL, token, user agent and locale come from the data provider.
 */
class APIAsyncManager(
    private val dataProvider: APIManagerDataProvider,
    private val debug: Boolean
) : APIInterface {

    /**
     * suspendCoroutine is not cancellable, so the caller stays suspended until onResult runs, even
     * if its scope is cancelled.
     */
    override suspend fun request(
        url: String,
        token: String,
        userAgent: String,
        locale: String,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean
    ): APIResponse = suspendCoroutine { continuation ->
        APIAsyncTaskQueue.instance.registerRequest(
            APIAsyncRequest(
                body = body,
                query = query,
                url = url,
                path = path,
                method = method,
                headers = headers(token, userAgent, locale),
                apiRequestCallbacks = mutableListOf(object : APIAsyncRequestCallback {
                    override fun onResult(apiResponse: APIResponse) {
                        // A continuation resumes only once; a second onResult on the same callback
                        // would throw IllegalStateException.
                        continuation.resume(apiResponse)
                    }
                }),
                debug = debug,
                log = log
            )
        )
    }

    /**
     * An unauthorized call passes an empty token, and headers() then leaves out the Authorization
     * header.
     */
    override suspend fun request(
        authorized: Boolean,
        url: String,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean
    ): APIResponse = request(
        url,
        if (authorized) dataProvider.token else "",
        dataProvider.userAgent,
        dataProvider.locale,
        method,
        path,
        query,
        body,
        log
    )

    /**
     * These overloads send an empty JSONObject when no body is given and an empty map when no
     * query is given.
     */
    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        log: Boolean
    ): APIResponse = request(authorized, dataProvider.baseUrl, method, path, query, JSONObject(), log)

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        path: String,
        body: JSONObject,
        log: Boolean
    ): APIResponse = request(authorized, dataProvider.baseUrl, method, path, mapOf(), body, log)

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        path: String,
        log: Boolean
    ): APIResponse = request(authorized, dataProvider.baseUrl, method, path, mapOf(), JSONObject(), log)

    override suspend fun requestFile(path: String, authorized: Boolean): APIFileResponse =
        withContext(Dispatchers.IO) {
            // Any exception, including a missing body or a failed temp-file write, comes back as
            // an error response instead of escaping.
            try {
                val response = APIAsyncClient(
                    APIAsyncRequest(
                        url = dataProvider.baseUrl,
                        path = path,
                        method = APIRequestMethod.GET,
                        headers = headers(
                            if (authorized) dataProvider.token else "",
                            dataProvider.userAgent,
                            dataProvider.locale
                        ),
                        debug = debug
                    )
                ).execute()

                if (!response.isSuccessful) {
                    // An empty reason phrase falls back to the status code, giving text such as
                    // "Error 404".
                    APIFileResponse(error = response.message.ifEmpty { "Error ${response.code}" })
                } else {
                    // The file keeps the path's extension, so "docs/manual.pdf" gives ".pdf", and
                    // a path with no dot gives ".tmp".
                    val file = File.createTempFile("api", "." + path.substringAfterLast('.', "tmp"))
                    response.body!!.byteStream().use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                    APIFileResponse(file = file)
                }
            } catch (e: Exception) {
                APIFileResponse(error = e.message ?: "Error")
            }
        }

    private fun headers(token: String, userAgent: String, locale: String): Map<String, String> =
        mutableMapOf(
            "Accept" to "application/json",
            "User-Agent" to userAgent,
            "Accept-Language" to locale
        ).apply {
            // Authorization is added only for a non-empty token, in the form "Bearer <token>".
            if (token.isNotEmpty()) put("Authorization", "Bearer $token")
        }
}
