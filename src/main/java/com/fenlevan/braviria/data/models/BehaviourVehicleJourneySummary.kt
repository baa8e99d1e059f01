/*
 * Builds a driving-behaviour summary from a JSONObject by reading seven optional keys into
 * nullable numeric fields, with one self-contained block per key inside the init. Each block
 * checks that the key is present, then resolves a type dispatch whose selector is fixed to the
 * field's own type, so the value is read through the matching OrNull helper on the JSONObject. Any
 * exception in a block is printed and turns that one field into null, and the remaining blocks
 * still run. The blocks share nothing but the constructor's json, so one can be edited or
 * reordered without touching the others. toJSON is overridden and produces no serialized form.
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
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

/**
 * The same json is handed to the Model superclass constructor, which runs before these property
 * initializers and the init block below; all seven fields are public mutable vars that callers may
 * overwrite after construction.
 */
class BehaviourVehicleJourneySummary(json: JSONObject) : Model(json) {
    /**
     * These zero defaults never survive construction, because init reassigns every one of the
     * seven fields: afterwards each holds either the parsed value or null, and a 0 only appears if
     * the JSON itself carried 0.
     */
    var maxTopSpeed: Int? = 0
    var longestIdle: Long? = 0L
    var totalIdle: Long? = 0L
    var totalJourneyTime: Long? = 0L
    var journeyCount: Int? = 0
    var totalDistance: Double? = 0.0
    var score: Double? = 0.0

