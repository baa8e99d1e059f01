/*
 * Turns a response of key:value tokens into integer input and output states. parse stamps the
 * time, keeps only tokens whose value parses as an Int, and uses reflection to copy each into
 * every STM100PacketKey field whose name occurs in the key. toString reports those fields. Fields
 * not present in a response keep earlier values on the same instance.
 */
package com.melratec.stm100.models

import com.melratec.utils.timestamp
import java.util.Date
import java.util.regex.Pattern

class STM100IOPacket {

    @STM100PacketKey(field = "DI1")
    var digitalInput1: Int? = null

    @STM100PacketKey(field = "DO1")
    var digitalOutput1: Int? = null

    @STM100PacketKey(field = "DO2")
    var digitalOutput2: Int? = null

    var timestamp: Long? = null

    fun parse(string: String): STM100IOPacket {
        this.timestamp = Date().timestamp
        // No space may follow the colon, and the value must end on a word character. So "DO1:-1"
        // gives -1, while toIntOrNull drops "DO1:1.5".
        val regex = Pattern.compile("\\b(\\w+):([^\\s]+)\\b")
        val matcher = regex.matcher(string)

        val pairs = mutableListOf<Pair<String, Int>>()

        while (matcher.find()) {
            val key = matcher.group(1) ?: ""
            // Matched values that are not integers are skipped, so a non-numeric value for an
            // unrelated key does not stop the parse.
            val value = matcher.group(2)?.toIntOrNull() ?: continue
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
            // The presence of DI1: alone marks a response as valid; DO1 and DO2 are not checked.
            return response.contains("DI1:")
        }
    }

}
