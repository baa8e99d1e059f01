/*
 * Parses the "vehicle" field of an API response's JSON data into a Vehicle, stores it locally when
 * a local copy is kept, then calls success. Which parsing branch runs depends on the class of
 * Vehicle, not on the response, so each call follows one fixed path. The list branch reads its
 * element type from DisableNoAlertsVehicleType. When parsing yields nothing, the call returns
 * early: nothing is cached and no callback fires.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import com.fenlevan.braviria.ui.Injector
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

internal class DisableNoAlertsResponseHandler(private val success: (Vehicle) -> Unit) :
    Function1<APIResponse, Unit> {
    override fun invoke(it: APIResponse) {
        var vehicle: Vehicle? = null
        // The JSONObject cast here runs before the try, so non-object data throws out of invoke
        // unlogged. If the key is absent, vehicle stays null and the method returns at the check
        // below.
        if (it.data != null && (it.data as JSONObject).has("vehicle")) {
            try {
                // Reads the "vehicle" value according to the target type
                when (Vehicle::class) {
                    Int::class -> vehicle = (it.data as JSONObject).getIntOrNull("vehicle") as Vehicle?
                    String::class -> vehicle = (it.data as JSONObject).getStringOrNull("vehicle") as Vehicle?
                    Boolean::class -> vehicle = (it.data as JSONObject).getBooleanOrNull("vehicle") as Vehicle?
                    Long::class -> vehicle = (it.data as JSONObject).getLongOrNull("vehicle") as Vehicle?
                    Double::class -> vehicle = (it.data as JSONObject).getDoubleOrNull("vehicle") as Vehicle?
                    Float::class -> vehicle = (it.data as JSONObject).getFloatOrNull("vehicle") as Vehicle?
                    List::class -> {
                        var clazz: Class<*>? = null
                        val type = DisableNoAlertsVehicleType().type
                        if (type is ParameterizedType) {
                            // Class.forName needs a plain class name, so the "? extends " wildcard
                            // prefix is stripped first. A non-parameterized type leaves clazz
                            // null, and the !! throws into the catch.
                            clazz = Class.forName(type.actualTypeArguments.first().toString()
                                .replace("? extends ", ""))
                        }
                        if (clazz!!.name.contains("Int")) {
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()
                                    as Vehicle?
                        } else if (clazz.name.contains("String")) {
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()
                                    as Vehicle?
                        } else {
                            // Array items whose element class is neither Int nor String are each
                            // handed to a constructor of that class, so the list holds built
                            // objects rather than raw JSON values.
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()?.map {
                                clazz.constructors.last().newInstance(it)
                            } as Vehicle?
                        }
                    }
                    JSONObject::class -> vehicle = (it.data as JSONObject).getJSONOrNull("vehicle") as Vehicle?
                    JSONArray::class -> vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle") as Vehicle?
                    else -> {
                        val value = (it.data as JSONObject).getJSONOrNull("vehicle")
                        // Constructor-based building applies only when Vehicle's direct superclass
                        // is Model and the field is a JSON object. Any other value is cast with
                        // as?, so a wrong type becomes null instead of an exception.
                        vehicle = if (Vehicle::class.java.superclass == Model::class.java && value != null) {
                            Vehicle::class.java.constructors.last().newInstance(value) as Vehicle
                        } else {
                            (it.data as JSONObject).get("vehicle") as? Vehicle
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches every Exception from the parsing above, prints the class name and stack
                // trace, and leaves vehicle null, so the early return below applies.
                println("Error on ${Vehicle::class.java.name}, vehicle")
                e.printStackTrace()
            }
        }
        // Returns before caching when parsing gave nothing, so neither the cache nor success gets a
        // null; the check also lets the compiler treat vehicle as non-null below.
        vehicle ?: return
        // The local store is written only when isCached reports true for the current settings.
        // This happens before success runs, so the callback is reached only after the cache step.
        if (VehiclesLocalDataSource.isCached(Injector.instance.settings)) {
            VehiclesLocalDataSource.addObject(vehicle, Injector.instance.settings)
        }
        success(vehicle)
    }
}
