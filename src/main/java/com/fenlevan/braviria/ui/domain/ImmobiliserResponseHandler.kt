/*
 * Parses the "immobiliser" entry of an APIResponse into an Immobiliser and hands the outcome to
 * success, null included. A chain of class comparisons picks how to read the entry based on
 * Immobiliser's class. For a class not listed there, the final branch either builds the object
 * from a JSON object through reflection or accepts a value that already is an Immobiliser. Parsing
 * errors are printed and leave the result null.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Immobiliser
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
import java.lang.reflect.Type
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

/**
 * Unlike the coupon and vehicle handlers, the callback takes a nullable Immobiliser, matching the
 * unconditional success call at the end.
 */
internal class ImmobiliserResponseHandler(private val success: (Immobiliser?) -> Unit): (APIResponse) -> Unit {

    override fun invoke(it: APIResponse) {
        // Left null when data is absent, lacks the key, or parsing throws.
        var result: Immobiliser? = null
        it.data?.let { data ->
             if (data!!.has("immobiliser")) {
                try {
                    // Reads the value in the form of the expected result type
                    val kClass: KClass<*> = Immobiliser::class
                    if (kClass == Int::class) {
                        result = data.getIntOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == String::class) {
                        result = data.getStringOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == Boolean::class) {
                        result = data.getBooleanOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == Long::class) {
                        result = data.getLongOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == Double::class) {
                        result = data.getDoubleOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == Float::class) {
                        result = data.getFloatOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == List::class) {
                        // ImmobiliserTypeReference supplies the type whose first argument names
                        // the element class; without a parameterized type clazzGeneric stays null
                        // and the !! below throws into the catch.
                        val type: Type = ImmobiliserTypeReference().type
                        var clazzGeneric: Class<*>? = null
                        if (type is ParameterizedType) {
                            val typeArguments = type.actualTypeArguments
                            val genericClassName = typeArguments.first()
                            clazzGeneric = Class.forName(genericClassName.toString().replace("? extends ", ""))
                        }
                        clazzGeneric!!
                        val jsonList: JSONArray? = data.getJSONArrayOrNull("immobiliser")
                        if (clazzGeneric.name.contains("Int")) {
                            result = jsonList?.toList<Any?>() as Immobiliser?
                        } else if (clazzGeneric.name.contains("String")) {
                            result = jsonList?.toList<Any?>() as Immobiliser?
                        } else {
                            // Builds each element through the last public constructor of the element class
                            result = jsonList?.toList<Any?>()?.map { clazzGeneric.getConstructors().last().newInstance(it) } as Immobiliser?
                        }
                    } else if (kClass == JSONObject::class) {
                        result = data.getJSONOrNull("immobiliser") as Immobiliser?
                    } else if (kClass == JSONArray::class) {
                        result = data.getJSONArrayOrNull("immobiliser") as Immobiliser?
                    } else {
                        val json: JSONObject? = data.getJSONOrNull("immobiliser")
                        // Only a direct subclass of Model qualifies; for one, the JSON object is
                        // passed to the last public constructor, which must accept a JSONObject or
                        // newInstance throws into the catch.
                        if (Immobiliser::class.java.superclass == Model::class.java && json != null) {
                            result = Immobiliser::class.java.getConstructors().last().newInstance(json) as Immobiliser?
                        } else {
                            // get cannot fail for a missing key here, since has() was checked
                            // above; a value that is not an Immobiliser yields null.
                            val aux = data.get("immobiliser")
                            result = if (aux is Immobiliser) aux as Immobiliser? else null
                        }
                    }
                } catch (e: Exception) {
                    val className = Immobiliser::class.java.name
                    println("Error on $className, immobiliser")
                    e.printStackTrace()
                }
            }
        }
        // Called even when result is null, so callers must treat null as missing or unparsable
        // data.
        success(result)
    }
}
