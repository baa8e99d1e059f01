/*
 * Builds a vehicle record from a JSON object and writes it back out. The constructor hands the
 * object to Model, then the init block reads vehicleId, taxDueDate and motDueDate through one
 * private parser each, and toJSON emits the same three keys from the current field values. Each
 * parser returns null when its key is absent or when reading throws, printing the type and key
 * first. vehicleId and motDueDate are unwrapped with !!, so construction fails with a
 * NullPointerException unless both come back non-null, while taxDueDate may stay null.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.TypeReference
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.toList
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

class VehicleMeta (json: JSONObject) : Model(json) {
    /**
     * Non-null once construction succeeds, because init unwraps the parse result; being a var, it
     * can be reassigned afterwards, and toJSON reports the new value.
     */
    var vehicleId : Int
    /**
     * The only field for which a missing or unreadable key still lets construction finish; it then
     * holds null.
     */
    var taxDueDate : String?
    var motDueDate : String?

    init {
        // Unwrapped with !!: if the key is absent, or the lookup throws and the parser returns
        // null, the constructor throws NullPointerException, so
        // {"taxDueDate":"a","motDueDate":"b"} is rejected here.
        vehicleId = parseVehicleId(json)!!
        taxDueDate = parseTaxDueDate(json)
        // Although motDueDate is declared String?, the !! means a JSON object without that key, or
        // one for which the parser yields null, is rejected during construction just like a
        // missing vehicleId.
        motDueDate = parseMotDueDate(json)!!
    }

    /**
     *VehicleId attribute - Type: Int
     */
    private fun parseVehicleId(json: JSONObject) : Int? {
        // An absent key short-circuits to null before any lookup; a key present with a JSON null
        // value passes this check, since has only tests whether the name exists.
        if (!json.has("vehicleId"))
            return null

        try {
            // The when subject is the fixed class Int::class and branches are compared in order,
            // so the first branch, Int, matches; the result is whatever getIntOrNull gives for the
            // key, cast to Int?.
            return when (Int::class) {
                Int::class      -> (json.getIntOrNull("vehicleId").let { it }) as Int?
                String::class   -> (json.getStringOrNull("vehicleId").let { it }) as Int?
                Boolean::class  -> (json.getBooleanOrNull("vehicleId").let { it }) as Int?
                Long::class     -> (json.getLongOrNull("vehicleId").let { it }) as Int?
                Double::class   -> (json.getDoubleOrNull("vehicleId").let { it }) as Int?
                Float::class    -> (json.getFloatOrNull("vehicleId").let { it }) as Int?
                List::class   -> {
                    val type = object : TypeReference<Int>() {}.type
                    val clazz = when (type) {
                        is ParameterizedType -> Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                        else -> null /*Might throw exception here*/
                    }!!

                    val array : JSONArray? = json.getJSONArrayOrNull("vehicleId")

                    when {
                        clazz.name.contains("Int") -> (((array?.let { it.toList<Any>() }) as Int?))

                        clazz.name.contains("String") -> (array?.let { it.toList<Any>() }) as Int?

                        else -> {
                            (
                                if (array != null) {
                                    val a = if (array != null) array.toList<Any>() else null
                                    a?.map {
                                        clazz.constructors.last().newInstance(it)
                                    }
                                }
                                else {
                                    null
                                }
                            ) as Int?
                        }
                    }
                }

                JSONObject::class -> json.getJSONOrNull("vehicleId") as Int?

                JSONArray::class -> json.getJSONArrayOrNull("vehicleId") as Int?

                else -> {
                    val model = json.getJSONOrNull("vehicleId")

                    (
                        if (Int::class.javaObjectType.superclass == Model::class.java  && model != null)
                        (Int::class.javaObjectType.constructors.last().newInstance(model)) as Int?
                        else ( json["vehicleId"] as? Int ))
                }
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the casts lands here; the log names
            // java.lang.Integer and the key, then execution falls through to return null, which
            // the init block's !! turns into a NullPointerException.
            println("Error on ${Int::class.javaObjectType.name}, vehicleId")
            e.printStackTrace()
        }
        return null
    }

    /**
     *TaxDueDate attribute - Type: String
     */
    private fun parseTaxDueDate(json: JSONObject) : String? {
        // Same presence check as for vehicleId, but here a missing taxDueDate yields a null that
        // the init block keeps as is.
        if (!json.has("taxDueDate"))
            return null

        try {
            // With the subject fixed at String::class, the Int comparison fails first and the
            // String branch is taken, returning getStringOrNull's result for the key cast to
            // String?.
            return when (String::class) {
                Int::class      -> (json.getIntOrNull("taxDueDate").let { it }) as String?
                String::class   -> (json.getStringOrNull("taxDueDate").let { it }) as String?
                Boolean::class  -> (json.getBooleanOrNull("taxDueDate").let { it }) as String?
                Long::class     -> (json.getLongOrNull("taxDueDate").let { it }) as String?
                Double::class   -> (json.getDoubleOrNull("taxDueDate").let { it }) as String?
                Float::class    -> (json.getFloatOrNull("taxDueDate").let { it }) as String?
                List::class   -> {
                    val type = object : TypeReference<String>() {}.type
                    val clazz = when (type) {
                        is ParameterizedType -> Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                        else -> null /*Might throw exception here*/
                    }!!

                    val array : JSONArray? = json.getJSONArrayOrNull("taxDueDate")
                    when {
                        clazz.name.contains("Int") -> {
                            (array?.let { it.toList<Any>() }) as String?
                        }

                        clazz.name.contains("String") -> {
                            (array?.let { it.toList<Any>() }) as String?
                        }

                        else -> {
                            val a = if (array != null) array.toList<Any>() else null
                            (
                                a?.map {
                                    clazz.constructors.last().newInstance(it)
                                }
                            ) as String?
                        }
                    }
                }

                JSONObject::class -> json.getJSONOrNull("taxDueDate") as String?

                JSONArray::class -> json.getJSONArrayOrNull("taxDueDate") as String?

                else -> {
                   val model = json.getJSONOrNull("taxDueDate")
                    (
                        if (String::class.java.superclass == Model::class.java && model != null)
                        (String::class.java.constructors.last().newInstance(model)) as String?
                        else (json["taxDueDate"] as? String)

                    )
                }
            }
        } catch (e: Exception) {
            // Logs java.lang.String with the key and falls through to null, so a taxDueDate that
            // fails to read leaves the field null instead of aborting construction.
            println("Error on ${String::class.java.name}, taxDueDate")
            e.printStackTrace()
        }
        return null
    }

    /**
     *MotDueDate attribute - Type: String
     */
    private fun parseMotDueDate(json: JSONObject) : String? {
        // An absent motDueDate returns null here, and init's !! then rejects the whole object.
        if (!json.has("motDueDate"))
            return null

        try {
            // Resolves like the taxDueDate parser: the Int comparison fails, the String branch is
            // selected, and getStringOrNull supplies the value.
            return when (String::class) {
                Int::class      -> (json.getIntOrNull("motDueDate").let { it }) as String?
                String::class   -> (json.getStringOrNull("motDueDate").let { it }) as String?
                Boolean::class  -> (json.getBooleanOrNull("motDueDate").let { it }) as String?
                Long::class     -> (json.getLongOrNull("motDueDate").let { it }) as String?
                Double::class   -> (json.getDoubleOrNull("motDueDate").let { it }) as String?
                Float::class    -> (json.getFloatOrNull("motDueDate").let { it }) as String?
                List::class   -> {
                    val type = object : TypeReference<String>() {}.type
                    val clazz = when (type) {
                        is ParameterizedType -> Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                        else -> null /*Might throw exception here*/
                    }!!

                    val array : JSONArray? = json.getJSONArrayOrNull("motDueDate")
                    when {
                        clazz.name.contains("Int") -> {
                        (array?.let { it.toList<Any>() }) as String?
                    }

                    clazz.name.contains("String") -> {
                        (array?.let { it.toList<Any>() }) as String?
                    }

                    else -> {
                        val a = if (array != null) array.toList<Any>() else null
                        (
                            a?.map {
                                clazz.constructors.last().newInstance(it)
                            }
                        ) as String?
                    }
                    }
                }

                JSONObject::class -> (json.getJSONOrNull("motDueDate") as String?)

                JSONArray::class -> (json.getJSONArrayOrNull("motDueDate") as String?)

                else -> {
                   val model = json.getJSONOrNull("motDueDate")
                    (
                    if (String::class.java.superclass == Model::class.java && model != null)
                    (String::class.java.constructors.last().newInstance(model)) as String?
                    else (json["motDueDate"] as? String))
                }
            }
        } catch (e: Exception) {
            // Falling through to null is not recoverable for motDueDate, because the caller
            // unwraps the result with !!, so this log line is followed by a NullPointerException
            // from the constructor.
            println("Error on ${String::class.java.name}, motDueDate")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Emits the three keys the parsers read, using the fields' values at call time rather than the
     * original JSON, so assignments made after construction appear in the output; taxDueDate is
     * passed to jsonOf even when it is null.
     */
    override fun toJSON() : JSONObject {
        return jsonOf(
            "vehicleId" to vehicleId,
            "taxDueDate" to taxDueDate,
            "motDueDate" to motDueDate,
        )
    }
}
