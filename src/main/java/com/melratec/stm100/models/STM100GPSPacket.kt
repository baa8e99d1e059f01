/*
 * Turns a GPS text response of key:value tokens into String fields. parse stamps the time,
 * collects the tokens, and uses reflection to copy each value into every STM100PacketKey field
 * whose name occurs in the token's key. toString reports those same fields. Fields missing from a
 * response keep earlier values on the same instance.
 */
package com.melratec.stm100.models

import com.melratec.utils.timestamp
import java.util.Date
import java.util.regex.Pattern

class STM100GPSPacket {

    @STM100PacketKey(field = "Lat")
    var lat: String? = null

    @STM100PacketKey(field = "Long")
    var long: String? = null

    @STM100PacketKey(field = "Speed")
    var speed: String? = null

    @STM100PacketKey(field = "Date")
    var date: String? = null

    @STM100PacketKey(field = "Time")
    var time: String? = null

    @STM100PacketKey(field = "Alt")
    var alt: String? = null

    @STM100PacketKey(field = "Dir")
    var dir: String? = null

    @STM100PacketKey(field = "Sat")
    var sat: String? = null

    @STM100PacketKey(field = "GPS")
    var gps: String? = null

    var timestamp: Long? = null

    fun parse(string: String): STM100GPSPacket {
        this.timestamp = Date().timestamp
        // No space may follow the colon, and the value may itself hold colons, so "Time:12:30:45"
        // gives 12:30:45. The trailing \b makes the value end on a word character, so "Lat:12.5,"
        // yields 12.5.
        val regex = Pattern.compile("\\b(\\w+):([^\\s]+)\\b")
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
                // The test is by substring, so a key such as Satellites contains Sat and fills
                // sat.
                if (pair.first.contains(fieldName)) {
                    field.isAccessible = true
                    field.set(this, pair.second)
                }
            }
        }

        return this
    }

    override fun toString(): String {
        // Prints each annotated field as "name: value", joined by commas, with null for unset
        // fields.
        return this.javaClass.declaredFields.filter { it.getAnnotation(STM100PacketKey::class.java) != null }.joinToString { field ->
            val annotation = field.getAnnotation(STM100PacketKey::class.java)
            val fieldName = annotation!!.field
            field.isAccessible = true
            "$fieldName: ${field.get(this)}"
        }
    }

    companion object {
        fun isValidResponse(response: String): Boolean {
            return response.contains("GPS:")
        }
    }

}
