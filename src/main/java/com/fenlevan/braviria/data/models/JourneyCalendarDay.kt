/*
 * Reads one calendar day from a JSON object: a date string under "date" and a count under "count"
 * or "journey_count", each read once while the object is constructed. Each field initializer
 * switches on a fixed target class, so only the branch for that class runs: String for the date,
 * Int for the count. Any exception while reading a field is printed and leaves that field null
 * instead of failing construction. getDate turns the stored string into a Date on each call and
 * falls back to the current time. toJSON produces no JSON.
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

class JourneyCalendarDay(json: JSONObject) : Model(json) {

    /**
     * A missing "date" key gives null without reading anything; a present key goes through the
     * typed switch below.
     */
    var date: String? = if(!json.has("date")) null else try {
        // The subject is always String::class, so only the String case matches and date is
        // whatever getStringOrNull returns for the key; the other cases never match for this
        // field.
        when (String::class as KClass<*>) {
            Int::class -> json.getIntOrNull("date") as String?
            String::class -> json.getStringOrNull("date")
            Boolean::class -> json.getBooleanOrNull("date") as String?
            Long::class -> json.getLongOrNull("date") as String?
            Double::class -> json.getDoubleOrNull("date") as String?
            Float::class -> json.getFloatOrNull("date") as String?
            MutableList::class -> {
                val elementClass = (object : TypeReference<String>() {}.type as? ParameterizedType)?.let {
                    // Removes the wildcard prefix from the type argument's text so Class.forName
                    // receives a plain class name.
                    Class.forName(it.actualTypeArguments.first().toString().replace("? extends ",""))
                }
                when {
                    elementClass!!.name.contains("Int") -> json.getJSONArrayOrNull("date")?.toList<Any>() as String?
                    elementClass.name.contains("String") -> json.getJSONArrayOrNull("date")?.toList<Any>() as String?
                    else -> json.getJSONArrayOrNull("date")?.toList<Any>()?.map { elementClass.constructors.last().newInstance(it)
                    } as String?
                }
            }
            JSONObject::class -> json.getJSONOrNull("date") as String?
            JSONArray::class -> json.getJSONArrayOrNull("date") as String?
            else -> {
                val obj = json.getJSONOrNull("date")
                if (Model::class.java == String::class.java.superclass && obj != null)
                    String::class.java.constructors.last().newInstance(obj) as String?
                else {
                    val value = json.get("date")
                    if (value is String) value
                    else null
                }
            }
        }
    } catch (e: Exception) {
        // Any failure, including a cast that does not fit, is logged with the class and key name,
        // and the field becomes null so the rest of the object still loads.
        println("Error on ${String::class.java.name}, date")
        e.printStackTrace()
        null
    }

    /**
     * Parsing happens on every call, not once at construction, so a change to date is picked up by
     * the next call.
     */
    fun getDate(): Date {
        // A fresh formatter per call means no SimpleDateFormat instance is shared, since that
        // class keeps mutable parse state. The default lenient mode rolls a month of 13 over into
        // the first month of the next year, and parse ignores any text after the day.
        var patternSDF = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val journeyDate: Date = try {
            // When date is null, an empty string is parsed instead, which fails and falls back
            // like any other mismatch.
            patternSDF.parse(date ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparseable or missing date yields the moment of the call. Callers therefore see
            // it as the current time and cannot tell it apart from a real date.
            Date()
        }
        return journeyDate
    }

    // Falls back to "journey_count" when "count" is absent
    var count: Int? = if(!json.has("count")) if(json.has("journey_count")) (try {
        // The target here is Int, so only the Int case runs and the count comes from getIntOrNull
        // on "journey_count".
        when (Int::class as KClass<*>) {
            Int::class -> json.getIntOrNull("journey_count")
            String::class -> json.getStringOrNull("journey_count") as Int?
            Boolean::class -> json.getBooleanOrNull("journey_count") as Int?
            Long::class -> json.getLongOrNull("journey_count") as Int?
            Double::class -> json.getDoubleOrNull("journey_count") as Int?
            Float::class -> json.getFloatOrNull("journey_count") as Int?
            MutableList::class -> {
                val elementClass = (object : TypeReference<Int>() {}.type as? ParameterizedType)?.let {
                    Class.forName(it.actualTypeArguments.first().toString().replace("? extends ",""))
                }
                when {
                    elementClass!!.name.contains("Int") -> json.getJSONArrayOrNull("journey_count")?.toList<Any>() as Int?
                    elementClass.name.contains("String") -> json.getJSONArrayOrNull("journey_count")?.toList<Any>() as Int?
                    else -> json.getJSONArrayOrNull("journey_count")?.toList<Any>()?.map { elementClass.constructors.last().newInstance(it)
                    } as Int?
                }
            }
            JSONObject::class -> json.getJSONOrNull("journey_count") as Int?
            JSONArray::class -> json.getJSONArrayOrNull("journey_count") as Int?
            else -> {
                val obj = json.getJSONOrNull("journey_count")
                if (Model::class.java == Int::class.javaObjectType.superclass && obj != null)
                    Int::class.javaObjectType.constructors.last().newInstance(obj) as Int?
                else {
                    val value = json.get("journey_count")
                    if (value is Int) value
                    else null
                }
            }
        }
    } catch (e: Exception) {
        // The key name in the message shows which of the two keys failed to read.
        println("Error on ${Int::class.javaObjectType.name}, journey_count")
        e.printStackTrace()
        null
    }) else null
            else (if(json.has("count"))try {
        // "count" takes precedence. Once it is present, "journey_count" is never read, even when
        // reading "count" yields null.
        when (Int::class as KClass<*>) {
            // As with the fallback key, only this Int case can match, so the result is
            // getIntOrNull on "count".
            Int::class -> json.getIntOrNull("count")
            String::class -> json.getStringOrNull("count") as Int?
            Boolean::class -> json.getBooleanOrNull("count") as Int?
            Long::class -> json.getLongOrNull("count") as Int?
            Double::class -> json.getDoubleOrNull("count") as Int?
            Float::class -> json.getFloatOrNull("count") as Int?
            MutableList::class -> {
                val elementClass = (object : TypeReference<Int>() {}.type as? ParameterizedType)?.let {
                    Class.forName(it.actualTypeArguments.first().toString().replace("? extends ",""))
                }
                when {
                    elementClass!!.name.contains("Int") -> json.getJSONArrayOrNull("count")?.toList<Any>() as Int?
                    elementClass.name.contains("String") -> json.getJSONArrayOrNull("count")?.toList<Any>() as Int?
                    else -> json.getJSONArrayOrNull("count")?.toList<Any>()?.map { elementClass.constructors.last().newInstance(it)
                    } as Int?
                }
            }
            JSONObject::class -> json.getJSONOrNull("count") as Int?
            JSONArray::class -> json.getJSONArrayOrNull("count") as Int?
            else -> {
                val obj = json.getJSONOrNull("count")
                if (Model::class.java == Int::class.javaObjectType.superclass && obj != null)
                    Int::class.javaObjectType.constructors.last().newInstance(obj) as Int?
                else {
                    val value = json.get("count")
                    // A value is kept only if it is already an Int; any other JSON type ends as
                    // null here rather than being converted.
                    if (value is Int) value
                    else null
                }
            }
        }
    } catch (e: Exception) {
        // Logged the same way as the fallback key, with "count" named so the two paths can be told
        // apart.
        println("Error on ${Int::class.javaObjectType.name}, count")
        e.printStackTrace()
        null
    } else null)

    /**
     * Always returns null, so this model gives callers no JSON form of itself.
     */
    override fun toJSON(): JSONObject? {
        return null
    }
}
