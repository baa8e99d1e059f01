/*
 * Holds the fields of an STM100 version reply and fills them from a text response by reflection.
 * parse scans the text for key:value tokens and copies each value into every String property whose
 * STM100PacketKey name occurs in that token's key. toString walks the same annotated properties to
 * print them as key: value pairs. isValidResponse is a quick check for the Ver: marker that can
 * gate a call to parse.
 */
package com.melratec.stm100.models

import com.melratec.utils.timestamp
import java.util.Date
import java.util.regex.Pattern

class STM100VersionPacket {

    @STM100PacketKey(field = "Ver")
    var version: String? = null

    @STM100PacketKey(field = "BT")
    var bt: String? = null

    @STM100PacketKey(field = "Mod")
    var mod: String? = null

    @STM100PacketKey(field = "MAC")
    var mac: String? = null

    @STM100PacketKey(field = "Uptime")
    var uptime: String? = null

    @STM100PacketKey(field = "GPS")
    var gps: String? = null

    @STM100PacketKey(field = "IMEI")
    var imei: String? = null

    @STM100PacketKey(field = "SPC")
    var spc: String? = null

    @STM100PacketKey(field = "Init")
    var init: String? = null

    @STM100PacketKey(field = "AXL")
    var axl: String? = null

    @STM100PacketKey(field = "NewSMS")
    var newSMS: String? = null

    @STM100PacketKey(field = "OBD")
    var obd: String? = null

    @STM100PacketKey(field = "Hw")
    var hw: String? = null

    /**
     * The bootloader version, under its own "BL" key.
     */
    @STM100PacketKey(field = "BL")
    var bl: String? = null

    /**
     * Set by parse to the time of parsing. It has no STM100PacketKey annotation, so parse never
     * fills it from the text and toString leaves it out.
     */
    var timestamp: Long? = null

    fun parse(string: String): STM100VersionPacket {
        timestamp = Date().timestamp
        // The greedy value match backtracks to a word boundary, so in "Ver:1.2, BT:3" the value is
        // "1.2" without the comma. Trailing punctuation before whitespace is therefore dropped.
        val pattern = Pattern.compile("\\b(\\w+):([^\\s]+)\\b")
        val matcher = pattern.matcher(string)
        val keyValuePairs = mutableListOf<Pair<String, String>>()

        while (matcher.find()) {
            keyValuePairs.add(Pair(matcher.group(1) ?: "", matcher.group(2) ?: ""))
        }

        val stm100VersionFields = this::class.java.declaredFields.filter {
            it.getAnnotation(STM100PacketKey::class.java) != null
        }
        keyValuePairs.forEach { item ->
            stm100VersionFields.forEach { field ->
                val keyValueAnnotation = field.getAnnotation(STM100PacketKey::class.java)
                val annotationField = keyValueAnnotation!!.field
                // This is a substring test, not equality, so a key "Version" also fills version. A
                // later pair overwrites an earlier one, and fields with no matching key keep their
                // previous values.
                if (item.first.contains(annotationField)) {
                    // Kotlin backing fields are private, so reflection must lift the access check
                    // before it can set them.
                    field.isAccessible = true
                    field.set(this, item.second)
                }
            }
        }

        return this
    }

    override fun toString(): String {
        return this::class.java.declaredFields.filter {
            it.getAnnotation(STM100PacketKey::class.java) != null
        }.joinToString { field ->
            val key = field.getAnnotation(STM100PacketKey::class.java)!!.field
            field.isAccessible = true
            "$key: ${field.get(this)}"
        }
    }

    companion object {
        fun isValidResponse(response: String): Boolean {
            return response.contains("Ver:")
        }
    }
}
