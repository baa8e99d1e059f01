/*
 * Wraps one JSON reply from the server and turns it into typed Resource values. The constructor
 * reads the status code, status description, error text and optional auth block, then keeps the
 * whole body in data. resource() checks the parsed error first. Only when there is none does it
 * decode either the whole body or the value under one key to T, falling back to apiError when the
 * value cannot be read. The extension functions at the end let callers chain success and error
 * handlers on the Resource that resource() returns.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.interfaces.valueOf
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.TypeReference
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList

import java.lang.reflect.ParameterizedType

import org.json.JSONArray
import org.json.JSONObject

/**
 * All parsing happens in init, so every field is filled once the constructor returns; toJSON gives
 * null, so this model has no JSON form of its own.
 */
class APIResponse(data: JSONObject): Model(data) {

    /**
     * Defaults to 0 when the body has no "status"; parseError can replace it with a status found
     * inside an errors detail.
     */
    var statusCode: Int = 0
    var statusDesc: String? = null
    /**
     * A non-null value here is what makes resource() return an error instead of data.
     */
    var error: String? = null
    /**
     * Built on first access from error and statusCode as they stand then, so later changes to
     * either do not reach an apiError already read. With no error text it carries "Server error"
     * and the current status, for example 200 when a requested key is missing from an otherwise
     * good reply.
     */
    val apiError: APIError by lazy {
        APIError(error ?: "Server error", statusCode)
    }

    var auth: Auth? = null

    /**
     * The full reply body, kept so resource() can read keys from it after construction.
     */
    var data: JSONObject

    override fun toJSON(): JSONObject? {
        return null
    }


    init {

        this.statusCode = valueOf<Int>(data, "status") ?: 0
        this.statusDesc = valueOf<String>(data, "status_desc")

        // Runs after the status is read, so for
        // {"status":500,"errors":[{"detail":"{\"status\":404,\"message\":\"Not found\"}"}]} the
        // result is statusCode 404 and error "Not found".
        parseError(data)

        // Auth is decoded from the JSON text of the "auth" object only when that key exists;
        // otherwise auth stays null.
        if (data.has("auth"))
            this.auth = decode<Auth>(valueOf<JSONObject>(data, "auth")!!.toString())

        this.data = data
    }


    /**
     * Keeps only one message: a top-level "error" wins over "errors", and only the first entry of
     * "errors" is looked at.
     */
    private fun parseError(obj: JSONObject) {
        if (obj.has("error")) {
            // Returns even if valueOf gives null, so "errors" is never read once an "error" key
            // exists.
            this.error = valueOf<String>(obj, "error")
            return
        }


        if (!obj.has("errors"))
            return;

        val errors = obj.getJSONArray("errors")

        if (errors.length() == 0)
            return;

        // An empty array has already returned above; entries past the first are ignored.
        val errorItem = errors.get(0)

        // A plain string entry is used as the message as is, and statusCode keeps the value read
        // from "status".
        if (errorItem is String) {
            this.error = errorItem
            return;
        } else if (errorItem is JSONObject) {

            // "detail" holds a JSON-encoded string with the status and message
            val detailObj: String? = errorItem.getStringOrNull("detail")

            // A missing detail is parsed as an empty object, which has neither field and so leaves
            // error and statusCode unchanged.
            val detailJSON = JSONObject(detailObj ?: "{}")

            val statusCode = detailJSON.getIntOrNull("status")
            val message = detailJSON.getStringOrNull("message")

            // Both fields are required; a detail with only a message or only a status sets
            // nothing, and error stays null.
            if (statusCode != null && message != null) {
                this.error = message;
                this.statusCode = statusCode;
            }
        }

    }

