/*
 * Builds a journey list model from a JSON object by reading its "data" key into a list of Journey
 * objects and its "meta" key into a Meta object. The constructor converts each key through a when
 * on the target class. For the list, the element class is recovered at runtime from
 * JourneyListJourneysType, and every array element is passed to that class's last reflected
 * constructor. A missing key leaves its field null, and a conversion error is printed and also
 * leaves that field null.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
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
 * Both fields start null and are filled only by the JSONObject constructor; nothing in this class
 * assigns them after construction.
 */
class JourneyList: Model {
  var journeys: List<Journey>? = null
  var meta: Meta? = null

  /**
   * Model receives the same JSON first. Then "data" and "meta" are handled in separate try blocks,
   * so a failure on one does not clear the other.
   */
  constructor(json: JSONObject): super(json) {
        // Without a "data" key, journeys keeps its null default instead of becoming an empty list.
        if (json.has("data")) {
        this.journeys = try {
            // The subject is the List class itself, so of the listed branches only the List one
            // matches; the scalar and JSON branches are not taken for this field.
            when (List::class) {
                Int::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getIntOrNull("data")) as List<Journey>?
                }
                String::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getStringOrNull("data")) as List<Journey>?
                }
                Boolean::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getBooleanOrNull("data")) as List<Journey>?
                }
                Long::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getLongOrNull("data")) as List<Journey>?
                }
                Double::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getDoubleOrNull("data")) as List<Journey>?
                }
                Float::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getFloatOrNull("data")) as List<Journey>?
                }
                List::class -> {
                  // Element class is taken from the type reference; model elements are built through their last constructor
                  val type = JourneyListJourneysType().type
                  // The first type argument's string form, with any "? extends " wildcard prefix
                  // removed, is loaded as a class name with Class.forName. If the type is not
                  // parameterized or the name does not load, the !! or the lookup throws, and the
                  // catch below leaves journeys null.
                  val clazz = (type as? ParameterizedType)?.actualTypeArguments?.first()?.toString()?.replace("? extends ", "")?.run {
                      Class.forName(this)
                  }!!
                  // When this lookup gives null, the safe calls below make result null as well,
                  // not an empty list.
                  val list = json.getJSONArrayOrNull("data")
                  val result: List<Any>? = when {
                        // Both tests are substring checks on the fully qualified class name. For
                        // com.fenlevan.braviria.data.models.Journey neither matches, so every
                        // element goes through the reflective constructor in the else arm.
                        clazz.name.contains("Int") -> list?.toList()
                      clazz.name.contains("String") -> list?.toList()
                      else -> list?.toList<Any>()?.map{
                          // Each raw array element is handed unchanged to the last constructor
                          // that reflection returns. An element that does not fit that constructor
                          // throws, and the catch discards the whole list.
                          clazz.constructors.last().newInstance(it)
                      }
                  }
                  // Generic types are erased, so this cast does not check element types; an
                  // element of the wrong class would only fail when it is read as a Journey.
                  @Suppress("UNCHECKED_CAST")
                  result as List<Journey>?
                }
                JSONObject::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getJSONOrNull("data")) as List<Journey>?
                }
                JSONArray::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getJSONArrayOrNull("data")) as List<Journey>?
                }
                else -> {
                  val value = json.getJSONOrNull("data")
                  // This branch tests whether the target's direct superclass is Model and, if so,
                  // passes the "data" object to its last constructor. Otherwise it uses a safe
                  // cast that yields null on a mismatch.
                  if (List::class.java.superclass == Model::class.java && value != null) {
                    val clazz = List::class.java.constructors
                    @Suppress("UNCHECKED_CAST")
                    (clazz.last().newInstance(value)) as List<Journey>
                  } else {
                    @Suppress("UNCHECKED_CAST")
                    (json["data"]) as? List<Journey>
                  }
                }
            }
        } catch (e: Exception) {
            // Prints the target class name and the key, for example "Error on java.util.List,
            // data", then the stack trace; the field then becomes null.
            println("Error on ${List::class.java.name}, data")
            e.printStackTrace()
            null
        }
        }
        // Handled the same way as "data"; a missing "meta" key leaves meta null.
        if (json.has("meta")) {
        this.meta = try {
            // Which branch runs depends on the class Meta is. A Meta model whose direct superclass
            // is Model is built by the else arm below.
            when (Meta::class) {
                Int::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getIntOrNull("meta")) as Meta?
                }
                String::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getStringOrNull("meta")) as Meta?
                }
                Boolean::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getBooleanOrNull("meta")) as Meta?
                }
                Long::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getLongOrNull("meta")) as Meta?
                }
                Double::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getDoubleOrNull("meta")) as Meta?
                }
                Float::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getFloatOrNull("meta")) as Meta?
                }
                List::class -> {
                  // Element class is taken from the type reference; model elements are built through their last constructor
                  val type = JourneyListMetaType().type
                  val clazz = (type as? ParameterizedType)?.actualTypeArguments?.first()?.toString()?.replace("? extends ", "")?.run {
                      Class.forName(this)
                  }!!
                  val list = json.getJSONArrayOrNull("meta")
                  val result: List<Any>? = when {
                        clazz.name.contains("Int") -> list?.toList()
                      clazz.name.contains("String") -> list?.toList()
                      else -> list?.toList<Any>()?.map{
                          clazz.constructors.last().newInstance(it)
                      }
                  }
                  @Suppress("UNCHECKED_CAST")
                  result as Meta?
                }
                JSONObject::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getJSONOrNull("meta")) as Meta?
                }
                JSONArray::class -> {
                    @Suppress("UNCHECKED_CAST")
                    (json.getJSONArrayOrNull("meta")) as Meta?
                }
                else -> {
                  val value = json.getJSONOrNull("meta")
                  // A null lookup result skips the constructor and falls through to the cast
                  // below.
                  if (Meta::class.java.superclass == Model::class.java && value != null) {
                    val clazz = Meta::class.java.constructors
                    @Suppress("UNCHECKED_CAST")
                    (clazz.last().newInstance(value)) as Meta
                  } else {
                    (json["meta"]) as? Meta
                  }
                }
            }
        } catch (e: Exception) {
            // Same logging as for data, naming Meta's class and the "meta" key.
            println("Error on ${Meta::class.java.name}, meta")
            e.printStackTrace()
            null
        }
        }
  }

  override fun toJSON(): JSONObject? {
      return null
  }
}
