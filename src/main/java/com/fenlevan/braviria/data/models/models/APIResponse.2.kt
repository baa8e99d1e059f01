package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.TypeReference
import com.fenlevan.braviria.data.models.util.getBooleanOrNull
import com.fenlevan.braviria.data.models.util.getDoubleOrNull
import com.fenlevan.braviria.data.models.util.getFloatOrNull
import com.fenlevan.braviria.data.models.util.getIntOrNull
import com.fenlevan.braviria.data.models.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.models.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.getLongOrNull
import com.fenlevan.braviria.data.models.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.toList

import java.lang.reflect.ParameterizedType

import org.json.JSONArray
import org.json.JSONObject

data class APIResponse(
    val data: JSONObject? = null,
    val error: JSONObject? = null
) {

    /**
     * Decoded again on every access; nothing is cached.
     */
    val apiError: APIError?
        get() {
            return error?.decode<APIError>()
        }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> APIResponse.resource(key: String? = null): Resource<T> {
    // An error wins even if data is also present, so callers never see partial data alongside an
    // error.
    if (error != null)
        return Resource.error(error = apiError)

    return if (key != null) {
        // List targets read the key as a JSONArray; every other target reads it as a JSONObject
        // before decoding to T.
        if (T::class == List::class) {
            val value = data?.let {
                if (it.has(key)) {
                    try {
                        when (JSONArray::class) {
                            Int::class -> getIntOrNull(jsonObject = it, key = key)
                            String::class -> getStringOrNull(jsonObject = it, key = key)
                            Boolean::class -> getBooleanOrNull(jsonObject = it, key = key)
                            Long::class -> getLongOrNull(jsonObject = it, key = key)
                            Double::class -> getDoubleOrNull(jsonObject = it, key = key)
                            Float::class -> getFloatOrNull(jsonObject = it, key = key)
                            List::class -> {
                                // Getting actual type class using Java Reflection
                                val theType = object : TypeReference<JSONArray>() {}.type
                                // Class.forName needs a bare class name, so the wildcard prefix is
                                // stripped from the first type argument's text.
                                val theClass =
                                    when (theType) {
                                        is ParameterizedType -> Class.forName(
                                            theType.actualTypeArguments.first().toString()
                                                .replace("? extends ", "")
                                        )

                                        else -> null
                                    }
                                getJSONArrayOrNull(jsonObject = it, key = key)
                                    ?.toList<JSONObject>()
                                    ?.let { list ->
                                        when {
                                            // Lists whose element class name contains Int or
                                            // String are kept as is; for any other element class,
                                            // its last constructor must take a single JSONObject.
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
                                getJSONOrNull(
                                    jsonObject = it,
                                    key = key
                                )

                            JSONArray::class -> getJSONArrayOrNull(
                                jsonObject = it,
                                key = key
                            )

                            else -> {
                                val j = getJSONOrNull(jsonObject = it, key = key)
                                // Subclasses of Model are built from the nested object through
                                // their last constructor. Anything else is the raw value, and as?
                                // turns a type mismatch into null rather than an exception.
                                if (JSONArray::class.java.superclass == Model::class.java && j != null) {
                                    JSONArray::class.java.constructors.last()
                                        .newInstance(j)
                                } else it.get(key) as? JSONArray
                            }
                        } as

                                JSONArray?
                    } catch (e: Exception) {
                        println("Error on ${JSONArray::class.java.name}, $key")
                        e.printStackTrace()
                        null
                    }
                } else null
            }

            // A missing key or a failed read leaves value null, and this !! then throws
            // NullPointerException instead of returning a Resource.
            Resource.success(value!!.decode<T>())
        } else {
            val value = data?.let {
                if (it.has(key)) {
                    try {
                        when (JSONObject::class) {
                            Int::class -> getIntOrNull(jsonObject = it, key = key)
                            String::class -> getStringOrNull(jsonObject = it, key = key)
                            Boolean::class -> getBooleanOrNull(jsonObject = it, key = key)
                            Long::class -> getLongOrNull(jsonObject = it, key = key)
                            Double::class -> getDoubleOrNull(jsonObject = it, key = key)
                            Float::class -> getFloatOrNull(jsonObject = it, key = key)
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
                                getJSONArrayOrNull(jsonObject = it, key = key)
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
                                getJSONOrNull(
                                    jsonObject = it,
                                    key = key
                                )

                            JSONArray::class -> getJSONArrayOrNull(
                                jsonObject = it,
                                key = key
                            )

                            else -> {
                                val j = getJSONOrNull(jsonObject = it, key = key)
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

            Resource.success(value!!.decode<T>())
        }
    } else {
        when (T::class) {
            List::class ->
                Resource.success((data!! as JSONArray).decode<T>())

            // Without a key, a Boolean request succeeds with true whatever data holds; the absence
            // of an error is the answer.
            Boolean::class -> Resource.success(true as T)

            else ->
                Resource.success(data!!.decode<T>())
        }
    }
}

/**
 * The callback runs only when data is non-null. The receiver is returned unchanged so calls can be
 * chained.
 */
suspend inline fun <T> Resource<out T>.onSuccess(callback: suspend (T) -> Unit): Resource<out T> {
    data?.let { callback(it) }
    return this
}

/**
 * The callback runs only when error is non-null. The receiver is returned so it can be chained
 * after onSuccess.
 */
suspend inline fun <T> Resource<out T>.onError(callback: suspend (APIError) -> Unit): Resource<out T> {
    error?.let { callback(it) }
    return this
}

/**
 * The callback gets the whole Resource, so it can change the data type or swap success for error.
 */
suspend inline fun <T, U> Resource<out T>.modify(callback: suspend (Resource<out T>) -> Resource<out U>): Resource<out U> {
    return callback(this)
}
