/*
 * Builds a string-to-string map from every top-level key of a JSON object, filling it inside the
 * init block. Field initialization runs first, so timezones starts as an empty HashMap that init
 * copies, fills and then replaces. A when block picks how each value is read, with reflective
 * branches for lists and Model subclasses. toJSON returns null, so this model produces no JSON of
 * its own.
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
import com.fenlevan.braviria.data.util.toList
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

class Timezones(json: JSONObject): Model(json) {
  /**
   * Replaced as a whole at the end of init and holds one entry per JSON key.
   */
  var timezones: Map<String, String> = HashMap()

  override fun toJSON():JSONObject? {
    return null
  }

  init {
    val map = this.timezones.toMutableMap()
    val keys = json.keys()
    while (keys.hasNext()) {
      val key = keys.next()
      var value: String? = null
      if (json.has(key)){
        try {
          // Each value is read according to the declared value type
          value = when (String::class) {
            Int::class -> json.getIntOrNull(key) as String?
            String::class -> json.getStringOrNull(key)
            Boolean::class -> json.getBooleanOrNull(key) as String?
            Long::class -> json.getLongOrNull(key) as String?
            Double::class -> json.getDoubleOrNull(key) as String?
            Float::class -> json.getFloatOrNull(key) as String?
            List::class -> {
              val typeRef = object : TypeReference<String>() {}
              var tClazz: Class<*>? = null
              val type = typeRef.type
              if (type is ParameterizedType) {
                val actualTypeArgument =
                  type.actualTypeArguments.first()
                // Strips a wildcard prefix so Class.forName gets a plain class name; for example
                // "? extends Foo" becomes "Foo".
                tClazz = Class.forName(actualTypeArgument.toString().replace("? extends ", ""))
              }
              val arr = json.getJSONArrayOrNull(key)
              (
                when {
                  // Native support for primitives in ArrayList
                  tClazz!!.name.contains("Int") -> arr?.toList<Any>()
                  tClazz.name.contains("String") -> arr?.toList<Any>()
                  else -> {
                    arr?.toList<Any>()?.map {tClazz.constructors.last().newInstance(it)}
                  }
                }
              ) as String?
            }
            JSONObject::class -> json.getJSONOrNull(key) as String?
            JSONArray::class -> json.getJSONArrayOrNull(key) as String?
            else -> {
              val obj = json.getJSONOrNull(key)
              when {
                // The value is built through the last constructor only for a Model subclass with a
                // nested object; otherwise a value that is not a string casts to null.
                String::class.java.superclass == Model::class.java && obj != null -> String::class.java.constructors.last().newInstance(obj) as String
                else -> json.get(key) as? String
              }
            }
          }
        } catch (ex: Exception){
          // On any exception the class name and key are logged, and value stays null.
          println("Error on ${String::class.java.name}, $key")
          ex.printStackTrace()
        }
      }
      // A null value here makes !! throw NullPointerException, so the whole constructor fails
      // instead of storing the key.
      map[key] = value!!
    }
    // Assigned once after the loop, so the field goes straight from empty to the complete map.
    this.timezones = map
  }
}
