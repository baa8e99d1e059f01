/*
 * Reads a status reply of "name: integer" pairs into nullable Int fields tagged with
 * STM100PacketKey. parse stamps the time, collects every pair with a regex, and assigns each pair
 * to every field whose key appears in the pair's name. Keys that are not found keep their previous
 * value. toString prints the tagged fields back, and isValidResponse tests for the "Data Link:"
 * label.
 */
package com.melratec.stm100.models

import com.melratec.utils.timestamp
import java.util.Date
import java.util.regex.Pattern

class STM100StatusPacket {
    @STM100PacketKey(field = "Signal")
    var signal: Int? = null

    @STM100PacketKey(field = "GPRS")
    var gprs: Int? = null

    @STM100PacketKey(field = "Roaming")
    var roaming: Int? = null

    @STM100PacketKey(field = "OP")
    var op: Int? = null

    @STM100PacketKey(field = "Cell ID")
    var cellId: Int? = null

    @STM100PacketKey(field = "LAC")
    var lac: Int? = null

    @STM100PacketKey(field = "Phone")
    var phone: Int? = null

    @STM100PacketKey(field = "NetType")
    var netType: Int? = null

    @STM100PacketKey(field = "SIM")
    var sim: Int? = null

    @STM100PacketKey(field = "SMSFull")
    var smsFull: Int? = null

    @STM100PacketKey(field = "NewSMS")
    var newSMS: Int? = null

    @STM100PacketKey(field = "FWUpd")
    var fwUpd: Int? = null

    @STM100PacketKey(field = "Data Link")
    var dataLink: Int? = null

    var timestamp: Long? = null

    fun parse(string: String): STM100StatusPacket {
        // Taken from the current Date through the timestamp extension on each parse, not from the
        // reply.
        timestamp = Date().timestamp

        // Group 1 is one or more words joined by whitespace and group 2 is an optional minus sign
        // followed by digits. "Signal: 21, Cell ID: -1" yields ("Signal", 21) and ("Cell ID", -1),
        // while "OP: abc" yields nothing and leaves op null.
        val pattern = Pattern.compile("\\b(\\w+(?:\\s+\\w+)*)\\s*:\\s*(-?\\d+)\\b")
        val matcher = pattern.matcher(string)
        val list: MutableList<Pair<String, Int>> = mutableListOf()

        while (matcher.find()) {
            // A digit run too large for Int makes toInt throw NumberFormatException, which ends
            // parse partway through.
            list.add(Pair(matcher.group(1) ?: "", matcher.group(2)?.toInt() ?: 0))
        }

        val fields = this::class.java.declaredFields.filter { it.getAnnotation(STM100PacketKey::class.java) != null }

        for (item in list) {
            for (field in fields) {
                val key = field.getAnnotation(STM100PacketKey::class.java).field
                // The substring test lets a name with extra words in front still match; \s also
                // crosses line breaks, so "Status\nSignal: 3" gives the name "Status\nSignal",
                // which still sets signal.
                if (item.first.contains(key)) {
                    field.isAccessible = true
                    field.set(this, item.second)
                }
            }
        }

        return this
    }

    /**
     * Joins "key: value" for the tagged fields with ", ", printing null for unset ones and leaving
     * out timestamp.
     */
    override fun toString(): String {
        return this::class.java.declaredFields.filter { it.getAnnotation(STM100PacketKey::class.java) != null }
                .joinToString {
                    val packetKey = it.getAnnotation(STM100PacketKey::class.java)
                    it.isAccessible = true
                    "${packetKey.field}: ${it.get(this)}"
                }
    }

    companion object {
        fun isValidResponse(response: String): Boolean {
            return response.contains("Data Link:")
        }
    }
}