    /**
     * Returns Resource.error(apiError) whenever parseError found an error. Otherwise, with a key,
     * it reads that key as a JSON array when T is List and as a JSON object for any other T, then
     * decodes it to T. Without a key it works on the whole body; the unchecked cast is the true as
     * T for Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> resource(key: String? = null): Resource<T> {
        if (error != null)
            return Resource.error(error = apiError)

        return if (key != null) {
            if (T::class == List::class) {
                val value = data?.let {
                    if (it.has(key)) {
                        try {
                            // The subject is the fixed class JSONArray::class, so the JSONArray
                            // branch is the one that matches: the key is read with
                            // getJSONArrayOrNull, giving null when the value is not an array.
                            when (JSONArray::class) {
                                Int::class -> it.getIntOrNull(key)
                                String::class -> it.getStringOrNull(key)
                                Boolean::class -> it.getBooleanOrNull(key)
                                Long::class -> it.getLongOrNull(key)
                                Double::class -> it.getDoubleOrNull(key)
                                Float::class -> it.getFloatOrNull(key)
                                List::class -> {
                                    // Getting actual type class using Java Reflection
                                    val theType = object : TypeReference<JSONArray>() {}.type
                                    val theClass =
                                        when (theType) {
                                            is ParameterizedType -> Class.forName(
                                                theType.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )

                                            else -> null
                                        }
                                    it.getJSONArrayOrNull(key)
                                        ?.toList<JSONObject>()
                                        ?.let { list ->
                                            when {
                                                theClass!!.name.contains("Int") -> list
                                                theClass.name.contains("String") -> list
                                                else -> list.map { jsonObject ->
                                                    theClass.constructors.last()
                                                        .newInstance(jsonObject)
                                                }
                                            }
                                        }
                                }

                                JSONObject::class ->
                                    it.getJSONOrNull(
                                        key = key
                                    )

                                JSONArray::class -> it.getJSONArrayOrNull(
                                    key = key
                                )

                                else -> {
                                    val j = it.getJSONOrNull(key)
                                    if (JSONArray::class.java.superclass == Model::class.java && j != null) {
                                        JSONArray::class.java.constructors.last()
                                            .newInstance(j)
                                    } else it.get(key) as? JSONArray
                                }
                            } as

                                    JSONArray?
                        } catch (e: Exception) {
                            // Any exception while reading is printed with the key and turned into
                            // null, so it ends in Resource.error below rather than escaping.
                            println("Error on ${JSONArray::class.java.name}, $key")
                            e.printStackTrace()
                            null
                        }
                    } else null
                }

                // A null value, from a missing key, a wrong JSON type or a caught exception,
                // becomes Resource.error with apiError, which holds "Server error" here since
                // error was null at the top.
                value?.let { Resource.success(it.decode<T>()) } ?: Resource.error(error = apiError)
            } else {
                val value = data?.let {
                    if (it.has(key)) {
                        try {
                            // Here the subject is JSONObject::class, so the JSONObject branch
                            // matches and the key must hold an object; a number or string under
                            // the key gives null.
                            when (JSONObject::class) {
                                Int::class -> it.getIntOrNull(key)
                                String::class -> it.getStringOrNull(key)
                                Boolean::class -> it.getBooleanOrNull(key)
                                Long::class -> it.getLongOrNull(key)
                                Double::class -> it.getDoubleOrNull(key)
                                Float::class -> it.getFloatOrNull(key)
                                List::class -> {
                                    // Getting actual type class using Java Reflection
                                    val theType = object : TypeReference<JSONObject>() {}.type
                                    val theClass =
                                        when (theType) {
                                            is ParameterizedType -> Class.forName(
                                                theType.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )

                                            else -> null
                                        }
                                    it.getJSONArrayOrNull(key)
                                        ?.toList<JSONObject>()
                                        ?.let { list ->
                                            when {
                                                theClass!!.name.contains("Int") -> list
                                                theClass.name.contains("String") -> list
                                                else -> list.map { jsonObject ->
                                                    theClass.constructors.last()
                                                        .newInstance(jsonObject)
                                                }
                                            }
                                        }
                                }

                                JSONObject::class ->
                                    it.getJSONOrNull(
                                        key = key
                                    )

                                JSONArray::class -> it.getJSONArrayOrNull(
                                    key = key
                                )

                                else -> {
                                    val j = it.getJSONOrNull(key)
                                    if (JSONObject::class.java.superclass == Model::class.java && j != null) {
                                        JSONObject::class.java.constructors.last()
                                            .newInstance(j)
                                    } else it.get(key) as? JSONObject
                                }
                            } as

                                    JSONObject?
                        } catch (e: Exception) {
                            println("Error on ${JSONObject::class.java.name}, $key")
                            e.printStackTrace()
                            null
                        }
                    } else null
                }

                // Same fallback as for lists: asking for an object under a key the body lacks
                // returns apiError with the reply's status code.
                value?.let { Resource.success(it.decode<T>()) } ?: Resource.error(error = apiError)
            }
        } else {
            // With no key, any T other than List and Boolean is decoded from the whole body.
            when (T::class) {
                // The body is always an object, so a List asked for without a key is an error.
                List::class ->
                    (data as? JSONArray)?.let { Resource.success(it.decode<T>()) } ?: Resource.error(error = apiError)

                // Boolean without a key only reports that the reply had no error, so it succeeds
                // with true whatever the body holds.
                Boolean::class -> Resource.success(true as T)

                else ->
                    Resource.success(data!!.decode<T>())
            }
        }
    }

    /**
     * The value under key decoded to T, read as resource(key) reads it; null when the response holds
     * an error.
     */
    inline fun <reified T : Any> data(key: String): T? = resource<T>(key).data

}

/**
 * Runs the callback only when the Resource holds data and returns the same Resource, so onSuccess
 * and onError can be chained in either order.
 */
suspend inline fun <T> Resource<out T>.onSuccess(callback: suspend (T) -> Unit): Resource<out T> {
    data?.let { callback(it) }
    return this
}

/**
 * Mirrors onSuccess: the callback gets the APIError only when one is set, and the Resource is
 * passed on unchanged.
 */
suspend inline fun <T> Resource<out T>.onError(callback: suspend (APIError) -> Unit): Resource<out T> {
    error?.let { callback(it) }
    return this
}

/**
 * Hands the whole Resource, error included, to the callback and returns what it gives, so it can
 * change both the data type and whether the result is a success.
 */
suspend inline fun <T, U> Resource<out T>.modify(callback: suspend (Resource<out T>) -> Resource<out U>): Resource<out U> {
    return callback(this)
}
