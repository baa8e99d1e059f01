/*
 * Builds an installer fitter record from a JSONObject by reading its "id" and "full_name" keys,
 * and writes the same two keys back out. The constructor first passes the object to Model, then
 * calls one parser per field. Each parser picks how to read its key from a Kotlin class fixed in
 * its with block, and it turns any caught exception into null. The constructor turns a null from
 * either parser into a thrown NullPointerException.
 */
package com.fenlevan.braviria.data.models.installer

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
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.toList
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

class InstallerFitter (
	json: JSONObject
) : Model(json) {
	
	
	/**
	 * Both fields are declared nullable, but once init completes each holds a non-null value,
	 * because init rejects nulls with !!.
	 */
	var id              : Int?      = null
	var fullName        : String?   = null
	
	
	init {
		// The cast is to a nullable type, so a null from parseId reaches the !! instead of failing
		// the cast. It then aborts construction with a NullPointerException, whether the key was
		// missing or the read failed.
		this.id                 = (parseId              (json) as Int?)!!
		this.fullName           = (parseFullName        (json) as String?)!!
		
	}
	
	/**
	 * The with receiver is Int::class, so when(this) matches the Int branch and the result is
	 * whatever getIntOrNull returns for "id". The declared return type is Any? to fit every
	 * branch's value.
	 */
	private fun parseId(json: JSONObject): Any? = with(Int::class) {
		// An absent key returns null before any reading happens, so it skips the try block and its
		// error log.
		if (!json.has("id")) return null
		return try {
			when (this) {
				
				Int::class          -> json.getIntOrNull    ("id") as Any?
				String::class       -> json.getStringOrNull ("id") as Any?
				Boolean::class      -> json.getBooleanOrNull("id") as Any?
				Long::class         -> json.getLongOrNull   ("id") as Any?
				Double::class       -> json.getDoubleOrNull ("id") as Any?
				Float::class        -> json.getFloatOrNull  ("id") as Any?
				
				List::class         -> {
					val valueTypeRef = object : TypeReference<Int>() {}
					
					val listValueType: Class<*>? = (valueTypeRef.type as? ParameterizedType)?.let { pType ->
						Class.forName(pType.actualTypeArguments.first().toString().replace("? extends ", ""))
					}
					
					val valueJSONArray: JSONArray? = json.getJSONArrayOrNull("id")
					
					if (listValueType!!.name.contains("Int")) {
						valueJSONArray?.toList<Any>() as? Any
					}
					else if (listValueType.name.contains("String")) {
						valueJSONArray?.toList<Any>() as? Any
					}
					else {
						valueJSONArray?.toList<Any>()?.map {
							listValueType.constructors.last().newInstance(it as JSONObject)
						} as? Any
					}
				}
				
				JSONObject::class   -> (json.getJSONOrNull    ("id") as? Any)
				JSONArray::class    -> (json.getJSONArrayOrNull("id") as? Any)
				
				else -> {
					val objectJSONObject: JSONObject? = json.getJSONOrNull  ("id")
					
					if (javaObjectType.superclass == Model::class.java && objectJSONObject != null)
						Int::class.javaObjectType.constructors.last().newInstance(objectJSONObject) as? Any
					else
						json.get("id") as? Int
					
				}
			}
		}
		catch (e: Exception) {
			// A failure prints the boxed type name and the key to standard output, then the stack
			// trace, and is swallowed as null. The !! in init then throws.
			println("Error on ${Int::class.javaObjectType.name}, id")
			e.printStackTrace()
			null
		}
	}
	/**
	 * Same structure as parseId, but the receiver is String::class, so the String branch reads
	 * "full_name" through getStringOrNull. For example, {"full_name": "X"} yields "X", while a
	 * missing key yields null and makes construction fail.
	 */
	private fun parseFullName(json: JSONObject): Any? = with(String::class) {
		if (!json.has("full_name")) return null
		return try {
			when (this) {
				
				Int::class          -> json.getIntOrNull    ("full_name") as Any?
				String::class       -> json.getStringOrNull ("full_name") as Any?
				Boolean::class      -> json.getBooleanOrNull("full_name") as Any?
				Long::class         -> json.getLongOrNull   ("full_name") as Any?
				Double::class       -> json.getDoubleOrNull ("full_name") as Any?
				Float::class        -> json.getFloatOrNull  ("full_name") as Any?
				
				List::class         -> {
					val valueTypeRef = object : TypeReference<String>() {}
					
					val listValueType: Class<*>? = (valueTypeRef.type as? ParameterizedType)?.let { pType ->
						Class.forName(pType.actualTypeArguments.first().toString().replace("? extends ", ""))
					}
					
					val valueJSONArray: JSONArray? = json.getJSONArrayOrNull("full_name")
					
					if (listValueType!!.name.contains("Int")) {
						valueJSONArray?.toList<Any>() as? Any
					}
					else if (listValueType.name.contains("String")) {
						valueJSONArray?.toList<Any>() as? Any
					}
					else {
						valueJSONArray?.toList<Any>()?.map {
							listValueType.constructors.last().newInstance(it as JSONObject)
						} as? Any
					}
				}
				
				JSONObject::class   -> (json.getJSONOrNull    ("full_name") as? Any)
				JSONArray::class    -> (json.getJSONArrayOrNull("full_name") as? Any)
				
				else -> {
					val objectJSONObject: JSONObject? = json.getJSONOrNull  ("full_name")
					
					if (javaObjectType.superclass == Model::class.java && objectJSONObject != null)
						String::class.javaObjectType.constructors.last().newInstance(objectJSONObject) as? Any
					else
						json.get("full_name") as? String
					
				}
			}
		}
		catch (e: Exception) {
			println("Error on ${String::class.javaObjectType.name}, full_name")
			e.printStackTrace()
			null
		}
	}
	
	/**
	 * Emits the current field values under the same keys the parsers read, so the output can be
	 * parsed back by this constructor.
	 */
	override fun toJSON() = jsonOf(
		"id"                to  id,
		"full_name"         to  fullName,
	)
}
