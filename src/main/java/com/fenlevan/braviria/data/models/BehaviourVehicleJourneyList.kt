/*
 * Builds a vehicle-journey list model from a JSONObject by filling four nullable properties in the
 * init block. The journeys and meta properties come from the "data" and "meta" keys of the nested
 * "journeys" object, while summary and vehicle come from top-level keys. Each property follows one
 * pattern: a presence check, then a when over the property's declared class that picks how to read
 * the value, using reflection to build list elements or Model subclasses from their JSON. Each
 * reader has its own try, so a failure prints the class name and key, logs the stack trace and
 * leaves only that property null.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.BehaviourJourneyVehicle as BehaviourVehicleJourneyVehicle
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

/**
 * Kotlin runs the Model constructor with the same JSONObject before the init block below, so the
 * superclass is fully set up before any property here is read from JSON.
 */
class BehaviourVehicleJourneyList(json: JSONObject) : Model(json) {
    /**
     * Holds one reflectively built element per entry of journeys.data; stays null when journeys or
     * its data key is absent, or when building any element throws, because the whole list is
     * produced inside one try.
     */
    var journeys: List<BehaviourVehicleJourney>?
    var meta: Meta?
    var summary: BehaviourVehicleJourneySummary?
    var vehicle: BehaviourVehicleJourneyVehicle?

