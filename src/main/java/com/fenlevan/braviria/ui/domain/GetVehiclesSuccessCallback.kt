/*
 * Turns the "vehicles" array of an API response into a list of Vehicle objects, then saves and
 * announces it. The array is converted by reflection, building each element through a Vehicle
 * constructor from its JSON object. A parse exception is logged and yields null. A non-null list
 * is written to the local data source and copied into the settings with a flag for showing groups.
 * It is then broadcast under "broadcast_vehicles" and finally handed to the success handler.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Vehicle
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
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

internal class GetVehiclesSuccessCallback(
    val success: ((List<Vehicle>) -> Unit)
) : ((APIResponse) -> Unit) {
    override fun invoke(it: APIResponse) {
                         val vehiclesResult = if (it.data != null && it.data.has("vehicles")) {
            try {
                // The subject is List::class, so the List branch is the one that matches; the cast
                // at the end checks only that the value is a List, not the type of its elements.
                when (List::class) {
                    Int::class -> it.data.getIntOrNull("vehicles")
                    String::class -> it.data.getStringOrNull("vehicles")
                    Boolean::class -> it.data.getBooleanOrNull("vehicles")
                    Long::class -> it.data.getLongOrNull("vehicles")
                    Double::class -> it.data.getDoubleOrNull("vehicles")
                    Float::class -> it.data.getFloatOrNull("vehicles")
                    List::class -> {
                        val type = object : TypeReference<List<Vehicle>>() {}.type
                        // For List<Vehicle> the first type argument names the Vehicle class once
                        // any "? extends " prefix is removed. Class.forName then loads it, and a
                        // failure here throws into the catch.
                        val valueClazz = (type as? ParameterizedType)?.actualTypeArguments?.first()?.let { Class.forName(it.toString().replace("? extends ", ""))}!!
                        val mappedArray = it.data.getJSONArrayOrNull("vehicles")

                        // add class name of array types here
                        when {
                            // Element classes whose name contains "Int" or "String" keep the raw
                            // array values. Any other class, such as Vehicle, gets one instance
                            // per element: each element is cast to JSONObject and passed to the
                            // last constructor reflection reports.
                            valueClazz.name.contains("Int") -> mappedArray?.toList<Any?>()
                            valueClazz.name.contains("String") -> mappedArray?.toList<Any?>()
                            else -> mappedArray?.toList<Any?>()?.map { valueClazz.constructors.last().newInstance(it as JSONObject) }
                        }
                    }
                    JSONObject::class -> it.data.getJSONOrNull("vehicles")
                    JSONArray::class -> it.data.getJSONArrayOrNull("vehicles")
                    else -> {
                                              val mappedObject = it.data.getJSONOrNull("vehicles")
                        when (List::class.java.superclass) {
                                                        Model::class.java -> {
                                if (mappedObject != null) {
                                    List::class.java.constructors.last().newInstance(mappedObject)
                                } else {
                                    val deserialisedData = it.data.get("vehicles") as? List<Vehicle>
                                    deserialisedData
                                }
                            }
                            else -> {
                                val deserialisedData = it.data.get("vehicles") as? List<Vehicle>
                                deserialisedData
                            }
                        }
                    }
                } as List<Vehicle>?
            } catch (e: Exception){
                println("Error on ${List::class.java.name}, vehicles")
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Null from a missing key or a failed parse returns here without a callback, before
        // anything is stored or broadcast.
        VehiclesLocalDataSource.setObject(vehiclesResult ?: return, Injector.instance.settings)
        // Groups are shown only when more than one vehicle came back: 2 vehicles give true, while
        // 1 vehicle or an empty list give false.
        Injector.instance.settings.showGroups = if (vehiclesResult.size > 1) true else false
        Injector.instance.settings.vehicles = vehiclesResult
        // The broadcast goes out only after the list is stored and set in the settings, and the
        // success handler runs last.
        App.instance.sendBroadcast("broadcast_vehicles")
        success.invoke(vehiclesResult!!)
            }
}
