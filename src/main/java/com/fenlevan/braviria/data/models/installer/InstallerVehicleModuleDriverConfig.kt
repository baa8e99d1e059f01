/*
 * Builds an installer driver config from a JSONObject by reading the "id" and "title" keys in the
 * init block. Each key follows the same steps: check that the key exists, pick a getter by a type
 * constant inside try/catch, cast the result, then force it non-null with !!. Both keys are
 * therefore required when the object is built, and the parsed values are kept only in the two
 * mutable properties.
 */
package com.fenlevan.braviria.data.models.installer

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
import com.fenlevan.braviria.data.util.toList
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * Model receives the same JSONObject, and Model's constructor runs before the init block below, so
 * both fields are set before the instance is returned.
 */
class InstallerVehicleModuleDriverConfig(json: JSONObject) : Model(json) {
    /**
     * id has no initializer, which Kotlin allows because init assigns it on every path that
     * returns normally.
     */
    var id: Int
    /**
     * The empty-string default is overwritten in init, which throws if "title" cannot be read, so
     * a constructed instance never keeps this default.
     */
    var title: String = ""

    // Constructor
    init {

        // A missing "id", a null from the getter or any exception caught below all yield null, and
        // the trailing !! turns that into a NullPointerException, so the constructor fails.
        id = (if (json.has("id")) {
            try {
                // The subject is the constant Int::class, so the value is taken with getIntOrNull.
                when (Int::class) {
                    Int::class -> json.getIntOrNull("id")
                    String::class -> json.getStringOrNull("id")
                    Boolean::class -> json.getBooleanOrNull("id")
                    Long::class -> json.getLongOrNull("id")
                    Double::class -> json.getDoubleOrNull("id")
                    Float::class -> json.getFloatOrNull("id")
                    List::class -> {
                        val type = object : TypeReference<Int>() {}.type
                        val clazz = if (type is ParameterizedType) {
                            Class.forName(type.actualTypeArguments.first().toString()
                                .replace("? extends ", ""))
                        } else null
                        clazz!!
                        val jsonArray = json.getJSONArrayOrNull("id")
                        if (clazz.name.contains("Int")) {
                            jsonArray?.toList<Int>() as List<Int>?
                        } else if (clazz.name.contains("String")) {
                            jsonArray?.toList<String>() as List<String>?
                        } else {
                            jsonArray?.toList<JSONObject>()?.map {
                                clazz.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> json.getJSONOrNull("id")
                    JSONArray::class -> json.getJSONArrayOrNull("id")
                    else -> {
                        val jsonObject = json.getJSONOrNull("id")
                        if (Int::class.javaObjectType.superclass == Model::class.java && jsonObject != null) {
                            Int::class.javaObjectType.constructors.last().newInstance(jsonObject) as Int?
                        } else json.get("id") as? Int
                    }
                } as Int?
            } catch (e: java.lang.Exception) {
                // The log line names java.lang.Integer and the key, and the exception is then
                // swallowed so that null reaches the !! check.
                println("Error on ${Int::class.javaObjectType.name}, id")
                e.printStackTrace()
                null
            }
        } else null)!!

        // This follows the same steps as id: a missing or unreadable "title" ends in a
        // NullPointerException from the !! below.
        title = (if (json.has("title")) {
            try {
                // String::class selects the getStringOrNull branch.
                when (String::class) {
                    Int::class -> json.getIntOrNull("title")
                    String::class -> json.getStringOrNull("title")
                    Boolean::class -> json.getBooleanOrNull("title")
                    Long::class -> json.getLongOrNull("title")
                    Double::class -> json.getDoubleOrNull("title")
                    Float::class -> json.getFloatOrNull("title")
                    List::class -> {
                        val type = object : TypeReference<String>() {}.type
                        val clazz = if (type is ParameterizedType) {
                            Class.forName(type.actualTypeArguments.first().toString()
                                .replace("? extends ", ""))
                        } else null
                        clazz!!
                        val jsonArray = json.getJSONArrayOrNull("title")
                        if (clazz.name.contains("Int")) {
                            jsonArray?.toList<Int>() as List<Int>?
                        } else if (clazz.name.contains("String")) {
                            jsonArray?.toList<String>() as List<String>?
                        } else {
                            jsonArray?.toList<JSONObject>()?.map {
                                clazz.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> json.getJSONOrNull("title")
                    JSONArray::class -> json.getJSONArrayOrNull("title")
                    else -> {
                        val jsonObject = json.getJSONOrNull("title")
                        if (String::class.java.superclass == Model::class.java && jsonObject != null) {
                            String::class.java.constructors.last().newInstance(jsonObject) as String?
                        } else json.get("title") as? String
                    }
                } as String?
            } catch (e: java.lang.Exception) {
                // The log line names java.lang.String and the key before the exception is
                // swallowed.
                println("Error on ${String::class.java.name}, title")
                e.printStackTrace()
                null
            }
        } else null)!!
    }

    /**
     * Returns null, so this model produces no JSON from its id and title.
     */
    override fun toJSON(): JSONObject? {
        return null
    }

}
