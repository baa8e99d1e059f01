/*
 * Builds an immobiliser model from a JSON object by reading its two boolean flags through
 * readBoolean while the object is constructed.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getBooleanOrNull
import org.json.JSONObject

class Immobiliser(json: JSONObject): Model(json) {

	/**
	 * Because of the non-null assertion, a missing or unreadable key throws here and the object is
	 * never created.
	 */
	var state: Boolean = readBoolean(json, "state")!!
	var pendingCommand: Boolean = readBoolean(json, "pendingCommand")!!

	// Missing keys yield null; parse failures are logged and also yield null
	private fun readBoolean(json: JSONObject, key: String): Boolean? {
		if (!json.has(key)) return null
		return try {
			json.getBooleanOrNull(key)
		} catch (e: Exception) {
			println("Error on " + Boolean::class.javaObjectType.name + ", " + key)
			e.printStackTrace()
			null
		}
	}

	override fun toJSON(): JSONObject? { return null }
}
