/*
 * Bit, nibble and hex helpers for bytes; hex strings are read two characters per byte.
 */
package com.melratec.utils

/**
 * Upper four bits as 0..15, e.g. 0xA5 gives 10.
 */
fun Byte.getFirstNibble() = (toInt() and 0xF0) / 0x10

fun Byte.getSecondNibble() = (toInt() and 0x0f)

fun Byte.getBit(position: Int) = (this.toInt() shr position) and 0x1

fun Byte.getFirstBit() = toInt() and 0x1

fun String.hexToByteArray() = ByteArray(length / 2).also { result ->
    chunked(2).forEachIndexed { index, uByte -> result[index] = uByte.toULong(16).toByte() }
}

fun ByteArray.toHexString() = joinToString("") { "%02x".format(it) }

fun Boolean.toInt(): Int = if (this) 1 else 0
