/*
 * Implements VehicleRepository on top of APIInterface. Each method sends one request to a vehicle,
 * unit or certificate endpoint and turns the APIResponse into a Resource. Payloads arrive under a
 * named key such as "vehicle", "coupons", "immobiliser" or "subscription". Some methods unwrap
 * that key through the resource extension; others read it by hand and decode it with
 * kotlinx.serialization. Every method that returns a VehicleDetails passes its Resource through
 * updateVehicle, which stores a decoded vehicle in the shared VehicleProvider and sends
 * BROADCAST_VEHICLES_UPDATED. getVehicles instead replaces the provider's whole list and sends the
 * same broadcast, so the provider is the state these methods share.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Coupon
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import com.google.gson.reflect.TypeToken
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.BroadcastSender
import java.io.File
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides the implementation for [VehicleRepository] interface.
 * Builds each request through apiManager and hands the parsed result back as a Resource.
 * All network access goes through the injected APIInterface.
 */
class VehicleRepositoryImpl(
    private val apiManager: APIInterface,
    private val provider: VehicleProvider,
    private val appConfig: AppConfig,
    private val broadcastSender: BroadcastSender
) : VehicleRepository {

    // region Vehicles

    override suspend fun getVehicles(): Resource<List<Vehicle>> {
        // Asks for up to 10000 vehicles in one page, so the list is fetched in a single call. log
        // = false is handed to apiManager for this request only; the other calls leave that
        // argument at its default.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/short",
            query = mapOf("limit" to "10000"),
            log = false
        )

        // Parse the "vehicles" list, then hand it to the provider and notify listeners
        return response.resource<List<Vehicle>>("vehicles").apply {
            // When data is null, the provider keeps its previous list and no broadcast is sent.
            if (this.data != null) {
                // toMutableList copies the parsed list, so the provider holds its own mutable list
                // rather than the list inside the returned Resource.
                provider.vehicles = data.toMutableList()
                // The broadcast goes out after the provider is set, so receivers that read
                // provider.vehicles see the new list.
                broadcastSender.sendBroadcast(appConfig.BROADCAST_VEHICLES_UPDATED)
            }
        }
    }

    /**
     * Sets the G-Sense flag and its number in one PUT. The returned vehicle is stored through the
     * updateVehicle extension, like the other update calls.
     */
    override suspend fun updateGSense(vehicleId: Long, value: Boolean, number: String): Resource<VehicleDetails> {
        // Example: value = true and number = "123" give a body with g_sense true and
        // g_sense_number "123".
        val body = jsonOf(
            "g_sense" to value,
            "g_sense_number" to number
        )
        
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/gsense",
            body = body
        )

        // An API error short-circuits to Resource.error. Otherwise the body must hold a readable
        // "vehicle" object for the decode below to succeed.
        val resource = when {
            response.error != null -> {
                Resource.error(apiError = response.apiError)
            }
            else -> {
                val data = response.data
                // A failed lookup is logged and treated as missing
                val vehicleJson: JSONObject? = if (data != null && data.has("vehicle")) {
                    try {
                        data.getJSONOrNull("vehicle")
                    } catch (e: Exception) {
                        // The message names the expected class and key, here JSONObject and
                        // "vehicle". It goes to standard output through println, and the stack
                        // trace follows it.
                        println("Error on ${JSONObject::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                // vehicleJson!! throws NullPointerException when the body or its "vehicle" key is
                // missing or unreadable, and nothing here catches it. ignoreUnknownKeys lets the
                // server send fields that VehicleDetails does not declare without failing the
                // decode.
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(vehicleJson!!.toString()))
            }
        }
        
        // Calling the extension directly does the same as the updateVehicle(resource) wrapper used
        // elsewhere. A resource whose data is not a VehicleDetails comes back without touching the
        // provider.
        return resource.updateVehicle()
    }


    /**
     * Posts a note for the vehicle. Here vehicleId is an Int, while the other endpoints take a
     * Long.
     */
    override suspend fun createNote(text: String, vehicleId: Int): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/vehicles/$vehicleId/notes",
            body = jsonOf("note" to text)
        )

        return if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            // resourceClass is fixed to Boolean, so the when picks the Boolean branch. Any
            // non-error response therefore yields success(true) without the body being read.
            val resourceClass: KClass<*> = Boolean::class
            when (resourceClass) {
                List::class -> {
                    val array = response.data!! as JSONArray
                    Resource.success(
                        data = Json { ignoreUnknownKeys = true }.decodeFromString<Boolean>(
                            array.toString()
                        )
                    )
                }
                Boolean::class -> Resource.success(data = true)
                else -> {
                    val data = response.data!!
                    Resource.success(
                        data = Json { ignoreUnknownKeys = true }.decodeFromString<Boolean>(
                            data.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Writes the odometer through the general vehicle PUT. updatePrivacyMode, updateZeroSpeed and
     * updateBattery use the same endpoint with other fields.
     */
    override suspend fun updateOdometer(vehicleId: Long, odometer: Double): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId",
            body = jsonOf("odometer" to odometer)
        )

        // The whole if expression is evaluated first and its Resource is passed to updateVehicle.
        // The provider therefore only changes after a successful decode.
        return updateVehicle(
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                val resourceClass: KClass<*> = VehicleDetails::class
                // resourceClass is VehicleDetails, which is not List, so the else branch reads
                // "vehicle" as a JSONObject.
                when (resourceClass) {
                    List::class -> {
                        val data = response.data
                        // Reads the "vehicle" entry; null when it is missing or cannot be read
                        val array: JSONArray? = if (data != null && data.has("vehicle")) {
                            try {
                                val valueClass: KClass<*> = JSONArray::class
                                when (valueClass) {
                                    Int::class -> data.getIntOrNull("vehicle") as JSONArray?
                                    String::class -> data.getStringOrNull("vehicle") as JSONArray?
                                    Boolean::class -> data.getBooleanOrNull("vehicle") as JSONArray?
                                    Long::class -> data.getLongOrNull("vehicle") as JSONArray?
                                    Double::class -> data.getDoubleOrNull("vehicle") as JSONArray?
                                    Float::class -> data.getFloatOrNull("vehicle") as JSONArray?
                                    List::class -> {
                                        val type = object : TypeToken<JSONArray>() {}.type
                                        val itemClass = if (type is ParameterizedType) {
                                            Class.forName(
                                                type.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )
                                        } else {
                                            null
                                        }
                                        val items = data.getJSONArrayOrNull("vehicle")
                                        if (itemClass!!.name.contains("Int")) {
                                            items?.toList<Any>() as JSONArray?
                                        } else if (itemClass.name.contains("String")) {
                                            items?.toList<Any>() as JSONArray?
                                        } else {
                                            items?.toList<Any>()?.map {
                                                itemClass.constructors.last().newInstance(it as JSONObject)
                                            } as JSONArray?
                                        }
                                    }
                                    JSONObject::class -> data.getJSONOrNull("vehicle") as JSONArray?
                                    JSONArray::class -> data.getJSONArrayOrNull("vehicle")
                                    else -> {
                                        val obj = data.getJSONOrNull("vehicle")
                                        if (JSONArray::class.java.superclass == Model::class.java && obj != null) {
                                            JSONArray::class.java.constructors.last().newInstance(obj) as JSONArray
                                        } else {
                                            data.get("vehicle") as? JSONArray
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                println("Error on ${JSONArray::class.java.name}, vehicle")
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        array!!
                        Resource.success(
                            data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(
                                array.toString()
                            )
                        )
                    }
                    else -> {
                        // response.data is read once into a local, so the null check and the key
                        // lookups below all work on the same value.
                        val data = response.data
                        // Reads the "vehicle" entry; null when it is missing or cannot be read
                        val vehicle: JSONObject? = if (data != null && data.has("vehicle")) {
                            try {
                                // JSONObject is fixed here, so only the JSONObject branch can match.
                                val valueClass: KClass<*> = JSONObject::class
                                when (valueClass) {
                                    Int::class -> data.getIntOrNull("vehicle") as JSONObject?
                                    String::class -> data.getStringOrNull("vehicle") as JSONObject?
                                    Boolean::class -> data.getBooleanOrNull("vehicle") as JSONObject?
                                    Long::class -> data.getLongOrNull("vehicle") as JSONObject?
                                    Double::class -> data.getDoubleOrNull("vehicle") as JSONObject?
                                    Float::class -> data.getFloatOrNull("vehicle") as JSONObject?
                                    List::class -> {
                                        val type = object : TypeToken<JSONObject>() {}.type
                                        val itemClass = if (type is ParameterizedType) {
                                            Class.forName(
                                                type.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )
                                        } else {
                                            null
                                        }
                                        val items = data.getJSONArrayOrNull("vehicle")
                                        if (itemClass!!.name.contains("Int")) {
                                            items?.toList<Any>() as JSONObject?
                                        } else if (itemClass.name.contains("String")) {
                                            items?.toList<Any>() as JSONObject?
                                        } else {
                                            items?.toList<Any>()?.map {
                                                itemClass.constructors.last().newInstance(it as JSONObject)
                                            } as JSONObject?
                                        }
                                    }
                                    // Whatever getJSONOrNull returns for "vehicle" becomes the
                                    // value of vehicle, including null.
                                    JSONObject::class -> data.getJSONOrNull("vehicle")
                                    JSONArray::class -> data.getJSONArrayOrNull("vehicle") as JSONObject?
                                    else -> {
                                        val obj = data.getJSONOrNull("vehicle")
                                        if (JSONObject::class.java.superclass == Model::class.java && obj != null) {
                                            JSONObject::class.java.constructors.last().newInstance(obj) as JSONObject
                                        } else {
                                            data.get("vehicle") as? JSONObject
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception while reading is printed with the class name and
                                // key, then turned into null rather than rethrown.
                                println("Error on ${JSONObject::class.java.name}, vehicle")
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        // The bare vehicle!! asserts non-null and smart-casts vehicle for the
                        // decode. A missing or unreadable entry throws NullPointerException here,
                        // outside the try.
                        vehicle!!
                        Resource.success(
                            data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(
                                vehicle.toString()
                            )
                        )
                    }
                }
            }
        )
    }


    // Sends the EWM command and passes the returned "vehicle" object on to updateVehicle.
    override suspend fun updateEWM(vehicleId: Long, enabled: Boolean, phone: String): Resource<VehicleDetails> {
        // Example: enabled = false and phone = "555" send type "ewm", status false and sms_number
        // "555" to the command endpoint. cancelEWM and setEWMSensitivity use that endpoint family
        // with other types.
        val body = jsonOf("type" to "ewm", "status" to enabled, "sms_number" to phone)
        val res = apiManager.request(method = APIRequestMethod.PUT, path = "v1/vehicles/$vehicleId/command", body = body)

        return updateVehicle(res.resource<VehicleDetails>("vehicle"))
    }


    // Sends the privacy flag to the API, decodes the "vehicle" field of the response
    // into VehicleDetails and hands the result to updateVehicle.
    override suspend fun updatePrivacyMode(
        vehicleId: Long,
        privacyMode: Boolean
    ): Resource<VehicleDetails> {
        // Only privacy_mode_enabled goes into the body of this PUT.
        val apiResponse = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId",
            body = jsonOf("privacy_mode_enabled" to privacyMode)
        )

        // The if / else if / else is an expression, so resource holds either the error or a
        // decoded success. The error check comes first, so no body is read on failure.
        // VehicleDetails::class is not List::class, so decoding runs through the last branch.
        val resource = if (apiResponse.error != null) Resource.error(
            apiError = apiResponse.apiError
        ) else if (VehicleDetails::class == List::class) {
            val data = apiResponse.data
            val unwrappedData: JSONArray? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONArrayOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                Json { }.decodeFromString(
                    VehicleDetails.serializer(),
                    unwrappedData!!.toString()
                )
            )
        } else {
            val data = apiResponse.data
            // As in the other hand-written readers, an exception from getJSONOrNull is printed and
            // mapped to null rather than propagated.
            val unwrappedData: JSONObject? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONObject::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            // A missing or unreadable "vehicle" makes unwrappedData!! throw before decoding.
            // ignoreUnknownKeys lets extra server fields pass.
            Resource.success(
                Json { ignoreUnknownKeys = true }.decodeFromString(
                    VehicleDetails.serializer(),
                    unwrappedData!!.toString()
                )
            )
        }
        return updateVehicle(resource)
    }


    /**
     * Cancels the EWM command by sending only the type "ewm" to the cancel endpoint. Unlike most
     * methods here, it builds the error through the error parameter instead of apiError.
     */
    override suspend fun cancelEWM(vehicleId: Long): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/command/cancel",
            body = jsonOf(
                "type" to "ewm"
            ),
        )
        val resourceData: Resource<VehicleDetails>
        if (response.error != null) {
            resourceData = Resource.error(error = response.apiError)
        } else {
            // Compares the class objects themselves, so the array path runs only when the target
            // type is exactly List; VehicleDetails takes the object path.
            if (VehicleDetails::class == List::class) {
                val data = response.data
                val resultArray = if (data != null) {
                    if (!data.has("vehicle")) {
                        null
                    } else {
                        try {
                            // Reads the "vehicle" field according to the requested type
                            val valueClass: KClass<*> = JSONArray::class
                            when (valueClass) {
                                Int::class ->
                                    data.getIntOrNull("vehicle")
                                String::class ->
                                    data.getStringOrNull("vehicle")
                                Boolean::class ->
                                    data.getBooleanOrNull("vehicle")
                                Long::class ->
                                    data.getLongOrNull("vehicle")
                                Double::class ->
                                    data.getDoubleOrNull("vehicle")
                                Float::class ->
                                    data.getFloatOrNull("vehicle")
                                List::class -> {
                                    val type = object : TypeToken<JSONArray>() {}.type
                                    val rawElementClass = (if (type is ParameterizedType) {
                                        Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                                    } else {
                                        null
                                    })!!
                                    val elementArray = data.getJSONArrayOrNull("vehicle")
                                    when {
                                        rawElementClass.name.contains("Int") ->
                                            elementArray?.toList<Any>()
                                        rawElementClass.name.contains("String") ->
                                            elementArray?.toList<Any>()
                                        else -> {
                                            elementArray?.toList<Any>()?.map { element ->
                                                rawElementClass.constructors.last()
                                                    .newInstance(element as JSONObject)
                                            }
                                        }
                                    }
                                }
                                JSONObject::class ->
                                    data.getJSONOrNull("vehicle")
                                JSONArray::class -> {
                                    data.getJSONArrayOrNull("vehicle")
                                }
                                else -> {
                                    val jsonObject = data.getJSONOrNull("vehicle")
                                    if (JSONArray::class.java.superclass == Model::class.java && jsonObject != null) {
                                        JSONArray::class.java.constructors.last().newInstance(jsonObject)
                                    } else {
                                        data.get("vehicle") as? JSONArray
                                    }
                                }
                            } as JSONArray?
                        } catch (e: Exception) {
                            println("Error on ${JSONArray::class.java.name}, vehicle")
                            e.printStackTrace()
                            null
                        }
                    }
                } else {
                    null
                }
                val resultValue =
                    Json { isLenient = true }.decodeFromString(
                        VehicleDetails.serializer(),
                        resultArray!!.toString()
                    )
                resourceData = Resource.success(resultValue)
            } else {
                val data = response.data
                // A null body and a body without "vehicle" both give a null result, which the !!
                // turns into a thrown exception.
                val resultJson = if (data != null && data.has("vehicle")) {
                    try {
                        // Reads the "vehicle" field according to the requested type
                        val valueClass: KClass<*> = JSONObject::class
                        // valueClass is JSONObject, so the JSONObject branch returns
                        // data.getJSONOrNull("vehicle"). The as JSONObject? cast after the when
                        // then applies to that value.
                        when (valueClass) {
                            Int::class ->
                                data.getIntOrNull("vehicle")
                            String::class ->
                                data.getStringOrNull("vehicle")
                            Boolean::class ->
                                data.getBooleanOrNull("vehicle")
                            Long::class ->
                                data.getLongOrNull("vehicle")
                            Double::class ->
                                data.getDoubleOrNull("vehicle")
                            Float::class ->
                                data.getFloatOrNull("vehicle")
                            List::class -> {
                                val type = object : TypeToken<JSONObject>() {}.type
                                val rawElementClass = (if (type is ParameterizedType) {
                                    Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                                } else {
                                    null
                                })!!
                                val elementArray = data.getJSONArrayOrNull("vehicle")
                                when {
                                    rawElementClass.name.contains("Int") ->
                                        elementArray?.toList<Any>()
                                    rawElementClass.name.contains("String") ->
                                        elementArray?.toList<Any>()
                                    else -> {
                                        elementArray?.toList<Any>()?.map { element ->
                                            rawElementClass.constructors.last()
                                                .newInstance(element as JSONObject)
                                        }
                                    }
                                }
                            }
                            JSONObject::class ->
                                data.getJSONOrNull("vehicle")
                            JSONArray::class -> {
                                data.getJSONArrayOrNull("vehicle")
                            }
                            else -> {
                                val jsonObject = data.getJSONOrNull("vehicle")
                                if (JSONObject::class.java.superclass == Model::class.java && jsonObject != null) {
                                    JSONObject::class.java.constructors.last().newInstance(jsonObject)
                                } else {
                                    data.get("vehicle") as? JSONObject
                                }
                            }
                        } as JSONObject?
                    } catch (e: Exception) {
                        // A failed read is printed and yields null, which then reaches
                        // resultJson!! below.
                        println("Error on ${JSONObject::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                // isLenient lets the decoder accept relaxed JSON such as quoted booleans and
                // unquoted strings. ignoreUnknownKeys skips fields that VehicleDetails does not
                // declare. resultJson!! throws first if no vehicle was read.
                val resultValue =
                    Json { isLenient = true; ignoreUnknownKeys = true }.decodeFromString(
                        VehicleDetails.serializer(),
                        resultJson!!.toString()
                    )
                resourceData = Resource.success(resultValue)
            }
        }
        // Each branch assigns resourceData exactly once, which is why it can be a val declared
        // without an initializer.
        return updateVehicle(resourceData)
    }


    /**
     * Sets or clears named modes in one PUT. activateMode and deactivateMode are independent, so a
     * single call can start one mode and clear another.
     */
    override suspend fun updateModes(
        vehicleId: Long,
        activateMode: String?,
        start: Long?,
        end: Long?,
        deactivateMode: String?
    ): Resource<VehicleDetails> {

        // create request body
        val body = JSONObject()
        // Example: activateMode = "garage", start = 1000 and end = 2000 put garage_mode_begin 1000
        // and garage_mode_end 2000. If start or end is null, org.json's put removes that key, so
        // it is left out of the body rather than sent as null.
        activateMode?.let { 
            body.put("${activateMode}_mode_begin", start)
            body.put("${activateMode}_mode_end", end)
        }
        // Example: deactivateMode = "transport" adds clear_transport_mode true. With both mode
        // arguments null, the body is an empty object.
        deactivateMode?.let { body.put("clear_${deactivateMode}_mode", true) }

        // authorized = true is passed explicitly here; the other calls leave that argument at its
        // default.
        val response = apiManager.request(body = body,
            method = APIRequestMethod.PUT, path = "v1/vehicles/${vehicleId}/modes",
            authorized = true
        )
        // The annotation silences unchecked-cast warnings for the casts inside the branches of
        // this declaration.
        @Suppress("UNCHECKED_CAST")
        val restructuredResource : Resource<VehicleDetails> = when {
            response.error != null -> Resource.error(apiError = response.apiError)
            // This comparison is false for VehicleDetails, so a non-error response is decoded by
            // the else branch at the end of the when.
            VehicleDetails::class == List::class -> {
                 Resource.success(Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                 }.decodeFromString<VehicleDetails>(response.data?.let { data ->
                    if (!data.has("vehicle")) null
                    else try {
 val nullHandler = when (JSONArray::class) {
 Int::class -> data.getIntOrNull("vehicle")
 String::class -> data.getStringOrNull("vehicle")
 Boolean::class -> data.getBooleanOrNull("vehicle")
 Long::class -> data.getLongOrNull("vehicle")
 Double::class -> data.getDoubleOrNull("vehicle")
 Float::class -> data.getFloatOrNull("vehicle")
 List::class -> {
 val productType = object : TypeToken<List<VehicleDetails?>?>() {}.type
 val typeClass = if (productType is ParameterizedType) {
 Class.forName(productType.actualTypeArguments.first().toString().replace("? extends ", ""))!!
 }
 else null
 val array = data.getJSONArrayOrNull("vehicle")
 when {
 typeClass!!.name.contains("Int") -> array?.toList<Int>()
 typeClass!!.name.contains("String") -> array?.toList<String>()
 else -> array?.toList<JSONObject>()?.map { jsonObject ->
 typeClass!!.constructors.last().newInstance(jsonObject)
 }
 }
 }
 JSONObject::class -> data.getJSONOrNull("vehicle")
 JSONArray::class -> data.getJSONArrayOrNull("vehicle")
 else -> {
 val json = data.getJSONOrNull("vehicle")
 if (JSONArray::class.java.superclass == Model::class.java && json != null) {
 JSONArray::class.java.getConstructors().last().newInstance(json)
 }
 else data["vehicle"] as? JSONArray
 }
 } as JSONArray?
 nullHandler
                    } catch (e: Exception) { println("Error on ${JSONArray::class.java.name}, vehicle"); e.printStackTrace(); null }
                }?.toString()!!))
            }
            else -> Resource.success(Json {
                isLenient = true
                ignoreUnknownKeys = true
            }.decodeFromString<VehicleDetails>(response.data?.let { data ->
                if (!data.has("vehicle")) return@let null
                // when (JSONObject::class) selects the JSONObject branch, so the try returns the
                // "vehicle" object from the let. If reading throws, the catch prints the error and
                // control falls through to the return@let null below.
                try { return@let when (JSONObject::class) {
                    Int::class -> data.getIntOrNull("vehicle")
                    String::class -> data.getStringOrNull("vehicle")
                    Boolean::class -> data.getBooleanOrNull("vehicle")
                    Long::class -> data.getLongOrNull("vehicle")
                    Double::class -> data.getDoubleOrNull("vehicle")
                    Float::class -> data.getFloatOrNull("vehicle")
                    List::class -> {
                            val productType = object : TypeToken<List<VehicleDetails?>?>() {}.type
                            val typeClass = if (productType is ParameterizedType) {
                                Class.forName(productType.actualTypeArguments.first().toString().replace("? extends ", ""))!!
                            } else null
                            data.getJSONArrayOrNull("vehicle")?.let { list ->
                                return@let when {
                                    typeClass!!.name.contains("Int") -> list.toList<Int>()
                                    typeClass!!.name.contains("String") -> list.toList<String>()
                                    else -> list.toList<JSONObject>().map { item ->
                                        typeClass.constructors.last().newInstance(item)
                                    }
                                }
                            }
                        }
                    JSONObject::class -> data.getJSONOrNull("vehicle")
                    JSONArray::class -> data.getJSONArrayOrNull("vehicle")
                    else -> {
                        val json = data.getJSONOrNull("vehicle")
                        if (!(JSONObject::class.java.superclass == Model::class.java && json != null)) { data["vehicle"] as? JSONObject }
                        else JSONObject::class.java.getConstructors().last().newInstance(json)
                    }
                } as JSONObject? } catch (e: Exception) { println("Error on ${JSONObject::class.java.name}, vehicle"); e.printStackTrace() }
                // Reached only after the catch, since a successful read has already returned from
                // the let.
                return@let null
            }?.toString()!!))
        }
        // The decoded vehicle is stored and broadcast by updateVehicle before the result is
        // returned.
        return updateVehicle(restructuredResource)
    }

    /**
     * Clears garage and transport modes together in one PUT, using the same clear_ keys that
     * updateModes builds one at a time. run works on the APIResponse, so error, apiError and data
     * are read from it directly, and its result goes to updateVehicle.
     */
    override suspend fun deactivateModes(vehicle: VehicleDetails): Resource<VehicleDetails> = updateVehicle(apiManager.request(method = APIRequestMethod.PUT, path = "v1/vehicles/${vehicle.id}/modes", body = jsonOf("clear_garage_mode" to true, "clear_transport_mode" to true)).run {
        // The explicit type argument fixes T as VehicleDetails, so both return@run values share
        // one type for run to infer.
        if (error != null) return@run Resource.error<VehicleDetails>(apiError = apiError)

        // The "vehicle" entry is read as an array only when the target type is a list
        return@run if (VehicleDetails::class == List::class) {
            val array: JSONArray? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONArrayOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(array!!.toString()),
            )
        } else {
            // A missing key, or a read that throws, leaves obj null. obj!! then throws
            // NullPointerException out of the method.
            val obj: JSONObject? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONObject::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(obj!!.toString()),
            )
        }
    })


    // Requests the coupons available for a unit and decodes the "coupons" array of the response.
    override suspend fun getCoupons(unitId: Long): Resource<List<Coupon>> {
        // Coupons are looked up by unit rather than by vehicle. The result is not passed to
        // updateVehicle, so the provider is untouched.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/units/$unitId/available-coupons"
        )

        // On an API error the method returns at once, before any body is read.
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data
        // Reads the "coupons" key by hand; a read that throws is printed and becomes null.
        val coupons: JSONArray? = if (data != null && data.has("coupons")) {
            try {
                data.getJSONArrayOrNull("coupons")
            } catch (e: Exception) {
                println("Error on " + JSONArray::class.java.name + ", coupons")
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Coupon fields the model does not declare are ignored. An empty "coupons" array decodes
        // to an empty list, while a missing key makes coupons!! throw.
        val format = Json { ignoreUnknownKeys = true }
        return Resource.success(format.decodeFromString<List<Coupon>>(coupons!!.toString()))
    }


    // Sends the new immobiliser state to the API and turns the reply into a Resource of Immobiliser.
    override suspend fun setImmobiliserState(vehicleId: Long, state: Boolean?): Resource<Immobiliser> {
        // A null state (automatic) is sent as JSON null, which put would drop.
        val body = jsonOf("state" to (state ?: JSONObject.NULL))
        // The immobiliser state has its own endpoint, and its reply is keyed "immobiliser" rather
        // than "vehicle", so the provider is not updated.
        val apiResponse: APIResponse = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/immobiliser/state",
            body = body
        )
        // The error is built through the error parameter. On success, the resource extension
        // unwraps the "immobiliser" key.
        return if (apiResponse.error != null)
            Resource.error(error = apiResponse.apiError)
        else
            apiResponse.resource<Immobiliser>("immobiliser")
    }


    // API
    override suspend fun getSubscription(vehicleId: Long): Resource<VehicleSubscription?> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/$vehicleId/subscription")
        // An API error becomes Resource.error carrying the APIError, whose statusCode the check
        // below inspects.
        val resource: Resource<VehicleSubscription?> = when {
            response.error != null -> Resource.error(error = response.apiError)
            else -> response.resource<VehicleSubscription>("subscription")
        }
        // Only a status code of exactly 404 turns into success(null). Any other error, and any
        // success, is returned as it is.
        return if (resource.error != null && resource.error?.statusCode == 404) { // a 404 is treated as no subscription
            Resource.success(null)
        } else resource
    }

    /**
     * Downloads the certificate as a file through requestFile instead of request, so no JSON is
     * decoded.
     */
    override suspend fun getCertificate(vehicleId: Long): Resource<File?> {
        val response = apiManager.requestFile("v1/vehicles/${vehicleId}/certificate")
        // A response counts as failed if it has an error or no file. The error text, or an empty
        // string when there is none, is wrapped in an APIError with 0 as its second argument.
        return if (response.error != null || response.file == null)
            Resource.error<File?>(error = APIError(response.error ?: "", 0))
        else Resource.success<File?>(response.file)
    }


    /**
     * Fetches one vehicle in full and, through updateVehicle, refreshes the provider's copy of it.
     */
    override suspend fun getVehicleDetails(id: Long): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/$id"
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * start and end are handed to jsonOf as given, nulls included. The reply's "vehicle" is stored
     * like any other update.
     */
    override suspend fun enableNoAlerts(vehicleId: Long, start: Long?, end: Long?): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/no-alerts/enable",
            body = jsonOf("start" to start, "end" to end)
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * Disabling sends no body, so only the path tells it apart from enableNoAlerts.
     */
    override suspend fun disableNoAlerts(vehicleId: Long): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/no-alerts/disable"
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * Uses the same vehicle PUT as updateOdometer and updatePrivacyMode, but unwraps the reply
     * through the resource extension instead of by hand.
     */
    override suspend fun updateZeroSpeed(vehicleId: Long, zeroSpeedMode: Boolean): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId",
            body = jsonOf("zero_speed_mode_enabled" to zeroSpeedMode)
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * The BatteryType is sent as its string property under battery_type.
     */
    override suspend fun updateBattery(vehicleId: Long, batteryType: VehicleDetails.BatteryType): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId",
            body = jsonOf("battery_type" to batteryType.string)
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * Example: sensitivity = 3 sends type "ewm_sensitivity" and sensitivity 3 to the same command
     * endpoint as updateEWM.
     */
    override suspend fun setEWMSensitivity(vehicleId: Long, sensitivity: Int): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/command",
            body = jsonOf("type" to "ewm_sensitivity", "sensitivity" to sensitivity)
        )
        return updateVehicle(response.resource<VehicleDetails>("vehicle"))
    }

    /**
     * Reads the state without going through updateVehicle, as the payload is an Immobiliser.
     */
    override suspend fun getImmobiliserState(vehicleId: Long): Resource<Immobiliser> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/$vehicleId/immobiliser/state"
        )
        return response.resource<Immobiliser>("immobiliser")
    }

    @JvmName("updateVehicleResource")
    private fun <T : Any?> updateVehicle(resource: Resource<T>): Resource<T> = resource.updateVehicle()

    /**
     * Stores the data in the provider and broadcasts only when it is a VehicleDetails. Null data
     * and other payloads pass through untouched. The same instance is returned, so callers can
     * wrap any expression in it.
     */
    private fun <T : Any?> Resource<T>.updateVehicle(): Resource<T> {
        // The is check smart-casts data, so provider.updateVehicle receives a VehicleDetails.
        if (data != null && data is VehicleDetails) {
            provider.updateVehicle(data)
            // Each stored vehicle triggers its own broadcast: the same action getVehicles sends
            // after replacing the whole list.
            broadcastSender.sendBroadcast(appConfig.BROADCAST_VEHICLES_UPDATED)
        }
        return this
    }
}
