/*
 * Builds an installer options model from a JSONObject and writes it back out. Each property is
 * read once, at construction, from its own snake_case key: four hold lists of strings and three
 * hold plain strings. Every property follows the same pattern. A missing key yields an empty list
 * or empty string. A present key is decoded through a when on the property's declared class. Any
 * exception during decoding is printed and replaced by that same empty default. toJSON writes all
 * seven keys again, so a model built from a partial object serializes with the defaults filled in.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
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

/**
 * The JSON object is handed to Model and is also read directly by the property initializers below,
 * which run in declaration order after the superclass constructor has finished.
 */
class InstallerAuxOptions(json: JSONObject) : Model(json) {
    /**
     * Holds the "type" key. The has check comes first, so an absent key gives an empty list
     * without entering the try block, while a present key always goes through decoding.
     */
    var type: List<String> = if(json.has("type") == false) {
        listOf()
    } else {
        try {
            // The when subject is the property's own declared class, List::class, so the List
            // branch is the one that runs; the other branches are the same shared template used
            // for every field in this class.
            when (List::class) {
                Int::class -> json.getIntOrNull("type") as List<String>?
                String::class -> json.getStringOrNull("type") as List<String>?
                Boolean::class -> json.getBooleanOrNull("type") as List<String>?
                Long::class -> json.getLongOrNull("type") as List<String>?
                Double::class -> json.getDoubleOrNull("type") as List<String>?
                Float::class -> json.getFloatOrNull("type") as List<String>?
                List::class -> {
                    // Recovers the element class from the generic type captured by the anonymous
                    // TypeReference subclass. It takes the string form of the first type argument,
                    // removes any "? extends " wildcard prefix, and passes the result to
                    // Class.forName. If the type is not parameterized, c stays null and the c!!
                    // below throws, which the catch turns into an empty list.
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<List<String>>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    // If this yields null, the ?. chains below also give null, and the elvis after
                    // the catch then supplies listOf().
                    val array = json.getJSONArrayOrNull("type")
                    // Matches on substrings of the element class's name and tests "Int" before
                    // "String". For example, java.lang.Integer takes the first branch and
                    // java.lang.String the second, while any other class reaches the constructor
                    // path.
                    when {
                        // The cast to List<String>? is unchecked because of type erasure, so the
                        // elements keep whatever runtime types toList produced; a mismatch only
                        // surfaces where an element is later read as a String.
                        c!!.name.contains("Int") -> array?.toList<Any>() as List<String>?
                        c.name.contains("String") -> array?.toList<Any>() as List<String>?
                        else -> {
                            // Builds one instance per array element by passing the raw element to
                            // the last entry of the element class's public constructors array. If
                            // that constructor does not accept the value, it throws, and the catch
                            // replaces the whole list with an empty one.
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as List<String>?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("type") as List<String>?
                JSONArray::class -> json.getJSONArrayOrNull("type") as List<String>?
                else -> {
                    // Fallback for other declared types. A nested object is passed to the type's
                    // last constructor only when the type's direct superclass is Model; otherwise
                    // the raw value is cast with as?, which yields null instead of throwing on a
                    // mismatch.
                    val o = json.getJSONOrNull("type")
                    if (List::class.java.superclass == Model::class.java && o != null) {
                        List::class.java.constructors.last().newInstance(o) as List<String>?
                    } else {
                        json.get("type") as? List<String>
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from any branch above, including reflection failures, bad casts and class
            // lookup, are logged to standard output with the field's key. The stack trace is
            // printed and null is returned, so the elvis supplies the default.
            println("Error on ${List::class.java.name}, type")
            e.printStackTrace()
            null
        } ?: listOf()
    }
    /**
     * Holds the "name" key. An absent key, a null decoding result or an exception all leave it as
     * an empty string.
     */
    var name: String = if(json.has("name") == false) {
        ""
    } else {
        try {
            // Dispatches on String::class, so the String branch returns getStringOrNull's result
            // directly, with no cast needed.
            when (String::class) {
                Int::class -> json.getIntOrNull("name") as String?
                String::class -> json.getStringOrNull("name")
                Boolean::class -> json.getBooleanOrNull("name") as String?
                Long::class -> json.getLongOrNull("name") as String?
                Double::class -> json.getDoubleOrNull("name") as String?
                Float::class -> json.getFloatOrNull("name") as String?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<String>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("name")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as String?
                        c.name.contains("String") -> array?.toList<Any>() as String?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as String?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("name") as String?
                JSONArray::class -> json.getJSONArrayOrNull("name") as String?
                else -> {
                    val o = json.getJSONOrNull("name")
                    if (String::class.java.superclass == Model::class.java && o != null) {
                        String::class.java.constructors.last().newInstance(o) as String?
                    } else {
                        json.get("name") as? String
                    }
                }
            }
        } catch (e: Exception) {
            // The log line names the Java class of the declared type, here java.lang.String,
            // followed by the JSON key.
            println("Error on ${String::class.java.name}, name")
            e.printStackTrace()
            null
        } ?: ""
    }
    /**
     * Read from the snake_case key "status_high". The property name and the key differ, so
     * renaming needs this initializer, its log message and toJSON changed together.
     */
    var statusHigh: String = if(json.has("status_high") == false) {
        ""
    } else {
        try {
            // As with name, the String branch is selected and the value comes from getStringOrNull
            // for "status_high".
            when (String::class) {
                Int::class -> json.getIntOrNull("status_high") as String?
                String::class -> json.getStringOrNull("status_high")
                Boolean::class -> json.getBooleanOrNull("status_high") as String?
                Long::class -> json.getLongOrNull("status_high") as String?
                Double::class -> json.getDoubleOrNull("status_high") as String?
                Float::class -> json.getFloatOrNull("status_high") as String?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<String>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("status_high")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as String?
                        c.name.contains("String") -> array?.toList<Any>() as String?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as String?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("status_high") as String?
                JSONArray::class -> json.getJSONArrayOrNull("status_high") as String?
                else -> {
                    val o = json.getJSONOrNull("status_high")
                    if (String::class.java.superclass == Model::class.java && o != null) {
                        String::class.java.constructors.last().newInstance(o) as String?
                    } else {
                        json.get("status_high") as? String
                    }
                }
            }
        } catch (e: Exception) {
            // Printed output for a failure here reads "Error on java.lang.String, status_high",
            // followed by the stack trace.
            println("Error on ${String::class.java.name}, status_high")
            e.printStackTrace()
            null
        } ?: ""
    }
    /**
     * Mirrors statusHigh for the key "status_low". It has its own try block, so a decoding failure
     * here leaves the other fields unaffected.
     */
    var statusLow: String = if(json.has("status_low") == false) {
        ""
    } else {
        try {
            when (String::class) {
                Int::class -> json.getIntOrNull("status_low") as String?
                String::class -> json.getStringOrNull("status_low")
                Boolean::class -> json.getBooleanOrNull("status_low") as String?
                Long::class -> json.getLongOrNull("status_low") as String?
                Double::class -> json.getDoubleOrNull("status_low") as String?
                Float::class -> json.getFloatOrNull("status_low") as String?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<String>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("status_low")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as String?
                        c.name.contains("String") -> array?.toList<Any>() as String?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as String?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("status_low") as String?
                JSONArray::class -> json.getJSONArrayOrNull("status_low") as String?
                else -> {
                    val o = json.getJSONOrNull("status_low")
                    if (String::class.java.superclass == Model::class.java && o != null) {
                        String::class.java.constructors.last().newInstance(o) as String?
                    } else {
                        json.get("status_low") as? String
                    }
                }
            }
        } catch (e: Exception) {
            println("Error on ${String::class.java.name}, status_low")
            e.printStackTrace()
            null
        } ?: ""
    }
    /**
     * Reads "config_1" as a list of strings, the same way as type. Each list property builds its
     * own TypeReference subclass, so all four list fields repeat the element-class lookup
     * independently.
     */
    var config1: List<String> = if(json.has("config_1") == false) {
        listOf()
    } else {
        try {
            // Dispatch again lands on the List branch, so the value comes from
            // getJSONArrayOrNull("config_1") followed by the element-class substring test.
            when (List::class) {
                Int::class -> json.getIntOrNull("config_1") as List<String>?
                String::class -> json.getStringOrNull("config_1") as List<String>?
                Boolean::class -> json.getBooleanOrNull("config_1") as List<String>?
                Long::class -> json.getLongOrNull("config_1") as List<String>?
                Double::class -> json.getDoubleOrNull("config_1") as List<String>?
                Float::class -> json.getFloatOrNull("config_1") as List<String>?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<List<String>>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("config_1")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as List<String>?
                        c.name.contains("String") -> array?.toList<Any>() as List<String>?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as List<String>?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("config_1") as List<String>?
                JSONArray::class -> json.getJSONArrayOrNull("config_1") as List<String>?
                else -> {
                    val o = json.getJSONOrNull("config_1")
                    if (List::class.java.superclass == Model::class.java && o != null) {
                        List::class.java.constructors.last().newInstance(o) as List<String>?
                    } else {
                        json.get("config_1") as? List<String>
                    }
                }
            }
        } catch (e: Exception) {
            // For list fields the log names java.util.List, the Java class that Kotlin's List maps
            // to, so the message reads "Error on java.util.List, config_1".
            println("Error on ${List::class.java.name}, config_1")
            e.printStackTrace()
            null
        } ?: listOf()
    }
    /**
     * Key "config_2". It shares no state with config1, so either one can fall back to an empty
     * list while the other keeps its decoded values.
     */
    var config2: List<String> = if(json.has("config_2") == false) {
        listOf()
    } else {
        try {
            // Same List-branch path as config1, reading the array stored under "config_2".
            when (List::class) {
                Int::class -> json.getIntOrNull("config_2") as List<String>?
                String::class -> json.getStringOrNull("config_2") as List<String>?
                Boolean::class -> json.getBooleanOrNull("config_2") as List<String>?
                Long::class -> json.getLongOrNull("config_2") as List<String>?
                Double::class -> json.getDoubleOrNull("config_2") as List<String>?
                Float::class -> json.getFloatOrNull("config_2") as List<String>?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<List<String>>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("config_2")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as List<String>?
                        c.name.contains("String") -> array?.toList<Any>() as List<String>?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as List<String>?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("config_2") as List<String>?
                JSONArray::class -> json.getJSONArrayOrNull("config_2") as List<String>?
                else -> {
                    val o = json.getJSONOrNull("config_2")
                    if (List::class.java.superclass == Model::class.java && o != null) {
                        List::class.java.constructors.last().newInstance(o) as List<String>?
                    } else {
                        json.get("config_2") as? List<String>
                    }
                }
            }
        } catch (e: Exception) {
            println("Error on ${List::class.java.name}, config_2")
            e.printStackTrace()
            null
        } ?: listOf()
    }
    /**
     * Key "port_data", decoded like the other list fields. Because it is a var, it can be
     * reassigned after construction, and toJSON writes the reassigned value rather than the parsed
     * one.
     */
    var portData: List<String> = if(json.has("port_data") == false) {
        listOf()
    } else {
        try {
            // The List branch reads "port_data" with getJSONArrayOrNull; a present key holding a
            // non-array value goes through the same null and elvis fallback to listOf().
            when (List::class) {
                Int::class -> json.getIntOrNull("port_data") as List<String>?
                String::class -> json.getStringOrNull("port_data") as List<String>?
                Boolean::class -> json.getBooleanOrNull("port_data") as List<String>?
                Long::class -> json.getLongOrNull("port_data") as List<String>?
                Double::class -> json.getDoubleOrNull("port_data") as List<String>?
                Float::class -> json.getFloatOrNull("port_data") as List<String>?
                List::class -> {
                    val c = object : com.fenlevan.braviria.data.util.TypeReference<List<String>>() {}.type.let { type ->
                        if (type is java.lang.reflect.ParameterizedType) {
                            Class.forName(type.actualTypeArguments[0].toString().replace("? extends ", ""))
                        } else null
                    }
                    val array = json.getJSONArrayOrNull("port_data")
                    when {
                        c!!.name.contains("Int") -> array?.toList<Any>() as List<String>?
                        c.name.contains("String") -> array?.toList<Any>() as List<String>?
                        else -> {
                            array?.toList<Any>()?.map {
                                c.constructors.last().newInstance(it)
                            } as List<String>?
                        }
                    }
                }
                JSONObject::class -> json.getJSONOrNull("port_data") as List<String>?
                JSONArray::class -> json.getJSONArrayOrNull("port_data") as List<String>?
                else -> {
                    val o = json.getJSONOrNull("port_data")
                    if (List::class.java.superclass == Model::class.java && o != null) {
                        List::class.java.constructors.last().newInstance(o) as List<String>?
                    } else {
                        json.get("port_data") as? List<String>
                    }
                }
            }
        } catch (e: Exception) {
            println("Error on ${List::class.java.name}, port_data")
            e.printStackTrace()
            null
        } ?: listOf()
    }

    /**
     * Writes every property under the same key it was read from, so parsing the output again
     * restores the same values. Lists go through JSONArray's collection constructor, which stores
     * elements as they are held. Empty defaults are written as [] and "" rather than being left
     * out.
     */
    override fun toJSON() = jsonOf(
        "type" to JSONArray(type),
        "name" to name,
        "status_high" to statusHigh,
        "status_low" to statusLow,
        "config_1" to JSONArray(config1),
        "config_2" to JSONArray(config2),
        "port_data" to JSONArray(portData),
    )
}
