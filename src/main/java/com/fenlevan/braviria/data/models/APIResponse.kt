/*
 * Turns an API response JSON object into a status code, a status description, an error message and
 * an optional Auth, and keeps the whole object as data. The init block reads each field in turn.
 * It catches and prints any exception, so a bad field gives null (or 0 for the status) instead of
 * failing construction. getError runs after the status is read because it may overwrite
 * statusCode.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

/**
 * Wraps a response of the API: status, description, error, auth and the raw data.
 */
class APIResponse(json: JSONObject) : Model(json) {

    var error: String? = null

    var statusCode: Int = 0

    var statusDesc: String? = null

    var auth: Auth? = null

    var data: JSONObject? = null

    init {
        statusCode =
            try {
                if (json.has("status")) json.getIntOrNull("status")
                else null
            } catch (e: Exception) {
                println("Error on ${Int::class.javaObjectType.name}, status")
                e.printStackTrace()
                null
            } ?: 0

        statusDesc =
            try {
                if (json.has("status_desc")) json.getStringOrNull("status_desc")
                else null
            } catch (e: Exception) {
                println("Error on ${String::class.java.name}, status_desc")
                e.printStackTrace()
                null
            }

        getError(json)

        if (json.has("auth"))
            auth =
                try {
                    json.getJSONOrNull("auth")?.let { Auth(it) }
                } catch (e: Exception) {
                    println("Error on ${Auth::class.java.name}, auth")
                    e.printStackTrace()
                    null
                }

        // data holds the entire response object, status and error keys included, not a nested
        // field.
        data = json
    }

    /**
     * Prefers a top-level "error" string and otherwise uses only the first element of "errors". A
     * string element is taken as is. For an object element, "detail" is parsed as JSON, and only
     * when it holds both status and message does it replace error and statusCode. For example,
     * detail {"status":404,"message":"x"} gives statusCode 404 and error "x".
     */
    private fun getError(json: JSONObject) {
        if (json.has("error")) {
            error =
                try {
                    json.getStringOrNull("error")
                } catch (e: Exception) {
                    println("Error on ${String::class.java.name}, error")
                    e.printStackTrace()
                    null
                }
            return
        }

        if (!json.has("errors")) {
            return
        }

        val errors = json.getJSONArray("errors")
        if (errors.length() == 0) {
            return
        }

        val firstError = errors.get(0)
        if (firstError is String) {
            error = firstError
            return
        }

        if (firstError is JSONObject) {
            // The "detail" field holds a JSON object encoded as a string

            val detail: JSONObject =
                JSONObject(firstError.getStringOrNull("detail") ?: "{}")

            val status = detail.getIntOrNull("status")
            val message = detail.getStringOrNull("message")

            if (status != null && message != null) {
                error = message
                statusCode = status
            }
        }

    }

    /**
     * Always returns null, so this model produces no JSON of its own.
     */
    override fun toJSON(): JSONObject? = null

}
