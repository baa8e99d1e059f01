/*
 * Parses the "meta" entry of an API response into a VehicleMeta and passes it to a success
 * handler. The value is read from the response's data object and converted by a branch picked from
 * VehicleMeta's class. Any exception during conversion is logged and leaves the result null. The
 * handler is called only when a non-null VehicleMeta comes out; otherwise nothing is reported.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.VehicleMeta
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

internal class GetVehicleMetaCallback(
    val success: ((VehicleMeta) -> Unit)
) : ((APIResponse) -> Unit) {
    override fun invoke(it: APIResponse) {
                         var vehicleMetaResult: VehicleMeta? = null
            // A null data object, or one without a "meta" key, skips parsing, so the result stays
            // null and the handler below is not called.
            if (it.data != null && it.data.has("meta")) {
            try {
                 // The branch is picked by comparing VehicleMeta's class with each listed type.
                 // The chosen branch's value is then cast to VehicleMeta?, and a value of another
                 // type throws ClassCastException, which the catch below handles.
                 vehicleMetaResult = when (VehicleMeta::class) {
                    Int::class -> it.data.getIntOrNull("meta")
                    String::class -> it.data.getStringOrNull("meta")
                    Boolean::class -> it.data.getBooleanOrNull("meta")
                    Long::class -> it.data.getLongOrNull("meta")
                    Double::class -> it.data.getDoubleOrNull("meta")
                    Float::class -> it.data.getFloatOrNull("meta")
                    List::class -> {
                        val type = object : TypeReference<VehicleMeta>() {}.type
                        // The first type argument of the captured type is turned into a name, any
                        // "? extends " wildcard prefix is stripped, and Class.forName loads that
                        // name; a missing class or a type that is not parameterized throws and
                        // ends in the catch.
                        val valueClazz = (type as? ParameterizedType)?.actualTypeArguments?.first()?.let { Class.forName(it.toString().replace("? extends ", ""))}!!
                        val mappedArray = it.data.getJSONArrayOrNull("meta")

                        // add class name of array types here
                        when {
                            valueClazz.name.contains("Int") -> mappedArray?.toList<Any?>()
                            valueClazz.name.contains("String") -> mappedArray?.toList<Any?>()
                            else -> mappedArray?.toList<Any?>()?.map { valueClazz.constructors.last().newInstance(it as JSONObject) }
                        }
                    }
                    JSONObject::class -> it.data.getJSONOrNull("meta")
                    JSONArray::class -> it.data.getJSONArrayOrNull("meta")
                    else -> {
                                              val mappedObject = it.data.getJSONOrNull("meta")
                        // A class whose direct superclass is Model is built from the JSON object
                        // through the last constructor reflection reports; otherwise the raw value
                        // is kept only if it already is a VehicleMeta, and anything else gives
                        // null.
                        when (VehicleMeta::class.java.superclass) {
                                                        Model::class.java -> {
                                if (mappedObject != null) {
                                    VehicleMeta::class.java.constructors.last().newInstance(mappedObject)
                                } else {
                                    val deserialisedData = it.data.get("meta") as? VehicleMeta
                                    deserialisedData
                                }
                            }
                            else -> {
                                val temp = it.data.get("meta") as? VehicleMeta
                                temp
                            }
                        }
                    }
                } as VehicleMeta?
            } catch (e: Exception){
                println("Error on ${VehicleMeta::class.java.name}, meta")
                e.printStackTrace()
            }
        }
        // The result is null when "meta" is absent or parsing failed, and then this returns
        // without a callback.
        success.invoke(vehicleMetaResult ?: return)
            }
}