    // Each field is read by dispatching on its target type; failures are logged and yield null.
    init {
        // An absent key gives null rather than the 0 default, so callers must treat null as "not
        // supplied" and cannot assume a missing value reads as zero.
        maxTopSpeed = if (json.has("max_top_speed").not()) {
            null
        } else {
            // The try/catch expression is typed Any?, and the trailing as Int? narrows it; because
            // that cast sits outside the try, a branch result that is not an Int would throw
            // ClassCastException out of the constructor instead of being logged here.
            try {
                // The selector is pinned to Int::class, so the when below matches its first branch
                // and the value is read with getIntOrNull; changing this field's type means
                // changing kClass, the TypeReference argument, the else-branch casts and the
                // trailing cast together.
                val kClass: KClass<*> = Int::class
                when (kClass) {
                    // Whatever getIntOrNull returns becomes the value of the when, then of the
                    // try, then of the assignment.
                    Int::class -> json.getIntOrNull("max_top_speed")
                    String::class -> json.getStringOrNull("max_top_speed")
                    Boolean::class -> json.getBooleanOrNull("max_top_speed")
                    Long::class -> json.getLongOrNull("max_top_speed")
                    Double::class -> json.getDoubleOrNull("max_top_speed")
                    Float::class -> json.getFloatOrNull("max_top_speed")
                    List::class -> {
                        // The List branch takes the first generic argument of the TypeReference's
                        // type, strips any "? extends " prefix and loads that class by name with
                        // Class.forName, which throws if the name cannot be resolved.
                        val genericType = object : TypeReference<Int>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        // When the generic type is not a ParameterizedType, type is null and this
                        // !! throws; the catch below turns that into a logged null for the field.
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("max_top_speed")
                        when {
                            // The checks use contains on the class name, so "java.lang.Integer"
                            // matches "Int"; both this case and the String case build a List of
                            // Int from the array.
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                // Any other element class is built reflectively by passing each
                                // JSONObject element to the last constructor that getConstructors
                                // lists for it.
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    // These two branches hand back the raw JSONObject or JSONArray stored under
                    // the key, without conversion.
                    JSONObject::class -> json.getJSONOrNull("max_top_speed")
                    JSONArray::class -> json.getJSONArrayOrNull("max_top_speed")
                    else -> {
                        // The fallback first reads the key as a JSONObject so that a Model
                        // subclass could be constructed from it.
                        val obj = json.getJSONOrNull("max_top_speed")
                        when {
                            // For this field the boxed class is java.lang.Integer, whose
                            // superclass is Number rather than Model, so this test is false and
                            // the value comes from json.get cast with as?, which yields null for a
                            // non-Int value.
                            Int::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Int::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("max_top_speed") as? Int
                        }
                    }
                }
            } catch (e: Exception) {
                // Prints, for example, "Error on java.lang.Integer, max_top_speed", naming the
                // boxed type and the key that failed.
                println("Error on ${Int::class.javaObjectType.name}, max_top_speed")
                e.printStackTrace()
                // null becomes the field's value, so one bad key does not stop the remaining
                // fields from being read.
                null
            } as Int?
        }
        // longestIdle is read from the key longest_idle_seconds; no unit conversion is applied, so
        // the number is stored exactly as the key gives it.
        longestIdle = if (json.has("longest_idle_seconds").not()) {
            null
        } else {
            try {
                // Pinned to Long::class, so the read goes through getLongOrNull and the result is
                // later narrowed with as Long?.
                val kClass: KClass<*> = Long::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("longest_idle_seconds")
                    String::class -> json.getStringOrNull("longest_idle_seconds")
                    Boolean::class -> json.getBooleanOrNull("longest_idle_seconds")
                    Long::class -> json.getLongOrNull("longest_idle_seconds")
                    Double::class -> json.getDoubleOrNull("longest_idle_seconds")
                    Float::class -> json.getFloatOrNull("longest_idle_seconds")
                    List::class -> {
                        // Same List handling as for max_top_speed, with Long as the TypeReference
                        // argument.
                        val genericType = object : TypeReference<Long>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        // As in the other blocks, a non-parameterized generic type makes this
                        // throw, and the field falls back to null through the catch.
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("longest_idle_seconds")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    // Returning a JSONObject here would pass the catch and then fail the trailing
                    // as Long? cast outside it.
                    JSONObject::class -> {
                        json.getJSONOrNull("longest_idle_seconds")
                    }
                    JSONArray::class -> {
                        json.getJSONArrayOrNull("longest_idle_seconds")
                    }
                    else -> {
                        val obj = json.getJSONOrNull("longest_idle_seconds")
                        when {
                            // java.lang.Long's superclass is Number, so this test is false and the
                            // fallback is json.get cast with as? Long.
                            Long::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Long::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("longest_idle_seconds") as? Long
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs "Error on java.lang.Long, longest_idle_seconds" before the stack trace.
                println("Error on ${Long::class.javaObjectType.name}, longest_idle_seconds")
                e.printStackTrace()
                null
            } as Long?
        }
        // totalIdle is read from total_idle_seconds independently of longestIdle; no relation
        // between the two, such as longest not exceeding total, is checked.
        totalIdle = if (json.has("total_idle_seconds").not()) {
            null
        } else {
            try {
                // Pinned to Long::class, so getLongOrNull at the Long branch supplies the value.
                val kClass: KClass<*> = Long::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("total_idle_seconds")
                    String::class -> json.getStringOrNull("total_idle_seconds")
                    Boolean::class -> json.getBooleanOrNull("total_idle_seconds")
                    Long::class -> json.getLongOrNull("total_idle_seconds")
                    Double::class -> json.getDoubleOrNull("total_idle_seconds")
                    Float::class -> json.getFloatOrNull("total_idle_seconds")
                    List::class -> {
                        // Generic argument Long, as in the longest_idle_seconds block.
                        val genericType = object : TypeReference<Long>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("total_idle_seconds")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    // The raw JSON branches return the stored JSONObject or JSONArray unchanged.
                    JSONObject::class -> {
                        json.getJSONOrNull("total_idle_seconds")
                    }
                    JSONArray::class -> {
                        json.getJSONArrayOrNull("total_idle_seconds")
                    }
                    else -> {
                        val obj = json.getJSONOrNull("total_idle_seconds")
                        when {
                            // Number is java.lang.Long's superclass, so this condition does not
                            // hold and json.get with as? Long is used.
                            Long::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Long::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("total_idle_seconds") as? Long
                        }
                    }
                }
            } catch (e: Exception) {
                // The logged line names java.lang.Long and total_idle_seconds, which identifies
                // which of the two idle keys failed.
                println("Error on ${Long::class.javaObjectType.name}, total_idle_seconds")
                e.printStackTrace()
                null
            } as Long?
        }
        // totalJourneyTime comes from total_journey_time_seconds; the calls split across lines
        // below differ from the other blocks only in formatting.
        totalJourneyTime = if (json.has("total_journey_time_seconds").not()) {
            null
        } else {
            try {
                // Pinned to Long::class, so the Long branch and getLongOrNull apply.
                val kClass: KClass<*> = Long::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("total_journey_time_seconds")
                    String::class -> json.getStringOrNull(
                        "total_journey_time_seconds"
                    )
                    Boolean::class -> json.getBooleanOrNull(
                        "total_journey_time_seconds"
                    )
                    Long::class -> json.getLongOrNull("total_journey_time_seconds")
                    Double::class -> json.getDoubleOrNull(
                        "total_journey_time_seconds"
                    )
                    Float::class -> json.getFloatOrNull("total_journey_time_seconds")
                    List::class -> {
                        // Generic argument Long, matching this field's type.
                        val genericType = object : TypeReference<Long>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        // A null type aborts this block through the catch, leaving
                        // totalJourneyTime null.
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("total_journey_time_seconds")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> {
                        json.getJSONOrNull("total_journey_time_seconds")
                    }
                    JSONArray::class -> {
                        json.getJSONArrayOrNull("total_journey_time_seconds")
                    }
                    else -> {
                        val obj = json.getJSONOrNull("total_journey_time_seconds")
                        when {
                            // Long's superclass test fails here too, leading to the json.get
                            // fallback cast with as? Long.
                            Long::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Long::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("total_journey_time_seconds") as? Long
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs "Error on java.lang.Long, total_journey_time_seconds".
                println("Error on ${Long::class.javaObjectType.name}, total_journey_time_seconds")
                e.printStackTrace()
                null
            } as Long?
        }
        // journeyCount reads journey_count with the same Int handling as maxTopSpeed; no lower
        // bound is enforced, so a negative number is stored as given.
        journeyCount = if (json.has("journey_count").not()) {
            null
        } else {
            try {
                // Pinned to Int::class, so getIntOrNull supplies the value and as Int? narrows it.
                val kClass: KClass<*> = Int::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("journey_count")
                    String::class -> json.getStringOrNull("journey_count")
                    Boolean::class -> json.getBooleanOrNull("journey_count")
                    Long::class -> json.getLongOrNull("journey_count")
                    Double::class -> json.getDoubleOrNull("journey_count")
                    Float::class -> json.getFloatOrNull("journey_count")
                    List::class -> {
                        // Generic argument Int, matching the field.
                        val genericType = object : TypeReference<Int>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("journey_count")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> json.getJSONOrNull("journey_count")
                    JSONArray::class -> json.getJSONArrayOrNull("journey_count")
                    else -> {
                        val obj = json.getJSONOrNull("journey_count")
                        when {
                            // java.lang.Integer's superclass is Number, so the fallback json.get
                            // with as? Int applies.
                            Int::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Int::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("journey_count") as? Int
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs "Error on java.lang.Integer, journey_count".
                println("Error on ${Int::class.javaObjectType.name}, journey_count")
                e.printStackTrace()
                null
            } as Int?
        }
        // totalDistance reads total_distance as a Double; no unit is attached by this code, so the
        // value is stored as the key gives it.
        totalDistance = if (json.has("total_distance").not()) {
            null
        } else {
            try {
                // Pinned to Double::class, so the read goes through getDoubleOrNull and the result
                // is narrowed with as Double?.
                val kClass: KClass<*> = Double::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("total_distance")
                    String::class -> json.getStringOrNull(
                        "total_distance"
                    )
                    Boolean::class -> json.getBooleanOrNull(
                        "total_distance"
                    )
                    Long::class -> json.getLongOrNull("total_distance")
                    Double::class -> json.getDoubleOrNull(
                        "total_distance"
                    )
                    Float::class -> json.getFloatOrNull("total_distance")
                    List::class -> {
                        // Generic argument Double for the List handling.
                        val genericType = object : TypeReference<Double>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        // A missing generic parameter throws here, and totalDistance becomes null
                        // through the catch.
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("total_distance")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> {
                        json.getJSONOrNull("total_distance")
                    }
                    JSONArray::class -> {
                        json.getJSONArrayOrNull("total_distance")
                    }
                    else -> {
                        val obj = json.getJSONOrNull("total_distance")
                        when {
                            // java.lang.Double's superclass is Number, not Model, so the fallback
                            // is json.get cast with as? Double.
                            Double::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Double::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("total_distance") as? Double
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs "Error on java.lang.Double, total_distance".
                println("Error on ${Double::class.javaObjectType.name}, total_distance")
                e.printStackTrace()
                null
            } as Double?
        }
        // score reads the key score as a Double; no range is checked, so any number present is
        // stored as given.
        score = if (json.has("score").not()) {
            null
        } else {
            try {
                // Pinned to Double::class, so getDoubleOrNull supplies the value.
                val kClass: KClass<*> = Double::class
                when (kClass) {
                    Int::class -> json.getIntOrNull("score")
                    String::class -> json.getStringOrNull("score")
                    Boolean::class -> json.getBooleanOrNull("score")
                    Long::class -> json.getLongOrNull("score")
                    Double::class -> json.getDoubleOrNull("score")
                    Float::class -> json.getFloatOrNull("score")
                    List::class -> {
                        // Generic argument Double, as in the total_distance block.
                        val genericType = object : TypeReference<Double>() {}.type
                        val type: Class<*>? = if (genericType is ParameterizedType) {
                            Class.forName(
                                (genericType).actualTypeArguments.first().toString()
                                    .replace("? extends ", "")
                            )
                        } else {
                            null
                        }
                        type!!
                        val jsonArray =
                            json.getJSONArrayOrNull("score")
                        when {
                            type.name.contains("Int") -> jsonArray?.toList<Int>()
                            type.name.contains("String") -> jsonArray?.toList<Int>()
                            else -> jsonArray?.toList<JSONObject>()?.map {
                                type.constructors.last().newInstance(it)
                            }
                        }
                    }
                    JSONObject::class -> json.getJSONOrNull("score")
                    JSONArray::class -> json.getJSONArrayOrNull("score")
                    else -> {
                        val obj = json.getJSONOrNull("score")
                        when {
                            // Number is Double's superclass, so this condition is false and
                            // json.get with as? Double is used.
                            Double::class.javaObjectType.superclass == Model::class.java && obj != null -> {
                                Double::class.javaObjectType.constructors.last()
                                    .newInstance(obj)
                            }
                            else -> json.get("score") as? Double
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs "Error on java.lang.Double, score", after which the field is null.
                println("Error on ${Double::class.javaObjectType.name}, score")
                e.printStackTrace()
                null
            } as Double?
        }
    }

    /**
     * Always returns null, so callers of toJSON get no JSON back for this model and must not rely
     * on round-tripping the parsed fields through it.
     */
    override fun toJSON(): JSONObject? {
        return null
    }

}
