/*
 * Maps JSON to and from Model subclasses by reflection over the fields marked with ModelKey.
 * parseKeys walks the receiver's declared fields and picks each JSON key from the annotation or
 * the field name. It then fills the field through a ModelKeyTransformer or through a branch chosen
 * by the field type's name. keysToJson walks the same fields with the same key rule in the other
 * direction. Nested Model values are built from JSON objects on read and turned back through
 * toJSON on write, so both directions depend on Model subclasses offering a JSONObject
 * constructor.
 */
package com.fenlevan.braviria.data.models.interfaces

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
import kotlin.reflect.KClass

/**
 * Kotlin annotations keep runtime retention by default, so parseKeys and keysToJson can read this
 * marker. An empty key means the field's own name is used, so a field named email maps to "email".
 */
@Target(AnnotationTarget.FIELD)
annotation class ModelKey(val key: String = "")

/**
 * Mutates the receiver in place and returns it. Keys missing from json leave primitive fields as
 * they are but set object-typed fields to null.
 */
fun Model.parseKeys( json: JSONObject): Any {
    /**
     * declaredFields covers only fields declared on the runtime class itself, so annotated fields
     * inherited from a superclass are neither read here nor written by keysToJson.
     */
    for (field in this.javaClass.declaredFields) {
        val annotation = field.getAnnotation(ModelKey::class.java)
        if (annotation != null) {
            var key = annotation.key
            if (key.isEmpty()) key = field.name

            // Needed for private fields, since get and set otherwise throw IllegalAccessException.
            field.isAccessible = true
            val transformer = field.getAnnotation(ModelKeyTransformer::class.java)?.transformer

            if (transformer != null) {
                // The transformer class's first public constructor is called with no arguments, so
                // it must take none. Failures here and in the cast below happen outside any try
                // and propagate out of parseKeys.
                val instance = transformer.java.constructors.first().newInstance()
                // The transformer gets the whole object plus the key, so it decides for itself
                // what an absent key yields.
                val transformed = (instance as ModelTransformer).fromJson(json, key)

                // The transformed value is set as is, even when null, so a null for a primitive
                // field throws IllegalArgumentException.
                field.set(this, transformed)
            } else {
                // The value type is chosen from the field's declared type name; each branch
                // then reads the JSON value matching that type.
                when {

                    // The lowercase name match catches both the primitive long and java.lang.Long,
                    // and also any other class whose name contains "long".
                    field.type.name.lowercase().contains("long") -> {
                        (try {
                            // An absent key gives null, so object-typed fields are cleared while
                            // primitive ones keep their current value.
                            if (json.has(key)) {
                                // The subject is the constant Long::class, so this when always
                                // takes the Long branch.
                                when (Long::class as KClass<*>) {
                                    Int::class -> json.getIntOrNull(key)
                                    String::class -> json.getStringOrNull(key)
                                    Boolean::class -> json.getBooleanOrNull(key)
                                    // Null comes back for a present but unreadable value, and the
                                    // field is set to that null, or left as it is when primitive.
                                    Long::class -> json.getLongOrNull(key)
                                    Double::class -> json.getDoubleOrNull(key)
                                    Float::class -> json.getFloatOrNull(key)
                                    MutableList::class -> {
                                        // The element type is read from TypeReference's generic
                                        // argument, its text is stripped of a "? extends " prefix,
                                        // and the class is loaded by name. The !! turns a
                                        // non-parameterized type into a NullPointerException,
                                        // which the catch below logs.
                                        val t =
                                            (object : TypeReference<Long>() {}.type as? ParameterizedType)?.let {
                                                val name =
                                                    it.actualTypeArguments.first().toString()
                                                        .replace("? extends ", "")
                                                Class.forName(name)
                                            }!!
                                        val value = json.getJSONArrayOrNull(key)

                                        when {
                                            // Element types whose name contains Int or String keep
                                            // the raw array elements, while any other type gets
                                            // each element cast to JSONObject and passed to its
                                            // last constructor.
                                            t.name.contains("Int") -> value?.toList<Any>()
                                            t.name.contains("String") -> value?.toList<Any>()
                                            else -> value?.toList<Any>()?.map { it ->
                                                t.constructors.last()
                                                    .newInstance(it as JSONObject)
                                            }
                                        }
                                    }
                                    JSONObject::class -> json.getJSONOrNull(key)
                                    JSONArray::class -> json.getJSONArrayOrNull(key)
                                    else -> {
                                        val obj = json.getJSONOrNull(key)
                                        // A Model is built only when the boxed type's direct
                                        // superclass is Model and the value is a JSON object;
                                        // otherwise the raw value is cast with as?, which gives
                                        // null on a mismatch.
                                        if (Long::class.javaObjectType.superclass == Model::class.java && obj != null) {
                                            Long::class.javaObjectType.constructors.last()
                                                .newInstance(obj)
                                        } else
                                            json.get(key) as? Long
                                    }
                                }
                            } else null
                        } catch (e: Exception) {
                            // Any exception while reading is printed with the type and key, and
                            // the result becomes null, so one bad entry does not stop the
                            // remaining fields.
                            println(("Error on ${Long::class.javaObjectType.name}, $key"))
                            e.printStackTrace()
                            null
                        }).let { if (it != null || !field.type.isPrimitive) field.set(this, it) }
                    }
                    // Follows the same scheme as the long branch, matching both double and
                    // java.lang.Double by name, with the constant Double::class subject selecting
                    // getDoubleOrNull.
                    field.type.name.lowercase().contains("double") -> {
                        (try {
                            if (json.has(key)) {
                                when (Double::class as KClass<*>) {
                                    Int::class -> json.getIntOrNull(key)
                                    String::class -> json.getStringOrNull(key)
                                    Boolean::class -> json.getBooleanOrNull(key)
                                    Long::class -> json.getLongOrNull(key)
                                    Double::class -> json.getDoubleOrNull(key)
                                    Float::class -> json.getFloatOrNull(key)
                                    MutableList::class -> {
                                        val t =
                                            (object : TypeReference<Double>() {}.type as? ParameterizedType)?.let {
                                                val name =
                                                    it.actualTypeArguments.first().toString()
                                                        .replace("? extends ", "")
                                                Class.forName(name)
                                            }!!
                                        val value = json.getJSONArrayOrNull(key)

                                        when {
                                            t.name.contains("Int") -> value?.toList<Any>()
                                            t.name.contains("String") -> value?.toList<Any>()
                                            else -> value?.toList<Any>()?.map { it ->
                                                t.constructors.last()
                                                    .newInstance(it as JSONObject)
                                            }
                                        }
                                    }
                                    JSONObject::class -> json.getJSONOrNull(key)
                                    JSONArray::class -> json.getJSONArrayOrNull(key)
                                    else -> {
                                        val obj = json.getJSONOrNull(key)
                                        if (Double::class.javaObjectType.superclass == Model::class.java && obj != null) {
                                            Double::class.javaObjectType.constructors.last()
                                                .newInstance(obj)
                                        } else
                                            json.get(key) as? Double
                                    }
                                }
                            } else null
                        } catch (e: Exception) {
                            println(("Error on ${Double::class.javaObjectType.name}, $key"))
                            e.printStackTrace()
                            null
                        }).let { if (it != null || !field.type.isPrimitive) field.set(this, it) }
                    }

                    else -> {
                        (try {
                            if (json.has(key)) {
                                // With the constant Any::class as subject, no typed branch
                                // matches, so the else branch decides the value.
                                when (Any::class as KClass<*>) {
                                    Int::class -> json.getIntOrNull(key)
                                    String::class -> json.getStringOrNull(key)
                                    Boolean::class -> json.getBooleanOrNull(key)
                                    Long::class -> json.getLongOrNull(key)
                                    Double::class -> json.getDoubleOrNull(key)
                                    Float::class -> json.getFloatOrNull(key)
                                    MutableList::class -> {
                                        val t =
                                            (object : TypeReference<Any>() {}.type as? ParameterizedType)?.let {
                                                val name =
                                                    it.actualTypeArguments.first().toString()
                                                        .replace("? extends ", "")
                                                Class.forName(name)
                                            }!!
                                        val value = json.getJSONArrayOrNull(key)

                                        when {
                                            t.name.contains("Int") -> value?.toList<Any>()
                                            t.name.contains("String") -> value?.toList<Any>()
                                            else -> value?.toList<Any>()?.map { it ->
                                                t.constructors.last()
                                                    .newInstance(it as JSONObject)
                                            }
                                        }
                                    }
                                    JSONObject::class -> json.getJSONOrNull(key)
                                    JSONArray::class -> json.getJSONArrayOrNull(key)
                                    else -> {
                                        // The JSON value is tried as an object first and built into
                                        // the field's type when that type is a Model; otherwise the
                                        // value is read to suit the field's type.
                                        val obj = json.getJSONOrNull(key)
                                        // isAssignableFrom accepts indirect Model subclasses too,
                                        // and the field type's last constructor receives the JSON
                                        // object.
                                        if (Model::class.java.isAssignableFrom(field.type) && obj != null) {
                                            field.type.constructors.last()
                                                .newInstance(obj)
                                        } else
                                            when {
                                                // An explicit JSON null is returned as null before
                                                // any cast, which clears object fields.
                                                json.isNull(key) -> null
                                                // org.json holds numbers as Integer, Long or Double,
                                                // so Float fields convert through Number: a JSON 2
                                                // arrives as Integer 2 and becomes 2.0f.
                                                field.type == Float::class.javaObjectType || field.type == Float::class.javaPrimitiveType ->
                                                    (json.get(key) as? Number)?.toFloat()
                                                // Kotlin List and MutableList fields both have type
                                                // java.util.List and get the array converted by
                                                // toList, but an ArrayList-typed field would not
                                                // match here.
                                                field.type == List::class.java -> json.getJSONArrayOrNull(key)?.toList<Any>()
                                                else -> json.get(key) as? Any
                                            }
                                    }
                                }
                            } else null
                        } catch (e: Exception) {
                            println(("Error on ${Any::class.javaObjectType.name}, $key"))
                            e.printStackTrace()
                            null
                        }).let { if (it != null || !field.type.isPrimitive) field.set(this, it) }
                    }
                }
            }
        }
    }

    /**
     * Returns the same receiver, typed as Any, so callers cast it back to use it.
     */
    return this
}

/**
 * Builds a fresh JSONObject from the same annotated fields and key rule as parseKeys, so each
 * value is written under the key it is read from.
 */
fun Model.keysToJson(): JSONObject {
    val json = JSONObject()
    for (field in this.javaClass.declaredFields) {
        val annotation = field.getAnnotation(ModelKey::class.java)
        if (annotation != null) {
            var key = annotation.key
            if (key.isEmpty()) key = field.name

            field.isAccessible = true
            var value = field.get(this)
            val transformerKClass = field.getAnnotation(ModelKeyTransformer::class.java)?.transformer

            if (transformerKClass != null) {
                // The transformer is instantiated under the same no-argument first-constructor
                // rule as in parseKeys, and its toJson receives the field value, which may be
                // null.
                val instance = transformerKClass.java.constructors.first().newInstance()
                val transformed = (instance as ModelTransformer).toJson(value)

                value = transformed
            } else if (value is Model) {
                value = value.toJSON()
            }

            // JSONObject.put removes the key when the value is null, so null fields and null
            // toJSON results are left out. A NaN or infinite number makes put throw JSONException.
            json.put(key, value)
        }
    }
    return json
}
