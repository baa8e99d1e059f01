/*
 * Builds the app configuration from a JSONObject, which is also handed to Model. While the object
 * is constructed, each property is filled by its own parse method. Each method returns null when
 * its key is missing, and also returns null after logging when any exception is thrown. The
 * permissions method branches on a KClass fixed to List, reads the key as a JSON array and turns
 * its elements into the element class named by ConfigPermissionListTypeRef. The minAppVersion
 * method branches on Double and reads the value directly as a double.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.Permission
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
import kotlin.reflect.KClass

/**
 * Configuration settings for the app.
 *
 * @property permissions List of access rights available in the app.
 */
class Config(json: JSONObject) : Model(json) {
    /**
     * Filled once at construction from the "access_rights" key; it is null when the key is absent
     * or parsing throws, and it stays mutable afterwards.
     */
    var permissions: List<Permission>? = parseAccessRights(json)
    /**
     * Filled once at construction from "min_app_version"; it is null when the key is absent or
     * when parsing throws.
     */
    var minAppVersion: Double? = parseMinAppVersion(json)

    private fun parseAccessRights(json: JSONObject): List<Permission>? {
        // An absent key returns null at once, without logging, so only a key that is present but
        // cannot be parsed reaches the catch block.
        if(!json.has("access_rights")){ return null }
        try {
            // Because kClass is List::class, none of the scalar branches below match, control
            // falls through, and the second when takes its List branch.
            val kClass: KClass<*> = List::class
            when(kClass){
                Int::class -> return json.getIntOrNull("access_rights") as List<Permission>?
                String::class -> return json.getStringOrNull("access_rights") as List<Permission>?
                Boolean::class -> return json.getBooleanOrNull("access_rights") as List<Permission>?
                Long::class -> return json.getLongOrNull("access_rights") as List<Permission>?
                Double::class -> return json.getDoubleOrNull("access_rights") as List<Permission>?
                Float::class -> return json.getFloatOrNull("access_rights") as List<Permission>?
            }

            return when (kClass){
                List::class ->{
                    // Element class is taken from the generic argument of the type reference
                    val typeClass = (ConfigPermissionListTypeRef().type as? ParameterizedType)?.actualTypeArguments?.let {
                        // The first type argument is turned into text, any "? extends " prefix is
                        // removed, and the result is loaded as a class. If the reference type is
                        // not parameterized, the !! throws and the catch block returns null.
                        Class.forName(it.first().toString().replace("? extends ", ""))
                    }!!

                    // When this array is null, the safe calls below carry the null through as the
                    // result.
                    val jsonArray = json.getJSONArrayOrNull("access_rights")
                    // This is a case-sensitive substring test on the full class name. A class
                    // whose qualified name contains "Int" or "String" keeps the raw elements. Any
                    // other class gets each element passed to the last of its public constructors.
                    when {
                        typeClass.name.contains("Int") -> jsonArray?.let{ it.toList<Any>() } as List<Permission>?
                        typeClass.name.contains("String") -> jsonArray?.let{ it.toList<Any>() } as List<Permission>?
                        else -> jsonArray?.let{ it.toList<Any>()?.map{ jsonObject -> typeClass.constructors.last().newInstance(jsonObject) } } as List<Permission>?
                    }
                }
                JSONObject::class -> json.getJSONOrNull("access_rights") as List<Permission>?
                JSONArray::class -> json.getJSONArrayOrNull("access_rights") as List<Permission>?
                else -> {
                    val jsonObject = json.getJSONOrNull("access_rights")
                    if(List::class.java.superclass == Model::class.java && jsonObject != null){
                        List::class.java.constructors.last().newInstance(jsonObject) as List<Permission>?
                    }else {
                        json.get("access_rights") as? List<Permission>
                    }
                }
            }
        }catch (e: Exception) {
            // Every exception in parsing, whether a bad cast, a missing class or a failed
            // constructor, is logged with the type and key, and the method then returns null.
            println("Error on ${List::class.java.name}, access_rights")
            e.printStackTrace()
        }

        return null
    }

    private fun parseMinAppVersion(json: JSONObject): Double? {
        // A missing "min_app_version" returns null straight away, without logging.
        if(!json.has("min_app_version")){ return null }
        try {
            val kClass: KClass<*> = Double::class
            // Because kClass is Double::class, the Double branch returns whatever getDoubleOrNull
            // gives for the key, and the method ends there.
            when(kClass){
                Int::class -> return json.getIntOrNull("min_app_version") as Double?
                String::class -> return json.getStringOrNull("min_app_version") as Double?
                Boolean::class -> return json.getBooleanOrNull("min_app_version") as Double?
                Long::class -> return json.getLongOrNull("min_app_version") as Double?
                Double::class -> return json.getDoubleOrNull("min_app_version")
                Float::class -> return json.getFloatOrNull("min_app_version") as Double?
            }

            return when (kClass){
                List::class ->{
                    val typeClass = (ConfigMinAppVersionTypeRef().type as? ParameterizedType)?.actualTypeArguments?.let {
                        Class.forName(it.first().toString().replace("? extends ", ""))
                    }!!

                    val jsonArray = json.getJSONArrayOrNull("min_app_version")
                    when {
                        typeClass.name.contains("Int") -> jsonArray?.let{ it.toList<Any>() } as Double?
                        typeClass.name.contains("String") -> jsonArray?.let{ it.toList<Any>() } as Double?
                        else -> jsonArray?.let{ it.toList<Any>()?.map{ jsonObject -> typeClass.constructors.last().newInstance(jsonObject) } } as Double?
                    }
                }
                JSONObject::class -> json.getJSONOrNull("min_app_version") as Double?
                JSONArray::class -> json.getJSONArrayOrNull("min_app_version") as Double?
                else -> {
                    val jsonObject = json.getJSONOrNull("min_app_version")
                    if(Double::class.java.superclass == Model::class.java && jsonObject != null){
                        Double::class.java.constructors.last().newInstance(jsonObject) as Double?
                    }else {
                        json.get("min_app_version") as? Double
                    }
                }
            }
        }catch (e: Exception) {
            // Any exception is printed with the type and key, and the method then falls through to
            // return null.
            println("Error on ${Double::class.java.name}, min_app_version")
            e.printStackTrace()
        }

        return null
    }



    override fun toJSON(): JSONObject? {
        return null
    }
}
