/*
 * Turns a text response of key:value tokens into battery readings. parse stamps the time, collects
 * every token, then uses reflection to copy each value into the String fields whose
 * STM100PacketKey name occurs in the token's key. toString reads the same annotated fields back.
 * Fields absent from a response keep the values left by an earlier parse on the same instance.
 */
package com.melratec.stm100.models

import com.melratec.utils.timestamp
import java.util.Date
import java.util.regex.Pattern

class STM100BatteryPacket {

    @STM100PacketKey(field = "BatState")
    var state: String? = null

    @STM100PacketKey(field = "ChargerIC")
    var charger: String? = null

    @STM100PacketKey(field = "FSMState")
    var fsmState: String? = null

    @STM100PacketKey(field = "ExtV")
    var externalV: String? = null

    @STM100PacketKey(field = "BatV")
    var batteryV: String? = null

    @STM100PacketKey(field = "BatI")
    var batteryI: String? = null

    var timestamp: Long? = null

    fun parse(string: String): STM100BatteryPacket {
        // This is set before any matching, so a response with no usable tokens still gets a fresh
        // timestamp.
        this.timestamp = Date().timestamp
        // Whitespace is allowed after the colon, so "BatV: 3.9" and "BatV:3.9" both give key BatV
        // and value 3.9. The value runs up to the next whitespace.
        val regex = Pattern.compile("(\\w+):\\s*(\\S+)")
        val matcher = regex.matcher(string)

        val pairs = mutableListOf<Pair<String, String>>()

        while (matcher.find()) {
            val key = matcher.group(1) ?: ""
            val value = matcher.group(2) ?: ""
            pairs.add(Pair(key, value))
        }

        val fields = this.javaClass.declaredFields.filter { it.getAnnotation(STM100PacketKey::class.java) != null }

        // Assign each parsed value to every annotated field whose key the parsed key contains
        pairs.forEach { pair ->
            fields.forEach { field ->
                val annotation = field.getAnnotation(STM100PacketKey::class.java)
                val fieldName = annotation!!.field
                if (pair.first.contains(fieldName)) {
                    field.isAccessible = true
                    field.set(this, pair.second)
                }
            }
        }

        return this
    }

    override fun toString(): String {
        return this.javaClass.declaredFields.filter { it.getAnnotation(STM100PacketKey::class.java) != null }.joinToString { field ->
            val annotation = field.getAnnotation(STM100PacketKey::class.java)
            val fieldName = annotation!!.field
            field.isAccessible = true
            "$fieldName: ${field.get(this)}"
        }
    }

    companion object {
        fun isValidResponse(response: String): Boolean {
            // The colon must follow BatState directly, but parse also accepts keys that merely
            // contain the name.
            return response.contains("BatState:")
        }
    }

}
