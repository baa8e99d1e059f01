/*
 * Pulls one integer out of a colon-separated reply by keeping the text between the first and
 * second colons.
 */
package com.melratec.stm100.models

class STM100ValuePacket {
    var value: Int? = null

    fun parse(string: String): STM100ValuePacket {
        val list = string.split(":")
        if (list.isEmpty()) return this

        // Semicolons are dropped and the text trimmed, so "New value: 42;" gives 42; a missing
        // colon or text that is not numeric gives null.
        value = list.getOrNull(1)?.replace(";", "")?.trim()?.toIntOrNull()

        return this
    }

    override fun toString(): String {
        return "Value: $value"
    }

    companion object {
        /**
         * A parameter change is acknowledged with "New value".
         */
        fun isValidResponse(response: String): Boolean {
            return response.contains("New value")
        }
    }
}
