/*
 * Builds an installer configuration from a JSON object by reading its "modules" and "aux_options"
 * arrays into typed lists. For each key, the element class is found through a TypeReference
 * subclass, then every array element is either kept as is or passed to that class's constructor.
 * Parse errors are printed and leave the list null, and the non-null assertions that follow then
 * throw, so both keys must be present and parse.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.toList
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

class InstallerConfigResponse(json: JSONObject) : Model(json) {

    var modules: List<InstallerVehicleModuleConfig> = emptyList()

    var auxOptions: List<InstallerAuxOptions> = emptyList()

    init {
        var parsedModules: List<InstallerVehicleModuleConfig>? = null
        if (json.has("modules")) {
            try {
                // Resolve the list element class from the generic type reference
                val type = InstallerConfigResponseModulesType().type
                // The list's type argument reads as "? extends" plus a class name because the List
                // is covariant; stripping the prefix leaves a name Class.forName can load.
                val c: Class<*>? = if (type is ParameterizedType) {
                    Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                } else {
                    null
                }
                c!!
                val array = json.getJSONArrayOrNull("modules")
                // A class name containing "Int" or "String", such as java.lang.Integer, keeps the
                // raw values; any other class is built from each element.
                parsedModules = if (c.name.contains("Int")) {
                    array?.toList<Any>() as List<InstallerVehicleModuleConfig>?
                } else if (c.name.contains("String")) {
                    array?.toList<Any>() as List<InstallerVehicleModuleConfig>?
                } else {
                    // Each element must be a JSONObject; any other value throws
                    // ClassCastException, which the catch turns into a null list.
                    array?.toList<Any>()?.map {
                        c.constructors.last().newInstance(it as JSONObject)
                    } as List<InstallerVehicleModuleConfig>?
                }
            } catch (e: Exception) {
                println("Error on ${List::class.java.name}, modules")
                e.printStackTrace()
                parsedModules = null
            }
        }
        modules = parsedModules!!

        var parsedAuxOptions: List<InstallerAuxOptions>? = null
        if (json.has("aux_options")) {
            try {
                // Resolve the list element class from the generic type reference
                val type = InstallerConfigResponseAuxOptionsType().type
                val c: Class<*>? = if (type is ParameterizedType) {
                    Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                } else {
                    null
                }
                c!!
                val array = json.getJSONArrayOrNull("aux_options")
                parsedAuxOptions = if (c.name.contains("Int")) {
                    array?.toList<Any>() as List<InstallerAuxOptions>?
                } else if (c.name.contains("String")) {
                    array?.toList<Any>() as List<InstallerAuxOptions>?
                } else {
                    array?.toList<Any>()?.map {
                        c.constructors.last().newInstance(it as JSONObject)
                    } as List<InstallerAuxOptions>?
                }
            } catch (e: Exception) {
                println("Error on ${List::class.java.name}, aux_options")
                e.printStackTrace()
                parsedAuxOptions = null
            }
        }
        auxOptions = parsedAuxOptions!!
    }

    /**
     * Returns null, so this model gives no JSON form.
     */
    override fun toJSON(): JSONObject? = null

}