    init {
            // A missing "journeys" object yields null here rather than an exception, since this
            // check sits outside the try below.
            journeys = if(json?.getJSONOrNull("journeys", false) != null && json.getJSONOrNull("journeys", false)?.has("data") == true){
                try {
                    // The subject is the constant List::class, and when tests the branches in
                    // order, so the branch is fixed by the property's declared type rather than by
                    // the JSON content; of the branches listed, only the List::class one compares
                    // equal here.
                    when (List::class){
                        Int::class  -> json.getJSONObject("journeys")?.getIntOrNull("data") as List<BehaviourVehicleJourney>?
                        String::class -> json.getJSONObject("journeys")?.getStringOrNull("data") as List<BehaviourVehicleJourney>?
                        Boolean::class -> json.getJSONObject("journeys")?.getBooleanOrNull("data") as List<BehaviourVehicleJourney>?
                        Long::class -> json.getJSONObject("journeys")?.getLongOrNull("data") as List<BehaviourVehicleJourney>?
                        Double::class -> json.getJSONObject("journeys")?.getDoubleOrNull("data") as List<BehaviourVehicleJourney>?
                        Float::class -> json.getJSONObject("journeys")?.getFloatOrNull("data") as List<BehaviourVehicleJourney>?
                        List::class -> {
                            // Element class is read from the generic type argument
                            val clazz =         object : TypeReference<List<BehaviourVehicleJourney>>() {

                            }.type
                             // Only a ParameterizedType carries type arguments; in any other case
                             // clazzField is null and the !! below throws.
                             val clazzField =   if (clazz is ParameterizedType) {
                                                    var type = clazz.actualTypeArguments
                                                    // A wildcard argument prints with a "? extends "
                                                    // prefix, which is removed before loading, so "?
                                                    // extends a.b.C" becomes "a.b.C" and Class.forName
                                                    // loads a.b.C.
                                                    Class.forName(type.first().toString().replace("? extends ", ""))
                                                } else {
                                                    null
                                                }
                             // A null clazzField throws NullPointerException here, and the catch
                             // below turns that into a null journeys list.
                             clazzField!!.let {
                                 // Reads the array from inside the journeys object; when arr is
                                 // null, every branch of the inner when yields null through the
                                 // safe calls.
                                 val arr = json.getJSONObject("journeys")?.getJSONArrayOrNull("data")
                                 when {
                                    // The test is a substring match on the full class name,
                                    // package included; names that match keep the raw array
                                    // values, and any other class has each raw element passed to
                                    // the last constructor in its public constructor array.
                                    clazzField.name.contains("Int") -> arr?.toList<Any>() as List<BehaviourVehicleJourney>?
                                    clazzField.name.contains("String") -> arr?.toList<Any>() as List<BehaviourVehicleJourney>?
                                    else -> arr?.toList<Any>()?.map { elem-> clazzField.constructors.last().newInstance(elem) } as List<BehaviourVehicleJourney>?
                               }
                            }
                        }
                        // The JSONObject and JSONArray branches hand the org.json value over as it
                        // is, relying only on the cast to the property type.
                        JSONObject::class -> json.getJSONObject("journeys")?.getJSONOrNull("data") as List<BehaviourVehicleJourney>?
                        JSONArray::class -> json.getJSONObject("journeys")?.getJSONArrayOrNull("data") as List<BehaviourVehicleJourney>?
                        else ->
                            when{
                                // List is an interface, so its Java superclass is null and this
                                // comparison with Model's class is false.
                                List::class.java.superclass == Model::class.java ->{
                                    val subjson = json.getJSONObject("journeys")?.getJSONOrNull("data")
                                    if (subjson != null)
                                        List::class.java.constructors.last().newInstance(subjson) as List<BehaviourVehicleJourney>
                                    else null
                                } 
                        else -> if(json.getJSONObject("journeys")?.get("data") != null && json.getJSONObject("journeys")?.get("data") is List<*> ) json.getJSONObject("journeys")?.get("data") as List<BehaviourVehicleJourney> else null
                            }
                    }
                }catch (e: Exception){
                    // List::class.java.name is java.util.List, so this prints "Error on
                    // java.util.List, data".
                    println("Error on " + List::class.java.name + ", " + "data")
                    e.printStackTrace()
                    // Returning null from the catch keeps one bad field from stopping the
                    // constructor, so meta, summary and vehicle are still read.
                    null
                }
        }else null

        // meta is read from inside "journeys", not from the top level. A missing "journeys" object
        // makes meta null.
        meta =
            if(json?.getJSONOrNull("journeys", false)?.has("meta") == true){
                try {
                    // Meta::class matches none of the listed class literals, so control falls to
                    // the else branch, where Meta is built as a Model or taken as-is.
                    when (Meta::class){
                        Int::class  -> json.getJSONObject("journeys")?.getIntOrNull("meta") as Meta?
                        String::class -> json.getJSONObject("journeys")?.getStringOrNull("meta") as Meta?
                        Boolean::class -> json.getJSONObject("journeys")?.getBooleanOrNull("meta") as Meta?
                        Long::class -> json.getJSONObject("journeys")?.getLongOrNull("meta") as Meta?
                        Double::class -> json.getJSONObject("journeys")?.getDoubleOrNull("meta") as Meta?
                        Float::class -> json.getJSONObject("journeys")?.getFloatOrNull("meta") as Meta?
                        List::class -> {
                            val clazz = object : TypeReference<Meta>() {

                            }.type
                            val clazzField =    if (clazz is ParameterizedType) {
                                                    var type = clazz.actualTypeArguments
                                                    Class.forName(type.first().toString().replace("? extends ", ""))
                                                } else {
                                                    null
                                                }
                            clazzField!!.let {
                                val arr = json.getJSONObject("journeys")?.getJSONArrayOrNull("meta")
                                when {
                                    clazzField.name.contains("Int") -> arr?.toList<Any>() as Meta?
                                    clazzField.name.contains("String") -> arr?.toList<Any>() as Meta?
                                    else -> arr?.toList<Any>()?.map { elem -> clazzField.constructors.last().newInstance(elem) } as Meta?
                                }
                            }
                        }
                        JSONObject::class -> json.getJSONObject("journeys")?.getJSONOrNull("meta") as Meta?
                        JSONArray::class -> json.getJSONObject("journeys")?.getJSONArrayOrNull("meta") as Meta?
                        else ->
                            when{
                                // Only a direct subclass of Model passes; a class that extends
                                // Model through an intermediate class fails this test and reaches
                                // the fallback branch.
                                Meta::class.java.superclass == Model::class.java ->{
                                    val subjson = json.getJSONObject("journeys")?.getJSONOrNull("meta")
                                    if(subjson!=null)
                                        // The meta JSONObject is passed to the last entry of
                                        // Meta's public constructor array, so that constructor
                                        // must accept a single JSONObject, or newInstance throws
                                        // and the catch sets meta to null.
                                        Meta::class.java.constructors.last().newInstance(subjson) as Meta
                                    else null
                                }
                        else -> if(json.getJSONObject("journeys")?.get("meta") != null && json.getJSONObject("journeys")?.get("meta") is Meta ) json.getJSONObject("journeys")?.get("meta") as Meta else null
                            }
                    }
                }catch (e: Exception){
                    // Prints Meta's fully qualified class name followed by the key, for example
                    // "Error on <package>.Meta, meta".
                    println("Error on " + Meta::class.java.name + ", " + "meta")
                    e.printStackTrace()
                    null
                }
        }else null

        // Unlike meta, summary is read from the top level of json, so it does not depend on the
        // journeys object being present.
        summary =
            if(json?.has("summary") == true){
                try {
                    when (BehaviourVehicleJourneySummary::class){
                        Int::class  -> json.getIntOrNull("summary") as BehaviourVehicleJourneySummary?
                        String::class -> json.getStringOrNull("summary") as BehaviourVehicleJourneySummary?
                        Boolean::class -> json.getBooleanOrNull("summary") as BehaviourVehicleJourneySummary?
                        Long::class -> json.getLongOrNull("summary") as BehaviourVehicleJourneySummary?
                        Double::class -> json.getDoubleOrNull("summary") as BehaviourVehicleJourneySummary?
                        Float::class -> json.getFloatOrNull("summary") as BehaviourVehicleJourneySummary?
                        List::class -> {
                            val clazz = object : TypeReference<BehaviourVehicleJourneySummary>() {

                            }.type
                            val clazzField =   if (clazz is ParameterizedType) {
                                                    var type = clazz.actualTypeArguments
                                                    Class.forName(type.first().toString().replace("? extends ", ""))
                                                } else {
                                                    null
                                                }
                            clazzField!!.let {
                                // Reads from the top-level summary key, matching the presence
                                // check above, not from inside journeys.
                                val arr = json.getJSONArrayOrNull("summary")
                                when {
                                    clazzField.name.contains("Int") -> arr?.toList<Any>() as BehaviourVehicleJourneySummary?
                                    clazzField.name.contains("String") -> arr?.toList<Any>() as BehaviourVehicleJourneySummary?
                                    else -> arr?.toList<Any>()?.map { elem -> clazzField.constructors.last().newInstance(elem) } as BehaviourVehicleJourneySummary?
                                }
                            }
                        }
                        JSONObject::class -> json.getJSONOrNull("summary") as BehaviourVehicleJourneySummary?
                        JSONArray::class -> json.getJSONArrayOrNull("summary") as BehaviourVehicleJourneySummary?
                        else ->
                            when{
                                // The same direct-subclass test as for Meta decides whether the
                                // summary JSONObject is turned into a model through reflection.
                                BehaviourVehicleJourneySummary::class.java.superclass == Model::class.java ->{
                                    val subjson = json.getJSONOrNull("summary")
                                    if(subjson!=null)
                                        // A null subjson, such as when summary holds a non-object
                                        // value, leaves summary null without reaching newInstance.
                                        BehaviourVehicleJourneySummary::class.java.constructors.last().newInstance(subjson) as BehaviourVehicleJourneySummary
                                    else null
                                }
                        else -> if(json.get("summary") != null && json.get("summary") is BehaviourVehicleJourneySummary ) json.get("summary") as BehaviourVehicleJourneySummary else null
                            }
                    }
                }catch (e: Exception){
                    // Like each catch here, this handles only Exception, so a failure leaves
                    // summary null and the init block goes on to vehicle.
                    println("Error on " + BehaviourVehicleJourneySummary::class.java.name + ", " + "summary")
                    e.printStackTrace()
                    null
                }
        }else null

        // BehaviourVehicleJourneyVehicle is an import alias for BehaviourJourneyVehicle in the
        // models.models package, so every reflective lookup below works on that class.
        vehicle =
            if(json?.has("vehicle") == true){
                try {
                    when (BehaviourVehicleJourneyVehicle::class){
                        Int::class  -> json.getIntOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        String::class -> json.getStringOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        Boolean::class -> json.getBooleanOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        Long::class -> json.getLongOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        Double::class -> json.getDoubleOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        Float::class -> json.getFloatOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        List::class -> {
                            val clazz = object : TypeReference<BehaviourVehicleJourneyVehicle>() {

                            }.type
                            val clazzField =   if (clazz is ParameterizedType) {
                                                    var type = clazz.actualTypeArguments
                                                    Class.forName(type.first().toString().replace("? extends ", ""))
                                                } else {
                                                    null
                                                }
                            clazzField!!.let {
                                val arr = json.getJSONArrayOrNull("vehicle")
                                when {
                                    clazzField.name.contains("Int") -> arr?.toList<Any>() as BehaviourVehicleJourneyVehicle?
                                    clazzField.name.contains("String") -> arr?.toList<Any>() as BehaviourVehicleJourneyVehicle?
                                    else -> arr?.toList<Any>()?.map { elem -> clazzField.constructors.last().newInstance(elem) } as BehaviourVehicleJourneyVehicle?
                                }
                            }
                        }
                        JSONObject::class -> json.getJSONOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        JSONArray::class -> json.getJSONArrayOrNull("vehicle") as BehaviourVehicleJourneyVehicle?
                        else ->
                            when{
                                // Because of the alias, this compares the superclass of
                                // models.models.BehaviourJourneyVehicle with Model.
                                BehaviourVehicleJourneyVehicle::class.java.superclass == Model::class.java ->{
                                    val subjson = json.getJSONOrNull("vehicle")
                                    if(subjson!=null)
                                        // The vehicle JSONObject goes to the last public
                                        // constructor of the aliased class, and the result is cast
                                        // back to the alias type.
                                        BehaviourVehicleJourneyVehicle::class.java.constructors.last().newInstance(subjson) as BehaviourVehicleJourneyVehicle
                                    else null
                                }
                        else -> if(json.get("vehicle") != null && json.get("vehicle") is BehaviourVehicleJourneyVehicle ) json.get("vehicle") as BehaviourVehicleJourneyVehicle else null
                            }
                    }
                }catch (e: Exception){
                    // The printed name is the real class name,
                    // com.fenlevan.braviria.data.models.models.BehaviourJourneyVehicle, not the
                    // alias used in this file.
                    println("Error on " + BehaviourVehicleJourneyVehicle::class.java.name + ", " + "vehicle")
                    e.printStackTrace()
                    null
                }
        }else null

    }

    /**
     * Returns null instead of a JSONObject, so none of the four properties read in init are
     * written back out through this method.
     */
    override fun toJSON(): JSONObject? {
        return null
    }
}
