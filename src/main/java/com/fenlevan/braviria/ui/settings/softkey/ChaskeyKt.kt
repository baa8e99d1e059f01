/*
 * Builds a 20-entry response: the receiver is zero-padded to one 16-entry block and encrypted with
 * `key` through a fresh Chaskey instance, and `phoneId` follows the ciphertext in the last four
 * entries.
 */
@file:JvmName("ChaskeyKt")

package com.fenlevan.braviria.ui.settings.softkey

import com.melratec.utils.JLog
import com.melratec.utils.toHexString

fun IntArray.encrypt(key: IntArray, phoneId: IntArray): IntArray {
    val chaskey = Chaskey()
    var keyExp = intArrayOf(0, 0, 0, 0)
    // `chas_encrypt` looks the expanded key up by the handle in `keyExp[0]`. Each call makes a new
    // Chaskey with an empty map, so the handle here is always 1 and only valid with this instance.
    keyExp[0] = chaskey.expand_key(key)
    JLog.e("ENCRYPTION keyExp: ${keyExp.toHexString()}")

    // If the receiver is shorter than 16 entries, the rest of the block stays zero. A receiver
    // longer than 16 throws `ArrayIndexOutOfBoundsException` in the copy below.
    var inputOutput = intArrayOf(
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00
    )

    // Copy the input into the start of inputOutput
    forEachIndexed { index, byte -> inputOutput[index] = byte }
    JLog.e("ENCRYPTION IO Before: ${inputOutput.toHexString()}")
    val encrypt = chaskey.chas_encrypt(inputOutput, keyExp)
    JLog.e("ENCRYPTION IO After: ${encrypt.toHexString()}")

    // 20 entries hold the 16-entry ciphertext plus four for `phoneId`. A longer `phoneId` throws
    // at the copy, and a shorter one leaves trailing zeros.
    val response = intArrayOf(
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00
    )

    // Copy the encrypted block into the start of response
    encrypt.forEachIndexed { index, byte -> response[index] = byte }

    // Append phoneId to the end of the response
    phoneId.forEachIndexed { index, byte -> response[encrypt.size + index] = byte }

    JLog.e("ENCRYPTION RESPONSE: ${response.toHexString()}")
    return response
}
