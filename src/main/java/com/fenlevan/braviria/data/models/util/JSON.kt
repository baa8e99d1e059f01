/*
 * Helpers that build org.json objects and arrays and read typed values back out of them. Reading
 * dispatches on the requested type. Primitives and strings go to the null-returning getters. Lists
 * are decoded by an element class found through generic reflection. Nested objects become
 * instances when the target class directly extends Model. valueOf does this with a reified type
 * and listTypeClass, while valueOfClass does it with a runtime Class, sameClass and
 * listTypeClassOfType. Read failures are printed and turned into null rather than thrown.
 */
package com.fenlevan.braviria.data.models.util

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.encode as encodeString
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
import org.apache.commons.lang3.ClassUtils
import org.json.JSONArray
import org.json.JSONObject

fun jsonOf(string: String): JSONObject {
    return JSONObject(string)
}

/**
 * Pairs are put in order, so a repeated key keeps the value of its last pair. A pair whose put
 * throws is printed and skipped, and the remaining pairs are still added.
 */
fun <V> jsonOf(vararg pairs: Pair<String, V>) : JSONObject {
    val obj = JSONObject()
    pairs.map {
        try {
            obj.put(it.first, it.second)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return obj
}

/**
 * Elements are appended in list order. An element whose put throws is printed and left out, so the
 * array can end up shorter than the list.
 */
fun <T > jsonOf(list: List<T>) : JSONArray {
    val array = JSONArray()
    list.map {
        try {
            array.put(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return array
}

/**
 * Returns null when the key is absent, when the stored value cannot be read as T, or when any step
 * throws. The branch is picked by T's erased class, so List<Int> and List<Foo> both take the List
 * branch and differ only through listTypeClass.
 */
inline fun <reified T : Any>JSONObject.valueOf(key: String) : T? {
    if (!has(key)) {
        return null
    }
    try {
        return when(T::class) {
            Int::class -> getIntOrNull(key)
            String::class -> getStringOrNull(key)
            Boolean::class -> getBooleanOrNull(key)
            Long::class -> getLongOrNull(key)
            Double::class -> getDoubleOrNull(key)
            Float::class -> getFloatOrNull(key)
            List::class -> {
                // A null from listTypeClass makes the !! below throw, and the catch at the end
                // turns that into a null result.
                val clazz = listTypeClass<T>()
                val array = getJSONArrayOrNull(key)
                when {
                    // Element handling is chosen by a substring of the element class name, tested
                    // for "Int" before "String".
                    clazz!!.name.contains("Int") -> {
                        val list = array?.toList<Int>()
                        list
                    }
                    clazz.name.contains("String") -> {
                        val list = array?.toList<String>()
                        list
                    }
                    else -> {
                        // Each element is passed to the last public constructor of the element class
                        val list = array?.toList<JSONObject>()?.map {
                            clazz.constructors.last().newInstance(it)
                        }
                        list
                    }
                }
            }
            JSONObject::class -> getJSONOrNull(key)
            JSONArray::class -> getJSONArrayOrNull(key)
            else -> {
                val obj = getJSONOrNull(key)
                // Only classes whose direct superclass is Model are built from the nested object.
                // Anything else falls back to a plain cast, which yields null on a type mismatch.
                if (T::class.java.superclass == Model::class.java && obj != null) {
                    return T::class.java.constructors.last().newInstance(obj) as T
                }
                return get(key) as? T
            }
        } as T?
    } catch (e: Exception) {
        println("Error on ${T::class.java.name}, $key")
        e.printStackTrace()
        return null
    }
}

/**
 * When the type reported by the TypeReference is parameterized, its first type argument is read as
 * text, a wildcard prefix is stripped, and the class is loaded by that name. A load failure throws
 * ClassNotFoundException, and a non-parameterized type gives null.
 */
@Throws(ClassNotFoundException::class)
inline fun <reified T>listTypeClass() : Class<*>? {
    val typeRef = object : TypeReference<T>() {}
    val genericType = typeRef.type
    if (genericType is ParameterizedType) {
        val typeArguments = genericType.actualTypeArguments
        val actualTypeArguments = Class.forName(typeArguments.first().toString().replace("? extends ", ""))
        return actualTypeArguments
    }
    return null
}



/**
 * Reads the value under name as a JSON array and copies each element with getString. Returns null
 * when the key is absent, when the value is not an array, or when the lookup throws.
 */
fun JSONObject.toListOfStrings(name: String) : List<String>? {
    if (!has(name)) {
        return null
    }
    // Same lookup as valueOf<JSONArray>(name)
    val array = try {
        when (JSONArray::class) {
            Int::class -> getIntOrNull(name)
            String::class -> getStringOrNull(name)
            Boolean::class -> getBooleanOrNull(name)
            Long::class -> getLongOrNull(name)
            Double::class -> getDoubleOrNull(name)
            Float::class -> getFloatOrNull(name)
            List::class -> {
                val clazz = listTypeClass<JSONArray>()!!
                val array = getJSONArrayOrNull(name)
                when {
                    clazz.name.contains("Int") -> {
                        val list = array?.toList<Int>()
                        list
                    }
                    clazz.name.contains("String") -> {
                        val list = array?.toList<String>()
                        list
                    }
                    else -> {
                        val list = array?.toList<JSONObject>()?.map {
                            clazz.constructors.last().newInstance(it)
                        }
                        list
                    }
                }
            }
            JSONObject::class -> getJSONOrNull(name)
            // With JSONArray::class as the when subject, the lookup resolves here to
            // getJSONArrayOrNull.
            JSONArray::class -> getJSONArrayOrNull(name)
            else -> {
                val obj = getJSONOrNull(name)
                if (JSONArray::class.java.superclass == Model::class.java && obj != null) {
                    JSONArray::class.java.constructors.last().newInstance(obj)
                } else {
                    val array = get(name)
                    if (array !is JSONArray) null else array
                }
            }
        } as JSONArray?
    } catch (e: Exception) {
        println("Error on ${JSONArray::class.java.name}, $name")
        e.printStackTrace()
        null
    }
    // getString runs outside the try above, so an exception while reading an element reaches the
    // caller instead of becoming null.
    if (array != null) {
        val list = ArrayList<String>()
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }
    return null
}

/**
 * Iterates this object's own keys and replaces each with the value stored under the same key in
 * from. Keys present only in from are not copied.
 */
fun JSONObject.merge(from: JSONObject) {
    keySet().forEach { put(it, from.get(it)) }
}

/**
 * Autoboxing is enabled, so a boxed class matches its primitive:
 * java.lang.Integer.sameClass(Int::class.java) is true. The test only asks whether this is
 * assignable to c.
 */
@Suppress("DEPRECATION")
fun Class<*>.sameClass(c: Class<*>) : Boolean {
    return ClassUtils.isAssignable(this, c, true)
}

/**
 * Runtime-class counterpart of valueOf, with the same null and error handling. Checks run top to
 * bottom and the first match wins; for example, ArrayList takes the List branch because it is
 * assignable to List.
 */
fun <T>JSONObject.valueOfClass(type: Class<T>, key: String) : T? {
    if (!has(key)) {
        return null
    }
    try {
        return when {
            type.sameClass(Int::class.java) -> getIntOrNull(key)
            type.sameClass(String::class.java) -> getStringOrNull(key)
            type.sameClass(Boolean::class.java) -> getBooleanOrNull(key)
            type.sameClass(Long::class.java) -> getLongOrNull(key)
            type.sameClass(Float::class.java) -> getFloatOrNull(key)
            type.sameClass(Double::class.java) -> getDoubleOrNull(key)
            type.sameClass(List::class.java) -> {
                // Any failure in listTypeClassOfType, including a missing or non-parameterized
                // generic superclass, is thrown inside the try and ends as a null result.
                val clazz = listTypeClassOfType(type)!!
                val array = getJSONArrayOrNull(key)
                when {
                    clazz.name.contains("Int") -> {
                        val list = array?.toList<Int>()
                        list
                    }
                    clazz.name.contains("String") -> {
                        val list = array?.toList<String>()
                        list
                    }
                    else -> {
                        val list = array?.toList<JSONObject>()?.map {
                            clazz.constructors.last().newInstance(it)
                        }
                        list
                    }
                }
            }
            type.sameClass(JSONObject::class.java) -> getJSONOrNull(key)
            type.sameClass(JSONArray::class.java) -> getJSONArrayOrNull(key)
            else -> {
                val obj = getJSONOrNull(key)
                if (type.superclass == Model::class.java && obj != null) {
                    return type.constructors.last().newInstance(obj) as T
                }
                return get(key) as T?
            }
        } as T?
    } catch (e: Exception) {
        println("Error on ${type.name}, $key")
        e.printStackTrace()
        return null
    }
}

/**
 * Reads the first type argument of klass's generic superclass and returns it directly when it is
 * already a class. For a parameterized argument, it loads that argument's first type argument by
 * name; otherwise it returns null. A superclass that is not parameterized fails the cast with
 * ClassCastException.
 */
@Throws(ClassNotFoundException::class)
fun <T> listTypeClassOfType(klass: Class<T>) : Class<*>? {
    val typeRef = object : TypeReference<T>() {}.type
    val superClass = klass.javaClass.genericSuperclass
    val type = (klass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    if (type is Class<*>) {
        return type
    }
    if (type is ParameterizedType) {
        val typeArguments = type.actualTypeArguments
        val actualTypeArguments = Class.forName(typeArguments.first().toString().replace("? extends ", ""))
        return actualTypeArguments
    }
    return null
}

/**
 * Parses the model's string encoding into a JSONObject, so text that is not a valid JSON object
 * makes the JSONObject constructor throw.
 */
inline fun <reified T : ModelV2> T.encode(): JSONObject = JSONObject(encodeString())
