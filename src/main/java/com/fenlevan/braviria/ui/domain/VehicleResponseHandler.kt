/*
 * Parses the "vehicle" entry of an APIResponse into a Vehicle and stores it in
 * VehiclesLocalDataSource with the injected settings. It then sends the "broadcast_vehicles"
 * broadcast through the App instance and passes the vehicle to success. The parsing follows the
 * same class-comparison chain as the other response handlers, with Vehicle as the expected class.
 * When no vehicle results, none of the three later steps happens.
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
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

/**
 * success accepts a non-null Vehicle, so the handler itself must filter out null results before
 * calling it.
 */
internal class VehicleResponseHandler(private val success: (Vehicle) -> Unit): (APIResponse) -> Unit {

    override fun invoke(it: APIResponse) {
        var result: Vehicle? = null
        it.data?.let { data ->
             if (data!!.has("vehicle")) {
                try {
                    // Reads the value in the form of the expected result type
                    val kClass: KClass<*> = Vehicle::class
                    if (kClass == Int::class) {
                        result = data.getIntOrNull("vehicle") as Vehicle?
                    } else if (kClass == String::class) {
                        result = data.getStringOrNull("vehicle") as Vehicle?
                    } else if (kClass == Boolean::class) {
                        result = data.getBooleanOrNull("vehicle") as Vehicle?
                    } else if (kClass == Long::class) {
                        result = data.getLongOrNull("vehicle") as Vehicle?
                    } else if (kClass == Double::class) {
                        result = data.getDoubleOrNull("vehicle") as Vehicle?
                    } else if (kClass == Float::class) {
                        result = data.getFloatOrNull("vehicle") as Vehicle?
                    } else if (kClass == List::class) {
                        // VehicleTypeReference supplies the type inspected here; a
                        // non-parameterized type leaves clazzGeneric null, and the !! below then
                        // throws into the catch.
                        val type: Type = VehicleTypeReference().type
                        var clazzGeneric: Class<*>? = null
                        if (type is ParameterizedType) {
                            val typeArguments = type.actualTypeArguments
                            val genericClassName = typeArguments.first()
                            // For a type argument printed as '? extends pkg.Name', the prefix is
                            // removed so Class.forName receives 'pkg.Name'.
                            clazzGeneric = Class.forName(genericClassName.toString().replace("? extends ", ""))
                        }
                        clazzGeneric!!
                        val jsonList: JSONArray? = data.getJSONArrayOrNull("vehicle")
                        // Matching is by substring, so java.lang.Integer counts as Int and
                        // java.lang.String as String; their arrays are kept as raw values.
                        if (clazzGeneric.name.contains("Int")) {
                            result = jsonList?.toList<Any?>() as Vehicle?
                        } else if (clazzGeneric.name.contains("String")) {
                            result = jsonList?.toList<Any?>() as Vehicle?
                        } else {
                            // Builds each element through the last public constructor of the element class
                            result = jsonList?.toList<Any?>()?.map { clazzGeneric.getConstructors().last().newInstance(it) } as Vehicle?
                        }
                    } else if (kClass == JSONObject::class) {
                        result = data.getJSONOrNull("vehicle") as Vehicle?
                    } else if (kClass == JSONArray::class) {
                        result = data.getJSONArrayOrNull("vehicle") as Vehicle?
                    } else {
                        // When Vehicle's direct superclass is Model and the entry is a JSON
                        // object, the object goes to Vehicle's last public constructor; otherwise
                        // a raw value is kept only if it already is a Vehicle.
                        val json: JSONObject? = data.getJSONOrNull("vehicle")
                        if (Vehicle::class.java.superclass == Model::class.java && json != null) {
                            result = Vehicle::class.java.getConstructors().last().newInstance(json) as Vehicle?
                        } else {
                            val aux = data.get("vehicle")
                            result = if (aux is Vehicle) aux as Vehicle? else null
                        }
                    }
                } catch (e: Exception) {
                    val className = Vehicle::class.java.name
                    println("Error on $className, vehicle")
                    e.printStackTrace()
                }
            }
        }
        // Storing must come before the broadcast so listeners reading local data see the new
        // vehicle; returns without a callback if result is null.
        VehiclesLocalDataSource.addObject( result ?: return, Injector.instance.settings)
        App.instance.sendBroadcast("broadcast_vehicles")

        // Reached only with a non-null result, since the store call above already checked it.
        success(result!!)
    }
}
